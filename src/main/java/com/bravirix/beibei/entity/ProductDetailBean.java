/*
 * Serializable holder for one product's full detail. Prices, limits, counts and category are ints,
 * while inventory is kept as text. Carousel, detail, buying-notes, general images and tags are
 * each a list of strings.
 */
package com.bravirix.beibei.entity;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Lombok adds accessors, equals/hashCode and toString, plus a constructor taking all nineteen
 * fields in declaration order. Reordering or adding a field therefore changes every positional
 * constructor call.
 */
@Data
@AllArgsConstructor
public class ProductDetailBean implements Serializable {
    /**
     * 商品id
     */
    private String id;

    /**
     * 名称
     */
    private String name;

    /**
     * 售价
     */
    private int salePrice;

    /**
     * 原价
     */
    private int linePrice;

    /**
     * 单位
     */
    private String unit;

    /**
     * 库存
     */
    private String inventory;

    /**
     * 关键词
     */
    private String keys;

    /**
     * 描述
     */
    private String descript;

    /**
     * 限购
     */
    private int restrictionLimit;

    /**
     * 奖
     */
    private int award;

    /**
     * 销售量
     */
    private int salesCount;

    /**
     * 缩略图
     */
    private String thumb;

    /**
     * 摘要
     */
    private String summary;

    /**
     * 分类
     */
    private int category;

    /**
     * 轮播图
     */
    private List<String> carouselImgList;

    /**
     * 详情图片
     */
    private List<String> detailImgList;

    /**
     * 购买须知图片
     */
    private List<String> buyNotesImgList;

    /**
     * 图片
     */
    private List<String> images;

    /**
     * 标签
     */
    private List<String> tags;
}
