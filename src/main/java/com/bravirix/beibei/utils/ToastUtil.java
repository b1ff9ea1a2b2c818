/*
 * Shows toasts through the shared toast of the com.hjq.toast ToastUtils library and silently drops
 * empty texts and any text in a shared ignore list. The Context overloads and the one-argument
 * forms all forward to the two-argument methods.
 */
package com.bravirix.beibei.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ToastUtil {

    public final static int LONG_DURATION_TIMEOUT = 3500;
    public final static int SHORT_DURATION_TIMEOUT = 2000;
    /**
     * Public and mutable: entries added through addIgnore stay for the life of the process and
     * apply to both showToast and showAppToast.
     */
    public static List<String> ignoreList = new ArrayList<>();

    static {
        ignoreList.add("SUCCESS");
		ignoreList.add("success");
        ignoreList.add("ERROR");
        ignoreList.add("error");
    }

    private static boolean ignore(String text) {
        if(TextUtil.isEmpty(text)) {
            return true;
        }
        return ignoreList.contains(text);
    }


    public static void addIgnore(String text) {
        if(!ignoreList.contains(text)) {
            ignoreList.add(text);
        }
    }

    @Deprecated
    public static void showToast(Context mContext, String text) {
       showToast(text);
    }

    public static void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    @Deprecated
    public static void showToast(Context mContext, String text, int duration) {
        showToast(text, duration);
    }

    public static void showToast(String text, int duration) {
        if(ignore(text)) {
            return;
        }
        // The duration is set on the library's shared toast before each show.
        ToastUtils.getToast().setDuration(duration);
        // Only this path centers the message text; showAppToast leaves the layout as it is.
        TextView textView = ToastUtils.getView().findViewById(android.R.id.message);
        if(textView != null) {
            // 水平居中显示
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        ToastUtils.show(text);
    }

    public static void showAppToast(String text) {
        showAppToast(text, Toast.LENGTH_SHORT);
    }
    public static void showAppToast(String text, int duration) {
        if(ignore(text)) {
            return;
        }
        ToastUtils.getToast().setDuration(duration);
        ToastUtils.show(text);
    }

    public static void cancelToast() {
        ToastUtils.cancel();
    }

}
