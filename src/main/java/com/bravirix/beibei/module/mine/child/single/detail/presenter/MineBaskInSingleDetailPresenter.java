/*
 * Presenter for the single-post detail screen; it only wires its viewer into the base presenter
 * and has no teardown work.
 */
package com.bravirix.beibei.module.mine.child.single.detail.presenter;

import com.bravirix.beibei.framework.mvp.BaseViewPresenter;

public class MineBaskInSingleDetailPresenter extends BaseViewPresenter<MineBaskInSingleDetailViewer> {

    public MineBaskInSingleDetailPresenter(MineBaskInSingleDetailViewer viewer) {
        super(viewer);
    }
    @Override
    public void willDestroy() {

    }
}
