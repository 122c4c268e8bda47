/*
 * Covers the merchant side of requirements and service orders, plus the user's face scan that
 * confirms an order. Helpers log in a seeded user in region 11, seed requirement (xuqiu) and order
 * rows straight into the stub server's State, and wait for a list to hold a given number of data
 * rows before laying out the screen so its first row can be tapped. Tests then move a row through
 * its states, by tapping buttons or by setting fields on the returned JsonObject and refreshing.
 * They assert on toasts, started intents and the stored rows.
 */
package com.ralnetix.lc.smartcommunity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralnetix.lc.smartcommunity.AppTest;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.main.MainActivity;
import com.ralnetix.lc.smartcommunity.main.MyRequireActivity;
import com.ralnetix.lc.smartcommunity.main.MyShopActivity;
import com.ralnetix.lc.smartcommunity.main.PayTypeActivity;
import com.ralnetix.lc.smartcommunity.main.ScanResultActivity;
import com.ralnetix.lc.smartcommunity.main.ScanResultShopActivity;
import com.ralnetix.lc.smartcommunity.main.ShopReequireDetailActivity;
import com.ralnetix.lc.smartcommunity.main.face.FaceDetectActivity;
import com.ralnetix.lc.smartcommunity.main.face.utils.ImageSaveUtil;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.camera.FaceCamera;

public class MerchantOrderTest extends AppTest {

    /** Logs the seed user in on the server and in the app, in 黄浦区. */
    private void as(String id) {
        // Also sets region_id "11"; city_id is left as it is.
        logIn(server.state().login(server.state().get("users", id)));
        new SharedPreferencesUtil(context(), "userInfo").putValue("region_id", "11");
    }

