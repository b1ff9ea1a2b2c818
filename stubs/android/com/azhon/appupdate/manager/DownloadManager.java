/*
 * Stand-in for AppUpdate's DownloadManager (com.azhon.appupdate; not served by any registry):
 * download() shows an update dialog with the new version's name and description and the buttons
 * 升级 / 取消 (no 取消, and no dismissing, for a forced upgrade). The buttons call the
 * configuration's listener back; 升级 downloads apkUrl on a background thread into the app's
 * cache dir and, when the configuration says so, opens the installer on it. A failed download
 * is only logged (a forced dialog offers 升级 again).
 */
package com.azhon.appupdate.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {

    private static final String TAG = "AppUpdate";
    private static DownloadManager instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String apkName = "update.apk";
    private String apkUrl;
    /**
     * smallIcon only becomes the dialog's icon here, and only when it is not 0. This stub posts no
     * notification at all, so with a dialog that is not forced the download runs with no visible
     * progress, whereas the library shows its download progress in a notification that carries
     * this icon.
     */
    private int smallIcon;
    private String apkVersionName = "";
    /**
     * apkVersionCode is stored but never read: download() shows the dialog whatever the code is,
     * whereas the library offers the update only when this code is higher than the installed app's
     * version code.
     */
    private int apkVersionCode;
    private String apkDescription = "";
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private AlertDialog dialog;
    private ProgressBar progressBar;
    private Button updateButton;
    private volatile boolean downloading;

    private DownloadManager(Context context) {
        this.context = context;
    }

    public static DownloadManager getInstance(Context context) {
        if (instance == null || instance.context != context) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public DownloadManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    /** Shows the update dialog (context must be an Activity). */
    public void download() {
        boolean forced = configuration.isForcedUpgrade();
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);
        if (configuration.getDialogProgressBarColor() != null) {
            progressBar.setProgressTintList(ColorStateList.valueOf(configuration.getDialogProgressBarColor()));
        }
        FrameLayout progressFrame = new FrameLayout(context);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        progressFrame.setPadding(padding, 0, padding, 0);
        progressFrame.addView(progressBar);

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + apkVersionName)
                .setMessage(apkDescription)
                .setView(progressFrame)
                .setCancelable(!forced)
                .setPositiveButton("升级", null);
        if (smallIcon != 0) {
            builder.setIcon(smallIcon);
        }
        if (!forced) {
            builder.setNegativeButton("取消", null);
            builder.setOnCancelListener(d -> callBack(1));
        }
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        updateButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        updateButton.setOnClickListener(v -> onUpdateClicked());
        Button cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(v -> {
                dialog.dismiss();
                callBack(1);
            });
        }
        if (configuration.getDialogButtonColor() != null) {
            updateButton.setTextColor(configuration.getDialogButtonColor());
            if (cancelButton != null) {
                cancelButton.setTextColor(configuration.getDialogButtonColor());
            }
        }
    }

    private void callBack(int id) {
        OnButtonClickListener listener = configuration.getButtonClickListener();
        if (listener != null) {
            listener.onButtonClick(id);
        }
    }

    private void onUpdateClicked() {
        if (configuration.isForcedUpgrade()) {
            updateButton.setEnabled(false);
            updateButton.setText("下载中");
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            dialog.dismiss();
        }
        startDownload();
        callBack(0);
    }

    private void startDownload() {
        if (downloading) {
            return;
        }
        downloading = true;
        final File apk = new File(context.getApplicationContext().getCacheDir(), apkName);
        final String url = apkUrl;
        new Thread(() -> {
            File part = new File(apk.getPath() + ".part");
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                long total = connection.getContentLength();
                long done = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        if (total > 0) {
                            final int percent = (int) (done * 100 / total);
                            mainHandler.post(() -> progressBar.setProgress(percent));
                        }
                    }
                }
                if (apk.exists() && !apk.delete() || !part.renameTo(apk)) {
                    throw new IOException("can't move " + part + " to " + apk);
                }
                mainHandler.post(() -> onDownloaded(apk));
            } catch (IOException | RuntimeException e) {
                Log.w(TAG, "download of " + url + " failed", e);
                part.delete();
                mainHandler.post(this::onDownloadFailed);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                downloading = false;
            }
        }, "AppUpdate-download").start();
    }

    private void onDownloaded(File apk) {
        if (configuration.isForcedUpgrade()) {
            progressBar.setProgress(100);
            updateButton.setEnabled(true);
            updateButton.setText("安装");
            updateButton.setOnClickListener(v -> install(apk));
        }
        if (configuration.isJumpInstallPage()) {
            install(apk);
        }
    }

    private void onDownloadFailed() {
        if (configuration.isForcedUpgrade()) {
            progressBar.setVisibility(View.GONE);
            updateButton.setEnabled(true);
            updateButton.setText("升级");
        }
    }

    /**
     * Opens the installer on the apk by its file Uri: this stand-in brings no FileProvider of its
     * own, so where the system refuses a file Uri the apk stays in the cache dir.
     */
    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.getApplicationContext().startActivity(intent);
        } catch (RuntimeException e) {
            Log.w(TAG, "can't open the installer for " + apk, e);
        }
    }
}
