/*
 * Callbacks through which the profile presenter delivers loaded info and reports a successful
 * save.
 */
package com.bravirix.beibei.module.mine.child.presenter;

import com.bravirix.beibei.entity.PersonalInfoBean;
import com.bravirix.beibei.framework.mvp.Viewer;

public interface MineProfileViewer extends Viewer {
    void getPersonalInfoSuccess(PersonalInfoBean personalInfoBean);
    void updatePersonalInfoSuccess();
}
