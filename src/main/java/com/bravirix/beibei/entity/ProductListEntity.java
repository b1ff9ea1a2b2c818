/*
 * One page of ProductDetailEntity results with total elements and pages, page number, size and
 * on-page count.
 */
package com.bravirix.beibei.entity;

import java.util.List;

import lombok.Data;

@Data
public class ProductListEntity {
    private int totalElements;
    private int totalPages;
    private int number;
    private int size;
    private int numberOfElements;
    private List<ProductDetailEntity> content;
}
