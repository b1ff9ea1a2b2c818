package com.bravirix.beibei.widget.picker;

import android.os.Handler;
import android.os.Looper;

public class RunnablePost {

    /**
     * Runs the runnable on the main thread, after what is already queued there.
     */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
