/*
 * Holds one item of the points purchase list. Lombok's @Data supplies getters, setters, equals,
 * hashCode and toString over all eight fields.
 */
package com.bravirix.beibei.entity;

import lombok.Data;

/**
 * 积分购买列表实体类
 */
@Data
public class PointBuyListEntity {
    /**
     * id
     */
    private String id;
    /**
     * 名称
     */
    private String name;
    /**
     * 描述
     */
    private String descript;
    /**
     * 当前售价
     */
    private int salePrice;
    /**
     * 图片
     */
    private String thumb;
    /**
     * 划线价格
     */
    private int linePrice;
    /**
     * 库存数量
     */
    private int quantity;
    /**
     * 价值积分数
     */
    private int award;

    /**
     * Stores each argument unchecked, so nulls and negative numbers pass through. As the only
     * declared constructor, it leaves the class without a no-arg one.
     */
    public PointBuyListEntity(String id, String name, String descript, int salePrice, String thumb, int linePrice, int quantity, int award) {
        this.id = id;
        this.name = name;
        this.descript = descript;
        this.salePrice = salePrice;
        this.thumb = thumb;
        this.linePrice = linePrice;
        this.quantity = quantity;
        this.award = award;
    }
}
