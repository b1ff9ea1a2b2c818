package com.bravirix.beibei.entity;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * No no-argument constructor is declared; only the all-arguments one exists.
 */
@Data
@AllArgsConstructor
public class OrderDetailAddress {
    private String contactName;
    private String contactNumber;
    private String province;
    private String city;
    private String county;
    private String address;
    /**
     * Held as an int, so any leading zero in a postcode is lost.
     */
    private int postcode;
}
