/*
 * ARouter interceptor that lets every route through for a logged-in user, but for a guest only a
 * fixed allow-list of public pages; any other route is interrupted.
 */
package com.bravirix.beibei.route;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.bravirix.beibei.services.UserInfoHelper;

/**
 * 跳转拦截器，未登录时只放行不需要登录的页面
 */
@Interceptor(priority = 1)
public class LoginInterceptor implements IInterceptor {
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        String pathName = postcard.getPath();
        // Login state is read on each navigation, so logging in or out takes effect on the next
        // route.
        if (UserInfoHelper.getInstance().isLogin()) {
            callback.onContinue(postcard);
        } else {
            switch (pathName) {
                case ARouterPath.PointBuyList:
                case ARouterPath.LotteryAllProduct:
                case ARouterPath.LotteryIndex:
                case ARouterPath.Settings:
                case ARouterPath.LoginPath:
                case ARouterPath.About:
                case ARouterPath.WebView:
                case ARouterPath.ProductDetail:
                    callback.onContinue(postcard);
                    break;
                default:
                    // Interrupting stops the navigation; no redirect to the login page happens
                    // here.
                    callback.onInterrupt(null);
            }

        }

    }

    @Override
    public void init(Context context) {
    }
}
