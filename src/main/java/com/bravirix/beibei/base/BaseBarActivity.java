/*
 * Wraps each Activity's root view with an action bar: when the base class replaces the root view,
 * a bar layout is inflated into the action_bar_layout container, BarUtils adjusts it, and the
 * status bar is made transparent with dark icons. After the view is created, barActionInit wires
 * the back button to onBackPressed. The setter methods then change the title, icon, background and
 * right-side actions by view id through the base class's bindView and bindText helpers. An
 * RxManager is created in onCreate and cleared in onDestroy.
 */
package com.bravirix.beibei.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.bravirix.beibei.R;
import com.bravirix.beibei.baserx.RxManager;
import com.bravirix.beibei.framework.module.BaseActivity;
import com.bravirix.beibei.utils.BarUtils;

/**
 * 顶部的ToolBar封装Activity
 */
public abstract class BaseBarActivity extends BaseActivity {

    private RxManager rxManager;

    @Override
    protected boolean darkMode() {
        // Dark mode applies only to the default bar layout; a subclass that returns another layout
        // from getActionBarLayoutId gets false.
        if (getActionBarLayoutId() == R.layout.action_bar_bg) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rxManager = new RxManager();
    }

    @Override
    protected View onReplaceRootView(int resId) {
        // 获取替换后的 content 布局信息
        View contentView = super.onReplaceRootView(resId);
        // 将 action bar 添加到 content 布局中
        FrameLayout actionBarContainer = contentView.findViewById(R.id.action_bar_layout);
        // The container must exist in the view returned by super; otherwise findViewById gives
        // null and this call throws. It is made visible here before the bar is added to it.
        actionBarContainer.setVisibility(View.VISIBLE);

        // Passing the container with attachToRoot false lets its layout params apply to the
        // inflated bar, which is then attached by the explicit addView.
        View actionBarView = LayoutInflater.from(getActivity()).inflate(getActionBarLayoutId(), actionBarContainer, false);
        actionBarContainer.addView(actionBarView);
        // 设置 Action Bar 高度
        BarUtils.setActionBarLayout(actionBarView);
        // barAlpha(0f) makes the status bar fully transparent, and statusBarDarkFont(true)
        // switches its text and icons to dark.
        ImmersionBar.with(this)
                .barAlpha(0f)
                .statusBarDarkFont(true)
                .init();
        return contentView;
    }


    /**
     * Subclasses override this to supply their own bar layout; the setters below look up ids such
     * as toolbar_title, action_back and action_call in whatever layout is returned.
     */
    protected int getActionBarLayoutId() {
        return R.layout.action_bar_bg;
    }


    public void setActionVisible(int... clickId) {
        for (int i = 0; i < clickId.length; i++) {
            // Passes true for each id given; with no arguments the loop does nothing.
            bindView(clickId[i], true);
        }//end for
    }

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        // Called after super so the bar views already exist; a subclass can override barActionInit
        // to add bindings and call super to keep the back action.
        barActionInit();
    }

    protected void barActionInit() {
        bindView(R.id.action_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * set toolbar title
     *
     * @param title
     */
    @Override
    public void setTitle(@NonNull CharSequence title) {
        bindText(R.id.toolbar_title, title);
    }

    @Override
    public void setTitleColor(@ColorInt int textColor) {
        ((TextView) bindView(R.id.toolbar_title)).setTextColor(textColor);
    }

    public void setIcon(@DrawableRes int drawable) {
        ((ImageView) bindView(R.id.toolbar_log)).setImageResource(drawable);
    }

    public void setToolbarBackgroundDrawable(@DrawableRes int drawable) {
        bindView(R.id.toolbar_background).setBackgroundResource(drawable);
    }

    public void setToolbarBackgroundColor(@ColorInt int color) {
        bindView(R.id.toolbar_background).setBackgroundColor(color);
    }

    public void setToolbarVisible(boolean visible) {
        bindView(R.id.toolbar_background, visible);
    }

    public void setToolbarCall(boolean visible, @DrawableRes int drawable, View.OnClickListener listener) {
        bindView(R.id.action_call, visible);
        bindView(R.id.action_call, listener);
        ((ImageView) bindView(R.id.action_call)).setImageResource(drawable);
    }

    public void setTitleAndColorAndDrawable(String title, @ColorInt int color, @DrawableRes int drawable) {
        bindText(R.id.toolbar_title, title);
        bindView(R.id.toolbar_background).setBackgroundColor(color);
        setIcon(drawable);
    }

    @Override
    public void setTitle(int resId) {
        // Resolves the string and goes through the CharSequence overload, so both forms write to
        // toolbar_title.
        setTitle(getString(resId));
    }

    public void setTextRight(boolean visible, String title, View.OnClickListener listener) {
        bindView(R.id.text_right, visible);
        bindView(R.id.text_right, listener);
        bindText(R.id.text_right, title);
        // Passes false for action_call regardless of the visible argument, after text_right has
        // been set up.
        bindView(R.id.action_call, false);
    }

    public void setTextRightColor(int color) {
        ((TextView) bindView(R.id.text_right)).setTextColor(color);
    }

    public void addBurial(final String eventName) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the RxManager created in onCreate, after the base teardown has run.
        rxManager.clear();
    }

}
