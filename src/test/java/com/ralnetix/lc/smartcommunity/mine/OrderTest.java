/*
 * Drives the order screens end to end against the stub server. order() seeds orders of user 3 at
 * shop 1 with status flags, and tests log in as the resident or as user 1. Each test builds the
 * list, detail, comment and pay activities from the intents the previous screen started and acts
 * on rows by order number. It then checks both the shown text and the server rows. Objects
 * returned by order() are read again after the UI acts, so the tests treat them as the stored
 * rows. The last test calls the order endpoints over HTTP directly to check refusals.
 */
package com.ralnetix.lc.smartcommunity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralnetix.lc.smartcommunity.AppTest;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.custom.RedPacketDialog;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.CommentListActivity;
import com.ralnetix.lc.smartcommunity.main.MainActivity;
import com.ralnetix.lc.smartcommunity.main.PayTypeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The 1000dp-tall screen qualifier gives lists room for more laid-out rows; click() only sees
 * attached rows.
 */
@Config(qualifiers = "h1000dp")
public class OrderTest extends AppTest {

    /** An order of user 3 at shop 1 (service 1) with one booked time, in the state the flags give. */
    private JsonObject order(String sn, String... flags) {
        // The base order is unpaid and has one booked time whose id is t plus the order number,
        // e.g. tB2, which the refusal test posts.
        JsonObject o = JsonParser.parseString("{user_id:'3',shop_id:'1',serve_id:'1',serve_type:'1',order_type:'1',name:'日常保洁3小时',"
                + "price:'79.00',address:'黄浦区',doorplate:'南京东路1号',mobile:'13800000003',remark:'上午来',add_time:'1700000000',"
                + "fuwu_time:[{order_time_id:'t" + sn + "',start_time:'2024-06-01 09:00 - 11:00'}]}").getAsJsonObject();
        o.addProperty("order_sn", sn);
        // Each flag is stored as "1", so order("C3", "is_pay", "is_confirm") is paid and
        // confirmed; flags not given are absent.
        for (String f : flags) {
            o.addProperty(f, "1");
        }
        return server.state().add("orders", o);
    }

    private String list(Activity a, int id) {
        return text(a.findViewById(id));
    }

    /** Clicks the button of the list row that shows the order number. */
    private void click(Activity a, int list, String sn, int button) {
        // Only attached rows are searched. If no row shows the order number, the test fails with
        // the list's whole text.
        RecyclerView rv = (RecyclerView) a.findViewById(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (text(row).contains("订单号:" + sn)) {
                row.findViewById(button).performClick();
                return;
            }
        }
        throw new AssertionError(sn + " not in " + text(rv));
    }

