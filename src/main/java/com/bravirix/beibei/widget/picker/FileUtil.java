package com.bravirix.beibei.widget.picker;

import android.text.TextUtils;

import java.io.File;

public class FileUtil {

    /**
     * True only for a non-empty path naming an existing file (not a directory).
     */
    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }
}
