/*
 * Holds one lottery period's state (cycle, sales counts, times, winning number); Lombok generates
 * getters, setters, equals, hashCode and toString.
 */
package com.bravirix.beibei.entity;

import lombok.Data;

@Data
public class DrawStatusEntity {
    private String periodId; //索引ID
    private int cycle;//第几期
    private int amount;//出售下注总数
    private int rmaining;//剩余
    /**
     * These times are longs, while lotteryTime below is a String.
     */
    private long createTime;//创建时间
    private long selectingTime;//截止下注时间
    private long currentTime;//当前时间
    private String lotteryTime;
    private String windingNmuber;
    private int status;
}
