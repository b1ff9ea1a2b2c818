/*
 * Keeps a single lazily created instance that forwards register, send and unregister calls to the
 * app-wide LocalBroadcastManager.
 */
package com.bravirix.beibei.framework.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 应用内广播，只在本进程内分发
 */
public class IBroadcastManager {

    private static IBroadcastManager instance;
    private final LocalBroadcastManager manager;

    private IBroadcastManager(Context context) {
        // Taking the application context keeps the singleton from holding on to whichever Activity
        // first asked for it.
        manager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    public static synchronized IBroadcastManager getInstance(Context context) {
        // Only the first caller's context is used, and later context arguments are ignored;
        // synchronized stops two threads from both creating an instance.
        if (instance == null) {
            instance = new IBroadcastManager(context);
        }
        return instance;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    public boolean sendBroadcast(Intent intent) {
        return manager.sendBroadcast(intent);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }
}
