/*
 * Checks the user's rental order list (DuanOderActivity) for users row 3. Each test puts
 * duanzu_orders rows straight into server state with the pay, status and comment flags it needs,
 * logs user 3 in, opens a tab and clicks buttons on a row. Results are read from the intents
 * started, from toasts, and from the rows' status field, which the tests poll after each click.
 */
package com.ralnetix.lc.smartcommunity.mine.duanorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.ralnetix.lc.smartcommunity.AppTest;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.main.DuanDetailActivity;
import com.ralnetix.lc.smartcommunity.main.PayTypeActivity;
import com.ralnetix.lc.smartcommunity.mine.CommentActivity;
import com.ralnetix.lc.smartcommunity.mine.shopduanorder.ShopDuanOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stub.server.Routes;

public class RentalOrderTest extends AppTest {

    /**
     * Adds an order of user 3 at shop 3 for two days at 656.00 and returns the stored row, which
     * the tests later poll for status changes.
     */
    private JsonObject order(String duanzuId, String isPay, String status, String isComment) {
        return server.state().add("duanzu_orders", Routes.obj("user_id", "3", "shop_id", "3", "duanzu_id", duanzuId,
                "start_time", "2030-05-01", "end_time", "2030-05-03", "day", "2", "price", "656.00", "is_pay", isPay,
                "status", status, "is_comment", isComment));
    }

    private DuanOderActivity orders() {
        // Logs user 3 in before the screen is built, so that its lists load that user's orders.
        logIn(server.state().login(server.state().get("users", "3")));
        return Robolectric.buildActivity(DuanOderActivity.class).setup().get();
    }

    /** Opens the tab and waits for its list; returns the list's first row. */
    private View tab(Activity a, int index, int recycler, String shows) throws Exception {
        ((TabLayout) a.findViewById(R.id.order_tab_layout)).getTabAt(index).select();
        // The RecyclerView is looked up again on each poll because the tab's page may not exist
        // yet; the wait ends only when a first row is attached and the list text contains shows.
        final View[] row = new View[1];
        waitUntil(() -> {
            RecyclerView rv = a.findViewById(recycler);
            row[0] = rv == null || rv.getChildCount() == 0 ? null : rv.getChildAt(0);
            return row[0] != null && text(rv).contains(shows);
        });
        return row[0];
    }

    private static View row(RecyclerView rv, int position) {
        // Scrolling and idling the looper binds the row at that position; a position with no bound
        // holder makes the last line throw NullPointerException.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private String status(JsonObject o) {
        return Routes.s(o, "status");
    }

    @Test
    public void payAnUnpaidOrder() throws Exception {
        JsonObject o = order("2", "0", "0", "0");
        DuanOderActivity a = orders();
        View row = tab(a, 1, R.id.recycler_order_dai_pay, "立即支付");
        // The second button of an unpaid row starts payment with type 2 and the order id, and the
        // pay screen built from that intent shows the order price.
        row.findViewById(R.id.tv_duan_order_btn_two).performClick();
        Intent pay = nextStarted(a);
        assertEquals(Routes.s(o, "id"), pay.getStringExtra("order_id"));
        assertEquals("2", pay.getStringExtra("type"));
        Activity p = Robolectric.buildActivity(PayTypeActivity.class, pay).setup().get();
        assertTrue(text(p).contains("656.00"));
        row.performClick();
        Intent detail = nextStarted(a);
        assertEquals(DuanDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("duanzu_id"));
    }

    @Test
    public void ordersByStateCancelLeaveEarlyAndReview() throws Exception {
        JsonObject unpaid = order("2", "0", "0", "0");
        JsonObject in = order("1", "1", "2", "0");
        JsonObject out = order("3", "1", "3", "1");
        DuanOderActivity a = orders();
        tab(a, 0, R.id.recycler_order_all, "待评价");
        RecyclerView all = a.findViewById(R.id.recycler_order_all);
        // Positions 1 and 2 of the all tab show the checked-in order and the unpaid order.
        assertTrue(text(row(all, 1)).contains("入住中") && text(row(all, 2)).contains("未支付"));

        tab(a, 1, R.id.recycler_order_dai_pay, "取消订单").findViewById(R.id.tv_duan_order_btn_one).performClick();
        // Cancelling the unpaid order sets status 5; asking to leave early sets status -4, and the
        // order then shows on tab 5.
        waitUntil(() -> status(unpaid).equals("5"));

        tab(a, 3, R.id.recycler_order_in, "提前退房").findViewById(R.id.tv_duan_order_btn_one).performClick();
        waitUntil(() -> status(in).equals("-4") && "已申请提前退房，等待商家处理".equals(ShadowToast.getTextOfLatestToast()));
        tab(a, 5, R.id.recycler_order_advance, "外滩江景一室户");

        tab(a, 6, R.id.recycler_comment, "评价").findViewById(R.id.tv_duan_order_btn_one).performClick();
        Intent review = nextStarted(a);
        assertEquals(CommentActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(Routes.s(out, "id"), review.getStringExtra("order_id"));
        // A rental order's review screen gets jwd 2.
        assertEquals(2, review.getIntExtra("jwd", 0));
    }

    @Test
    public void anOrderChangesOnlyFromItsOwnState() throws Exception {
        JsonObject waiting = order("1", "1", "1", "0");
        DuanOderActivity a = orders();
        View row = tab(a, 2, R.id.recycler_order_dai_in, "申请退款");
        // The status is changed under the screen before the click, so the request is refused with
        // the state-changed toast; once it is back at 1, the same button moves the order to -4 and
        // it shows on tab 4.
        waiting.addProperty("status", "2");
        row.findViewById(R.id.tv_duan_order_btn_one).performClick();
        waitUntil(() -> "订单状态已改变".equals(ShadowToast.getTextOfLatestToast()));
        waiting.addProperty("status", "1");
        shadowOf(Looper.getMainLooper()).idle();
        row.findViewById(R.id.tv_duan_order_btn_one).performClick();
        waitUntil(() -> status(waiting).equals("-4"));
        tab(a, 4, R.id.recycler_order_apply_money, "申请退款");

        // Logged in as users row 4, tapping the refund-request message opens the shop's order
        // screen.
        logIn(server.state().login(server.state().get("users", "4")));
        assertEquals(ShopDuanOrderActivity.class.getName(), tapMessage("用户申请退款").getComponent().getClassName());
    }
}
