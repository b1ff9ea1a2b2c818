/*
 * Wraps one page of DrawGoodRecordSubListEntity rows together with the pageNum, pageSize and total
 * counters, all set at construction.
 */
package com.bravirix.beibei.entity;

import java.util.List;

import lombok.Data;

@Data
public class DrawGoodRecordListEntity {
    private int pageNum;
    private int pageSize;
    private int total;
    private List<DrawGoodRecordSubListEntity> content;

    public DrawGoodRecordListEntity(int pageNum, int pageSize, int total, List<DrawGoodRecordSubListEntity> content) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.total = total;
        // The caller's list reference is stored as given, so later changes to that list show here.
        this.content = content;
    }
}
