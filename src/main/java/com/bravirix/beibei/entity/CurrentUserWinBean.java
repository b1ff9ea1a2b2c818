package com.bravirix.beibei.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * Serializable so it can be passed whole, but no serialVersionUID is declared.
 */
@Data
public class CurrentUserWinBean implements Serializable {
    private String buyAmount;
    private String status;
    /**
     * The field name is spelled as shown, so the generated accessors keep the same spelling.
     */
    private String windingNmuber;

    public CurrentUserWinBean(String buyAmount, String status, String windingNmuber) {
        this.buyAmount = buyAmount;
        this.status = status;
        this.windingNmuber = windingNmuber;
    }
}
