package com.bravirix.beibei.utils;

import android.content.Context;
import android.content.res.Resources;

public class DensityUtil {

    /**
     * Uses the system display density, for callers that have no Context at hand.
     */
    public static int dip2px(float dpValue) {
        // The +0.5f rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5, so 28.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
