/*
 * One record row with an id, an integer amount, a creation time and the user's nickName, province,
 * city and avatar, all set by the constructor.
 */
package com.bravirix.beibei.entity;

import lombok.Data;

@Data
public class DrawGoodRecordSubListEntity {
    private String id;
    private int amount;
    /**
     * Kept as a string, unlike the long time fields of DrawJoiningSubListEntity.
     */
    private String createTime;
    private String nickName;
    private String province;
    private String city;
    private String avatar;

    public DrawGoodRecordSubListEntity(String id, int amount, String createTime, String nickName, String province, String city, String avatar) {
        this.id = id;
        this.amount = amount;
        this.createTime = createTime;
        this.nickName = nickName;
        this.province = province;
        this.city = city;
        this.avatar = avatar;
    }
}
