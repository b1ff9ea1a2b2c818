/*
 * Sets up process-wide services for the app: a static block registers default pull-to-refresh
 * header and footer factories, attachBaseContext installs MultiDex, and onCreate stores the
 * singleton, opens the default SharedPreferences, starts ARouter and the toast helper, then picks
 * the backend base URL from BuildConfig.DEBUG. The static put/get helpers all go through the
 * shared sharedPreferences field, so they work only after onCreate has assigned it. isMainProcess
 * lets callers tell the default process apart from the app's other processes.
 */
package com.bravirix.beibei;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.toast.ToastUtils;
import com.bravirix.beibei.services.AppGlobalConfig;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

import java.util.List;

/**
 * @描述: 启动
 */
public class BeibeiApplication extends Application {
    //运行环境
    private static final String RUNNING_DEBUG = "debug";
    private static final String RUNNING_RELEASE = "release";
    private static final String RUNNING_CUSTOM = "custom";
    private static final String RELEASE_BASE_URL = "http://app.backend.example/";
    private static final String DEBUG_BASE_URL = "http://app.backend.example/";
    //运行环境 debug 和 release
    private static final String RUNNING_ENVIROMENT = RUNNING_DEBUG;
    /**
     * Holds the running Application; it stays null until onCreate assigns it, so getInstance
     * returns null if called before then.
     */
    private static BeibeiApplication myApp = null;

    //创建并初始化SharedPreferences
    public static SharedPreferences sharedPreferences;


    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // Runs for each SmartRefreshLayout that has no header of its own; because the creator
            // is registered in a static block, it is in place before any layout is built.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //全局设置主题颜色
                layout.setPrimaryColorsId(R.color.color_f5f5f5, R.color.color_999999);
                return new ClassicsHeader(context).setDrawableSize(10);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            // The footer creator sets no colors, so footers keep the ClassicsFooter defaults apart
            // from the drawable size of 10 it shares with the header.
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(10);
            }
        });
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that anything started later in onCreate can already reach getInstance.
        myApp = this;

        //创建并初始化SharedPreferences
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Must run before any ARouter navigation or injection; onTerminate destroys this instance.
        ARouter.init(this);

        //吐司初始化
        ToastUtils.init(this);

        // Stores the base URL on the AppGlobalConfig singleton during onCreate, which Android runs
        // before any Activity of the app is created.
        initBaseUrl();

    }


    private void initBaseUrl() {
        // BuildConfig.DEBUG is a compile-time constant, so each build keeps only one branch; with
        // DEBUG false, as in the release config, RELEASE_BASE_URL is used.
        if (BuildConfig.DEBUG) {
            AppGlobalConfig.getInstance().setBaseUrl(DEBUG_BASE_URL);
        } else {
            AppGlobalConfig.getInstance().setBaseUrl(RELEASE_BASE_URL);
        }

    }

    /**
     * @return the myApp
     */
    public static BeibeiApplication getInstance() {
        return myApp;
    }

    /**
     * Returns true only when some running process has this pid and a name equal to the package
     * name, which is the default process; in a secondary process named like the package plus a
     * suffix, such as "com.bravirix.beibei:push", the name check fails and the result is false.
     */
    protected boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so on older Android versions classes in secondary dex files can be
        // loaded by the time onCreate starts ARouter and the other libraries.
        MultiDex.install(this);
    }

    // Boolean 类型键值对
    public static void putPreference(String key, boolean value) {
        // commit writes synchronously and blocks the calling thread until the write finishes;
        // every put helper below repeats this edit-put-commit pattern.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    // int 类型键值对
    public static void putIntPreference(String key, int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    // float 类型键值对
    public static void putFloatPreference(String key, float value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    // float 类型键值对
    public static float getFloatPreference(String key, float defValue) {
        // SharedPreferences getters throw ClassCastException when the key holds a value of another
        // type, so each key should be read with the same type it was written with.
        return sharedPreferences.getFloat(key, defValue);
    }

    // Boolean 类型键值对
    public static boolean getBPreference(String key) {
        // A missing key reads as false; the two-argument overload lets the caller choose another
        // default.
        return sharedPreferences.getBoolean(key, false);
    }

    // Boolean 类型键值对
    public static boolean getBPreference(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    // String 类型键值对
    public static void putPreference(String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    // String 类型键值对
    public static String getStringPreference(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);

    }

    // int 类型键值对
    public static int getIntPreference(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    // String 类型键值对
    public static String getPreference(String key) {
        // Returns null when the key is absent, unlike getStringPreference, which takes a default
        // from the caller.
        return sharedPreferences.getString(key, null);
    }

    // Long 类型键值对
    public static void putLongPreference(String key, long value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    // Long 类型键值对
    public static long getLongPreference(String key) {
        // Returns -1 for an absent key, so a stored -1 cannot be told apart from no value.
        return sharedPreferences.getLong(key, -1);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Releases ARouter after the framework teardown, pairing with the init call in onCreate.
        ARouter.getInstance().destroy();
    }
}
