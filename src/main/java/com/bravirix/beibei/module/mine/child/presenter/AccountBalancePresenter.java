/*
 * Binds an AccountBalanceViewer through BaseViewPresenter and sends no requests of its own; its
 * willDestroy hook does nothing.
 */
package com.bravirix.beibei.module.mine.child.presenter;

import com.bravirix.beibei.framework.mvp.BaseViewPresenter;

public class AccountBalancePresenter extends BaseViewPresenter<AccountBalanceViewer> {
    public AccountBalancePresenter(AccountBalanceViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }
}
