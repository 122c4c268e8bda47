/*
 * Drives the household-service screens against the stub server: browsing services by category,
 * paging the category lists, the service detail page, booking a time and paying for the order.
 * Each test logs in a seeded user, seeds or edits rows in the server's State, and starts
 * activities through Robolectric. It then polls with waitUntil until the asynchronous replies have
 * reached the views, and asserts on shown text, on the intents the screens started and on the rows
 * the server now holds. The find and item helpers locate views by exact text, so rows can be
 * tapped without knowing their adapter position.
 */
package com.ralnetix.lc.smartcommunity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ralnetix.lc.smartcommunity.AppTest;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.application.MyApplication;
import com.ralnetix.lc.smartcommunity.custom.RedPacketDialog;
import com.ralnetix.lc.smartcommunity.custom.wheelview.WheelView;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.fragment.jiazheng.AllFragment;
import com.ralnetix.lc.smartcommunity.main.fragment.jiazheng.HomeFragment;
import com.ralnetix.lc.smartcommunity.main.fragment.jiazheng.JiadianFragment;
import com.ralnetix.lc.smartcommunity.main.fragment.jiazheng.JijiuFragment;
import com.ralnetix.lc.smartcommunity.main.fragment.jiazheng.XihuFragment;
import com.ralnetix.lc.smartcommunity.mine.ChooseFirstActivity;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.Routes;
import stub.server.State;

public class ServiceTest extends AppTest {

    /**
     * The stub server's State, which tests seed before starting a screen and read afterwards to
     * see what the app changed.
     */
    private State st() {
        return server.state();
    }

    /**
     * Logs in the seeded user with mobile 13800000003, then writes city_id "1" and region_id "11"
     * into the userInfo preferences; the returned row lets callers read that user's fields later.
     */
    private JsonObject logInUser() {
        JsonObject u = st().first("users", "mobile", "13800000003");
        logIn(st().login(u));
        SharedPreferencesUtil prefs = new SharedPreferencesUtil(context(), "userInfo");
        prefs.putValue("city_id", "1");
        prefs.putValue("region_id", "11");
        return u;
    }

    /**
     * setup runs the activity through create, start and resume and makes it visible, so its views
     * can be looked up as soon as this returns.
     */
    private static <T extends Activity> T start(Class<T> c, Intent in) {
        return Robolectric.buildActivity(c, in).setup().get();
    }

