/*
 * Lombok @Data holder for three strings: status text, status date and content.
 */
package com.bravirix.beibei.entity;

import lombok.Data;

@Data
public class LotteryResultBean {
    private String statusText;
    private String statusDate;
    private String content;
}
