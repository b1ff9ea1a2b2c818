/*
 * Implements press back twice to exit. The first back press shows a tip and is consumed, and a
 * second press within 1.5 seconds is let through by returning false.
 */
package com.bravirix.beibei.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import com.bravirix.beibei.R;

import java.lang.ref.SoftReference;

public class PressHandle {

    private boolean isPress = false;

    /**
     * Held softly so this helper does not keep the activity alive; once it is cleared, every key
     * is passed through.
     */
    private SoftReference<Activity> activity;

    public PressHandle(Activity activity) {
        this.activity = new SoftReference<>(activity);
    }

    /**
     * 处理返回键
     */
    public boolean handlePress(int keyCode) {
        if(keyCode == KeyEvent.KEYCODE_BACK && activity.get() != null) {
            if(!isPress) {
                isPress = true;
                ToastUtil.showToast(activity.get().getResources().getString(R.string.exit_tip));
                // Clears the flag after 1500 ms on the main thread, so a later press counts as a
                // first press again.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                       isPress = false;
                    }
                }, 1500);
                return true;
            } else {
                isPress = false;
            }
        }
        return false;
    }
}
