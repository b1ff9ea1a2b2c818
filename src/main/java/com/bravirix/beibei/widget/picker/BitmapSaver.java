package com.bravirix.beibei.widget.picker;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {

    private static final int MIN_QUALITY = 10;

    public static BitmapSaver create() {
        return new BitmapSaver();
    }

    /**
     * Writes the bitmap as a JPEG file dir/fileName, lowering the quality from 100 in steps of 10
     * (down to 10) until it fits in maxKB; maxKB of 0 or less keeps quality 100. With recycle the
     * bitmap is recycled after writing. Returns the file's path, or null when there is no bitmap
     * or writing fails.
     */
    public String saveBitmap(String dir, String fileName, Bitmap bitmap, int maxKB, boolean recycle) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (maxKB > 0 && bytes.size() > maxKB * 1024 && quality > MIN_QUALITY) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        if (recycle) {
            bitmap.recycle();
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        File file = new File(folder, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bytes.writeTo(out);
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
        return file.getAbsolutePath();
    }
}
