/*
 * Holds one row of the paged win-record list; Lombok adds accessors and a nine-argument
 * constructor in field order.
 */
package com.bravirix.beibei.entity;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class DrawWinRecordListSubListEntity {
    private String id;
    private int amount;//出售下注总数量
    private String nickName;//用户名
    private String province;
    private String city;
    /**
     * Cycle is a String here but an int in DrawStatusEntity.
     */
    private String cycle;//第几期
    private String lotteryTime;//开奖时间
    private String windingNumber;//中奖号码
    private String avatar;
}
