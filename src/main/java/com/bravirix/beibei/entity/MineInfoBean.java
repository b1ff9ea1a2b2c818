package com.bravirix.beibei.entity;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString; fundAmount is an int while
 * shellAmount is a String.
 */
@Data
public class MineInfoBean {
    private String id;
    private int fundAmount;
    private String shellAmount;

}
