/*
 * Holds a winner record with period, user and location fields; Lombok adds accessors but no
 * all-fields constructor.
 */
package com.bravirix.beibei.entity;

import lombok.Data;

@Data
public class DrawWinnerEntity {
    private String id;
    private String periodId; //索引ID
    private String nickName;
    private int amount;//出售下注总数
    private int rmaining;//剩余
    private String createTime;//创建时间
    private String selectingTime;//截止下注时间
    /**
     * This is an int, while the other draw entities hold the winning number as a String.
     */
    private int windingNmuber;
    private String province;
    private String city;
    private String buyAmount;
    private String avatar;
    private String userId;
}
