package com.bravirix.beibei.entity;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A saved delivery address. Serializable because it travels as the "addressBean" extra and in
 * ChooseAddressEvent. The reply carries the default flag as ifDefault (the request sends
 * isDefault).
 */
@Data
@AllArgsConstructor
public class AddressBean implements Serializable {
    private String id;
    private String userId;
    private String truename;//收货人
    private String addTel;//联系电话
    private String province;
    private String city;
    private String county;
    private String address;//详细地址
    private int postcode;
    /**
     * Lombok generates isIfDefault() and setIfDefault() for this boolean. The field order fixes
     * the parameter order of the all-args constructor.
     */
    private boolean ifDefault;//是否默认地址
}
