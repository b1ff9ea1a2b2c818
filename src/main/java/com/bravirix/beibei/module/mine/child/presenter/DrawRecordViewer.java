/*
 * Callbacks for a paged record list: page content with a flag that says whether to append it,
 * separate signals for a finished refresh and for a finished or failed load-more, a no-more-pages
 * signal, and an empty-list state.
 */
package com.bravirix.beibei.module.mine.child.presenter;

import com.bravirix.beibei.entity.DrawRecordSubBean;
import com.bravirix.beibei.framework.mvp.Viewer;

import java.util.List;

public interface DrawRecordViewer extends Viewer {

    /**
     * 显示记录列表
     * @param contentBeanList
     */

    void showRecordList(List<DrawRecordSubBean> contentBeanList, boolean isLoadMore);
    /**
     * 刷新列表完成
     */
    void refreshFinish();

    /**
     * 显示列表加载完成
     */
    void showLoadComplete();

    /**
     * 显示加载失败
     */
    void showLoadMoreFail();

    /**
     * 显示加载结束
     */
    void showLoadEnd();

    /**
     * 显示列表空数据
     */
    void showListEmptyView();
}
