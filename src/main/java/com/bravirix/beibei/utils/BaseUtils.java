/*
 * Decides whether a touch should dismiss the soft keyboard. When v is an EditText, the touch hides
 * input unless it lands inside an enabled EditText or clickable view found by walking sourceView's
 * hierarchy; for any other v it returns false.
 */
package com.bravirix.beibei.utils;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public class BaseUtils {
    public static boolean isShouldHideInput(View v, MotionEvent event, View sourceView) {
        if (v instanceof EditText) {
            if (isEditTextOrClickViewTouched(event, sourceView)) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks the window bounds of v when it is an input or has click listeners. Otherwise, for a
     * layout, it recurses depth-first and stops at the first hit. A disabled view makes the whole
     * subtree count as not touched.
     */
    private static boolean isEditTextOrClickViewTouched(MotionEvent event, View v) {
        if (null == v || !v.isEnabled()) {
            return false;
        }
        // An EditText or clickable layout is judged only by its own bounds, and its children are
        // not searched.
        if (v instanceof EditText || v.hasOnClickListeners()) {
            int[] leftTop = new int[]{0, 0};
            //获取当前view在窗口中的位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Edges are exclusive. For a view at left 100 with width 50, x = 100 or 150 misses,
            // while x = 101 hits.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return true;
            }
        }
        //当前view不是输入框也不可点击，若是布局则递归检查子view
        else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (isEditTextOrClickViewTouched(event, ((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
