/*
 * Holds the viewer a presenter reports to and an RxManager for its subscriptions. destroy releases
 * both in order, and the static destroyAll walks a screen's class hierarchy by reflection, calling
 * destroy on each non-null field marked @PresenterLifeCycle that holds a BaseViewPresenter.
 */
package com.bravirix.beibei.framework.mvp;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.bravirix.beibei.baserx.RxManager;

/**
 * Presenter 基类：持有 Viewer 和它发起的请求，界面销毁时释放
 */
public abstract class BaseViewPresenter<V extends Viewer> {

    protected V viewer;
    protected RxManager rxManager = new RxManager();

    public BaseViewPresenter(V viewer) {
        this.viewer = viewer;
    }

    public V getViewer() {
        return viewer;
    }

    public Activity getActivity() {
        // Returns null when the viewer is neither an Activity nor a Fragment, after destroy has
        // run, or when the fragment is not attached.
        if (viewer instanceof Activity) {
            return (Activity) viewer;
        }
        if (viewer instanceof Fragment) {
            return ((Fragment) viewer).getActivity();
        }
        return null;
    }

    /**
     * 界面销毁时调用：先让子类释放，再取消请求并断开 Viewer
     */
    public void destroy() {
        willDestroy();
        rxManager.clear();
        // After this, both getViewer and getActivity return null.
        viewer = null;
    }

    public abstract void willDestroy();

    /**
     * 释放 target 中所有标注了 {@link PresenterLifeCycle} 的 Presenter
     */
    public static void destroyAll(Object target) {
        // Stops before Object. getDeclaredFields also sees private fields of each class, which is
        // why setAccessible is needed.
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (java.lang.reflect.Field field : c.getDeclaredFields()) {
                if (!field.isAnnotationPresent(PresenterLifeCycle.class)) continue;
                try {
                    field.setAccessible(true);
                    Object presenter = field.get(target);
                    if (presenter instanceof BaseViewPresenter) {
                        ((BaseViewPresenter<?>) presenter).destroy();
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
