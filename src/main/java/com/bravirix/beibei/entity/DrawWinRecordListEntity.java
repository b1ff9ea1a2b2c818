package com.bravirix.beibei.entity;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Paging wrapper; the constructor takes pageNum, pageSize, total, content in that order.
 */
@Data
@AllArgsConstructor
public class DrawWinRecordListEntity {
    private int pageNum;
    private int pageSize;
    private int total;
    private List<DrawWinRecordListSubListEntity> content;
}
