/*
 * Measures and clears Glide's image caches through one lazily created instance. The context stays
 * null until init runs, so init must come before any other call. Sizes are added up recursively
 * over the photo cache folder and printed in KB, MB or GB.
 */
package com.valrador.tools.glide;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 类 描 述 : Glide 图片缓存大小与清理. The disk part looks at the folder Glide writes to.
 * BaseAppction hands in the application context at start.
 */
public class ImageCatchUtil {
    private static ImageCatchUtil instance;
    private Context context;

    public static ImageCatchUtil getInstance() {
        if (instance == null) {
            instance = new ImageCatchUtil();
        }
        return instance;
    }

    public void init(Context context) {
        // Only the application context is kept, so the singleton holds no Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * 清除图片磁盘缓存 (Glide needs a background thread for this)
     */
    public void clearImageDiskCache() {
        // Glide's clearDiskCache must not run on the main thread, so a caller there gets a new
        // thread instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(context).clearDiskCache();
                }
            }).start();
        } else {
            Glide.get(context).clearDiskCache();
        }
    }

    /**
     * 清除图片内存缓存 (main thread only)
     */
    public void clearImageMemoryCache() {
        // Glide's clearMemory must run on the main thread; from any other thread this does
        // nothing.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context).clearMemory();
        }
    }

    /**
     * 清除图片所有缓存: memory, then the files of the disk cache folder.
     */
    public void clearImageAllCache() {
        clearImageMemoryCache();
        // The files are deleted on the calling thread, and the cache folder itself is kept.
        deleteFiles(Glide.getPhotoCacheDir(context));
    }

    /**
     * 获取 Glide 磁盘缓存大小, e.g. "0.0KB", "12.5KB", "3.2MB"
     */
    public String getCacheSize() {
        return formatSize(getFolderSize(Glide.getPhotoCacheDir(context)));
    }

    private long getFolderSize(File file) {
        long size = 0;
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] files = file.listFiles();
        // listFiles returns null for a plain file, so its own length is returned.
        if (files == null) {
            return file.length();
        }
        for (File child : files) {
            size += child.isDirectory() ? getFolderSize(child) : child.length();
        }
        return size;
    }

    private void deleteFiles(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File child : files) {
            if (child.isDirectory()) {
                deleteFiles(child);
            }
            // A directory's children are emptied first, because File.delete fails on a non-empty
            // directory.
            child.delete();
        }
    }

    /**
     * Worked examples: 0 bytes gives "0.0KB"; 12800 bytes gives 12.5 KB, so "12.5KB"; 3355443
     * bytes gives 3276.8 KB, then 3.19 MB, so "3.2MB".
     */
    private static String formatSize(long bytes) {
        DecimalFormat format = new DecimalFormat("0.0");
        double kb = bytes / 1024.0;
        if (kb < 1024) {
            return format.format(kb) + "KB";
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return format.format(mb) + "MB";
        }
        return format.format(mb / 1024.0) + "GB";
    }
}
