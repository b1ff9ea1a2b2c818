/*
 * Describes one system message: status text and date, content, image URL, id and an int status
 * code, all set by the six-argument constructor.
 */
package com.bravirix.beibei.entity;

import lombok.Data;

@Data
public class SystemMessageBean {
    private String statusText;
    private String statusDate;
    private String content;
    private String imgUrl;
    private String id;
    private int status;

    public SystemMessageBean(String statusText, String statusDate, String content, String imgUrl, String id, int status) {
        this.statusText = statusText;
        this.statusDate = statusDate;
        this.content = content;
        this.imgUrl = imgUrl;
        this.id = id;
        this.status = status;
    }
}
