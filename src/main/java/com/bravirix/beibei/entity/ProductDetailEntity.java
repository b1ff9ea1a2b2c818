/*
 * Serializable product summary with quantity and total counts; ProductListEntity pages hold these.
 */
package com.bravirix.beibei.entity;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * The generated constructor takes all nine fields in this declaration order, which differs from
 * ProductDetailBean's order.
 */
@Data
@AllArgsConstructor
public class ProductDetailEntity implements Serializable {
    /**
     * 商品id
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
     * 售价
     */
    private int salePrice;
    /**
     * 缩略图
     */
    private String thumb;
    /**
     * 原价
     */
    private int linePrice;
    /**
     * 数量
     */
    private int quantity;
    /**
     * 奖
     */
    private int award;
    /**
     * 总数
     */
    private int totalNumber;
}
