/*
 * Receives the personal info loaded by SettingsPresenter, on the main thread.
 */
package com.bravirix.beibei.module.mine.child.presenter;

import com.bravirix.beibei.entity.PersonalInfoBean;
import com.bravirix.beibei.framework.mvp.Viewer;

public interface SettingsViewer extends Viewer {
    void getPersonalInfoSuccess(PersonalInfoBean personalInfoBean);
}