    private <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private void toast(String t) throws Exception {
        // Passes as soon as the latest toast has this text, including a toast already shown before
        // the call.
        waitUntil(() -> t.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** An open requirement of user 3 in 黄浦区, 100 yuan, as add_xuqiu leaves it. */
    private JsonObject require(String dec, String type) {
        // JsonParser.parseString reads leniently, so the single-quoted text parses. dec and type
        // are added afterwards, and the row returned by add is what later assertions read for the
        // server's changes.
        JsonObject x = JsonParser.parseString("{user_id:'3',status:'0',shop_id:'',is_pay:'0',is_contact:'0',"
                + "merchant_is_contact:'0',is_modify_price:'0',note:'',imgs:[],city_id:'1',region:'11',address:'南京东路1号',"
                + "start_time:'2024-06-01 9:00',time_duan:'18:00',xuqiu_name:'张三',xuqiu_mobile:'13912345678',"
                + "lat:'31.2350',lng:'121.4810',xuqiu_type:'1',money:'100.00',add_time:'1700000000'}").getAsJsonObject();
        x.addProperty("dec", dec);
        x.addProperty("type", type);
        return server.state().add("xuqiu", x);
    }

    /** A paid order of user 3 at the shop with one booked time. */
    private JsonObject order(String sn, String shop) {
        // The booked time's order_time_id is "t" followed by the order number, so each seeded
        // order has its own time id.
        JsonObject o = JsonParser.parseString("{user_id:'3',serve_id:'1',serve_type:'1',order_type:'1',name:'日常保洁3小时',"
                + "price:'79.00',address:'黄浦区',doorplate:'南京东路1号',mobile:'13800000003',remark:'',add_time:'1700000000',"
                + "is_pay:'1',fuwu_time:[{order_time_id:'t" + sn + "',start_time:'2024-06-01 09:00 - 11:00'}]}").getAsJsonObject();
        o.addProperty("order_sn", sn);
        o.addProperty("shop_id", shop);
        return server.state().add("orders", o);
    }

    /** Lays the screen out and gives the first row of the list once it holds the given number of rows. */
    private View row(Activity a, int listId, int rows) throws Exception {
        // Waits on getData().size(), which counts data rows only, for the exact count. It then
        // measures and lays out the whole window at 1080 by 1920 so the first row has a view
        // holder; with 0 rows it returns null.
        RecyclerView list = a.findViewById(listId);
        waitUntil(() -> list.getAdapter() != null && ((BaseQuickAdapter) list.getAdapter()).getData().size() == rows);
        View v = a.getWindow().getDecorView();
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return rows == 0 ? null : list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void requirementHallOpenOneAndTakeIt() throws Exception {
        // Type 1 and type 2 requirements go to different tabs of the hall: the first list shows
        // only clean, and the second only pipe.
        JsonObject clean = require("打扫房间", "1");
        JsonObject pipe = require("疏通下水道", "2");
        as("1");
        MainActivity main = startMain();
        main.findViewById(R.id.iv_main_require).performClick();
        MyRequireActivity hall = open(MyRequireActivity.class, nextStarted(main));
        View item = row(hall, R.id.recycler_jiazheng_list, 1);
        // A row's text starts with the description, then the money followed by 元.
        assertTrue(text(item), text(item).startsWith("打扫房间\n100.00元\n"));
        item.performClick();
        ShopReequireDetailActivity detail = open(ShopReequireDetailActivity.class, nextStarted(hall));
        waitUntil(() -> text(detail).contains("打扫房间"));
        assertTrue(text(detail).contains("100.00元"));
        detail.findViewById(R.id.btn_receive_order_xuqiu).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Confirming the dialog takes the requirement: the detail screen finishes,
        // ShopRequireActivity starts, and the row now has status 1 and shop_id 1.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(detail::isFinishing);
        assertEquals(ShopRequireActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", clean.get("status").getAsString());
        assertEquals("1", clean.get("shop_id").getAsString());

        // With shop 1's bond at 100.00, taking the second requirement shows a dialog asking for
        // 400.00, and confirming it opens PayTypeActivity with price 400.00 and type "5"; pipe
        // stays at status 0.
        server.state().get("shops", "1").addProperty("bond", "100.00");
        ((ViewPager) hall.findViewById(R.id.require_dating_view_pager)).setCurrentItem(1);
        row(hall, R.id.recycler_weixiu_list, 1).findViewById(R.id.btn_receive_order).performClick();
        waitUntil(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .equals("尊敬的商户朋友，您的保证金不足,应缴纳400.00元,请充值！"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shadowOf(hall).peekNextStartedActivity() != null);
        Intent pay = nextStarted(hall);
        assertEquals(PayTypeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("400.00", pay.getStringExtra("price"));
        assertEquals("5", pay.getStringExtra("type"));
        assertEquals("0", pipe.get("status").getAsString());

        // Switching to user 3, the owner of the taken requirement, and tapping the matching
        // message opens shop 1's page.
        as("3");
        Intent shop = tapMessage("您的需求已被接单");
        assertEquals(MyShopActivity.class.getName() + "|1", shop.getComponent().getClassName() + "|" + shop.getStringExtra("shop_id"));
    }

    @Test
    public void takenRequirementsContactServeChangePriceAndFinished() throws Exception {
        JsonObject x = require("热水器不出热水", "1");
        as("1");
        // The requirement is marked as taken by shop 1 directly in the store, without going
        // through the hall.
        x.addProperty("status", "1");
        x.addProperty("shop_id", "1");
        x.addProperty("take_time", server.state().stamp());
        ShopRequireActivity a = open(ShopRequireActivity.class, null);
        View item = row(a, R.id.recycler_shop_dai_serve, 1);
        assertTrue(text(item), text(item).startsWith("热水器不出热水\n待服务\n100.00元\n"));
        assertTrue(text(item).contains("张三\n13912345678\n去服务"));
        // Changing the price before the user has been contacted is refused.
        item.findViewById(R.id.btn_require_price_edit).performClick();
        toast("请先联系用户,确认需求任务");
        item.performClick();
        ShopReequireDetailActivity detail = open(ShopReequireDetailActivity.class, nextStarted(a));
        waitUntil(() -> text(detail).contains("热水器不出热水"));
        // Marking the user as contacted sets is_contact to 1 and hides the no_re button.
        detail.findViewById(R.id.yes_re).performClick();
        waitUntil(() -> detail.findViewById(R.id.no_re).getVisibility() == View.GONE);
        assertEquals("1", x.get("is_contact").getAsString());
        // The same button now starts the service: status becomes 2 and the detail screen finishes.
        detail.findViewById(R.id.btn_receive_order_xuqiu).performClick();
        waitUntil(detail::isFinishing);
        assertEquals("已开始服务", ShadowToast.getTextOfLatestToast());
        assertEquals("2", x.get("status").getAsString());

        ((SmartRefreshLayout) a.findViewById(R.id.refresh_shop_dai_ensure)).autoRefresh();
        ((ViewPager) a.findViewById(R.id.require_shop_view_pager)).setCurrentItem(1);
        // The to-confirm list was refreshed before its page was shown, so this row shows the
        // requirement in its new status.
        item = row(a, R.id.recycler_shop_dai_ensure, 1);
        assertTrue(text(item), text(item).contains("待确认") && text(item).contains("修改价格"));
        item.findViewById(R.id.btn_require_price_edit).performClick();
        Dialog price = ShadowDialog.getLatestDialog();
        // The price dialog's layout holds the money field at index 0, the note at index 1, and a
        // button row whose second child submits.
        ViewGroup form = (ViewGroup) ((ViewGroup) price.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("150");
        ((EditText) form.getChildAt(1)).setText("需要更换配件");
        ((ViewGroup) form.getChildAt(2)).getChildAt(1).performClick();
        toast("修改成功");
        // The entered 150 is stored as 150.00.
        assertEquals("150.00", x.get("money").getAsString());
        assertEquals("需要更换配件", x.get("note").getAsString());

        // Marking it paid and finished in the store puts it, with the new price, in the completed
        // tab of a freshly opened screen.
        x.addProperty("is_pay", "1");
        x.addProperty("status", "3");
        ShopRequireActivity again = open(ShopRequireActivity.class, null);
        ((ViewPager) again.findViewById(R.id.require_shop_view_pager)).setCurrentItem(2);
        item = row(again, R.id.recycler_shop_wan_gong, 1);
        assertTrue(text(item), text(item).startsWith("热水器不出热水\n已完工\n150.00元\n"));
    }

    @Test
    public void serviceOrdersServeTheBookedTimeThenAwaitTheUser() throws Exception {
        // S1 is paid at shop 1, S2 is unpaid at shop 1 and S3 belongs to shop 2, so only S1 may
        // appear in shop 1's to-serve list.
        JsonObject o = order("S1", "1");
        order("S2", "1").addProperty("is_pay", "0");
        order("S3", "2");
        as("1");
        ShopOrderActivity a = open(ShopOrderActivity.class, null);
        View item = row(a, R.id.list_view_un_service_shop, 1);
        assertTrue(text(item), text(item).contains("待服务\n1\n阿姨到家家政\n订单号:S1\n79.00元\n去服务"));
        // The to-confirm list loads empty at first.
        row(a, R.id.list_view_un_ensure_shop, 0);
        // each of the list's loads replaces its adapter: tap the row that shows now
        row(a, R.id.list_view_un_service_shop, 1).findViewById(R.id.btn_order_shop_state).performClick();
        MyOrderDetailActivity detail = open(MyOrderDetailActivity.class, nextStarted(a));
        waitUntil(() -> text(detail).contains("13800000003"));
        ((ListView) detail.findViewById(R.id.list_view_yuyue_time)).getChildAt(0).findViewById(R.id.btn_order_detail_serve).performClick();
        // Serving the single booked time finishes the detail screen with a toast and sets is_go to
        // 1 on the order.
        waitUntil(detail::isFinishing);
        assertEquals("服务成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", o.get("is_go").getAsString());

        ((SmartRefreshLayout) a.findViewById(R.id.refresh_un_ensure_shop)).autoRefresh();
        ((ViewPager) a.findViewById(R.id.shop_order_view_pager)).setCurrentItem(1);
        // After a refresh, S1 appears in the to-confirm list; once is_confirm is set to 1, another
        // refresh empties it.
        assertTrue(text(row(a, R.id.list_view_un_ensure_shop, 1)).contains("订单号:S1\n79.00元"));
        o.addProperty("is_confirm", "1");
        ((SmartRefreshLayout) a.findViewById(R.id.refresh_un_ensure_shop)).autoRefresh();
        row(a, R.id.list_view_un_ensure_shop, 0);
    }

    @Test
    public void faceScanThenPickTheOrderAndConfirmIt() throws Exception {
        as("3");
        // Shop 2 has S1 paid and S2 unpaid, and S3 belongs to shop 1, so only S1 may appear in the
        // scan result's order list.
        JsonObject o = order("S1", "2");
        order("S2", "2").addProperty("is_pay", "0");
        order("S3", "1");
        MainActivity main = startMain();
        main.findViewById(R.id.iv_sao).performClick();
        FaceDetectActivity scan = open(FaceDetectActivity.class, nextStarted(main));
        // The camera picture is saved on the device, and its bytes are stored as shop 2's face
        // image, so the scan is expected to list that one shop.
        ImageSaveUtil.saveCameraBitmap(scan, FaceCamera.takePicture(), "face_tmp.jpg");
        JsonArray faces = new JsonArray();
        faces.add(server.state().saveFile("face.jpg", Files.readAllBytes(Paths.get(ImageSaveUtil.loadCameraBitmapPath(scan, "face_tmp.jpg")))));
        server.state().get("shops", "2").add("shop_face", faces);
        scan.findViewById(R.id.btn_face_take).performClick();
        waitUntil(() -> shadowOf(scan).peekNextStartedActivity() != null);
        ScanResultShopActivity shops = open(ScanResultShopActivity.class, nextStarted(scan));
        row(shops, R.id.recycler_shop, 1).performClick();
        ScanResultActivity confirm = open(ScanResultActivity.class, nextStarted(shops));
        ListView orders = confirm.findViewById(R.id.recycler_order);
        waitUntil(() -> orders.getAdapter() != null);
        assertEquals(1, orders.getAdapter().getCount());
        assertTrue(text(confirm), text(confirm).contains("家电维修,水电维修\n快修维修服务部\n13800000002\n"));
        confirm.findViewById(R.id.btn_ensure_info).performClick();
        // Confirming with no order selected is refused.
        assertEquals("请选择订单", ShadowToast.getTextOfLatestToast());
        orders.performItemClick(null, 0, 0);
        confirm.findViewById(R.id.btn_ensure_info).performClick();
        waitUntil(confirm::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Confirming the selected order sets is_go to 1 on S1.
        assertEquals("1", o.get("is_go").getAsString());
    }
}
