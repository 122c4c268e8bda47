/*
 * Shows a short toast from any thread. The call posts the work to the main looper and returns at
 * once, so the toast appears later.
 */
package com.ralnetix.lc.smartcommunity.receiver;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ExampleUtil {

    public static void showToast(final String toast, final Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
