/*
 * Stand-in for XToast (com.hjq.xtoast; not served by any registry): a small floating window over
 * an Activity, holding the given layout, that hides itself after its duration.
 */
package com.hjq.xtoast;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

@SuppressWarnings("unchecked")
public class XToast<X extends XToast<?>> {

    private final Activity mActivity;
    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mCancelRunnable = this::cancel;
    private View mContentView;
    private int mDuration;
    private boolean mShowing;

    public XToast(Activity activity) {
        mActivity = activity;
        mWindowManager = activity.getWindowManager();
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        mParams.format = PixelFormat.TRANSLUCENT;
        mParams.gravity = Gravity.CENTER;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mParams.windowAnimations = android.R.style.Animation_Toast;
    }

    public X setContentView(int layoutId) {
        mContentView = LayoutInflater.from(mActivity).inflate(layoutId, null);
        return (X) this;
    }

    /** Milliseconds before the window hides itself; 0 keeps it until cancel(). */
    public X setDuration(int duration) {
        mDuration = duration;
        return (X) this;
    }

    public X setImageDrawable(int viewId, int drawableId) {
        ((ImageView) mContentView.findViewById(viewId)).setImageDrawable(mActivity.getDrawable(drawableId));
        return (X) this;
    }

    public X setText(int viewId, CharSequence text) {
        ((TextView) mContentView.findViewById(viewId)).setText(text);
        return (X) this;
    }

    public <V extends View> X setOnClickListener(int viewId, OnClickListener<V> listener) {
        View view = mContentView.findViewById(viewId);
        view.setOnClickListener(v -> listener.onClick(this, (V) v));
        return (X) this;
    }

    public X show() {
        if (mShowing || mActivity.isFinishing()) {
            return (X) this;
        }
        mWindowManager.addView(mContentView, mParams);
        mShowing = true;
        if (mDuration > 0) {
            mHandler.postDelayed(mCancelRunnable, mDuration);
        }
        return (X) this;
    }

    public X cancel() {
        mHandler.removeCallbacks(mCancelRunnable);
        if (mShowing) {
            mWindowManager.removeViewImmediate(mContentView);
            mShowing = false;
        }
        return (X) this;
    }

    public interface OnClickListener<V extends View> {
        void onClick(XToast toast, V view);
    }
}
