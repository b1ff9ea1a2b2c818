/*
 * Lombok holder for one order row; the all-args constructor takes the fields in declaration order,
 * status first.
 */
package com.bravirix.beibei.entity;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class OrderBean {
    private int status;
    private String productName;
    private String price;
    private String count;
    private String orderId;
    private String orderDate;
    private String payRemainDate;
    private String cover;
    private long endTime;
}
