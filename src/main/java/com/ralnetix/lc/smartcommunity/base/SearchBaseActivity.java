/*
 * Base screen for search pages: it opens the soft keyboard when the window appears and pans the
 * window instead of resizing it, so the focused field stays in view.
 */
package com.ralnetix.lc.smartcommunity.base;

import android.os.Bundle;
import android.view.WindowManager;

public class SearchBaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }
}
