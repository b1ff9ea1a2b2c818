package com.bravirix.beibei.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class NetworkUtil {

    /**
     * versionName of the installed package, or "" when it can't be read.
     */
    public static String checkAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * versionCode of the installed package, or 0 when it can't be read.
     */
    public static int checkAppVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A package that can't be found reads as 0.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 ask for no extra information, only the basic package fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
