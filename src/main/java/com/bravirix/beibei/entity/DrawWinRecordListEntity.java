/*
 * Holds one page of win records with its paging numbers; Lombok adds accessors and an all-fields
 * constructor.
 */
package com.bravirix.beibei.entity;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class DrawWinRecordListEntity {
    private int pageNum;
    private int pageSize;
    private int total;
    private List<DrawWinRecordListSubListEntity> content;
}
