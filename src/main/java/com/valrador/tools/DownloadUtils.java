/*
 * Starts an app update. gotoUpdate deletes any earlier copy of the package file, queues the URL
 * with the system DownloadManager into the app's external downloads folder, and registers a
 * receiver on the application context. When a completion broadcast carries the queued id, the
 * receiver unregisters itself and installApk opens the file in the package installer. Each
 * instance keeps only the id of its latest download.
 */
package com.valrador.tools;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 类 描 述 : 下载新版本: the system DownloadManager fetches the apk into the app's external
 * download folder, and the installer opens once it is complete.
 */
public class DownloadUtils {
    private static final String APK_NAME = "valrador.apk";
    private long downloadId;

    public static DownloadUtils newInstance() {
        return new DownloadUtils();
    }

    public void gotoUpdate(Context context, String apkUrl) {
        final Context appContext = context.getApplicationContext();
        // Removes a package left by an earlier update, so the file installed later is the one this
        // download writes.
        File old = new File(appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_NAME);
        if (old.exists()) {
            old.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        request.setTitle("版本更新");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");
        request.setDestinationInExternalFilesDir(appContext, Environment.DIRECTORY_DOWNLOADS, APK_NAME);
        final DownloadManager downloadManager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = downloadManager.enqueue(request);
        appContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Other downloads also raise this broadcast. Only the id queued above goes on to
                // unregister and install.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                appContext.unregisterReceiver(this);
                installApk(appContext, new File(appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_NAME));
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private void installApk(Context context, File apk) {
        if (!apk.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From Android 7.0 a file Uri may not be handed to another app, so the file is shared
        // through the FileProvider authority, with read access granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.valrador.fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
