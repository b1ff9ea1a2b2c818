package com.bravirix.beibei.entity;

import java.util.List;

import lombok.Data;

/**
 * One page of records; the constructor fixes all four fields, and Lombok setters can still change
 * them.
 */
@Data
public class DrawGoodRecordListEntity {
    private int pageNum;
    private int pageSize;
    private int total;
    /**
     * Only the element type is fixed here; the list is stored as given, so it may be null.
     */
    private List<DrawGoodRecordSubListEntity> content;

    public DrawGoodRecordListEntity(int pageNum, int pageSize, int total, List<DrawGoodRecordSubListEntity> content) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.total = total;
        this.content = content;
    }
}
