package com.bravirix.beibei.widget.picker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapReader {

    /**
     * Decodes the image file, halving its sides (inSampleSize) while the result still keeps at
     * least maxWidth * maxHeight pixels, so the caller's exact scaling starts from a bitmap not far
     * above its target. maxKB is the byte budget the caller later saves to; it does not change the
     * decode. Null when the file is not a decodable image.
     */
    public static Bitmap readBitmap(String path, int maxKB, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        long minArea = (long) Math.max(maxWidth, 0) * Math.max(maxHeight, 0);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) > 0 && options.outHeight / (sampleSize * 2) > 0
                && (long) (options.outWidth / (sampleSize * 2)) * (options.outHeight / (sampleSize * 2)) >= minArea) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
