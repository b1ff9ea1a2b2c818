/*
 * One page of RecommendListBean results with total, page size and page number.
 */
package com.bravirix.beibei.entity;

import java.util.List;

import lombok.Data;

@Data
public class ProductListContentBean {
    private int total;
    private int pageSize;
    private int pageNum;
    private List<RecommendListBean> content;
}
