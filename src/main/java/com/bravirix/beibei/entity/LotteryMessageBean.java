package com.bravirix.beibei.entity;

import lombok.Data;

/**
 * One winner line of the lottery marquee.
 */
@Data
public class LotteryMessageBean {
    /**
     * One marquee line combines this nickname with goodsName.
     */
    private String nickName;
    private String goodsName;
}
