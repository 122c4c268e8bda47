/*
 * Reads and writes string and boolean values in one named, app-private preferences file. Writes
 * use apply(), so the in-memory value changes at once and the disk write happens in the
 * background.
 */
package com.ralnetix.lc.smartcommunity.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

    private final SharedPreferences sp;

    public SharedPreferencesUtil(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putValue(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void putValue(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getValue(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public boolean getValue(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    /**
     * Removes every key in this file, including keys not written through this class.
     */
    public void clear() {
        sp.edit().clear().apply();
    }
}
