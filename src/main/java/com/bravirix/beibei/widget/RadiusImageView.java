/*
 * Keeps per-corner radii in pixels, set by setRadius, and clips drawing to a rounded rectangle in
 * onDraw when any radius is positive.
 */
package com.bravirix.beibei.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bravirix.beibei.utils.DensityUtil;

/**
 * An ImageView clipped to rounded corners; each corner has its own radius.
 */
public class RadiusImageView extends AppCompatImageView {

    /**
     * An x and y radius per corner, in the order Path.addRoundRect expects: top left, top right,
     * bottom right, bottom left.
     */
    private final float[] radii = new float[8];
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RadiusImageView(Context context) {
        super(context);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Radii in dp, clockwise from the top left corner: (4, 4, 0, 0) rounds the top corners only.
     */
    public void setRadius(int leftTop, int rightTop, int rightBottom, int leftBottom) {
        int[] values = {leftTop, rightTop, rightBottom, leftBottom};
        for (int i = 0; i < values.length; i++) {
            // Both radii of a corner get the same value. At density 2, 4 dp becomes (int)(8 + 0.5)
            // = 8 px, so (4, 4, 0, 0) gives {8, 8, 8, 8, 0, 0, 0, 0}.
            radii[i * 2] = radii[i * 2 + 1] = DensityUtil.dip2px(getContext(), values[i]);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean rounded = false;
        for (float r : radii) {
            rounded |= r > 0;
        }
        // With all radii zero, the image draws without the clip path.
        if (!rounded) {
            super.onDraw(canvas);
            return;
        }
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        // Saving and restoring keeps the clip from reaching any drawing done after this view's
        // image.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
