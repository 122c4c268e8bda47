/*
 * Robolectric tests for the short-term rental screens (list, search form, detail, booking) against
 * the stub server state. Before opening a screen, tests change server rows: sales counts, the
 * real-name flag, a copied listing, and held orders dated relative to today. Helpers scroll a
 * RecyclerView until a row is bound, tap calendar days counted from today, and hand the search
 * form's result back to the list by hand. Each test checks the shown text and the rows the server
 * stored.
 */
package com.ralnetix.lc.smartcommunity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralnetix.lc.smartcommunity.AppTest;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.application.MyApplication;
import com.ralnetix.lc.smartcommunity.main.city.CityActivity;
import com.ralnetix.lc.smartcommunity.custom.wheelview.WheelView;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.mine.ShiMingActivity;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import stub.server.Routes;

public class RentalTest extends AppTest {

    /**
     * Stores only city_id 1, with no region. Returns the server row so tests can change it, as
     * with is_shi.
     */
    private JsonObject user(String mobile) {
        JsonObject u = server.state().first("users", "mobile", mobile);
        logIn(server.state().login(u));
        new SharedPreferencesUtil(context(), "userInfo").putValue("city_id", "1");
        return u;
    }

    private void hold(String duanzuId, int from, int to) {
        // Adds a paid order (is_pay 1, status 1) by user 1 from today+from to today+to, using ISO
        // yyyy-MM-dd strings from LocalDate. For example, hold("1", 2, 4) overlaps a stay picked
        // on days 1 to 3.
        server.state().add("duanzu_orders", Routes.obj("user_id", "1", "duanzu_id", duanzuId, "is_pay", "1", "status", "1",
                "start_time", LocalDate.now().plusDays(from).toString(), "end_time", LocalDate.now().plusDays(to).toString()));
    }

    private DuanDetailActivity detail(String id) throws Exception {
        final DuanDetailActivity d = Robolectric.buildActivity(DuanDetailActivity.class,
                new Intent().putExtra("duanzu_id", id)).setup().get();
        // The condition is false while any recorded dialog is still showing, such as a loading
        // dialog. Once none is, "元" in the text shows the price has loaded.
        waitUntil(() -> {
            for (Dialog loading : ShadowDialog.getShownDialogs()) {
                if (loading.isShowing()) {
                    return false;
                }
            }
            return text(d).contains("元");
        });
        return d;
    }

