/*
 * Sizes a header view to extend under the status bar. The view's height becomes the status-bar
 * height plus a dip-based bar height, and its top padding equals the status-bar height so content
 * sits below the bar. The fixed-size entry points delegate to the general method. Both it and
 * setStatusBarTopPadding record the applied padding in the shared static paddingHeight. Below API
 * 19 the status-bar height counts as zero.
 */
package com.bravirix.beibei.utils;

import android.os.Build;
import android.view.View;

public class BarUtils {
    /**
     * Last top padding applied by either method. It is 0 until one runs, is overwritten by each
     * call, and stays 0 below API 19.
     */
    public static int paddingHeight = 0;
    public static void setActionBarLayout(View view) {
        setActionBarLayout(view, 50);
    }
    public static void setActionBarLayoutHeight(View view) {
        setActionBarLayout(view, 30);
    }

    public static void setActionBarLayoutFragment(View view) {
        setActionBarLayout(view, 72);
    }

    public static void setActionBarLayout(View headerLayout, int size) {
        if (null == headerLayout || headerLayout.getContext() == null) {
            return;
        }
        int statusBarHeight = 0;
        //状态栏高度只在 API 19 及以上计入
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = StatusBarUtils.getStatusBarHeight(headerLayout.getContext());
        }
        // Without layout params the view is left untouched and paddingHeight keeps its previous
        // value.
        if (headerLayout.getLayoutParams() != null) {
            // Example: with a 24 px status bar and dip2px(50) returning 100, the height becomes
            // 124 px and the top padding 24 px.
            headerLayout.getLayoutParams().height = statusBarHeight + DensityUtil.dip2px(size);
            paddingHeight = statusBarHeight;
            headerLayout.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    public static void setStatusBarTopPadding(View headerLayout) {
        if (null == headerLayout || headerLayout.getContext() == null) {
            return;
        }
        int statusBarHeight = 0;
        //状态栏高度只在 API 19 及以上计入
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = StatusBarUtils.getStatusBarHeight(headerLayout.getContext());
        }
        // Unlike setActionBarLayout, the height is left unchanged and no layout params are
        // required.
        paddingHeight = statusBarHeight;
        headerLayout.setPadding(0, statusBarHeight, 0, 0);
    }
}
