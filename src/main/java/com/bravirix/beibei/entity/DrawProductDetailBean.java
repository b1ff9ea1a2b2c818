/*
 * Holds the details of one draw product as a serializable value object. Lombok's @Data adds
 * accessors, equals and hashCode, and @ToString adds the text form. Because a constructor is
 * declared, Lombok adds no no-argument constructor. Values therefore come in through the all-field
 * constructor or the generated setters.
 */
package com.bravirix.beibei.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class DrawProductDetailBean implements Serializable {

    private String id;
    private String name;
    private int salePrice;
    private int linePrice;
    private String unit;
    private int inventory;
    private int totalNumber;
    private String keys;
    private String descript;
    private String summary;
    private int saleCondition;
    private String thumb;
    private List<String> goodsImgList;
    private List<String> carouselImgList;
    private List<String> detailImgList;
    private List<String> buyNotesImgList;
    private List<String> images;

    /**
     * Assigns each argument to the field of the same name. The five lists are stored by reference,
     * so later changes the caller makes to them show through this object and its equals and
     * hashCode.
     */
    public DrawProductDetailBean(String id, String name, int salePrice, int linePrice, String unit, int inventory, int totalNumber, String keys, String descript, String summary, int saleCondition, String thumb, List<String> goodsImgList, List<String> carouselImgList, List<String> detailImgList, List<String> buyNotesImgList, List<String> images) {
        this.id = id;
        this.name = name;
        this.salePrice = salePrice;
        this.linePrice = linePrice;
        this.unit = unit;
        this.inventory = inventory;
        this.totalNumber = totalNumber;
        this.keys = keys;
        this.descript = descript;
        this.summary = summary;
        this.saleCondition = saleCondition;
        this.thumb = thumb;
        this.goodsImgList = goodsImgList;
        this.carouselImgList = carouselImgList;
        this.detailImgList = detailImgList;
        this.buyNotesImgList = buyNotesImgList;
        this.images = images;
    }
}
