package com.bravirix.beibei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A SeekBar that only shows progress: touches are not taken, so the user can't drag it and they
 * reach the views beneath.
 */
public class NonAccessSeekBar extends AppCompatSeekBar {

    public NonAccessSeekBar(Context context) {
        super(context);
    }

    public NonAccessSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonAccessSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on the press leaves the whole gesture unclaimed, so the bar never moves
        // and the touch passes on.
        return false;
    }
}
