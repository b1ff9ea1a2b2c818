/*
 * Row of a joining list; every time field here is a long, unlike the string createTime of
 * DrawGoodRecordSubListEntity.
 */
package com.bravirix.beibei.entity;

import lombok.Data;

@Data
public class DrawJoiningSubListEntity {
    private String id;
    private String cycle;
    private int amount;
    private int rmaining;
    private long selectingTime;
    private long createTime;
    private int periodTime;
    private long currentTime;
    private String nickName;
    private String avatar;
    private String province;
    private String city;
    private long endTimeStamp;
}
