/*
 * Carries one user's shared post about a goods item: who shared it, the text and creation time,
 * and the item's name and thumbnail. It also holds two lists of image addresses, one for
 * thumbnails and one for originals. @Data generates accessors, equals, hashCode and toString, and
 * the single twelve-argument constructor sets every field.
 */
package com.bravirix.beibei.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MineBaskInSingleBean implements Serializable {

    private String goodsId;//商品id
    private String id;//冰贝id
    private String amount;//期数
    private String userId;//用户id
    private String shareContent;//分享内容
    private String createTime;//创建时间
    private String nickName; //用户昵称
    private String avatar;//用户头像
    private String name;//商品名
    private String thumbUrl;//缩略图
    private List<String> shareImgThumbUrl;//用户分享缩略图
    private List<String> shareImgAttachUrl;//用户分享原图

    public MineBaskInSingleBean(String goodsId, String id, String amount, String userId, String shareContent, String createTime, String nickName, String avatar, String name, String thumbUrl, List<String> shareImgThumbUrl, List<String> shareImgAttachUrl) {
        this.goodsId = goodsId;
        this.id = id;
        this.amount = amount;
        this.userId = userId;
        this.shareContent = shareContent;
        this.createTime = createTime;
        this.nickName = nickName;
        this.avatar = avatar;
        this.name = name;
        this.thumbUrl = thumbUrl;
        this.shareImgThumbUrl = shareImgThumbUrl;
        this.shareImgAttachUrl = shareImgAttachUrl;
    }
}
