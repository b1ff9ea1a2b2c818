/*
 * Stand-in for MarqueeView's SimpleMarqueeView (com.gongwen.marqueen; not served by any
 * registry): a ViewFlipper that shows the lines of its SimpleMF one after another, each sliding
 * up into place. Usable in a layout XML.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

public class SimpleMarqueeView<E> extends ViewFlipper {

    private static final int FLIP_INTERVAL = 3000;
    private static final int ANIMATION_DURATION = 500;

    private SimpleMF<E> mFactory;
    /** Flipping was asked for; it runs only while there are two lines or more. */
    private boolean mFlippingWanted;

    public SimpleMarqueeView(Context context) {
        this(context, null);
    }

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    public void setMarqueeFactory(SimpleMF<E> factory) {
        mFactory = factory;
        factory.attach(this);
        reload();
    }

    @Override
    public void startFlipping() {
        mFlippingWanted = true;
        if (getChildCount() > 1) {
            super.startFlipping();
        }
    }

    @Override
    public void stopFlipping() {
        mFlippingWanted = false;
        super.stopFlipping();
    }

    void reload() {
        boolean flipping = mFlippingWanted;
        stopFlipping();
        removeAllViews();
        for (TextView view : mFactory.getViews()) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (flipping) {
            startFlipping();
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
