/*
 * Holds one page of exchange orders with its paging numbers; Lombok adds accessors but no
 * all-fields constructor.
 */
package com.bravirix.beibei.entity;

import java.util.List;

import lombok.Data;

@Data
public class ExchangeOrderDataBean {

    private int pageNum;
    private int pageSize;
    private int total;
    private List<ExchangeOrderListBean> content;

}
