package com.bravirix.beibei.entity;

import lombok.Data;

/**
 * Both id and number are Strings, so number is not parsed or compared numerically.
 */
@Data
public class DrawNumberListEntity {
    private String id;
    private String number;
}
