/*
 * Saves camera bitmaps as JPEG files in the app's private files directory and reads them back. A
 * file saved under a name is found again by passing the same name to loadCameraBitmapPath, and
 * that path is then decoded by loadBitmapFromPath.
 */
package com.ralnetix.lc.smartcommunity.main.face.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaveUtil {

    public static void saveCameraBitmap(Context context, Bitmap bitmap, String name) {
        // MODE_PRIVATE creates or overwrites the named file inside getFilesDir(), so the path can
        // later be rebuilt from the name alone; write failures are only printed.
        try (FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String loadCameraBitmapPath(Context context, String name) {
        return new File(context.getFilesDir(), name).getAbsolutePath();
    }

    public static Bitmap loadBitmapFromPath(Context context, String path) {
        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(path);
    }
}
