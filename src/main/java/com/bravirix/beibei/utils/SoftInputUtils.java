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
        // Asks for focus once; a field that refuses it is left as it is.
        editText.requestFocus();

        if (imm != null && imm.isActive()) {
            // SHOW_FORCED forces the keyboard to show; the toggle is used only when that request is
            // not taken, as toggling a shown keyboard hides it.
            if (!imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED)) {
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
