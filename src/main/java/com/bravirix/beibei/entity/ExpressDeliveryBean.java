/*
 * Holds the name, phone and address for express delivery pickup, with Lombok accessors and a
 * three-argument constructor.
 */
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
    private String name;
    private String phone;
    private String address;
}
