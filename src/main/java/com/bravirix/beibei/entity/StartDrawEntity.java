/*
 * Serializable holder of goods, period and record ids plus a list of number strings, filled
 * through @Data setters.
 */
package com.bravirix.beibei.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class StartDrawEntity implements Serializable{
    private String goodsId;
    private String periodId;
    private String recordId;
    private List<String> numbers;
}
