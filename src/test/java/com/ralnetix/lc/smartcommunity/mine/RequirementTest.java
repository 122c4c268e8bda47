/*
 * Runs the requirement (xuqiu) screens under Robolectric against a local HTTP server whose
 * in-memory state each test seeds, edits with addProperty and reads back. The helpers log a user
 * in on both the server and the app, post form requests straight to the /home/xuqiu endpoints to
 * move a requirement through its steps as the user or as a shop, and lay screens out so that pager
 * pages and list rows exist. Each test then clicks through the app, builds the next screen from
 * the intent its caller started (nextStarted), and checks toasts, dialogs, intent extras and the
 * server rows. Every test logs in before it builds its first activity.
 */
package com.ralnetix.lc.smartcommunity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralnetix.lc.smartcommunity.AppTest;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.application.MyApplication;
import com.ralnetix.lc.smartcommunity.custom.wheelview.WheelView;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.PayTypeActivity;
import com.ralnetix.lc.smartcommunity.main.ShopReequireDetailActivity;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class RequirementTest extends AppTest {

    /** Logs the seed user in on the server and in the app, located in 上海市 黄浦区 as the location stand-in says. */
    private String logInAs(String mobile) {
        // Takes the first users row whose mobile matches, has the server issue a token for it, and
        // stores that token in the app through logIn; the returned token lets the test also call
        // the endpoints directly as the same user.
        String token = server.state().login(server.state().first("users", "mobile", mobile));
        logIn(token);
        // City, region and coordinates go into the same userInfo preferences that hold the token;
        // region 11 and these coordinates are also what add() sends.
        SharedPreferencesUtil prefs = new SharedPreferencesUtil(context(), "userInfo");
        prefs.putValue("city_id", "1");
        prefs.putValue("region_id", "11");
        prefs.putValue("lat", "31.2350");
        prefs.putValue("lng", "121.4810");
        return token;
    }

    /**
     * Sends a POST (setDoOutput switches HttpURLConnection from GET) to the local server and
     * parses the reply body as a JSON object. kv alternates key and value, so it must have an even
     * length; an odd count throws ArrayIndexOutOfBoundsException on kv[i + 1]. Only values are
     * URL-encoded, so keys must already be form-safe. For an HTTP error status, getInputStream
     * throws instead of giving the body.
     */
    private JsonObject post(String path, String... kv) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
        c.setDoOutput(true);
        StringBuilder b = new StringBuilder();
        // For kv = {"token", "t", "note", ""} the body is "&token=t&note=": every pair, the first
        // included, gets a leading '&'.
        for (int i = 0; i < kv.length; i += 2) {
            b.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        c.getOutputStream().write(b.toString().getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * Creates a requirement as the token's user with fixed money 100, region 11 and xuqiu_type 1,
     * and returns the reply's data field, which the tests use as the row id for row() and for
     * later endpoint calls.
     */
    private String add(String token, String dec, String type) throws Exception {
        return post("/home/xuqiu/add_xuqiu", "token", token, "dec", dec, "money", "100", "type", type, "region", "11",
                "xuqiu_type", "1", "xuqiu_name", "张三", "xuqiu_mobile", "13912345678", "lat", "31.2350", "lng", "121.4810")
                .get("data").getAsString();
    }

    /**
     * Looks the requirement up in server state by id. Tests edit the returned row with addProperty
     * to set fields that no endpoint here sets, such as is_pay and status, and poll it after UI
     * actions; after a delete they expect null.
     */
    private JsonObject row(String id) {
        return server.state().get("xuqiu", id);
    }

    /** Lays the screen out, as a frame would, so that pages and list rows exist. */
    private static void layout(Activity a) {
        // Measures the decor view at exactly 1080 by 1920 pixels, then lays it out at that size;
        // layout uses the measured sizes, so the order matters. Without this step RecyclerView
        // creates no view holders and findViewHolderForAdapterPosition returns null.
        View v = a.getWindow().getDecorView();
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** Opens the tab of MyRequireMentActivity and waits for its list; gives the list's first row. */
    private View tab(MyRequireMentActivity a, int tab, int listId, int rows) throws Exception {
        // The first layout lets the pager create the page that holds listId before the list is
        // looked up.
        layout(a);
        ((ViewPager) a.findViewById(R.id.require_view_pager)).setCurrentItem(tab);
        RecyclerView list = a.findViewById(listId);
        // The count must equal rows exactly, so after a delete, tab(a, 0, ..., 1) keeps waiting
        // until the list has reloaded from two rows to one.
        waitUntil(() -> list.getAdapter() != null && ((BaseQuickAdapter) list.getAdapter()).getData().size() == rows);
        // A second layout binds rows for the data that just arrived; without it position 0 has no
        // view holder and the next line throws NullPointerException.
        layout(a);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private void chooseArea(AddRequirementActivity add, int position) throws Exception {
        // Clicking the area field starts ChooseFirstActivity; building it from that started intent
        // gives it the extras the asking screen sent.
        add.findViewById(R.id.edt_add_quyu).performClick();
        ChooseFirstActivity first = Robolectric.buildActivity(ChooseFirstActivity.class, nextStarted(add)).setup().get();
        ListView list = first.findViewById(R.id.list_view_region);
        waitUntil(() -> list.getAdapter() != null);
        // The region list has four entries; position 1 comes back as 徐汇区 in
        // areaChoiceComesBackToTheScreenThatAsked.
        assertEquals(4, list.getAdapter().getCount());
        list.performItemClick(null, position, 0);
        // Idling the main looper runs the work the click posted, so the screen is already
        // finishing when the next line checks it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isFinishing());
    }

    /** Turns the time wheels to a non-zero hour and minute (so the change is heard whatever the time now). */
    private void pickTime(AddRequirementActivity add, int viewId, int hour, int minute) {
        // The click opens the time picker as a popup window, so the latest popup is read only
        // after it.
        add.findViewById(viewId).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) pop.findViewById(R.id.wl_hour)).setCurrentItem(hour);
        ((WheelView) pop.findViewById(R.id.wl_min)).setCurrentItem(minute);
        // Confirming writes the picked time back; for hour 9 and minute 30,
        // postRequirementAndChooseByHand expects the stored start_time to end with " 9:30", with
        // no leading zero on the hour.
        pop.findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void areaChoiceComesBackToTheScreenThatAsked() throws Exception {
        logInAs("13800000003");
        AddRequirementActivity add = Robolectric.buildActivity(AddRequirementActivity.class).setup().get();
        // Picks the entry at position 1; the field on the asking screen must then show its name.
        chooseArea(add, 1);
        assertEquals("徐汇区", ((TextView) add.findViewById(R.id.edt_add_quyu)).getText().toString());

        // The region screen is opened with flag 2 and answers through a Handler bound on
        // MyApplication rather than through a result intent.
        ChooseRegionActivity region = Robolectric.buildActivity(ChooseRegionActivity.class, new Intent().putExtra("flag", 2)).setup().get();
        ExpandableListView streets = region.findViewById(R.id.list_region);
        waitUntil(() -> streets.getExpandableListAdapter() != null);
        // A one-slot array, so that the handler lambda can store what it receives.
        Bundle[] asked = new Bundle[1];
        MyApplication.bindHandler(new Handler(Looper.getMainLooper(), msg -> {
            // Only a message whose arg2 is 2, the flag the screen was opened with, is kept; any
            // other message sets the slot to null, and the getString below then throws
            // NullPointerException.
            asked[0] = msg.arg2 == 2 ? msg.getData() : null;
            return true;
        }));
        streets.expandGroup(0);
        // With group 0 expanded, flat position 0 is its header and positions 1 and 2 are its first
        // and second children, so this picks the second street of the first district.
        streets.performItemClick(null, 2, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("外滩街道", asked[0].getString("street_name"));
        // The bundle carries the district id 11 next to the street name.
        assertEquals("11", asked[0].getString("qu_id"));
        assertTrue(region.isFinishing());
    }

    @Test
    public void postRequirementAndChooseByHand() throws Exception {
        logInAs("13800000003");
        // A 40 by 40 PNG in the public pictures directory gives the picture chooser an image to
        // pick; mkdirs creates the directory if it is missing, so the write can succeed.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "sink.png"))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AddRequirementActivity add = Robolectric.buildActivity(AddRequirementActivity.class).setup().get();
        // Submitting the empty form is refused with the name prompt.
        add.findViewById(R.id.btn_choose_by_hands).performClick();
        assertEquals("请输入发布人姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.edt_add_name)).setText("张三");
        ((EditText) add.findViewById(R.id.edt_add_tel)).setText("1380000");
        ((EditText) add.findViewById(R.id.edt_add_des)).setText("厨房水槽漏水");
        ((EditText) add.findViewById(R.id.edt_add_detail_address)).setText("南京东路1号");
        ((EditText) add.findViewById(R.id.edt_add_money)).setText("100");
        chooseArea(add, 0);
        pickTime(add, R.id.tv_add_start_time, 9, 30);
        pickTime(add, R.id.edt_add_end_time, 18, 15);
        // Every other field, the area and both times are now set, but the phone number has only
        // seven digits, so the submit is refused with the phone-format toast.
        add.findViewById(R.id.btn_choose_by_hands).performClick();
        assertEquals("手机号码格式有误", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.edt_add_tel)).setText("13912345678");
        add.findViewById(R.id.iv_add_picture).performClick();
        // The picture dialog's ll_lv_parent container holds the choice list as its first child;
        // choice 0 is taken and the looper is idled so the chosen image is attached before the
        // submit.
        ListView choices = (ListView) ((ViewGroup) ShadowAlertDialog.getLatestAlertDialog()
                .findViewById(R.id.ll_lv_parent)).getChildAt(0);
        choices.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.btn_choose_by_hands).performClick();
        // A good submit finishes the screen only after the server replies, so the test polls
        // rather than asserting at once.
        waitUntil(() -> add.isFinishing());

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Index 0 is the requirement just posted, since this test creates no other rows.
        JsonObject x = server.state().rows("xuqiu").get(0);
        assertEquals("厨房水槽漏水", x.get("dec").getAsString());
        assertEquals("11", x.get("region").getAsString());
        assertEquals("1", x.get("type").getAsString());
        // Posting by hand stores xuqiu_type 2, unlike add(), which sends 1.
        assertEquals("2", x.get("xuqiu_type").getAsString());
        assertTrue(x.get("start_time").getAsString().endsWith(" 9:30"));
        assertEquals(1, x.getAsJsonArray("imgs").size());
        Intent next = nextStarted(add);
        assertEquals(ChooseShopperActivity.class.getName(), next.getComponent().getClassName());
        // The shop-picking screen that opens next is given the new row's id.
        assertEquals(x.get("id").getAsString(), next.getStringExtra("xuqiu_id"));
    }

    @Test
    public void chooseMerchantNearbyOrBySearch() throws Exception {
        String token = logInAs("13800000003");
        String id = add(token, "打扫房间", "1");
        // The row is switched to xuqiu_type 2, the value a hand-posted requirement carries, before
        // the shop-picking screen opens.
        row(id).addProperty("xuqiu_type", "2");
        ChooseShopperActivity choose = Robolectric.buildActivity(ChooseShopperActivity.class,
                new Intent().putExtra("xuqiu_id", id)).setup().get();
        ListView list = choose.findViewById(R.id.list_view_choose_shopper);
        waitUntil(() -> list.getAdapter() != null);
        // getView builds a fresh row from the adapter, so the row text can be read without laying
        // the list out.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(text(list.getAdapter().getView(0, null, list)).contains("阿姨到家家政"));

        // Confirming with no shop selected is refused.
        choose.findViewById(R.id.btn_choose_shopper_comfirm).performClick();
        assertEquals("请选择商家", ShadowToast.getTextOfLatestToast());
        ((EditText) choose.findViewById(R.id.edt_search_content)).setText("快修");
        choose.findViewById(R.id.btn_search).performClick();
        // After the search, the test polls until the first row shows the searched shop.
        waitUntil(() -> text(list.getAdapter().getView(0, null, list)).contains("快修维修服务部"));
        list.performItemClick(null, 0, 0);
        choose.findViewById(R.id.btn_choose_shopper_comfirm).performClick();
        waitUntil(choose::isFinishing);
        assertEquals("已通知商家接单", ShadowToast.getTextOfLatestToast());
        // Choosing the searched shop stores shop_id 2 on the requirement.
        assertEquals("2", row(id).get("shop_id").getAsString());
        // Tokens for users rows 1 and 2 let the test ask each one's type 1 list directly: only row
        // 2's list holds the requirement, and row 1's list is empty.
        String[] shops = {server.state().login(server.state().get("users", "1")), server.state().login(server.state().get("users", "2"))};
        assertEquals(0, post("/home/xuqiu/jiazheng_xuqiu_list", "token", shops[0], "type", "1").getAsJsonArray("data").size());
        assertEquals(1, post("/home/xuqiu/jiazheng_xuqiu_list", "token", shops[1], "type", "1").getAsJsonArray("data").size());
    }

    @Test
    public void myRequirementsByStateAndDelete() throws Exception {
        String user = logInAs("13800000003");
        String shop = server.state().login(server.state().get("users", "1"));
        String[] ids = new String[6];
        // Builds six requirements, each one step further along: from index 2 on, the shop takes
        // it; from 3 on, it is also contacted, started and marked paid; from 4 on, the user also
        // calls xuqiu_wangong.
        for (int i = 0; i < 6; i++) {
            ids[i] = add(user, "需求" + i, "1");
            if (i > 1) {
                post("/home/xuqiu/xuqiu_jiedan", "token", shop, "xuqiu_id", ids[i]);
            }
            if (i > 2) {
                post("/home/xuqiu/xuqiu_contact", "token", shop, "xuqiu_id", ids[i], "note", "");
                post("/home/xuqiu/xuqiu_go", "token", shop, "xuqiu_id", ids[i]);
                row(ids[i]).addProperty("is_pay", "1");
            }
            if (i > 3) {
                post("/home/xuqiu/xuqiu_wangong", "token", user, "xuqiu_id", ids[i]);
            }
        }
        // Status 4 is then forced on the last one, so the five tabs hold two new rows, then one
        // row each for indexes 2 to 5.
        row(ids[5]).addProperty("status", "4");
        MyRequireMentActivity a = Robolectric.buildActivity(MyRequireMentActivity.class).setup().get();
        View item = tab(a, 0, R.id.recycler_re_dai_receive, 2);
        // Position 0 of the first tab shows 需求1, the later of the two new requirements.
        assertTrue(text(item).contains("需求1"));
        // The delete is confirmed through the dialog; the test waits for the server row to go,
        // then for the list to reload to one row.
        item.findViewById(R.id.btn_del_ensure).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> row(ids[1]) == null);
        tab(a, 0, R.id.recycler_re_dai_receive, 1);
        // Each expected text is the requirement's title, then, on the next line, the status label
        // its tab shows.
        String[] names = {"需求2\n待支付", "需求3\n待确认", "需求4\n待评价", "需求5\n已完工"};
        int[] lists = {R.id.recycler_re_dai_sure, R.id.recycler_re_dai_comment, R.id.recycler_re_dai_finish, R.id.recycler_re_wan};
        for (int i = 0; i < 4; i++) {
            assertTrue(text(tab(a, i + 1, lists[i], 1)).startsWith(names[i]));
        }
        ((ViewGroup) a.findViewById(R.id.title_my_register)).getChildAt(3).performClick();
        assertEquals(AddRequirementActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void contactPayNegotiateConfirmAndReview() throws Exception {
        String user = logInAs("13800000003");
        String shop = server.state().login(server.state().get("users", "1"));
        String id = add(user, "热水器不出热水", "1");
        post("/home/xuqiu/xuqiu_jiedan", "token", shop, "xuqiu_id", id);
        MyRequireMentActivity a = Robolectric.buildActivity(MyRequireMentActivity.class).setup().get();
        // Tab 1 lists the requirement once the shop has taken it.
        View item = tab(a, 1, R.id.recycler_re_dai_sure, 1);
        item.findViewById(R.id.btn_require_price_edit).performClick();
        // Until the shop calls xuqiu_contact, this button only answers with a toast telling the
        // user to wait for contact.
        assertEquals("等待商家联系您", ShadowToast.getTextOfLatestToast());
        post("/home/xuqiu/xuqiu_contact", "token", shop, "xuqiu_id", id, "note", "");
        // After the contact, a second of main-looper time passes; the loop below then reopens the
        // tab and clicks again until the reply changes, taking a fresh first row from tab() on
        // each pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> {
            tab(a, 1, R.id.recycler_re_dai_sure, 1).findViewById(R.id.btn_require_price_edit).performClick();
            return "请您确认商家已经联系过您".equals(ShadowToast.getTextOfLatestToast());
        });
        item = tab(a, 1, R.id.recycler_re_dai_sure, 1);
        item.performClick();
        ShopReequireDetailActivity detail = Robolectric.buildActivity(ShopReequireDetailActivity.class, nextStarted(a)).setup().get();
        // The detail screen fills in from the server, so it is used only after the description
        // text arrives.
        waitUntil(() -> ((TextView) detail.findViewById(R.id.tv_xuqiu_content)).getText().toString().equals("热水器不出热水"));
        // Confirming on the detail screen sets merchant_is_contact to 1 on the row and hides the
        // no button; the bottom button then leads to payment with type 3 and the requirement id as
        // order_id.
        detail.findViewById(R.id.yes_re_user).performClick();
        waitUntil(() -> row(id).get("merchant_is_contact").getAsString().equals("1"));
        waitUntil(() -> detail.findViewById(R.id.no_re_user).getVisibility() == View.GONE);
        detail.findViewById(R.id.btn_receive_order_xuqiu).performClick();
        Intent pay = nextStarted(detail);
        assertEquals(PayTypeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("3", pay.getStringExtra("type"));
        assertEquals(id, pay.getStringExtra("order_id"));

        // The shop starts the work and raises the price from 100 to 150 with a note; is_pay is set
        // directly instead of paying through the app.
        post("/home/xuqiu/xuqiu_go", "token", shop, "xuqiu_id", id);
        post("/home/xuqiu/xuqiu_modify_price", "token", shop, "xuqiu_id", id, "money", "150", "note", "需要更换配件");
        row(id).addProperty("is_pay", "1");
        ((SmartRefreshLayout) a.findViewById(R.id.refresh_re_dai_comment)).autoRefresh();
        // The comment tab's list is refreshed just before so that it reloads the row in its new
        // state.
        item = tab(a, 2, R.id.recycler_re_dai_comment, 1);
        item.findViewById(R.id.btn_del_ensure).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The dialog states the old and new price with two decimals, 100.00 and 150.00, followed
        // by the shop's note.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .startsWith("商家将价格由100.00元改为150.00元，说明：需要更换配件"));
        item.findViewById(R.id.btn_require_price_edit).performClick();
        // Confirming the work as done sets status 3 on the row.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> row(id).get("status").getAsString().equals("3"));
        waitUntil(() -> "确认完工成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("270.00", server.state().get("users", "1").get("user_money").getAsString());

        ((SmartRefreshLayout) a.findViewById(R.id.refresh_re_dai_finish)).autoRefresh();
        item = tab(a, 3, R.id.recycler_re_dai_finish, 1);
        item.findViewById(R.id.btn_del_ensure).performClick();
        Intent review = nextStarted(a);
        assertEquals(CommentActivity.class.getName(), review.getComponent().getClassName());
        // From the finished tab and from the detail screen, the review screen gets jwd 3;
        // RentalOrderTest expects jwd 2 for rental orders.
        assertEquals(3, review.getIntExtra("jwd", 0));
        item.performClick();
        ShopReequireDetailActivity done = Robolectric.buildActivity(ShopReequireDetailActivity.class, nextStarted(a)).setup().get();
        done.findViewById(R.id.btn_receive_order_xuqiu).performClick();
        assertEquals(3, nextStarted(done).getIntExtra("jwd", 0));
    }

    @Test
    public void takingNeedsTheDepositAndStepsKeepTheirOrder() throws Exception {
        // The requirement is posted by users row 3 on the server only, while the app is logged in
        // as the shop user with mobile 13800000001.
        String user = server.state().login(server.state().get("users", "3"));
        String shop = logInAs("13800000001");
        String id = add(user, "疏通下水道", "2");
        // With a bond of 100.00, the take button shows the not-enough-deposit dialog, whose
        // confirm starts a screen asking for 400.00, and a direct xuqiu_jiedan call replies with
        // 400.00 as data and leaves status at 0.
        server.state().get("shops", "1").addProperty("bond", "100.00");
        ShopReequireDetailActivity detail = Robolectric.buildActivity(ShopReequireDetailActivity.class,
                new Intent().putExtra("xuqiu_id", id).putExtra("flag", 1)).setup().get();
        detail.findViewById(R.id.btn_receive_order_xuqiu).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("保证金不足,请充值！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals("400.00", nextStarted(detail).getStringExtra("price"));
        assertEquals("400.00", post("/home/xuqiu/xuqiu_jiedan", "token", shop, "xuqiu_id", id).get("data").getAsString());
        assertEquals("0", row(id).get("status").getAsString());

        // With a bond of 1000.00 the take succeeds with code 200; each call after it breaks the
        // step order and is refused with a message: starting before contact, completing before the
        // start, deleting after the start, completing before payment, and a second price change.
        server.state().get("shops", "1").addProperty("bond", "1000.00");
        assertEquals("200", post("/home/xuqiu/xuqiu_jiedan", "token", shop, "xuqiu_id", id).get("code").getAsString());
        assertEquals("请先联系用户,确认需求任务", post("/home/xuqiu/xuqiu_go", "token", shop, "xuqiu_id", id).get("message").getAsString());
        assertEquals("商家尚未开始服务", post("/home/xuqiu/xuqiu_wangong", "token", user, "xuqiu_id", id).get("message").getAsString());
        post("/home/xuqiu/xuqiu_contact", "token", shop, "xuqiu_id", id, "note", "");
        post("/home/xuqiu/xuqiu_go", "token", shop, "xuqiu_id", id);
        assertEquals("服务已开始，不能删除", post("/home/xuqiu/xuqiu_delete", "token", user, "xuqiu_id", id).get("message").getAsString());
        assertEquals("请先付款", post("/home/xuqiu/xuqiu_wangong", "token", user, "xuqiu_id", id).get("message").getAsString());
        post("/home/xuqiu/xuqiu_modify_price", "token", shop, "xuqiu_id", id, "money", "120", "note", "");
        assertEquals("价格只能修改一次", post("/home/xuqiu/xuqiu_modify_price", "token", shop, "xuqiu_id", id, "money", "90",
                "note", "").get("message").getAsString());
    }

    @Test
    public void expiredTokenSendsTheUserToLogin() throws Exception {
        // A token the server never issued.
        logIn("gone");
        MyRequireMentActivity a = Robolectric.buildActivity(MyRequireMentActivity.class).setup().get();
        // Laid out as in the other tests, so that the pager's pages are created.
        layout(a);
        waitUntil(a::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // Besides sending the user to the login screen, the app clears the stored token to an
        // empty string.
        assertEquals("", new SharedPreferencesUtil(context(), "userInfo").getValue("token", ""));
    }
}
