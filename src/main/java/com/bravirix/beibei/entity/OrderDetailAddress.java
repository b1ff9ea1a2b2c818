/*
 * Serializable Lombok record of a delivery contact and address; it declares only the all-args
 * constructor, so it has no no-args one.
 */
package com.bravirix.beibei.entity;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class OrderDetailAddress implements Serializable {
    private String contactName;
    private String contactNumber;
    private String province;
    private String city;
    private String county;
    private String address;
    private String postcode;
}
