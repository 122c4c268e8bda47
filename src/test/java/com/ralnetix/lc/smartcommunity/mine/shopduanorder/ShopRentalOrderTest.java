/*
 * Checks the shop's rental order screen (ShopDuanOrderActivity) as users row 4, over paid orders
 * of user 3 that each test adds to server state. Orders for rental 3 are filed under shop 2, so
 * they act as rows the screen must not show. Tests open a tab, pull its list to refresh where
 * asked, click a button on the row that shows a given text, wait for the toast, then check status
 * and other fields on the stored row. The h2000dp qualifier makes the screen 2000dp tall, and
 * click searches only the rows attached to the list.
 */
package com.ralnetix.lc.smartcommunity.mine.shopduanorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.ralnetix.lc.smartcommunity.AppTest;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.mine.ShopperInfoActivity;
import com.ralnetix.lc.smartcommunity.mine.duanorder.DuanOderActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stub.server.Routes;

@Config(qualifiers = "h2000dp")
public class ShopRentalOrderTest extends AppTest {

    /** A paid order of user 3 for the rental, from the day given, in the status given; rental 3's counts as shop 2's. */
    private JsonObject order(String duanzuId, String start, String status, String askFrom) {
        // ask_from is stored as given; the tests pass 2 for early-leave asks and 1 for refund
        // asks.
        return server.state().add("duanzu_orders", Routes.obj("user_id", "3", "shop_id", duanzuId.equals("3") ? "2" : "3",
                "duanzu_id", duanzuId, "start_time", start, "end_time", "2030-12-31", "day", "2", "price", "656.00",
                "is_pay", "1", "status", status, "ask_from", askFrom, "is_comment", "0"));
    }

    private ShopDuanOrderActivity orders(Intent intent) {
        // intent is the one that ShopperInfoActivity started, or null when a test opens the screen
        // directly.
        logIn(server.state().login(server.state().get("users", "4")));
        return Robolectric.buildActivity(ShopDuanOrderActivity.class, intent).setup().get();
    }

    /** Opens the tab (pulling its list to refresh when asked) and waits until the list shows the text. */
    private RecyclerView tab(Activity a, int index, int recycler, int refresh, String shows) throws Exception {
        ((TabLayout) a.findViewById(R.id.shop_duan_order_tab_layout)).getTabAt(index).select();
        // A refresh id of 0 means no pull; otherwise the test waits for the refresh layout, whose
        // page appears only after the tab is selected, and pulls it so the list reloads after
        // earlier status changes.
        if (refresh != 0) {
            waitUntil(() -> a.findViewById(refresh) != null);
            ((SmartRefreshLayout) a.findViewById(refresh)).autoRefresh();
        }
        waitUntil(() -> a.findViewById(recycler) != null && text(a.findViewById(recycler)).contains(shows));
        return a.findViewById(recycler);
    }

