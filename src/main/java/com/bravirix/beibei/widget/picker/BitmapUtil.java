package com.bravirix.beibei.widget.picker;

import android.graphics.Bitmap;

public class BitmapUtil {

    /**
     * Scales both sides by scale (each side at least 1 px). When a new bitmap is made, the source
     * is recycled, so the caller keeps only the returned one.
     */
    public static Bitmap scaleImage(Bitmap bitmap, float scale) {
        if (bitmap == null) {
            return null;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
