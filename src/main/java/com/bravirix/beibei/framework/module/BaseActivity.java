/*
 * Gives subclasses a fixed start-up order: ARouter injection, then setView, then loadData.
 * setContentView is overridden so each page layout sits inside a shared root before it is
 * attached, after which the status bar font is styled. willDestroy tears down the annotated
 * presenter fields.
 */
package com.bravirix.beibei.framework.module;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.bravirix.beibei.R;
import com.bravirix.beibei.framework.base.AbstractManagerActivity;
import com.bravirix.beibei.framework.mvp.BaseViewPresenter;

/**
 * 界面基类：注入路由参数，搭好根布局（标题栏容器 + 内容），再依次 setView、loadData
 */
public abstract class BaseActivity extends AbstractManagerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before setView, so routed extras are already in the fields that setView
        // and loadData read.
        ARouter.getInstance().inject(this);
        setView(savedInstanceState);
        loadData();
    }

    protected abstract void setView(Bundle savedInstanceState);

    protected abstract void loadData();

    @Override
    public void setContentView(int layoutResID) {
        View rootView = onReplaceRootView(layoutResID);
        super.setContentView(rootView);
        onViewCreated(rootView);
    }

    /**
     * 根布局：隐藏的标题栏容器 action_bar_layout 在上，界面内容在下
     */
    protected View onReplaceRootView(int resId) {
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_base_root, null);
        // With attachToRoot true, inflate adds the page into base_content_layout and returns that
        // container, which is why the outer rootView is returned instead.
        LayoutInflater.from(this).inflate(resId, (ViewGroup) rootView.findViewById(R.id.base_content_layout), true);
        return rootView;
    }

    protected void onViewCreated(View rootView) {
        ImmersionBar.with(this).statusBarDarkFont(darkMode()).init();
    }

    /**
     * 状态栏是否用深色字体
     */
    protected boolean darkMode() {
        return false;
    }

    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    protected void willDestroy() {
        BaseViewPresenter.destroyAll(this);
    }
}
