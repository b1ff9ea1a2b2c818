package com.bravirix.beibei.entity;

import lombok.Data;

@Data
public class SystemMessageBean {
    private String statusText;
    private String statusDate;
    private String content;
    private String imgUrl;
    private String id;
    /**
     * status is an int kept beside the statusText string; this class does not check that the two
     * agree.
     */
    private int status;

    /**
     * Argument order differs from no field grouping, so callers must follow this signature
     * exactly.
     */
    public SystemMessageBean(String statusText, String statusDate, String content, String imgUrl, String id, int status) {
        this.statusText = statusText;
        this.statusDate = statusDate;
        this.content = content;
        this.imgUrl = imgUrl;
        this.id = id;
        this.status = status;
    }
}
