package com.bravirix.beibei.entity;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 商品运费
 */
@Data
@AllArgsConstructor
public class ProductFreightExpressEntity {
    /**
     * 商品id
     */
    private String goodsId;
    /**
     * 数量
     */
    private int quantity;
    /**
     * 总额
     */
    private int amount;
}
