package com.valrador.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 类 描 述 : 图片压缩 (for uploads)
 */
public class BitmapUtil {
    private static final int MAX_SIDE = 1280;
    private static final int MAX_KB = 200;

    /**
     * Scales the image down to at most 1280 px a side and lowers the JPEG quality until it is at
     * most 200 KB (or quality 10), then writes it to a temporary .jpg file in the app's cache.
     * Returns that file's path, or the given path when the image cannot be read or written.
     */
    public static String compressImage(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / inSampleSize > MAX_SIDE) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return filePath;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() / 1024 > MAX_KB && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        bitmap.recycle();
        try {
            File outFile = File.createTempFile("compress_", ".jpg");
            FileOutputStream fos = new FileOutputStream(outFile);
            fos.write(baos.toByteArray());
            fos.close();
            return outFile.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return filePath;
        }
    }
}
