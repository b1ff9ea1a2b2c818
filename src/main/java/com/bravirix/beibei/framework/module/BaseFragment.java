/*
 * Subclasses supply a layout id plus setView and loadData. The layout is inflated in onCreateView
 * and the hooks run from onViewCreated, so the view tree already exists when they are called.
 */
package com.bravirix.beibei.framework.module;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravirix.beibei.framework.base.AbstractSupportFragment;
import com.bravirix.beibei.framework.mvp.BaseViewPresenter;

/**
 * Fragment 基类：视图创建后依次 setView、loadData，销毁时释放 Presenter
 */
public abstract class BaseFragment extends AbstractSupportFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getContentViewId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setView(savedInstanceState);
        loadData();
    }

    protected abstract int getContentViewId();

    protected abstract void setView(Bundle savedInstanceState);

    protected abstract void loadData();

    @Override
    public void onDestroy() {
        BaseViewPresenter.destroyAll(this);
        super.onDestroy();
    }
}
