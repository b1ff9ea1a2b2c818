package com.bravirix.beibei.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Implementing Serializable lets instances go into an Intent or Bundle; numbers must hold a
 * serializable List.
 */
@Data
public class StartDrawEntity implements Serializable{
    private String goodsId;
    private String periodId;
    private String recordId;
    private List<String> numbers;
}
