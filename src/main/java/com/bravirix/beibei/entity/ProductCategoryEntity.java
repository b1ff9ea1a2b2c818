package com.bravirix.beibei.entity;

import lombok.Data;

/**
 * Lombok generates accessors, equals and hashCode over name and id.
 */
@Data
public class ProductCategoryEntity {
    /**
     * 名称
     */
    private String name;

    /**
     * id
     */
    private String id;
}
