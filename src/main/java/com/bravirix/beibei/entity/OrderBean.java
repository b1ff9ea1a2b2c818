package com.bravirix.beibei.entity;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Only an all-arguments constructor exists, so callers must pass all nine fields in declared
 * order.
 */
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
    /**
     * endTime is a long, unlike the text dates above it.
     */
    private long endTime;
}
