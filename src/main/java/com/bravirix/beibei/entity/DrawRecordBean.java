/*
 * Carries one page of draw records: paging counts plus the list of entries, with Lombok accessors.
 */
package com.bravirix.beibei.entity;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class DrawRecordBean {
    private int pageNum;
    private int pageSize;
    private int total;
    private List<DrawRecordSubBean> content;
}
