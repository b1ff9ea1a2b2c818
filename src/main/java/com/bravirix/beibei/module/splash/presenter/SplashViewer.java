/*
 * Callbacks for SplashPresenter.getConfigVersion: one for the fetched configuration, one for a
 * failed request.
 */
package com.bravirix.beibei.module.splash.presenter;

import com.bravirix.beibei.entity.ConfigVersionBean;
import com.bravirix.beibei.framework.mvp.Viewer;

public interface SplashViewer extends Viewer {

    void getConfigVersionSuccess(ConfigVersionBean configVersionBean);

    void getConfigVersionFail();
}
