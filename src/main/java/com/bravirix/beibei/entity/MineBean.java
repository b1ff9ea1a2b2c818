/*
 * Holds a user's profile summary: photo, nickname, id, shell count and balance, all kept as
 * strings, with Lombok generating the accessors.
 */
package com.bravirix.beibei.entity;

import lombok.Data;

@Data
public class MineBean {

    private String userPhoto; //用户图片

    private String userName; //用户昵称

    private String userID; //用户ID

    private String shellSize; //贝壳数量

    private String balanceSize; //余额

    public MineBean(String userPhoto, String userName, String userID, String shellSize, String balanceSize) {
        this.userPhoto = userPhoto;
        this.userName = userName;
        this.userID = userID;
        this.shellSize = shellSize;
        this.balanceSize = balanceSize;
    }
}
