/*
 * Carries an image URL, a date string and a message, set by the constructor, with @Data accessors.
 */
package com.bravirix.beibei.entity;

import lombok.Data;

@Data
public class SinglePushBean {
    private  String imgUrl;
    private  String date;
    private  String msg;

    public SinglePushBean(String imgUrl, String date, String msg) {
        this.imgUrl = imgUrl;
        this.date = date;
        this.msg = msg;
    }
}
