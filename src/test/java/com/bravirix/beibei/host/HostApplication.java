package com.bravirix.beibei.host;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.utils.Consts;
import com.bravirix.beibei.BeibeiApplication;
import com.bravirix.beibei.services.UserInfoHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The phone's part of the app's start under Robolectric: ARouter finds its route classes by scanning the
 * APK's dex files, and there are none here. Before the app's own onCreate runs ARouter.init, this writes
 * ARouter's own cache (the route classes on the classpath, under the installed version) so init loads the
 * map "from cache". ARouter keeps its state in statics: when a later test in the same JVM makes a new
 * Application, ARouter is pointed at it, and the user store starts afresh as in a new process.
 */
public class HostApplication extends BeibeiApplication {

    @Override
    public void onCreate() {
        try {
            seedRouteCache(this);
            staticField(UserInfoHelper.class, "userInfoHelper").set(null, null);
            Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
            if (staticField(router, "hasInit").getBoolean(null)) {
                staticField(router, "mContext").set(null, this);
                staticField(router, "mHandler").set(null, new Handler(Looper.getMainLooper()));
                // The last Application's onTerminate (ARouter destroy) cleared only the launcher's
                // flag, so its init would load the interceptors a second time.
                staticField(com.alibaba.android.arouter.launcher.ARouter.class, "hasInit").set(null, true);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static Field staticField(Class<?> c, String name) throws NoSuchFieldException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @SuppressWarnings("deprecation")
    private static void seedRouteCache(Context context) throws Exception {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        context.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
                .putStringSet(Consts.AROUTER_SP_KEY_MAP, routeClasses())
                .putString(Consts.LAST_VERSION_NAME, info.versionName)
                .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                .commit();
    }

    /** Every class of ARouter's route package on the classpath (the app's and arouter-api's own). */
    private static Set<String> routeClasses() throws Exception {
        String pkg = Consts.ROUTE_ROOT_PAKCAGE;
        String path = pkg.replace('.', '/');
        Set<String> names = new TreeSet<>();
        Enumeration<URL> urls = HostApplication.class.getClassLoader().getResources(path);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                File[] files = new File(url.toURI()).listFiles();
                if (files == null) continue;
                for (File f : files) {
                    String n = f.getName();
                    if (n.endsWith(".class")) names.add(pkg + "." + n.substring(0, n.length() - 6));
                }
            } else if ("jar".equals(url.getProtocol())) {
                try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String n = e.nextElement().getName();
                        if (n.startsWith(path + "/") && n.endsWith(".class") && n.indexOf('/', path.length() + 1) < 0) {
                            names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                        }
                    }
                }
            }
        }
        return names;
    }
}
