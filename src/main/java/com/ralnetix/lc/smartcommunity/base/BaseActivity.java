/*
 * Base activity for the app. It keeps a static registry of activities so exit can finish them all,
 * and it offers helpers to start another screen, wire a CommonTitleBar and show a toast.
 * Subclasses join the registry by calling setActivity; onDestroy removes each one again.
 */
package com.ralnetix.lc.smartcommunity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity {

    /**
     * Static, so every subclass shares it; it holds strong references until onDestroy or exit
     * removes them.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public void setActivity(Activity activity) {
        // The contains check keeps an activity from being listed twice if setActivity is called
        // again.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void Go(Class<?> cls, boolean finishThis) {
        startActivity(new Intent(this, cls));
        if (finishThis) {
            finish();
        }
    }

    public void titleBar(int id, String title) {
        CommonTitleBar bar = (CommonTitleBar) findViewById(id);
        bar.getCenterTextView().setText(title);
        bar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only the left button is handled, and it closes this screen; other title bar
                // actions are ignored.
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
    }

    public void showInfo(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void exit() {
        // The loop runs over a copy, so it is not disturbed if finishing leads to onDestroy
        // removing entries from the shared list.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    @Override
    protected void onDestroy() {
        // Removes this activity so the registry does not keep destroyed screens.
        activities.remove(this);
        super.onDestroy();
    }
}
