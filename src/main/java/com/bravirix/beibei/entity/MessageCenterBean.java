/*
 * Holds the message-center data: three notification counts, kept as strings, and a list of items.
 * Each item has an image, title, text, date and jump address. Lombok @Data generates accessors,
 * equals, hashCode and toString, but each class declares its own all-field constructor, so neither
 * has a no-argument constructor.
 */
package com.bravirix.beibei.entity;

import java.util.List;

import lombok.Data;

@Data
public class MessageCenterBean {

    private String logisticsInformSize; //物流通知数量

    private String winningInformationSize; //中奖信息数量

    private String activeMessageSize; //活动信息数量

    private List<MessageCenterItem> data;

    /**
     * Keeps the list reference it is given, so later changes to that list show through this bean.
     */
    public MessageCenterBean(String logisticsInformSize, String winningInformationSize, String activeMessageSize, List<MessageCenterItem> data) {
        this.logisticsInformSize = logisticsInformSize;
        this.winningInformationSize = winningInformationSize;
        this.activeMessageSize = activeMessageSize;
        this.data = data;
    }

    /**
     * The nested class is static, so items can be built without an outer instance.
     */
    @Data
    public static class MessageCenterItem {

        private int imgUrl; //图片

        private String title; //标题

        private String message; //消息

        private String date; //日期

        private String jumpUrl; //跳转地址

        public MessageCenterItem(int imgUrl, String title, String message, String date, String jumpUrl) {
            this.imgUrl = imgUrl;
            this.title = title;
            this.message = message;
            this.date = date;
            this.jumpUrl = jumpUrl;
        }
    }

}
