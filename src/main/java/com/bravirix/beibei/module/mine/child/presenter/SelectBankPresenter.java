/*
 * Binds a SelectBankViewer to the base presenter; it issues no requests and holds no state.
 */
package com.bravirix.beibei.module.mine.child.presenter;

import com.bravirix.beibei.framework.mvp.BaseViewPresenter;

public class SelectBankPresenter extends BaseViewPresenter<SelectBankViewer> {

    public SelectBankPresenter(SelectBankViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }
}
