/*
 * Same paging shape as DrawGoodRecordListEntity, but with no constructor, so it is built empty.
 */
package com.bravirix.beibei.entity;

import java.util.List;

import lombok.Data;

@Data
public class DrawJoiningListEntity {
    private int pageNum;
    private int pageSize;
    private int total;
    private List<DrawJoiningSubListEntity> content;

}
