/*
 * Holds one token string; Lombok @Data generates its getter and setter.
 */
package com.bravirix.beibei.entity;

import lombok.Data;

@Data
public class LoginEntity {
    private String token;
}
