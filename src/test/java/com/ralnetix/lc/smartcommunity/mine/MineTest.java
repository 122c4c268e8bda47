/*
 * Shared helpers for the mine-area tests. They read and seed the stub server's tables for user 3,
 * log that user in, and read the latest toast. They also fill text fields and locate either the
 * latest choice dialog's list or a list row by its text.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ralnetix.lc.smartcommunity.AppTest;
import com.ralnetix.lc.smartcommunity.R;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.Routes;

/** The mine area's tests: the seed user 13800000003 (balance 50.00, no real name) logged in. */
public abstract class MineTest extends AppTest {

    protected JsonObject user() {
        return server.state().get("users", "3");
    }

    protected void logInUser() {
        logIn(server.state().login(user()));
    }

    /**
     * user_id is set after the given pairs, so every added row belongs to user 3 even if kv names
     * another user.
     */
    protected JsonObject add(String table, Object... kv) {
        JsonObject r = Routes.obj(kv);
        r.addProperty("user_id", "3");
        return server.state().add(table, r);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void type(View root, int id, String s) {
        ((EditText) root.findViewById(id)).setText(s);
    }

    /** The list of the latest bottom choice dialog (group_dialog_layout). */
    protected static ListView choices() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's list is taken to be the first child of ll_lv_parent.
        return (ListView) ((ViewGroup) d.findViewById(R.id.ll_lv_parent)).getChildAt(0);
    }

    /** The row of a list that shows the text. */
    protected static View row(ViewGroup list, String s) {
        // Only attached children are scanned, so a row scrolled out of view is not found and null
        // is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains(s)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
