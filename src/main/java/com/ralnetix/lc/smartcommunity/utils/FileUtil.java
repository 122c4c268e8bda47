/*
 * Holds two image helpers. One decodes a file at a reduced power-of-two sample size; the other
 * writes a bitmap's bytes to a new file in external storage and returns it, or null on an I/O
 * error.
 */
package com.ralnetix.lc.smartcommunity.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.ralnetix.lc.smartcommunity.application.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    /**
     * 按目标宽高采样读取图片，避免大图占用过多内存
     */
    public static Bitmap getSmallBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the dimensions into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        // Doubles the sample size while the halved image still covers both requested sizes. For
        // example, 4000x3000 asked at 1000x750 ends at 4, giving 1000x750. Requested sizes must be
        // positive, or the condition never turns false.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 压缩到 100KB 以内并存为 jpg 文件，失败返回 null
     */
    public static File compressImage(Bitmap bitmap) {
        // Named by the current time in milliseconds, in the external storage root.
        File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(MyApplication.bitmap2Bytes(bitmap, 100));
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
