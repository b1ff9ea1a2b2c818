package com.bravirix.beibei.entity;

import lombok.Data;

@Data
public class BeingFoughtCenterBean {

    private String id;//期号ID
    private String goodsAttachUrl;//图片链接
    private String goodsName;//商品名称
    private String goodsId;//商品id
    private String cycle;//期号
    private long lotteryTime;//开奖时间
    private long currentTime;//当前时间
    private long endTime;//结束时间
    private String nickName;//获奖用户名
    private int windingNmuber;//中奖号码
    private int buyAmount;//购买数量
}
