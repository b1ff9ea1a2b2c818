/*
 * Holds one draw record entry, listed inside DrawRecordBean pages, as a mutable Lombok bean.
 */
package com.bravirix.beibei.entity;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class DrawRecordSubBean {
    private String goodsName;
    private String goodsThumb;
    private int cycle;
    private String joinTime;
    private String valueTime;
    private int valueCountDown;
    private String lotteryTime;
    private String lotteryNumber;
    private int amount;
    private String checkCode;
    private int status;
    private long endTime;
    private int totalNumber;
    private int listStatus;
    private String periodId;
    private String orderId;
    private String goodsId;
    private String id;

    /**
     * It defaults to false. For a boolean named with "is", Lombok generates isReqLatestStatus()
     * and setReqLatestStatus(...).
     */
    private boolean isReqLatestStatus;// 是否查询最新数据

}
