/*
 * Pairs an id with a number, both held as strings.
 */
package com.bravirix.beibei.entity;

import lombok.Data;

@Data
public class DrawNumberListEntity {
    private String id;
    private String number;
}
