/*
 * Holds only a message id string, with Lombok @Data generating its accessors.
 */
package com.bravirix.beibei.entity;

import lombok.Data;

@Data
public class SmsEntity {
    private String msgId;
}