    /** The text view under v that shows the text. */
    private static View find(View v, String text) {
        // Depth-first search that returns the first TextView whose whole text equals the given
        // text, or null if there is none.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    private void waitToast(String t) throws Exception {
        waitUntil(() -> t.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void dialogOk(String message) throws Exception {
        // Waits for an alert dialog whose message equals the given text, then presses its positive
        // button.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void ordersByStateInTheOrdersTabAndMyOrders() throws Exception {
        logIn(server.state().login(server.state().get("users", "3")));
        // The flags decide the tab: A1 is unpaid, B2 paid and awaiting confirmation, C3 confirmed
        // and awaiting review, D4 reviewed and E5 refunded. D4 and E5 are both on the finished
        // tab.
        order("A1");
        order("B2", "is_pay");
        order("C3", "is_pay", "is_confirm");
        order("D4", "is_pay", "is_confirm", "is_comment");
        order("E5", "is_pay", "is_tui");
        // F6 is moved to user 2 after being stored, so it must not appear in user 3's lists.
        order("F6").addProperty("user_id", "2");
        final MainActivity main = startMain();
        ((RadioButton) main.findViewById(R.id.main_tab_order)).performClick();
        ((ViewPager) main.findViewById(R.id.order_view_pager)).setCurrentItem(2);
        // In the orders tab, pager page 2 is the awaiting-review list and page 3 the finished
        // list.
        waitUntil(() -> list(main, R.id.list_view_un_comment).contains("订单号:C3"));
        ((ViewPager) main.findViewById(R.id.order_view_pager)).setCurrentItem(3);
        waitUntil(() -> list(main, R.id.list_view_finish).contains("订单号:E5"));
        String finished = list(main, R.id.list_view_finish);
        // D4 shows its 79.00元 price with the completed label, and E5 shows the refunded label.
        assertTrue(finished, finished.contains("订单号:D4\n79.00元") && finished.contains("已完成") && finished.contains("退款成功"));
        // The expected text gives the status label, count, shop name and order number in row
        // order.
        assertTrue(list(main, R.id.list_view_un_comment).contains("待评价\n1\n阿姨到家家政\n订单号:C3"));

        final MyOrderActivity mine = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        waitUntil(() -> list(mine, R.id.list_view_un_ensure).contains("订单号:B2"));
        waitUntil(() -> list(mine, R.id.list_view_un_pay).contains("订单号:A1"));
        assertFalse(list(mine, R.id.list_view_un_pay).contains("F6"));
        assertTrue(list(mine, R.id.list_view_un_ensure).contains("待确认\n1\n阿姨到家家政\n订单号:B2\n79.00元\n退款\n确认"));
        // G7 is added after the lists have loaded. It only shows after a pull-to-refresh of the
        // unpaid list, and then above A1.
        order("G7");
        ((SmartRefreshLayout) mine.findViewById(R.id.refresh_un_pay)).autoRefresh();
        waitUntil(() -> list(mine, R.id.list_view_un_pay).contains("订单号:G7"));
        assertTrue(list(mine, R.id.list_view_un_pay).indexOf("G7") < list(mine, R.id.list_view_un_pay).indexOf("A1"));
    }

    @Test
    public void detailWithItsTimesAndTheMerchantServesOne() throws Exception {
        logIn(server.state().login(server.state().get("users", "3")));
        JsonObject o = order("B2", "is_pay");
        // A second booked time is appended to the stored order before the detail loads, so the
        // detail lists two slots and the count 2.
        o.getAsJsonArray("fuwu_time").add(JsonParser.parseString("{order_time_id:'t2b',start_time:'2024-06-02 14:00 - 16:00'}"));
        final MyOrderActivity mine = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        waitUntil(() -> list(mine, R.id.list_view_un_ensure).contains("订单号:B2"));
        ((RecyclerView) mine.findViewById(R.id.list_view_un_ensure)).getChildAt(0).performClick();
        Intent detail = nextStarted(mine);
        assertEquals(MyOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        final MyOrderDetailActivity d = Robolectric.buildActivity(MyOrderDetailActivity.class, detail).setup().get();
        waitUntil(() -> text(d).contains("阿姨到家家政"));
        String shown = text(d);
        // Status, both slots, their count, the address, a phone number and the remark are expected
        // in this order.
        assertTrue(shown, shown.contains("79.00元") && shown.contains("待服务\n2024-06-01 09:00 - 11:00\n2024-06-02 14:00 - 16:00\n2\n"
                + "黄浦区 南京东路1号\n13800000001\n确认\n上午来"));

        // User 1 logs in and the same detail intent is reopened with flag 4, in which each booked
        // time has a serve button.
        logIn(server.state().login(server.state().get("users", "1")));
        detail.putExtra("flag", 4);
        final MyOrderDetailActivity shop = Robolectric.buildActivity(MyOrderDetailActivity.class, detail).setup().get();
        waitUntil(() -> text(shop).contains("13800000003"));
        ((ListView) shop.findViewById(R.id.list_view_yuyue_time)).getChildAt(1).findViewById(R.id.btn_order_detail_serve).performClick();
        waitUntil(shop::isFinishing);
        assertEquals("服务成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", o.getAsJsonArray("fuwu_time").get(1).getAsJsonObject().get("is_serve").getAsString());
        assertEquals("1", o.get("is_go").getAsString());
    }

    @Test
    public void deleteRefundNegotiateAndConfirm() throws Exception {
        logIn(server.state().login(server.state().get("users", "3")));
        JsonObject a = order("A1");
        JsonObject b = order("B2", "is_pay");
        JsonObject c = order("C3", "is_pay", "is_go");
        JsonObject d = order("D4", "is_pay", "is_go");
        final MyOrderActivity mine = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        waitUntil(() -> list(mine, R.id.list_view_un_ensure).contains("订单号:D4") && list(mine, R.id.list_view_un_pay).contains("A1"));

        // A1 is unpaid, so its delete button removes the order row from the server.
        click(mine, R.id.list_view_un_pay, "A1", R.id.btn_order_shop_delete);
        waitToast("删除成功");
        assertFalse(server.state().rows("orders").contains(a));
        waitUntil(() -> list(mine, R.id.list_view_un_pay).contains("暂无数据"));

        // B2 is paid but has no is_go, so its state button refunds at once: 50.00 + 79.00 = 129.00
        // in user 3's balance.
        click(mine, R.id.list_view_un_ensure, "B2", R.id.btn_order_shop_state);
        waitToast("退款成功，款项已退回余额");
        assertEquals("1", b.get("is_tui").getAsString());
        assertEquals("129.00", server.state().get("users", "3").get("user_money").getAsString());
        waitUntil(() -> !list(mine, R.id.list_view_un_ensure).contains("B2"));

        // C3 has is_go, so the refund turns into a negotiation with two confirmations. It flags
        // the order and leaves one message for user 1.
        click(mine, R.id.list_view_un_ensure, "C3", R.id.btn_order_shop_state);
        dialogOk("是否确认协商？");
        dialogOk("商家已上门服务，订单不能直接退款。提交协商后平台客服将联系您与商家处理，协商期间请勿确认订单。");
        waitToast("已提交协商申请");
        assertEquals("1", c.get("is_xieshang").getAsString());
        assertEquals(1, server.state().where("messages", "user_id", "1").size());

        // For D4 this button opens the detail screen, whose state button then confirms the order.
        click(mine, R.id.list_view_un_ensure, "D4", R.id.btn_order_shop_delete);
        final MyOrderDetailActivity detail = Robolectric.buildActivity(MyOrderDetailActivity.class, nextStarted(mine)).setup().get();
        waitUntil(() -> text(detail).contains("阿姨到家家政"));
        detail.findViewById(R.id.btn_order_state).performClick();
        waitUntil(detail::isFinishing);
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", d.get("is_confirm").getAsString());
        // Confirming also changes user 1's stored balance, which is expected to be 199.00.
        assertEquals("199.00", server.state().get("users", "1").get("user_money").getAsString());

        logIn(server.state().login(server.state().get("users", "1")));
        // As user 1, tapping the negotiation message opens C3's detail with flag 4.
        Intent shown = tapMessage("订单协商");
        assertEquals(MyOrderDetailActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(c.get("id").getAsString() + "|4", shown.getStringExtra("order_id") + "|" + shown.getIntExtra("flag", 0));
    }

    @Test
    public void periodicBookingIsPaidFromTheList() throws Exception {
        logIn(server.state().login(server.state().get("users", "3")));
        JsonObject o = order("P8");
        // With order_type 2, the list's state button opens the detail, and payment starts from
        // there.
        o.addProperty("order_type", "2");
        final MyOrderActivity mine = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        waitUntil(() -> list(mine, R.id.list_view_un_pay).contains("订单号:P8"));
        click(mine, R.id.list_view_un_pay, "P8", R.id.btn_order_shop_state);
        final MyOrderDetailActivity detail = Robolectric.buildActivity(MyOrderDetailActivity.class, nextStarted(mine)).setup().get();
        waitUntil(() -> text(detail).contains("阿姨到家家政"));
        detail.findViewById(R.id.btn_order_state).performClick();
        PayTypeActivity pay = Robolectric.buildActivity(PayTypeActivity.class, nextStarted(detail)).setup().get();
        pay.findViewById(R.id.btn_pay).performClick();
        waitUntil(() -> server.state().rows("payments").size() == 1);
        JsonObject p = server.state().rows("payments").get(0);
        // Exactly one payment row is expected, with the order's id as target and its 79.00 price
        // as money.
        assertEquals(o.get("id").getAsString() + "|79.00", p.get("target_id").getAsString() + "|" + p.get("money").getAsString());
    }

    @Test
    public void reviewWithPictureShowsOnTheServiceAndGivesTheRedPacket() throws Exception {
        JsonObject user = server.state().get("users", "3");
        logIn(server.state().login(user));
        JsonObject c = order("C3", "is_pay", "is_confirm");
        // A 40x40 PNG is placed in the public Pictures directory before the picture button is
        // tapped, after which one picture is expected in the layout.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "room.png"))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        final MyOrderActivity mine = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        ((ViewPager) mine.findViewById(R.id.my_order_view_pager)).setCurrentItem(2);
        // In my orders, pager page 2 is the awaiting-review list.
        waitUntil(() -> list(mine, R.id.list_view_un_comment).contains("订单号:C3\n79.00元\n评价"));
        click(mine, R.id.list_view_un_comment, "C3", R.id.btn_order_shop_state);
        final CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, nextStarted(mine)).setup().get();
        // A good review with rating 5, some text and one picture; publishing it shows the red
        // packet dialog.
        comment.findViewById(R.id.layout_good).performClick();
        ((RatingBar) comment.findViewById(R.id.rate_bar_score)).setRating(5);
        ((EditText) comment.findViewById(R.id.edt_comment_content)).setText("阿姨很细心");
        comment.findViewById(R.id.iv_comment_picture).performClick();
        waitUntil(() -> ((ViewGroup) comment.findViewById(R.id.layout_comment_pictures)).getChildCount() == 1);
        comment.findViewById(R.id.btn_comment_fabu).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof RedPacketDialog);
        View packet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The first good review offers a 2.00 packet. Pressing the open text takes it and closes
        // the comment screen.
        assertTrue(text(packet).contains("首次好评奖励\n2.00元\n开"));
        find(packet, "开").performClick();
        waitUntil(comment::isFinishing);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // Afterwards the user has is_comment_hongbao, the order has is_comment, and the saved
        // score is the float rating as text, 5.0.
        assertEquals("1", user.get("is_comment_hongbao").getAsString());
        assertEquals("1", c.get("is_comment").getAsString());
        JsonObject saved = server.state().first("comments", "order_id", c.get("id").getAsString());
        assertEquals("5.0", saved.get("pingfen").getAsString());
        waitUntil(() -> list(mine, R.id.list_view_un_comment).contains("暂无数据"));

        // flag 1 with serve_id 1 lists the reviews of service 1, where the new review and its one
        // image are expected.
        Intent reviews = new Intent().putExtra("flag", 1).putExtra("serve_id", "1");
        final CommentListActivity l = Robolectric.buildActivity(CommentListActivity.class, reviews).setup().get();
        waitUntil(() -> text(l).contains("小区居民"));
        assertTrue(text(l).contains("阿姨很细心"));
        assertEquals(1, saved.getAsJsonArray("comment_img").size());
    }


    @Test
    public void badReviewGivesNoPacketAndAnOrderIsReviewedOnce() throws Exception {
        JsonObject user = server.state().get("users", "3");
        logIn(server.state().login(user));
        JsonObject c = order("C3", "is_pay", "is_confirm");
        // Here the review screen is reached from the detail screen opened with flag 3.
        Intent detail = new Intent().putExtra("order_id", c.get("id").getAsString()).putExtra("flag", 3);
        MyOrderDetailActivity d = Robolectric.buildActivity(MyOrderDetailActivity.class, detail).setup().get();
        d.findViewById(R.id.btn_order_state).performClick();
        Intent review = nextStarted(d);
        // The same review intent is used twice. The first bad review is saved and closes the
        // screen; the second is refused with a toast.
        for (int i = 0; i < 2; i++) {
            final CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, review).setup().get();
            comment.findViewById(R.id.layout_bad).performClick();
            ((EditText) comment.findViewById(R.id.edt_comment_content)).setText("迟到了");
            comment.findViewById(R.id.btn_comment_fabu).performClick();
            if (i == 0) {
                waitUntil(comment::isFinishing);
            } else {
                waitToast("该订单不能评价");
            }
        }
        // No red packet dialog is shown, the user gets no packet flag, and exactly one comment row
        // is stored, with status 3.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof RedPacketDialog);
        }
        assertFalse(user.has("is_comment_hongbao"));
        assertEquals(1, server.state().rows("comments").size());
        assertEquals("3", server.state().rows("comments").get(0).get("comment_status").getAsString());
    }

