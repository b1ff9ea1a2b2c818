/*
 * Navigation callback that acts only on an interrupted route, by opening the login page; found,
 * lost and arrival do nothing.
 */
package com.bravirix.beibei.route;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 跳转被登录拦截时打开登录页
 */
public class LoginNavigationCallback implements NavigationCallback {

    @Override
    public void onFound(Postcard postcard) {
    }

    @Override
    public void onLost(Postcard postcard) {
    }

    @Override
    public void onArrival(Postcard postcard) {
    }

    @Override
    public void onInterrupt(Postcard postcard) {
        // The login route is built without this callback.
        ARouter.getInstance().build(ARouterPath.LoginPath).navigation();
    }
}
