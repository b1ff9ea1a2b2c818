package com.bravirix.beibei.entity;

import lombok.Data;

/**
 * One balance record; extra_info and handling_fee are shown only for status 2.
 */
@Data
public class BalanceRecordBean {
    private int status;
    /**
     * Lombok names the accessors getExtra_info() and getHandling_fee() after these snake_case
     * fields.
     */
    private String extra_info;
    private String handling_fee;
    private String date;
    private String desc;
    private String count;//变动金额
}
