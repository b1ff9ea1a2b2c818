/*
 * Activity base that records the services it binds and the receivers it registers, so that they
 * can be released in one pass when the activity ends. bindService records each connection, and
 * registerReceiver wraps each receiver so it runs on the UI thread and registers the wrapper
 * through IBroadcastManager. sendBroadcast tries IBroadcastManager first and falls back to the
 * system. clearData runs from onPause when finishing or from onDestroy, a flag stops it from
 * running twice, and it ends by calling willDestroy. Subclasses can consume back presses through
 * interceptBack.
 */
package com.bravirix.beibei.framework.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;

import com.bravirix.beibei.framework.manager.IBroadcastManager;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractManagerActivity extends AbstractSupportActivity{

    /**
     * Created lazily on the first bindService call; clearData unbinds every entry and then sets
     * this back to null.
     */
    private List<ServiceConnection> connectionList = null;

    public void bindService(Class<?> cls, ServiceConnection conn) {
        bindService(new Intent(this, cls), conn, Context.BIND_AUTO_CREATE);
        if (connectionList == null) {
            connectionList = new ArrayList<>();
        }
        connectionList.add(conn);
    }


    /**
     * Holds the wrapper receivers built in registerReceiver, not the receivers the caller passed
     * in.
     */
    private List<BroadcastReceiver> mReceiverList = null;

    public void registerReceiver(final BroadcastReceiver receiver, String... actions) {
        IntentFilter intentFilter = new IntentFilter();
        for (String action : actions) {
            intentFilter.addAction(action);
        }

        // wraps the receiver so it runs on the UI thread and only while the activity is alive
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context,final Intent intent) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The broadcast can arrive after teardown has begun, so delivery is
                        // skipped once the activity is finishing or destroyed.
                        if(isDestroyed() || isFinishing())
                            return;

                        if(receiver!=null)
                            receiver.onReceive(context, intent);
                    }
                });

            }
        };

        IBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
        if (mReceiverList == null) {
            mReceiverList = new ArrayList<>();
        }
        mReceiverList.add(broadcastReceiver);
    }

    @Override
    public void sendBroadcast(Intent intent) {
        // If IBroadcastManager reports that it did not send the intent, the intent goes out as a
        // system broadcast instead.
        if(!IBroadcastManager.getInstance(this).sendBroadcast(intent))
            super.sendBroadcast(intent);
    }

    /**
     * unregister broadcast
     */
    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        // Only receivers held in mReceiverList are removed through IBroadcastManager; any other
        // receiver goes to the system.
        if (mReceiverList != null && mReceiverList.contains(receiver)) {
            IBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        } else {
            super.unregisterReceiver(receiver);
        }
    }

    @Override
    public void onBackPressed() {
        if(!interceptBack())
            super.onBackPressed();
    }

    /**
     * Override and return true to consume the back press; the default false keeps normal back
     * handling.
     */
    public boolean interceptBack(){
        return false;
    }

    /**
     * Both onPause (when finishing) and onDestroy call clearData, so this flag keeps the release
     * and the willDestroy call to a single run.
     */
    private boolean clearFlag = false;

    private void clearData() {
        if(clearFlag)
            return;
        clearFlag = true;
        //unbind service
        if (connectionList != null && connectionList.size() > 0) {
            for (int i = 0; i < connectionList.size(); i++) {
                ServiceConnection conn = connectionList.get(i);
                super.unbindService(conn);
            }
            connectionList.clear();
        }
        connectionList = null;

        if (mReceiverList != null && mReceiverList.size() > 0) {
            for (int i = 0; i < mReceiverList.size(); i++) {
                BroadcastReceiver receiver = mReceiverList.get(i);
                // This calls the override above; each entry is still in mReceiverList here, so it
                // is removed through IBroadcastManager, which is why the list is cleared only
                // after the loop.
                unregisterReceiver(receiver);
            }
            mReceiverList.clear();
        }
        mReceiverList = null;

        // Called once, after the services and receivers have been released.
        willDestroy();
    }

    protected abstract void willDestroy();

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // A finishing activity releases its resources here, without waiting for onDestroy, which
        // can come later.
        if(isFinishing())
            clearData();
    }

    @Override
    protected void onDestroy() {
        clearData();
        super.onDestroy();
    }
}
