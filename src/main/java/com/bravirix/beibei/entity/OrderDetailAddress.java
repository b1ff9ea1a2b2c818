package com.bravirix.beibei.entity;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * No no-argument constructor is declared; only the all-arguments one exists.
 */
@Data
@AllArgsConstructor
public class OrderDetailAddress implements Serializable {
    private String contactName;
    private String contactNumber;
    private String province;
    private String city;
    private String county;
    private String address;
    /**
     * Held as text, so a leading zero in a postcode is kept.
     */
    private String postcode;
}
