package com.bravirix.beibei.entity;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class MineListBean {
    /**
     * Although named imgUrl, this holds an int, not a URL string.
     */
    private int imgUrl;
    private String name;
    private int size;
    private String jumpUrl;
}
