/*
 * Event holding an order id and an int action code, with Lombok-generated accessors.
 */
package com.bravirix.beibei.event;

import lombok.Data;

@Data
public class OrderStatusChangeEvent {
    private String orderId;
    private int action;

    public OrderStatusChangeEvent(String orderId, int action) {
        this.orderId = orderId;
        this.action = action;
    }
}
