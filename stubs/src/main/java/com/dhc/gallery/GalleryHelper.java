// Stand-in for the dhc gallery picker: no picker UI; it takes the newest image files already on the device (public
// Pictures and DCIM, and the app's external files) and hands their paths back to the activity's onActivityResult
// under "PHOTOS", as a returning picker would. Type 1 (camera) and singlePhoto give one photo.
package com.dhc.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GalleryHelper {
    private final Activity activity;
    private int type;
    private int requestCode;
    private boolean single;

    private GalleryHelper(Activity activity) {
        this.activity = activity;
    }

    public static GalleryHelper with(Activity activity) {
        return new GalleryHelper(activity);
    }

    public GalleryHelper type(int type) {
        this.type = type;
        return this;
    }

    public GalleryHelper requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public GalleryHelper singlePhoto() {
        single = true;
        return this;
    }

    public void execute() {
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
        collect(activity.getExternalFilesDir(null), files);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        int limit = single || type == 1 ? 1 : 9;
        final ArrayList<String> paths = new ArrayList<>();
        for (File f : files) {
            if (paths.size() == limit) {
                break;
            }
            paths.add(f.getAbsolutePath());
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent data = null;
                if (!paths.isEmpty()) {
                    data = new Intent();
                    data.putStringArrayListExtra("PHOTOS", paths);
                }
                try {
                    Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    m.setAccessible(true);
                    m.invoke(activity, requestCode, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    private static void collect(File dir, List<File> out) {
        File[] list = dir == null ? null : dir.listFiles();
        if (list == null) {
            return;
        }
        for (File f : list) {
            String n = f.getName().toLowerCase();
            if (n.startsWith(".")) {
                continue;
            }
            if (f.isDirectory()) {
                collect(f, out);
            } else if (n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png") || n.endsWith(".webp")) {
                out.add(f);
            }
        }
    }
}
