/*
 * Stand-in for the 7moor customer-service SDK's OnRequestCallback (com.m7.imkfsdk; a service, not
 * served by any registry): told that the permissions asked for are granted.
 */
package com.m7.imkfsdk.utils.permission.callback;

public interface OnRequestCallback {
    void requestSuccess();
}
