package com.bravirix.beibei.entity;

import java.util.List;

import lombok.Data;

/**
 * Same paging shape as DrawGoodRecordListEntity, but with only the implicit no-argument
 * constructor.
 */
@Data
public class DrawJoiningListEntity {
    private int pageNum;
    private int pageSize;
    private int total;
    private List<DrawJoiningSubListEntity> content;

}
