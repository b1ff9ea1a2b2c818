package com.bravirix.beibei.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An EditText that shows a clear icon at its end while it has focus and holds text; tapping the
 * icon empties the text. Focus and text changes are watched through the overridden callbacks, so
 * listeners set by callers are left alone.
 */
public class AutoClearEditText extends AppCompatEditText {

    /**
     * Null when the system drawable is unavailable; the icon is then never shown.
     */
    private Drawable clearDrawable;

    public AutoClearEditText(Context context) {
        super(context);
        init();
    }

    public AutoClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        clearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        if (clearDrawable != null) {
            int size = (int) getTextSize();
            // setCompoundDrawables draws with these bounds as set, so the icon is sized to the
            // text (e.g. 42px text gives a 42x42 icon).
            clearDrawable.setBounds(0, 0, size, size);
        }
        updateClearIcon();
    }

    private void updateClearIcon() {
        // onTextChanged calls this from the super constructor's setText, before init() has run.
        if (clearDrawable == null) {
            return;
        }
        boolean visible = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Only the end slot changes; the start, top and bottom drawables set by callers are kept.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    private boolean isClearIconShown() {
        // Compared by identity, so only this instance counts as the clear icon.
        return clearDrawable != null && getCompoundDrawables()[2] == clearDrawable;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift is checked; the press has already gone to super.
        if (event.getAction() == MotionEvent.ACTION_UP && isClearIconShown()) {
            // The hit area runs to the right edge, padding included: width 300, padding 16 and a
            // 48px icon take taps at x ≥ 236.
            int iconStart = getWidth() - getPaddingRight() - clearDrawable.getBounds().width();
            if (event.getX() >= iconStart) {
                // The resulting onTextChanged hides the icon again.
                setText("");
                // Consumed, so super does not handle this tap as well.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
