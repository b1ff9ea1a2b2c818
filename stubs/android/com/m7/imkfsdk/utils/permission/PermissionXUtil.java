/*
 * Stand-in for the 7moor customer-service SDK's PermissionXUtil (com.m7.imkfsdk; a service, not
 * served by any registry): grants at once and calls back, since the stand-in chat screen needs no
 * permission.
 */
package com.m7.imkfsdk.utils.permission;

import androidx.fragment.app.FragmentActivity;

import com.m7.imkfsdk.utils.permission.callback.OnRequestCallback;

public class PermissionXUtil {

    public static void checkPermission(FragmentActivity activity, OnRequestCallback callback, String... permissions) {
        callback.requestSuccess();
    }
}
