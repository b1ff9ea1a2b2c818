/*
 * Lombok @Data generates accessors for the paging counts and the content list.
 */
package com.bravirix.beibei.entity;

import java.util.List;

import lombok.Data;

/**
 * One page of shares.
 */
@Data
public class BaskInSingleBean {
    private int pageNum;
    private int pageSize;
    private int total;
    private List<MineBaskInSingleBean> content;
}
