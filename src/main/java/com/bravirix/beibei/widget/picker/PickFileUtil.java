/*
 * Decides where camera and re-encoded images are stored. The base is a folder named after the app
 * package on mounted external storage; the app's internal cache directory is used instead when
 * storage is unmounted or that folder cannot be made. Camera targets go in a "pickDir" subfolder
 * and re-encoded copies go in ".tempDir". Each falls back to the base directory if its subfolder
 * cannot be created.
 */
package com.bravirix.beibei.widget.picker;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

public class PickFileUtil {

    private static String getCacheDir(Context context) {
        String dir;
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            File file = new File(Environment.getExternalStorageDirectory(), context.getPackageName());
            if (!file.exists()) {
                if (!file.mkdirs()) {
                    dir = context.getCacheDir().getAbsolutePath();
                    return dir;
                }
            }
            dir = file.getAbsolutePath();
        } else {
            dir = context.getCacheDir().getAbsolutePath();
        }
        return dir;
    }

    public static Uri getCameraUri(Context context) {
        File imageFile;
        File dirPath = new File(getCacheDir(context), "pickDir");
        if (!dirPath.exists()) {
            if (!dirPath.mkdirs()) {
                // When pickDir cannot be created, the file is placed directly in the base
                // directory.
                imageFile = new File(getCacheDir(context), "IMG_" + System.currentTimeMillis() + ".jpg");
                if (!imageFile.exists()) {
                    try {
                        // A failed create is only logged; the URI is still returned.
                        imageFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? FileProvider.getUriForFile(context, ImagePickUtil.getAuthorities(context), imageFile)
                        : Uri.fromFile(imageFile);
            }
        }
        imageFile = new File(dirPath.getPath(), "IMG_" + System.currentTimeMillis() + ".jpg");
        if (!imageFile.exists()) {
            try {
                imageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // From Android N on, file URIs cannot be shared with other apps, so a FileProvider URI is
        // built using the authority from ImagePickUtil.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, ImagePickUtil.getAuthorities(context), imageFile)
                : Uri.fromFile(imageFile);
    }

    public static String getTempDir(Context context) {
        File file = new File(getCacheDir(context), ".tempDir");
        if (!file.exists()) {
            if (!file.mkdirs()) {
                return getCacheDir(context);
            }
        }
        return file.getPath();
    }

    public static Uri getGalleyTempUri(Context context) {
        // Builds a plain file URI for a fresh name in the temp directory; the file itself is not
        // created.
        return Uri.fromFile(new File(getTempDir(context), "IMG_" + System.currentTimeMillis() + ".jpg"));
    }

}
