/*
 * Success callbacks that MinePresenter calls on the main thread, one for personal info and one for
 * fund info.
 */
package com.bravirix.beibei.module.mine.presenter;

import com.bravirix.beibei.entity.MineInfoBean;
import com.bravirix.beibei.entity.PersonalInfoBean;
import com.bravirix.beibei.framework.mvp.Viewer;

public interface MineViewer extends Viewer {
    void getPersonalInfoSuccess(PersonalInfoBean personalInfoBean);

    void getPersonalInfoFundSuccess(MineInfoBean mineInfoBean);
}
