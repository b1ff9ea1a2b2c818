/*
 * Pairs an image URL, a name and a message, set through the three-argument constructor with @Data
 * accessors.
 */
package com.bravirix.beibei.entity;

import lombok.Data;

@Data
public class SinglePushDetailBean {
    private  String imgUrl;
    private  String name;
    private  String msg;

    public SinglePushDetailBean(String imgUrl, String name, String msg) {
        this.imgUrl = imgUrl;
        this.name = name;
        this.msg = msg;
    }
}
