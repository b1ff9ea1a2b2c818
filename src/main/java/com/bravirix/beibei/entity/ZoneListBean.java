/*
 * Plain data holder for one zone entry; Lombok's @Data generates getters, setters, equals,
 * hashCode and toString, and the only constructor sets all seven fields.
 */
package com.bravirix.beibei.entity;

import lombok.Data;

@Data
public class ZoneListBean {
    private String id;
    private String name;

    private String summary;
    private int type;
    private String page;
    private String remark;
    private String thumb;

    public ZoneListBean(String id, String name, String summary, int type, String page, String remark, String thumb) {
        this.id = id;
        this.name = name;
        this.summary = summary;
        this.type = type;
        this.page = page;
        this.remark = remark;
        this.thumb = thumb;
    }
}
