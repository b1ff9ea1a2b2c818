/*
 * Holds a product category's name and id, with Lombok-generated accessors.
 */
package com.bravirix.beibei.entity;

import lombok.Data;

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
