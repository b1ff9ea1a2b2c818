package com.bravirix.beibei.widget;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class PermissionUtils {

    public static boolean lacksPermission(Context context, String permission) {
        // True when the permission is not granted.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * Asks for all the permissions at once; granted runs only when every one is granted, a denial
     * runs nothing.
     */
    public static void requestPermission(Context context, Action<List<String>> granted, String... permissions) {
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .onGranted(granted)
                .start();
    }
}
