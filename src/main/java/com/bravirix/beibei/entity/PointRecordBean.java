/*
 * Holds one points record (id, type, amount and creation time), with accessors generated by
 * Lombok's @Data.
 */
package com.bravirix.beibei.entity;

import lombok.Data;

/**
 * 积分记录
 */
@Data
public class PointRecordBean {
    /**
     * id
     */
    private String id;

    /**
     * 类型
     */
    private String type;

    /**
     * 数量
     */
    private int amount;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * This is the only constructor, so there is no no-arg one, and the values are stored
     * unchecked.
     */
    public PointRecordBean(String id, String type, int amount, String createTime) {
        this.id = id;
        this.type = type;
        this.amount = amount;
        this.createTime = createTime;
    }
}
