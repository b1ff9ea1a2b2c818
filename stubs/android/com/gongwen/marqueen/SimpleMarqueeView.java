/*
 * Stand-in for MarqueeView's SimpleMarqueeView (com.gongwen.marqueen; not served by any
 * registry): shows the lines of its SimpleMF one at a time and, while flipping, moves on to the
 * next line every three seconds, sliding it up into place. Usable in a layout XML.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

public class SimpleMarqueeView<E> extends ViewAnimator {

    private static final int FLIP_INTERVAL = 3000;
    private static final int ANIMATION_DURATION = 500;

    private final Runnable mFlipRunnable = this::flip;
    private SimpleMF<E> mFactory;
    private boolean mFlipping;

    public SimpleMarqueeView(Context context) {
        this(context, null);
    }

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    public void setMarqueeFactory(SimpleMF<E> factory) {
        mFactory = factory;
        factory.attach(this);
        reload();
    }

    /** Moves on to the next line every three seconds (while there are two lines or more). */
    public void startFlipping() {
        mFlipping = true;
        removeCallbacks(mFlipRunnable);
        postDelayed(mFlipRunnable, FLIP_INTERVAL);
    }

    public void stopFlipping() {
        mFlipping = false;
        removeCallbacks(mFlipRunnable);
    }

    public boolean isFlipping() {
        return mFlipping;
    }

    private void flip() {
        if (getChildCount() > 1) {
            showNext();
        }
        postDelayed(mFlipRunnable, FLIP_INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mFlipping) {
            startFlipping();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mFlipRunnable);
    }

    void reload() {
        removeAllViews();
        for (TextView view : mFactory.getViews()) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIMATION_DURATION);
        return animation;
    }
}