    /** Clicks the button of the row that shows the text. */
    private static void click(RecyclerView rv, String shows, int button) {
        // Only the first attached row that contains shows is clicked; if none matches, the error
        // message includes the text of the whole list.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (text(rv.getChildAt(i)).contains(shows)) {
                rv.getChildAt(i).findViewById(button).performClick();
                return;
            }
        }
        throw new AssertionError(shows + " not in " + text(rv));
    }

    private void toast(String t) throws Exception {
        waitUntil(() -> t.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String s(JsonObject o, String key) {
        return Routes.s(o, key);
    }

    @Test
    public void acceptCheckOutAndDelete() throws Exception {
        JsonObject o = order("1", "2030-05-01", "1", "");
        order("3", "2030-05-01", "1", "");
        logIn(server.state().login(server.state().get("users", "4")));
        ShopperInfoActivity info = Robolectric.buildActivity(ShopperInfoActivity.class).setup().get();
        waitUntil(() -> info.findViewById(R.id.layout_shop_duan_order).getVisibility() == View.VISIBLE);
        info.findViewById(R.id.layout_shop_duan_order).performClick();
        ShopDuanOrderActivity a = orders(nextStarted(info));
        RecyclerView all = tab(a, 0, R.id.recycler_shop_all, 0, "确认入住");
        // The all tab shows the order for rental 1 but not the one for rental 3, which is filed
        // under shop 2.
        assertTrue(text(all).contains("外滩江景一室户") && !text(all).contains("陆家嘴商务公寓"));

        click(tab(a, 1, R.id.recycler_shop_dai_in, 0, "确认入住"), "外滩", R.id.tv_duan_order_btn_one);
        toast("已确认入住");
        // Accepting the check-in sets status 2; checking out then sets status 3 and is_comment 1.
        assertEquals("2", s(o, "status"));

        click(tab(a, 2, R.id.recycler_shop_into, R.id.refresh_shop_into, "确定退房"), "外滩", R.id.tv_duan_order_btn_one);
        toast("已确认退房");
        assertEquals("3", s(o, "status"));
        assertEquals("1", s(o, "is_comment"));

        RecyclerView out = tab(a, 3, R.id.recycler_shop_out, R.id.refresh_shop_out, "删除");
        click(out, "外滩", R.id.tv_duan_order_btn_one);
        toast("删除成功");
        // Deleting hides the order from the list but keeps the row in state, with shop_del set to
        // 1.
        waitUntil(() -> !text(out).contains("外滩"));
        assertEquals("1", s(o, "shop_del"));
        assertEquals(o, server.state().get("duanzu_orders", s(o, "id")));
    }

    @Test
    public void answerEarlyLeaveAndRefundAsks() throws Exception {
        JsonObject leave = order("1", "2030-05-01", "-4", "2");
        JsonObject refund = order("2", "2030-06-01", "-4", "1");
        JsonObject refused = order("1", "2030-07-01", "-4", "2");
        JsonObject user = server.state().get("users", "3");
        // The user's balance before the refund, so that the refund of the 656.00 order price can
        // be checked as money + 656.
        double money = Routes.n(user, "user_money");
        ShopDuanOrderActivity a = orders(null);
        click(tab(a, 0, R.id.recycler_shop_all, 0, "同意退房"), "入住:2030-05-01", R.id.tv_duan_order_btn_one);
        toast("已同意提前退房");
        // Agreeing to the early leave sets status 4, and that order no longer shows on the asks
        // tab.
        assertEquals("4", s(leave, "status"));

        RecyclerView asks = tab(a, 4, R.id.recycler_shop_advance, 0, "豫园老洋房两居");
        assertFalse(text(asks).contains("入住:2030-05-01"));
        click(asks, "入住:2030-06-01", R.id.tv_duan_order_btn_one);
        toast("已同意退款，款项已退回用户余额");
        // Agreeing to a refund sets status 8 and credits the price to the user; refusing sets
        // status 6.
        assertEquals("8", s(refund, "status"));
        assertEquals(money + 656, Routes.n(user, "user_money"), 0.001);
        waitUntil(() -> !text(asks).contains("入住:2030-06-01"));
        click(asks, "入住:2030-07-01", R.id.tv_duan_order_btn_two);
        toast("已拒绝");
        assertEquals("6", s(refused, "status"));

        // Back as user 3, the user's all tab shows the labels for all three outcomes.
        logIn(server.state().login(user));
        DuanOderActivity mine = Robolectric.buildActivity(DuanOderActivity.class).setup().get();
        waitUntil(() -> {
            String t = text(mine.findViewById(R.id.recycler_order_all));
            return t.contains("待评价") && t.contains("退款完成") && t.contains("拒绝退房");
        });
    }

    @Test
    public void answersOnlyItsOwnShopsAsksStillOpen() throws Exception {
        JsonObject o = order("1", "2030-05-01", "-4", "2");
        ShopDuanOrderActivity a = orders(null);
        RecyclerView asks = tab(a, 4, R.id.recycler_shop_advance, 0, "同意退房");
        // With status changed to 6 under the screen, the agree click fails with the state-changed
        // toast; with the order moved to shop 2, the refuse click fails with order-not-found, and
        // neither click changes the status.
        o.addProperty("status", "6");
        click(asks, "外滩", R.id.tv_duan_order_btn_one);
        toast("订单状态已改变");
        assertEquals("6", s(o, "status"));
        o.addProperty("status", "-4");
        o.addProperty("shop_id", "2");
        click(asks, "外滩", R.id.tv_duan_order_btn_two);
        toast("订单不存在");
        assertEquals("-4", s(o, "status"));
    }
}
