/*
 * Serializable holder of three strings that the constructor sets together; because that
 * constructor exists, Lombok @Data adds no no-argument constructor.
 */
package com.bravirix.beibei.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class CurrentUserWinBean implements Serializable {
    private String buyAmount;
    private String status;
    private String windingNmuber;

    public CurrentUserWinBean(String buyAmount, String status, String windingNmuber) {
        this.buyAmount = buyAmount;
        this.status = status;
        this.windingNmuber = windingNmuber;
    }
}
