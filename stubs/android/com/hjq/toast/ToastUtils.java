/*
 * Stand-in for ToastUtils (com.hjq.toast; not served by any registry): shows the text in a real
 * android.widget.Toast with a plain text view, always on the main looper whatever thread calls.
 * The duration and the text gravity set on the current toast carry over to the next one.
 */
package com.hjq.toast;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {

    private static Application sApplication;
    private static Handler sHandler;
    private static volatile Toast sToast;

    private ToastUtils() {
    }

    /** Call on the main thread (Application.onCreate). */
    public static void init(Application application) {
        sApplication = application;
        sHandler = new Handler(Looper.getMainLooper());
        sToast = newToast("", Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    /** The current toast: its duration and view settings are used by the next show(). */
    public static Toast getToast() {
        return sToast;
    }

    public static View getView() {
        return sToast.getView();
    }

    public static void show(CharSequence text) {
        runOnMain(() -> {
            Toast previous = sToast;
            TextView previousView = (TextView) previous.getView();
            Toast toast = newToast(text, previous.getDuration(), previousView.getGravity());
            previous.cancel();
            sToast = toast;
            toast.show();
        });
    }

    public static void cancel() {
        runOnMain(() -> sToast.cancel());
    }

    private static Toast newToast(CharSequence text, int duration, int textGravity) {
        float density = sApplication.getResources().getDisplayMetrics().density;
        TextView messageView = new TextView(sApplication);
        messageView.setId(android.R.id.message);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(14);
        messageView.setGravity(textGravity);
        int padH = (int) (24 * density);
        int padV = (int) (12 * density);
        messageView.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xB3000000);
        background.setCornerRadius(8 * density);
        messageView.setBackground(background);
        messageView.setText(text);
        Toast toast = Toast.makeText(sApplication, text, duration);
        toast.setView(messageView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sHandler.post(runnable);
        }
    }
}
