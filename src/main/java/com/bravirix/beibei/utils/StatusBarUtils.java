package com.bravirix.beibei.utils;

import android.content.Context;

public class StatusBarUtils {

    /**
     * The system's status_bar_height in pixels, or 0 when the system defines none.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the name is not defined.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