    /** The first view under root whose own text is the given one, or null. */
    private static View find(View root, String s) {
        // The search is depth first in child order, and a matching TextView is returned before its
        // children are looked at; the match is on the whole text, so "保洁" does not match
        // "日常保洁3小时". Buttons and EditTexts are TextViews too, so their text can match.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(s)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), s);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The item view of the list that holds the text. */
    private static View item(RecyclerView list, String s) {
        // Only the list's current children are searched, so an item not yet laid out or scrolled
        // out of view gives null. Returning the direct child rather than the matching text view
        // means a click reaches the row's own listener.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), s) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void browsesServicesByCategoryWithBanner() throws Exception {
        logInUser();
        // The screen starts with extra fg 1; the waits below check what that start shows.
        final JiaZhengServiceActivity a = start(JiaZhengServiceActivity.class,
                new Intent(context(), JiaZhengServiceActivity.class).putExtra("fg", 1));
        final RecyclerView list = a.findViewById(R.id.recycler_jzwx);
        // One wait covers three asynchronous results: both services from the first list load, and
        // exactly one child in the layout_ovall_jz_serves container.
        waitUntil(() -> text(a).contains("住家保姆") && text(a).contains("日常保洁3小时")
                && ((ViewGroup) a.findViewById(R.id.layout_ovall_jz_serves)).getChildCount() == 1);
        // A seeded service that is not part of this first listing must stay off the screen.
        assertFalse(text(a).contains("油烟机深度清洗"));
        final RecyclerView types = a.findViewById(R.id.recycler_type);
        waitUntil(() -> find(types, "保姆月嫂") != null);
        // Tapping the category row reloads the list; the wait for the cleaning service to
        // disappear shows that the new reply has been applied before one of its rows is tapped.
        item(types, "保姆月嫂").performClick();
        waitUntil(() -> !text(list).contains("日常保洁3小时"));
        item(list, "住家保姆").performClick();
        // nextStarted takes the intent the screen just started, so a later call sees only intents
        // started after this point.
        Intent next = nextStarted(a);
        assertEquals(JiaZhengDetailActivity.class.getName(), next.getComponent().getClassName());
        // The tapped service's id is passed on as a string, "2" for the 住家保姆 row.
        assertEquals("2", next.getStringExtra("serve_id"));
        CommonTitleBar bar = a.findViewById(R.id.title_main_jz);
        assertEquals("价格指南", bar.getRightTextView().getText().toString());
        // The title bar's right text opens the price guide.
        bar.getRightTextView().performClick();
        assertEquals(PriceGuideActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void categoryListPagesAndRefreshes() throws Exception {
        logInUser();
        // Eleven copies of service 1, with distinct names and serve_num 100 to 110, so the
        // category holds more rows than fit on one page.
        for (int i = 0; i < 11; i++) {
            // deepCopy leaves seeded service 1 unchanged, and dropping id keeps the copy from
            // carrying that row's id into the store.
            JsonObject sv = st().get("serves", "1").deepCopy();
            sv.remove("id");
            sv.addProperty("name", "保洁" + i);
            sv.addProperty("serve_num", String.valueOf(100 + i));
            st().add("serves", sv);
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // AllFragment runs in a bare FragmentActivity under android.R.id.content; commitNow
        // attaches it synchronously so its list can be looked up on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AllFragment(host, 1)).commitNow();
        final XRecyclerView list = host.findViewById(R.id.recycler_view_all);
        // The first page holds 10 rows even though the category has more.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // Scrolling to the last of the 10 rows and idling the main looper lays it out. The idle
        // scroll state is then reported directly, because scrollToPosition reports no scroll state
        // change, and the test expects that report to fetch the next page.
        list.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // After the next page the list holds 14 rows.
        waitUntil(() -> list.getAdapter().getItemCount() == 14);
        // A refresh goes back to the first page, so the count drops from 14 to 10 rather than
        // growing.
        list.refresh();
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
    }

    /**
     * Same steps as in categoryListPagesAndRefreshes: the last loaded row is scrolled into view
     * and laid out, then the idle scroll state is reported by hand to ask for the next page.
     */
    private void loadMore(XRecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void categoryFragmentsDropLateRepliesKeepTheirPlaceAndAreRecreated() throws Exception {
        logInUser();
        // Each entry is a type_id, the fragment class that lists that category and the id of its
        // list view.
        Object[][] kinds = {{"6", HomeFragment.class, R.id.recycler_view_home}, {"9", JiadianFragment.class, R.id.recycler_view_jiadian},
                {"10", JijiuFragment.class, R.id.recycler_view_jijiu}, {"8", XihuFragment.class, R.id.recycler_view_xihu}};
        for (Object[] kind : kinds) {
            // Eleven rows per category give a first page of 10 and exactly one more row after a
            // load-more, as the waits below expect.
            for (int i = 0; i < 11; i++) {
                JsonObject sv = st().get("serves", "1").deepCopy();
                sv.remove("id");
                sv.addProperty("type_id", (String) kind[0]);
                st().add("serves", sv);
            }
            ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
            // Each fragment class is built through its (Context, int) constructor with 1 as the
            // second argument, the same way AllFragment is built above.
            Fragment f = (Fragment) ((Class<?>) kind[1]).getConstructor(Context.class, int.class).newInstance(host.get(), 1);
            FragmentManager fm = host.get().getSupportFragmentManager();
            // The fragment is added and detached again while this thread holds the State's
            // monitor, so a server reply that needs that monitor can only arrive after the
            // fragment's view is gone; that late reply is what the fragment is expected to drop.
            synchronized (st()) {
                fm.beginTransaction().add(android.R.id.content, f).commitNow();
                fm.beginTransaction().detach(f).commitNow();
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Polls for up to 10 seconds, in 20 ms steps, until the late reply has queued work on
            // the main looper; the idle that follows runs that work while the fragment is still
            // detached.
            for (long end = System.currentTimeMillis() + 10000; shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
            }
            shadowOf(Looper.getMainLooper()).idle();

            // Re-attaching must show a clean first page of 10, unaffected by the late reply.
            fm.beginTransaction().attach(f).commitNow();
            final XRecyclerView list = host.get().findViewById((int) kind[2]);
            waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
            RecyclerView.Adapter<?> first = list.getAdapter();
            loadMore(list);
            waitUntil(() -> list.getAdapter().getItemCount() == 11);
            // A load-more appends to the adapter already in place instead of setting a new one.
            assertSame(first, list.getAdapter());

            // Detaching and attaching again builds a new view, so the list is looked up afresh; it
            // starts at the first page and can still load more.
            fm.beginTransaction().detach(f).commitNow();
            fm.beginTransaction().attach(f).commitNow();
            final XRecyclerView again = host.get().findViewById((int) kind[2]);
            waitUntil(() -> again.getAdapter() != null && again.getAdapter().getItemCount() == 10);
            loadMore(again);
            waitUntil(() -> again.getAdapter().getItemCount() == 11);

            // recreate rebuilds the host activity; the list is looked up in the new activity and
            // must again show the first page.
            host.recreate();
            final XRecyclerView restored = host.get().findViewById((int) kind[2]);
            waitUntil(() -> restored.getAdapter() != null && restored.getAdapter().getItemCount() == 10);
        }
    }

    @Test
    public void detailShowsReviewsFavouritesSharesAndCalls() throws Exception {
        JsonObject u = logInUser();
        // A 5-point comment by user 3 on service 1, which both the detail page and the comment
        // list should show.
        st().add("comments", Routes.obj("type", "1", "serve_id", "1", "user_id", "3", "content", "打扫得很干净",
                "pingfen", "5", "comment_time", "1520000000"));
        // Service 1 is opened with flags 1; its title joins the category and the service name with
        // " - ".
        final JiaZhengDetailActivity a = start(JiaZhengDetailActivity.class,
                new Intent(context(), JiaZhengDetailActivity.class).putExtra("serve_id", "1").putExtra("flags", 1));
        waitUntil(() -> text(a).contains("日常保洁 - 日常保洁3小时"));
        assertTrue(text(a).contains("79元/次") && text(a).contains("5.0分") && text(a).contains("打扫得很干净"));

        a.findViewById(R.id.layout_all_comment).performClick();
        Intent in = nextStarted(a);
        // The comment list gets its kind through the flag extra, 1 here.
        assertEquals(1, in.getIntExtra("flag", 0));
        final CommentListActivity comments = start(CommentListActivity.class, in);
        // The comment list shows the author's nickname next to the text.
        waitUntil(() -> text(comments).contains("打扫得很干净") && text(comments).contains("小区居民"));

        // The favourite button toggles: the first click adds a collects row of kind serve for user
        // 3, and the second removes every collects row of that user.
        a.findViewById(R.id.layout_collection).performClick();
        waitUntil(() -> text(a).contains("已收藏"));
        assertEquals("serve", Routes.s(st().first("collects", "user_id", "3"), "kind"));
        a.findViewById(R.id.layout_collection).performClick();
        waitUntil(() -> !text(a).contains("已收藏"));
        assertTrue(st().where("collects", "user_id", "3").isEmpty());

        // flag is reset first, so the wait below passes only once the share path has set it to 1.
        MyApplication.flag = 0;
        a.findViewById(R.id.iv_jz_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_weixin).performClick();
        waitUntil(() -> MyApplication.flag == 1);
        // The same message is sent twice; the packet dialog that follows is expected to report
        // success the first time and an earlier claim the second time.
        for (String claimed : new String[]{"领取成功", "已领取过该分享红包"}) {
            Message shared = new Message();
            shared.arg2 = 459;
            MyApplication.getHandler().sendMessage(shared);
            shadowOf(Looper.getMainLooper()).idle();
            // The dialog's content holds one layout, and its child at index 3 is tapped to claim
            // the packet.
            ViewGroup packet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
            packet.getChildAt(3).performClick();
            waitUntil(() -> claimed.equals(ShadowToast.getTextOfLatestToast()));
        }

        // With CALL_PHONE granted, the phone button dials straight away, so the started intent is
        // ACTION_CALL on the expected number.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        a.findViewById(R.id.iv_jz_phone).performClick();
        in = nextStarted(a);
        assertEquals(Intent.ACTION_CALL, in.getAction());
        assertEquals("tel:13800000001", in.getDataString());

        a.findViewById(R.id.layout_enter_shop).performClick();
        // The enter-shop intent is started as a real MyShopActivity so its favourite button can be
        // tried; that adds a collects row of kind shop with target_id 1.
        MyShopActivity shop = start(MyShopActivity.class, nextStarted(a));
        shop.findViewById(R.id.iv_shop_collection).performClick();
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", Routes.s(st().first("collects", "kind", "shop"), "target_id"));
    }

    @Test
    public void expiredLoginAndRemovedShopAreRefused() throws Exception {
        logInUser();
        // Shop 2 is removed before service 4 is opened; booking from that page is then refused
        // with a toast and nothing is started.
        st().remove("shops", "2");
        final JiaZhengDetailActivity a = start(JiaZhengDetailActivity.class,
                new Intent(context(), JiaZhengDetailActivity.class).putExtra("serve_id", "4").putExtra("flags", 2));
        waitUntil(() -> text(a).contains("家电维修 - 空调维修"));
        a.findViewById(R.id.btn_jz_single).performClick();
        assertEquals("该商家已被删除", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(a));

        // Logging in with "expired" in place of a session from State.login makes the list screen
        // fail as an expired login: it shows the toast, finishes, clears the saved token and
        // starts LoginActivity.
        logIn("expired");
        final JiaZhengServiceActivity list = start(JiaZhengServiceActivity.class,
                new Intent(context(), JiaZhengServiceActivity.class).putExtra("fg", 2));
        waitUntil(() -> ShadowToast.showedToast("登录失效，请重新登录!"));
        assertTrue(list.isFinishing());
        assertEquals("", new SharedPreferencesUtil(context(), "userInfo").getValue("token", ""));
        assertEquals(LoginActivity.class.getName(), nextStarted(list).getComponent().getClassName());
    }

    @Test
    public void shopRoomListShowsTheShopsRentals() throws Exception {
        logInUser();
        // duanzu_id "1" selects whose rentals are listed; only two of the seeded rentals belong to
        // it.
        final ShopRoomListActivity a = start(ShopRoomListActivity.class,
                new Intent(context(), ShopRoomListActivity.class).putExtra("duanzu_id", "1"));
        final RecyclerView list = a.findViewById(R.id.recycler_shop_room);
        waitUntil(() -> text(list).contains("外滩江景一室户") && text(list).contains("豫园老洋房两居"));
        assertFalse(text(list).contains("陆家嘴商务公寓"));
        item(list, "豫园老洋房两居").performClick();
        Intent in = nextStarted(a);
        assertEquals(DuanDetailActivity.class.getName(), in.getComponent().getClassName());
        // The tapped row's own id is passed on under the same extra name, duanzu_id.
        assertEquals("2", in.getStringExtra("duanzu_id"));
    }

    /**
     * Opens the picker popup of the given time view, turns the hour wheel to index hour and the
     * minute wheel to index 30, and confirms. With hour 9 the order's time begins at 9:30, as
     * bookingMakesAnUnpaidOrder asserts.
     */
    private void pickTime(YuYueActivity a, int view, int hour) {
        a.findViewById(view).performClick();
        View pop = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) pop.findViewById(R.id.wl_hour)).setCurrentItem(hour);
        ((WheelView) pop.findViewById(R.id.wl_min)).setCurrentItem(30);
        pop.findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void bookingMakesAnUnpaidOrder() throws Exception {
        logInUser();
        final YuYueActivity a = start(YuYueActivity.class, new Intent(context(), YuYueActivity.class)
                .putExtra("serve_id", "1").putExtra("type", "1").putExtra("flag", 1));
        // With an empty form, the first check reported is the missing region.
        a.findViewById(R.id.btn_pay).performClick();
        assertEquals("请选择区域", ShadowToast.getTextOfLatestToast());

        // The region field reacts to a touch-down event rather than a click, so one is dispatched
        // by hand to open ChooseFirstActivity.
        a.findViewById(R.id.edt_quyu).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        final ChooseFirstActivity region = start(ChooseFirstActivity.class, nextStarted(a));
        final ListView regions = region.findViewById(R.id.list_view_region);
        waitUntil(() -> regions.getAdapter() != null && regions.getAdapter().getCount() > 0);
        // Picking the first region writes its name, 黄浦区, back into the booking form.
        regions.performItemClick(null, 0, 0);
        waitUntil(() -> ((EditText) a.findViewById(R.id.edt_quyu)).getText().toString().equals("黄浦区"));

        ((EditText) a.findViewById(R.id.edt_detail_address)).setText("南京东路1号101室");
        ((EditText) a.findViewById(R.id.edt_phone_number)).setText("13800000003");
        a.findViewById(R.id.btn_pay).performClick();
        assertEquals("请选择服务日期", ShadowToast.getTextOfLatestToast());
        // A form without dates is refused, and no order is created.
        assertTrue(st().rows("orders").isEmpty());

        // The end time is picked a second time, yet the order holds a single fuwu_time entry, so a
        // repeated pick replaces the earlier one rather than adding another.
        pickTime(a, R.id.tv_start_time, 9);
        pickTime(a, R.id.tv_end_time, 11);
        pickTime(a, R.id.tv_end_time, 11);
        ((EditText) a.findViewById(R.id.edt_mark)).setText("带清洁剂");
        a.findViewById(R.id.btn_pay).performClick();
        // Submitting shows a RedPacketDialog; opening it finishes the booking screen and starts
        // PayTypeActivity.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof RedPacketDialog);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开").performClick();
        waitUntil(a::isFinishing);
        Intent pay = nextStarted(a);
        assertEquals(PayTypeActivity.class.getName(), pay.getComponent().getClassName());

        JsonObject o = st().rows("orders").get(0);
        assertEquals(Routes.s(o, "id"), pay.getStringExtra("order_id"));
        // Service 1's price of 79.00 reaches both the pay intent and the stored order.
        assertEquals("79.00", pay.getStringExtra("price"));
        assertEquals("79.00", Routes.s(o, "price"));
        assertEquals(1, o.getAsJsonArray("fuwu_time").size());
        assertEquals("0", Routes.s(o, "is_pay"));
        assertEquals("黄浦区", Routes.s(o, "address"));
        assertEquals("带清洁剂", Routes.s(o, "remark"));
        String time = o.getAsJsonArray("fuwu_time").get(0).getAsJsonObject().get("start_time").getAsString();
        // Hour 9 and minute 30 give a start of 9:30, and hour 11 gives an end of 11:30; the dates
        // themselves are matched only by pattern.
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d 9:30 - \\d{4}-\\d\\d-\\d\\d 11:30"));
        // Opening the packet stored one hongbao row for user 3.
        assertEquals(1, st().where("hongbao", "user_id", "3").size());
    }

    @Test
    public void payingWithARedPacketStaysUnpaid() throws Exception {
        logInUser();
        // An unpaid 79.00 order, and an unused 3.00 packet for user 3 that ends one day (86400
        // seconds) after now, in Unix seconds.
        JsonObject o = st().add("orders", Routes.obj("user_id", "3", "serve_id", "1", "price", "79.00", "is_pay", "0"));
        JsonObject h = st().add("hongbao", Routes.obj("user_id", "3", "money", "3.00", "status", "0",
                "end_time", String.valueOf(System.currentTimeMillis() / 1000 + 86400)));
        final PayTypeActivity a = start(PayTypeActivity.class, new Intent(context(), PayTypeActivity.class)
                .putExtra("order_id", Routes.s(o, "id")).putExtra("type", "1").putExtra("price", "79.00"));
        assertTrue(text(a).contains("79.00"));
        a.findViewById(R.id.tv_packet_money).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        final ListView packets = (ListView) ((ViewGroup) d.findViewById(R.id.ll_lv_parent)).getChildAt(0);
        // The packet list holds only that one packet.
        waitUntil(() -> packets.getAdapter().getCount() == 1);
        packets.performItemClick(null, 0, 0);
        assertTrue(text(a).contains("￥3.00"));
        a.findViewById(R.id.checkbox).performClick();

        // The first press records one payment row; the second, after picking the zhifubao method,
        // records another, and the screen finishes with the failure toast.
        a.findViewById(R.id.btn_pay).performClick();
        waitUntil(() -> st().rows("payments").size() == 1);
        a.findViewById(R.id.imb_pay_zhifubao).performClick();
        a.findViewById(R.id.btn_pay).performClick();
        waitUntil(a::isFinishing);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        List<JsonObject> pays = st().rows("payments");
        assertEquals(2, pays.size());
        // 79.00 minus the 3.00 packet gives the 76.00 stored on the second payment, along with the
        // packet's id.
        assertEquals("76.00", Routes.s(pays.get(1), "money"));
        assertEquals(Routes.s(h, "id"), Routes.s(pays.get(1), "hongbao_id"));
        // The failed payment leaves the order unpaid and the packet unused.
        assertEquals("0", Routes.s(o, "is_pay"));
        assertEquals("0", Routes.s(h, "status"));
    }
}