    /**
     * Posts a form body to the stub server's port and returns the code field of the JSON reply.
     */
    private String code(String path, String form) throws Exception {
        Request r = new Request.Builder().url("http://127.0.0.1:" + server.port() + path)
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), form)).build();
        return JsonParser.parseString(new OkHttpClient().newCall(r).execute().body().string()).getAsJsonObject().get("code").getAsString();
    }

    @Test
    public void refusedOutOfTurnOrForAnotherAccount() throws Exception {
        String user = server.state().login(server.state().get("users", "3"));
        String shop2 = server.state().login(server.state().get("users", "2"));
        String paid = order("B2", "is_pay").get("id").getAsString();
        String came = order("C3", "is_pay", "is_go").get("id").getAsString();
        // Each call breaks a rule: deleting a paid order, refunding without a token, or
        // negotiating an order that has no is_go. The others have user 2 reading user 3's order as
        // user or merchant, or serving a booked time of shop 1's order.
        assertEquals("400", code("/home/order/order_del", "token=" + user + "&order_id=" + paid));
        assertEquals("400", code("/home/order/order_tuikuan", "order_id=" + came));
        assertEquals("400", code("/home/order/order_xieshang", "token=" + user + "&order_id=" + paid));
        assertEquals("400", code("/home/order/user_order_detail", "token=" + shop2 + "&order_id=" + paid));
        assertEquals("400", code("/home/order/merchant_order_detail", "token=" + shop2 + "&order_id=" + paid));
        assertEquals("400", code("/home/order/serve_order_time", "token=" + shop2 + "&order_time_id=tB2"));
        // Nothing changed: both orders remain and user 3's balance is still 50.00.
        assertEquals(2, server.state().rows("orders").size());
        assertEquals("50.00", server.state().get("users", "3").get("user_money").getAsString());

        // With an unknown token, the order screen finishes, toasts and starts the login screen.
        logIn("gone");
        final MyOrderActivity mine = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        waitUntil(mine::isFinishing);
        assertEquals("登录失效，请重新登录!", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), nextStarted(mine).getComponent().getClassName());
    }
}
