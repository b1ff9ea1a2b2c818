/*
 * Holds one page of BeingFoughtCenterBean records with the paging fields pageNum, pageSize and
 * total.
 */
package com.bravirix.beibei.entity;

import java.util.List;

import lombok.Data;

@Data
public class BeingFoughtCenterDataBean {

    private int pageNum;
    private int pageSize;
    private int total;
    private List<BeingFoughtCenterBean> content;
}