    private static View row(RecyclerView rv, int position) {
        // Scrolling, then idling the main looper, lets the RecyclerView lay out and bind the
        // position. Otherwise findViewHolderForAdapterPosition returns null and itemView throws.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the day that is the given number of days after today in the open calendar. */
    private static void pickDay(int after) {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The day grid is the third child of the popup content. Counting starts at the row
        // beginning with 今天; empty padding cells are skipped, and each later non-empty day adds
        // one. So after must be at least 1. For example, after 3 with rows 今天, "", a, b, c clicks
        // c.
        RecyclerView rv = (RecyclerView) ((ViewGroup) pop.getContentView()).getChildAt(2);
        int today = -1;
        for (int i = 0; ; i++) {
            String day = ((TextView) row(rv, i)).getText().toString();
            if (day.startsWith("今天")) {
                today = 0;
            } else if (today >= 0 && !day.isEmpty() && ++today == after) {
                row(rv, i).performClick();
                return;
            }
        }
    }

    private static void touch(View v, int action, float x) {
        // MotionEvent.obtain arguments are downTime, eventTime, action, x, y (fixed at 5) and
        // metaState.
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 5, 0));
    }

    private Activity searchForm(DuanServiceListActivity list) throws Exception {
        // A touch-down on the search field starts DuanServiceActivity. The form is ready once that
        // layout holds exactly one child.
        touch(list.findViewById(R.id.edt_search_duan), MotionEvent.ACTION_DOWN, 5);
        final Activity form = Robolectric.buildActivity(DuanServiceActivity.class, nextStarted(list)).setup().get();
        waitUntil(() -> ((ViewGroup) form.findViewById(R.id.layout_ovall_duan_serve)).getChildCount() == 1);
        return form;
    }

    private void search(DuanServiceListActivity list, Activity form) {
        form.findViewById(R.id.btn_start_search).performClick();
        // The form sets its result on the search tap. The test then delivers it to the list as the
        // result of a DuanServiceActivity request, since both activities were built separately.
        shadowOf(list).receiveResult(new Intent(list, DuanServiceActivity.class), Activity.RESULT_OK,
                shadowOf(form).getResultIntent());
    }

    @Test
    public void browseSortAndFilterRentals() throws Exception {
        user("13800000003");
        // Raises row 3's sales count to 99 ahead of the sort by sales that tv_xiao triggers.
        server.state().get("duanzu", "3").addProperty("num", "99");
        // A deep copy, so changing its id to 9 leaves row 1 as it was. The copy is held for days 1
        // to 2, and the list starts with 4 items.
        JsonObject held = server.state().get("duanzu", "1").deepCopy();
        held.addProperty("id", "9");
        server.state().add("duanzu", held);
        hold("9", 1, 2);
        final DuanServiceListActivity list = Robolectric.buildActivity(DuanServiceListActivity.class).setup().get();
        final RecyclerView rv = list.findViewById(R.id.recycler_duan);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 4);
        assertTrue(text(row(rv, 0)).contains("外滩江景一室户"));
        list.findViewById(R.id.tv_xiao).performClick();
        waitUntil(() -> text(row(rv, 0)).contains("陆家嘴商务公寓"));

        Activity form = searchForm(list);
        touch(form.findViewById(R.id.edt_search_people_count), MotionEvent.ACTION_DOWN, 5);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.btn_one).performClick();
        View seek = dialog.findViewById(R.id.seekbar);
        // The track starts 12dp in from each side. For example, at density 1 and width 1025, start
        // is 12 and length is 1001. The move then lands at x 412, which is expected to set the top
        // price to 400.0.
        float start = 12 * seek.getResources().getDisplayMetrics().density;
        float length = seek.getWidth() - 2 * start;
        touch(seek, MotionEvent.ACTION_DOWN, start + length);
        touch(seek, MotionEvent.ACTION_MOVE, start + length * 400 / 1001);
        dialog.findViewById(R.id.btn_yes).performClick();
        assertEquals("1居,￥400.0", ((EditText) form.findViewById(R.id.edt_search_people_count)).getText().toString());
        // Reopening the dialog must keep the choice: the first button highlighted and the range
        // reading 0 to 400. Confirming again leaves the field unchanged.
        touch(form.findViewById(R.id.edt_search_people_count), MotionEvent.ACTION_DOWN, 5);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(0xFF5AB86E, ((TextView) dialog.findViewById(R.id.btn_one)).getCurrentTextColor());
        assertEquals("每晚价格 ￥0.0 - ￥400.0", ((TextView) dialog.findViewById(R.id.tv_price_duan)).getText().toString());
        dialog.findViewById(R.id.btn_yes).performClick();
        assertEquals("1居,￥400.0", ((EditText) form.findViewById(R.id.edt_search_people_count)).getText().toString());

        form.findViewById(R.id.tv_start_time).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        WheelView wheel = pop.getContentView().findViewById(R.id.wl_ymd);
        // Items 361 and 363 are two apart, which gives the 共2晚 checked below.
        wheel.setCurrentItem(361);
        pop.getContentView().findViewById(R.id.tv_sure).performClick();
        form.findViewById(R.id.tv_end_time).performClick();
        pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) pop.getContentView().findViewById(R.id.wl_ymd)).setCurrentItem(363);
        pop.getContentView().findViewById(R.id.tv_sure).performClick();
        // Runs posted updates so the nights count is current before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("共2晚", ((TextView) form.findViewById(R.id.tv_days)).getText().toString());

        search(list, form);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1 && text(row(rv, 0)).contains("外滩江景一室户"));
    }

    @Test
    public void searchRentalsByWord() throws Exception {
        user("13800000003");
        final DuanServiceListActivity list = Robolectric.buildActivity(DuanServiceListActivity.class).setup().get();
        final RecyclerView rv = list.findViewById(R.id.recycler_duan);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        Activity form = searchForm(list);
        // The city field also opens on a touch-down. Position 2 of the three cities returns 上海市
        // through the result passed to receiveResult.
        touch(form.findViewById(R.id.edt_search_city), MotionEvent.ACTION_DOWN, 5);
        Intent pick = shadowOf(form).getNextStartedActivity();
        CityActivity city = Robolectric.buildActivity(CityActivity.class, pick).setup().get();
        final ListView cities = city.findViewById(R.id.list_view_city);
        waitUntil(() -> cities.getAdapter() != null && cities.getAdapter().getCount() == 3);
        cities.performItemClick(null, 2, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(city).getResultCode());
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(city).getResultIntent());
        assertEquals("上海市", ((EditText) form.findViewById(R.id.edt_search_city)).getText().toString());
        ((EditText) form.findViewById(R.id.edt_search_address)).setText("豫园");
        touch(form.findViewById(R.id.edt_search_people_count), MotionEvent.ACTION_DOWN, 5);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.btn_one).performClick();
        dialog.findViewById(R.id.btn_yes).performClick();
        // Confirms a price choice and then clears it, so the search filters only by city and
        // address.
        form.findViewById(R.id.iv_clear_price).performClick();
        search(list, form);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1 && text(row(rv, 0)).contains("豫园老洋房两居"));
        row(rv, 0).performClick();
        assertEquals("2", nextStarted(list).getStringExtra("duanzu_id"));
    }

    @Test
    public void detailShowsPicturesFacilitiesMapAndKeepsFavourite() throws Exception {
        JsonObject u = user("13800000003");
        final DuanDetailActivity d = detail("1");
        assertEquals(2, ((ViewGroup) d.findViewById(R.id.layout_ovall_duan)).getChildCount());
        assertEquals(4, ((RecyclerView) d.findViewById(R.id.recycler_duan_dec)).getAdapter().getItemCount());

        d.findViewById(R.id.duan_maps).performClick();
        Activity map = Robolectric.buildActivity(DuanDetailMapActivity.class, nextStarted(d)).setup().get();
        assertTrue(text(map).contains("上海市黄浦区中山东一路18号") && text(map).contains("标记 31.24, 121.49"));

        RecyclerView near = d.findViewById(R.id.recycler_zhoubian_room_list);
        row(near, 2).performClick();
        final Activity zhou = Robolectric.buildActivity(DuanZhouActivity.class, nextStarted(d)).setup().get();
        waitUntil(() -> text(zhou).contains("豫园老洋房两居") && text(zhou).contains("陆家嘴商务公寓"));

        d.findViewById(R.id.layout_collection).performClick();
        waitUntil(() -> text(d).contains("已收藏"));
        assertEquals(1, server.state().where("collects", "user_id", Routes.s(u, "id")).size());
        d.findViewById(R.id.layout_collection).performClick();
        waitUntil(() -> server.state().where("collects", "user_id", Routes.s(u, "id")).isEmpty() && text(d).contains("收藏"));

        // flag is a static field that outlives a test, so it is reset before the share is expected
        // to set it to 4.
        MyApplication.flag = 0;
        d.findViewById(R.id.iv_duan_share).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_share_weixin).performClick();
        waitUntil(() -> MyApplication.flag == 4);
    }

    @Test
    public void bookingAsksForRealNameThenMakesTheOrderForTheNights() throws Exception {
        JsonObject u = user("13800000003");
        DuanDetailActivity d = detail("1");
        d.findViewById(R.id.btn_duan_buy).performClick();
        // Without is_shi, buying asks for real-name checking. Confirming starts ShiMingActivity
        // and makes no order.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShiMingActivity.class.getName(), nextStarted(d).getComponent().getClassName());
        assertTrue(server.state().rows("duanzu_orders").isEmpty());

        u.addProperty("is_shi", "1");
        // A new detail screen is needed so it reads the updated is_shi.
        d = detail("1");
        d.findViewById(R.id.layout_calender).performClick();
        pickDay(1);
        pickDay(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("共2晚", ((TextView) d.findViewById(R.id.tv_days)).getText().toString());
        // Days 1 to 3 are two nights: 2 × 328.0 = 656.0. The order stores end_time as today+3 and
        // day 2, and passes 656.00 to payment.
        assertEquals("656.0元", ((TextView) d.findViewById(R.id.tv_duan_pay_price)).getText().toString());
        d.findViewById(R.id.btn_duan_buy).performClick();
        final DuanDetailActivity dd = d;
        waitUntil(() -> shadowOf(dd).peekNextStartedActivity() != null);
        Intent pay = nextStarted(d);
        assertEquals(PayTypeActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject o = server.state().rows("duanzu_orders").get(0);
        assertEquals(Routes.s(o, "id"), pay.getStringExtra("order_id"));
        assertEquals("656.00", pay.getStringExtra("price"));
        assertEquals(LocalDate.now().plusDays(3).toString(), Routes.s(o, "end_time"));
        assertEquals("2", Routes.s(o, "day"));
        Robolectric.buildActivity(PayTypeActivity.class, pay).setup();
        // Resuming the detail after payment is expected to reset the stay to one night, 328.0.
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(d);
        waitUntil(() -> "共1晚".equals(((TextView) dd.findViewById(R.id.tv_days)).getText().toString()));
        assertEquals("328.0元", ((TextView) d.findViewById(R.id.tv_duan_pay_price)).getText().toString());

        // Tapping a nearby listing replaces the shown listing in place, so the second order is for
        // duanzu 2.
        row(d.findViewById(R.id.recycler_zhoubian_room_list), 0).performClick();
        final TextView title = d.findViewById(R.id.tv_service_type);
        waitUntil(() -> title.getText().toString().equals("豫园老洋房两居"));
        d.findViewById(R.id.layout_calender).performClick();
        pickDay(4);
        pickDay(5);
        d.findViewById(R.id.btn_duan_buy).performClick();
        waitUntil(() -> shadowOf(dd).peekNextStartedActivity() != null);
        assertEquals("2", Routes.s(server.state().rows("duanzu_orders").get(1), "duanzu_id"));
    }

    @Test
    public void bookedDatesAndLostLoginAreRefused() throws Exception {
        user("13800000001");
        // The held days 2 to 4 overlap the picked days 1 to 3, so the buy button stops taking
        // clicks.
        hold("1", 2, 4);
        DuanDetailActivity d = detail("1");
        d.findViewById(R.id.layout_calender).performClick();
        pickDay(1);
        pickDay(3);
        final View buy = d.findViewById(R.id.btn_duan_buy);
        waitUntil(() -> !buy.isClickable());

        // With a token the server does not accept, opening the detail sends the user to
        // LoginActivity.
        logIn("gone");
        d = Robolectric.buildActivity(DuanDetailActivity.class, new Intent().putExtra("duanzu_id", "1")).setup().get();
        final DuanDetailActivity dd = d;
        waitUntil(() -> shadowOf(dd).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), nextStarted(d).getComponent().getClassName());
    }
}
