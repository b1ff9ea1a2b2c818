/*
 * A Lombok @Data holder whose fields are all strings, the three amounts included, so any number
 * formatting falls to the code that displays them.
 */
package com.bravirix.beibei.entity;

import lombok.Data;

/**
 * One row of the logistics message list.
 */
@Data
public class LogisticsInformationBean {
    private String logisticsStatus;
    private String platformStatus;
    private String platformTips;
    private String productUrl;
    private String productTitle;
    private String productSpecifications;
    private String realPayAmount;
    private String preferentialAmount;
    private String totalAmount;
}
