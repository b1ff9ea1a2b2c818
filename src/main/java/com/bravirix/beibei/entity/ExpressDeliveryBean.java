package com.bravirix.beibei.entity;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * @className: ExpressDeliveryBean
 * @description: 快递领取小节实体类
 */
@Data
@AllArgsConstructor
public class ExpressDeliveryBean {
    /**
     * The constructor takes name, phone and address in this order. All three are Strings, so
     * swapped arguments still compile.
     */
    private String name;
    private String phone;
    private String address;
}
