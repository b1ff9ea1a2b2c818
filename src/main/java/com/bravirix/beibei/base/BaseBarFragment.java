/*
 * Builds a Fragment view from a shared frame layout: onCreateView inflates fragment_base_content,
 * inserts the action bar layout into action_bar_container, then inflates the subclass's
 * getContentViewId layout into content_container. The toolbar setters that follow reach views
 * inside that bar by id through bindView and bindText, so the bar layout must contain those ids.
 * An RxManager lives from onViewCreated until onDestroy.
 */
package com.bravirix.beibei.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bravirix.beibei.R;
import com.bravirix.beibei.baserx.RxManager;
import com.bravirix.beibei.framework.module.BaseFragment;
import com.bravirix.beibei.utils.BarUtils;

/**
 * 顶部的ToolBar封装Fragment，可替换自定义的ToolBar布局
 */
public abstract class BaseBarFragment extends BaseFragment {

    private RxManager rxManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // create a new content view
        View contentView = getView();
        // The frame is inflated only when getView returns null; otherwise the existing view is
        // reused as the frame.
        if (contentView == null) {
            // inflate container (contains action bar and fragment content containers)
            contentView = inflater.inflate(R.layout.fragment_base_content, container, false);
            // replace action bar
            contentView = onReplaceActionBar(inflater, contentView);
        }
        // Runs on both paths and adds the content layout into content_container; View.inflate with
        // a parent attaches the result to that parent.
        View.inflate(getActivity(), getContentViewId(), (ViewGroup) contentView.findViewById(R.id.content_container));
        // return content view
        return contentView;
    }

    protected View onReplaceActionBar(LayoutInflater inflater, View contentView) {
        // 将 action bar 添加到 content 布局中
        FrameLayout actionBarContainer = contentView.findViewById(R.id.action_bar_container);
        actionBarContainer.setVisibility(View.VISIBLE);
        // Inflated without attaching so that the container's layout params apply, then added
        // explicitly; BarUtils then adjusts the bar.
        View actionBarView = inflater.inflate(getActionBarLayoutId(), actionBarContainer, false);
        actionBarContainer.addView(actionBarView);
        // 设置 Action Bar 高度
        BarUtils.setActionBarLayout(actionBarView);
        return contentView;
    }

    /**
     * The default bar is layout_center_toolbar; overriding this changes the bar, but the setters
     * still look for ids such as toolbar, action_title and action_call.
     */
    protected int getActionBarLayoutId() {
        return R.layout.layout_center_toolbar;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here and cleared in onDestroy.
        rxManager = new RxManager();
    }


    // ----------------- Toolbar -----------------
    public void setTitleGravity(int style) {
        ((TextView) bindView(R.id.action_title)).setGravity(style);
    }

    public void setToolBarVisible(boolean visible) {
        bindView(R.id.toolbar, visible);
    }

    public void setTitleVisible(boolean visible) {
        bindView(R.id.action_title, visible);
    }

    public void setToolbarCall(boolean visible, @DrawableRes int drawable, View.OnClickListener listener) {
        bindView(R.id.action_call, visible);
        bindView(R.id.action_call, listener);
        ((ImageView) bindView(R.id.action_call)).setImageResource(drawable);
    }

    public void setToolBarBackground(@DrawableRes int drawable) {
        bindView(R.id.toolbar).setBackgroundResource(drawable);
    }

    /**
     * set toolbar title
     *
     * @param title
     */
    public void setTitle(@NonNull CharSequence title) {
        bindText(R.id.action_title, title);
    }

    /**
     * Sets the text and its color in one call, both on action_title.
     */
    public void setTitleColor(@NonNull CharSequence title, @ColorInt int color) {
        bindText(R.id.action_title, title);
        ((TextView) bindView(R.id.action_title)).setTextColor(color);
    }

    public void setTitle(int resId) {
        // Delegates to the CharSequence overload, so the resolved string lands in action_title.
        setTitle(getString(resId));
    }



    public void addBurial(final String eventName) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rxManager.clear();
    }
}
