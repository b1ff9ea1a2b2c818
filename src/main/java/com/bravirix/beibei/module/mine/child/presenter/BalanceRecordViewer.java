/*
 * Receives the records fetched by BalanceRecordPresenter.getPersonalFundBalance, on the main
 * thread and only after the request succeeds.
 */
package com.bravirix.beibei.module.mine.child.presenter;

import com.bravirix.beibei.entity.BalanceRecordBean;
import com.bravirix.beibei.framework.mvp.Viewer;

import java.util.List;

public interface BalanceRecordViewer extends Viewer {



    /**
     * * 余额明细
     * @param balanceRecordBeans
     */
    void getPersonalFundBalanceSuccess(List<BalanceRecordBean> balanceRecordBeans);
}
