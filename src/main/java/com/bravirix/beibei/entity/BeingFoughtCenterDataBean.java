package com.bravirix.beibei.entity;

import java.util.List;

import lombok.Data;

/**
 * One page of results; content holds the items for the page given by pageNum and pageSize.
 */
@Data
public class BeingFoughtCenterDataBean {

    private int pageNum;
    private int pageSize;
    /**
     * total is kept apart from content.size(), so it can be larger than the items on this page.
     */
    private int total;
    /**
     * This is a reference field, so it stays null until it is set; check for null before
     * iterating.
     */
    private List<BeingFoughtCenterBean> content;
}
