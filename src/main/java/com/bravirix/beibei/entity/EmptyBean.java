/*
 * Carries only a message string, with Lombok-generated accessors, equals and toString.
 */
package com.bravirix.beibei.entity;

import lombok.Data;

@Data
public class EmptyBean {
    private String message;
}
