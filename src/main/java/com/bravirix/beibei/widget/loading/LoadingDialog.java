package com.bravirix.beibei.widget.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * One app-wide loading dialog: a spinning ProgressBar on a clear window, built in code. Showing
 * replaces any dialog still open; both calls are safe when there is nothing to show or dismiss.
 */
public class LoadingDialog {

    private static Dialog dialog;

    public static void showLoading(Context context) {
        showLoading(context, true);
    }

    /**
     * Shows only over an Activity that is still alive; cancelable decides whether back or an
     * outside tap closes it.
     */
    public static void showLoading(Context context, boolean cancelable) {
        dismissLoading();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Dialog loading = new Dialog(activity);
        loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loading.setContentView(new ProgressBar(activity));
        Window window = loading.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        loading.setCancelable(cancelable);
        loading.setCanceledOnTouchOutside(cancelable);
        dialog = loading;
        loading.show();
    }

    public static void dismissLoading() {
        Dialog showing = dialog;
        dialog = null;
        if (showing == null || !showing.isShowing()) {
            return;
        }
        // A dialog whose activity is already gone has no window left to remove.
        try {
            showing.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
