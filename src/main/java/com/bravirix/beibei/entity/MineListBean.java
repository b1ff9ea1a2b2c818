/*
 * Lombok data holder for one list entry, with both an empty and an all-fields constructor
 * generated.
 */
package com.bravirix.beibei.entity;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class MineListBean {
    /**
     * Despite its name, imgUrl holds an int.
     */
    private int imgUrl;
    private String name;
    private int size;
    private String jumpUrl;
}
