/*
 * Checks the mine tab of MainActivity for seeded user 3 and for merchant user 1: the values its
 * header loads from the stub server, the screen each row opens and, for user 3, the phone number
 * the leave-word row passes on.
 */
package com.ralnetix.lc.smartcommunity.main.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ralnetix.lc.smartcommunity.AppTest;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.main.MainActivity;
import com.ralnetix.lc.smartcommunity.mine.LeaveWordActivity;
import com.ralnetix.lc.smartcommunity.mine.MessageActivity;
import com.ralnetix.lc.smartcommunity.mine.MyCardActivity;
import com.ralnetix.lc.smartcommunity.mine.MyCollectionActivity;
import com.ralnetix.lc.smartcommunity.mine.MyPacketActivity;
import com.ralnetix.lc.smartcommunity.mine.MyRestMoneyActivity;
import com.ralnetix.lc.smartcommunity.mine.ShiMingActivity;
import com.ralnetix.lc.smartcommunity.mine.ShopperInfoActivity;
import com.ralnetix.lc.smartcommunity.mine.ShowShimingActivity;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import stub.server.Routes;

public class MineFragmentTest extends AppTest {

    private String show(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void minePageShowsTheUserAndOpensEachRow() throws Exception {
        // One unread message for user 3 is seeded before login, so the count badge reads 1.
        server.state().add("messages", Routes.obj("user_id", "3", "type", "5", "word", "{}", "is_read", "0"));
        logIn(server.state().login(server.state().get("users", "3")));
        MainActivity a = startMain();
        a.findViewById(R.id.main_tab_mine).performClick();
        waitUntil(() -> show(a, R.id.tv_nickname).equals("小区居民"));
        assertEquals("50.00", show(a, R.id.tv_user_money));
        assertEquals("1", show(a, R.id.tv_msg_count));
        // An ordinary user's merchant row reads 商家入驻;
        // merchantWithRealNameGetsTheShopAndTheRealNameView expects 进入商家 for user 1.
        assertEquals("商家入驻", show(a, R.id.tv_changes_content));
        int[] rows = {R.id.layout_rest_money, R.id.layout_msg, R.id.layout_my_collection, R.id.layout_my_packet,
                R.id.layout_my_card, R.id.layout_shiming};
        Class<?>[] screens = {MyRestMoneyActivity.class, MessageActivity.class, MyCollectionActivity.class,
                MyPacketActivity.class, MyCardActivity.class, ShiMingActivity.class};
        // rows and screens are paired by index; each click must start the matching activity, and
        // nextStarted takes that intent so the next round sees only its own.
        for (int i = 0; i < rows.length; i++) {
            a.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted(a).getComponent().getClassName());
        }
        a.findViewById(R.id.layout_message).performClick();
        Intent leave = nextStarted(a);
        assertEquals(LeaveWordActivity.class.getName(), leave.getComponent().getClassName());
        // The leave-word screen gets the user's mobile as userTel.
        assertEquals("13800000003", leave.getStringExtra("userTel"));
    }

    @Test
    public void merchantWithRealNameGetsTheShopAndTheRealNameView() throws Exception {
        logIn(server.state().login(server.state().get("users", "1")));
        MainActivity a = startMain();
        a.findViewById(R.id.main_tab_mine).performClick();
        // Waits for the stored type "1" as well as the nickname before checking the rows that
        // differ for a merchant.
        waitUntil(() -> show(a, R.id.tv_nickname).equals("阿姨家政")
                && new SharedPreferencesUtil(a, "userInfo").getValue("type", "").equals("1"));
        assertEquals("进入商家", show(a, R.id.tv_changes_content));
        a.findViewById(R.id.layout_my_register).performClick();
        // For this user, the register row opens the shop's info screen and the real-name row opens
        // ShowShimingActivity instead of ShiMingActivity.
        assertEquals(ShopperInfoActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        a.findViewById(R.id.layout_shiming).performClick();
        assertEquals(ShowShimingActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }
}
