/*
 * Pairs a time with a status; because this class has its own constructor, Lombok adds no
 * no-argument constructor.
 */
package com.bravirix.beibei.entity;

import lombok.Data;

@Data
public class CourierListBean {

    public CourierListBean(String time, String status) {
        this.time = time;
        this.status = status;
    }

    private String time;
    private String status;

}
