/*
 * Callbacks LoginPresenter runs on the main thread for login success and SMS code results.
 */
package com.bravirix.beibei.module.login.presenter;

import com.bravirix.beibei.entity.LoginEntity;
import com.bravirix.beibei.framework.mvp.Viewer;

public interface LoginViewer extends Viewer {

    void loginSuccess(LoginEntity entity);

    void getSmsCodeSuccess(String msgId);

    void getSmsCodeFail();

}
