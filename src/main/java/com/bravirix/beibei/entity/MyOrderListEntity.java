/*
 * Lombok holder pairing paging numbers with the order rows kept in content.
 */
package com.bravirix.beibei.entity;

import java.util.List;

import lombok.Data;

/**
 * One page of orders.
 */
@Data
public class MyOrderListEntity {
    private int pageNum;
    private int pageSize;
    private int total;
    private List<MyOrderListSubEntity> content;
}
