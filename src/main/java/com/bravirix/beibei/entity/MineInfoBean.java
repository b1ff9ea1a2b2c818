/*
 * Lombok-generated data holder pairing an id with fund and shell amounts.
 */
package com.bravirix.beibei.entity;

import lombok.Data;

@Data
public class MineInfoBean {
    private String id;
    private int fundAmount;
    private String shellAmount;

}
