/*
 * Callbacks the share-list presenter drives: one delivers a page of results, and the others change
 * refresh, load-more and end-of-list states.
 */
package com.bravirix.beibei.module.mine.child.single.presenter;

import com.bravirix.beibei.entity.BaskInSingleBean;
import com.bravirix.beibei.framework.mvp.Viewer;

public interface MineBaskInSingleViewer extends Viewer {
    void refreshComplete();
    void showLoadComplete();
    void showLoadEnd();
    void getPersonalShareLoadMoreFail();
    /**
     * isLoadMore lets the screen choose between replacing the list (false) and appending to it
     * (true).
     */
    void getPersonalShareSuccess(BaskInSingleBean result, boolean isLoadMore);
}
