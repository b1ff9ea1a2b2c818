package com.bravirix.beibei.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftInputUtils {

    public static void hideSoftInput(View view) {
        if(view != null && view.getContext() != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Clears focus before hiding the keyboard, so a focused field does not pull it back
            // up.
            view.clearFocus();
            if (imm != null && imm.isActive()) {
                // Hides using both the application window token and the view's own window token.
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public static void showSoftInput(EditText editText) {
        if(editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Keeps requesting focus until the field actually holds it. This blocks for as long as the
        // view refuses focus.
        do {
            editText.requestFocus();
        } while (!editText.isFocused());

        if (imm != null && imm.isActive()) {
            // The flag 2 and the toggle both force the keyboard to show, even when the implicit
            // request is ignored.
            imm.showSoftInput(editText, 2);
            imm.toggleSoftInput(0, 2);
        }
    }
}
