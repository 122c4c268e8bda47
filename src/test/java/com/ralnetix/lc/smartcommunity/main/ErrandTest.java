/*
 * Exercises the errand-delivery screens end to end: posting an errand with a picture, browsing
 * open ones, taking one, delivering it and confirming it. It also checks refusals for taking one's
 * own errand, for a low deposit and for one already taken. Rows are put straight into the server
 * state and logins are made by user id, and each check reads both what the screens show and how
 * the server row changed. The status field moves from 0 (waiting to be taken) to 1 (being
 * delivered) to 2 (waiting for the poster's confirmation).
 */
package com.ralnetix.lc.smartcommunity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralnetix.lc.smartcommunity.AppTest;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.mine.MySendActivity;
import com.ralnetix.lc.smartcommunity.mine.SendOderActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ErrandTest extends AppTest {

    /**
     * The server issues a login token for that user row, and it is saved as the app's login so
     * later screens act as that user.
     */
    private void as(String id) {
        logIn(server.state().login(server.state().get("users", id)));
    }

    /**
     * Builds an errand row of type 2 with fixed text fields and no images. The add call gives p
     * its id, and the returned row also gets a peisong_id equal to it.
     */
    private JsonObject errand(String poster, String status, String taker) {
        JsonObject p = new JsonObject();
        for (String[] kv : new String[][]{{"uid", poster}, {"status", status}, {"jiedan_uid", taker}, {"type", "2"},
                {"goods_name", "文件袋"}, {"paotui_cost", "8"}, {"claim_goods_time", "今天下午"}, {"fahuo_name", "张三"},
                {"fahuo_address", "一号楼101"}, {"shouhuo_name", "李四"}, {"shouhuo_address", "三号楼302"}}) {
            p.addProperty(kv[0], kv[1]);
        }
        p.add("imgs", new JsonArray());
        server.state().add("peisong", p).addProperty("peisong_id", p.get("id").getAsString());
        // The returned object is the live server row: server updates show up in it, and changes
        // made to it reach the server, as later tests rely on.
        return p;
    }

    /**
     * A null intent is allowed; the activity is created and brought to the resumed state.
     */
    private <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** The first row of the list the screen shows, once the server's reply has filled it. */
    private View row(Activity a, int list) throws Exception {
        final ListView lv = a.findViewById(list);
        waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        // Builds row 0 fresh from the adapter instead of reading the list's children, so no layout
        // pass is needed.
        return lv.getAdapter().getView(0, null, lv);
    }

    private boolean empty(Activity a, int list) throws Exception {
        final ListView lv = a.findViewById(list);
        // Only waits for an adapter to exist, then reports whether it holds no items.
        waitUntil(() -> lv.getAdapter() != null);
        return lv.getAdapter().getCount() == 0;
    }

    private void toast(String t) throws Exception {
        waitUntil(() -> t.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void browseOpenErrandsAndOpenOne() throws Exception {
        JsonObject p = errand("3", "0", "");
        as("1");
        MainSendActivity main = open(MainSendActivity.class, null);
        View r = row(main, R.id.main_send_list_dai);
        // A row shows, in order, the pickup address, the type label, the pickup time, the drop-off
        // address, the fee and the action button.
        assertTrue(text(r).contains("一号楼101\n帮我送\n今天下午\n三号楼302\n¥ 8\n立即接单"));
        r.findViewById(R.id.btn_receive).performClick();
        Intent i = nextStarted(main);
        // The row's button opens the detail screen with the row's id as peisong_id.
        assertEquals(p.get("id").getAsString(), i.getStringExtra("peisong_id"));
        final SendDetailActivity detail = open(SendDetailActivity.class, i);
        waitUntil(() -> text(detail).contains("文件袋"));
        assertTrue(text(detail).contains("张三\n\n三号楼302\n李四"));
    }

    @Test
    public void postErrandWithPicture() throws Exception {
        // Puts a 4x4 PNG in the public pictures folder so an image exists on the device for the
        // picture step.
        File pics = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pics.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pics, "goods.png"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Lets writes to this media URI succeed under Robolectric.
        shadowOf(context().getContentResolver()).registerOutputStream(
                Uri.parse("content://media/external/images/media/1"), new ByteArrayOutputStream());
        as("3");
        AddSendServiceActivity add = open(AddSendServiceActivity.class, null);
        add.findViewById(R.id.btn_add_send_service).performClick();
        // An empty form is refused at once.
        assertEquals("请输入页面内容", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.tv_help_me_send).performClick();
        // As the later check shows, the edt_send_info box fills the shouhuo fields and the
        // edt_receive_info box fills the fahuo fields.
        fillInfo(add, R.id.edt_send_info, "李四", "三号楼302");
        fillInfo(add, R.id.edt_receive_info, "张三", "一号楼101");
        ((EditText) add.findViewById(R.id.edt_get_time)).setText("今天下午");
        ((EditText) add.findViewById(R.id.edt_send_name)).setText("文件袋");
        ((EditText) add.findViewById(R.id.edt_send_paotui)).setText("8");
        add.findViewById(R.id.iv_add_picture).performClick();
        Dialog d = ShadowAlertDialog.getLatestDialog();
        ListView choices = (ListView) ((ViewGroup) d.findViewById(R.id.ll_lv_parent)).getChildAt(0);
        // Chooses the first entry of the picture dialog's list.
        choices.performItemClick(null, 0, 0);
        final ViewGroup pictures = add.findViewById(R.id.layout_add_picture);
        waitUntil(() -> pictures.getChildCount() == 1);
        // Adding a picture creates no server row.
        assertTrue(server.state().rows("peisong").isEmpty());
        add.findViewById(R.id.btn_add_send_service).performClick();
        toast("发布成功");
        JsonObject p = server.state().rows("peisong").get(0);
        assertEquals("3|2|文件袋|8|张三|一号楼101|李四|三号楼302|0", String.join("|", s(p, "uid"), s(p, "type"),
                s(p, "goods_name"), s(p, "paotui_cost"), s(p, "fahuo_name"), s(p, "fahuo_address"), s(p, "shouhuo_name"),
                s(p, "shouhuo_address"), s(p, "status")));
        assertEquals(1, p.getAsJsonArray("imgs").size());
        // The form stays filled after a post, so a second tap posts a second row with its picture.
        add.findViewById(R.id.btn_add_send_service).performClick();
        waitUntil(() -> server.state().rows("peisong").size() == 2);
        assertEquals(1, server.state().rows("peisong").get(1).getAsJsonArray("imgs").size());
        // A long press removes the thumbnail, and posting without one is then refused with no new
        // row.
        pictures.getChildAt(0).performLongClick();
        assertEquals(0, pictures.getChildCount());
        add.findViewById(R.id.btn_add_send_service).performClick();
        assertEquals("请添加物品图片", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.state().rows("peisong").size());
    }

    /**
     * Opens the contact form for one box and fills it. Its result is then passed back by hand,
     * because activities built separately here do not deliver results to each other.
     */
    private void fillInfo(AddSendServiceActivity add, int box, String name, String address) {
        add.findViewById(box).performClick();
        Intent started = nextStarted(add);
        CompleteInfoActivity info = open(CompleteInfoActivity.class, started);
        ((EditText) info.findViewById(R.id.edt_name)).setText(name);
        ((EditText) info.findViewById(R.id.edt_number)).setText("13912345678");
        ((EditText) info.findViewById(R.id.edt_address)).setText(address);
        info.findViewById(R.id.btn_complete).performClick();
        shadowOf(add).receiveResult(started, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
    }

    /**
     * Throws NullPointerException if the field is missing.
     */
    private static String s(JsonObject o, String k) {
        return o.get(k).getAsString();
    }

    @Test
    public void takeErrandMovesItToTheTakersList() throws Exception {
        JsonObject p = errand("3", "0", "");
        as("1");
        // User 1 takes user 3's open errand.
        SendDetailActivity detail = open(SendDetailActivity.class, new Intent().putExtra("peisong_id", s(p, "id")));
        detail.findViewById(R.id.btn_receiver_order).performClick();
        toast("接单成功");
        assertEquals(SendOderActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        // p is the live row, so the server's change to taken by user 1 shows here.
        assertEquals("1|1", s(p, "status") + "|" + s(p, "jiedan_uid"));
        // A taken errand leaves the open list and shows in the taker's to-deliver list with a
        // deliver button.
        assertTrue(empty(open(MainSendActivity.class, null), R.id.main_send_list_dai));
        View r = row(open(SendOderActivity.class, null), R.id.list_view_peisong_dai);
        assertTrue(text(r).contains("一号楼101\n帮我送\n今天下午\n三号楼302\n¥ 8\n去配送"));
    }

    @Test
    public void takingIsRefusedForOwnTakenOrLowDeposit() throws Exception {
        JsonObject p = errand("3", "0", "");
        // Each refusal uses a fresh login: first the poster itself, then user 2 whose shop bond is
        // set to 100.00, then user 1 after the row is marked taken.
        as("3");
        SendDetailActivity detail = open(SendDetailActivity.class, new Intent().putExtra("peisong_id", s(p, "id")));
        detail.findViewById(R.id.btn_receiver_order).performClick();
        toast("不能接自己发布的配送");
        as("2");
        server.state().get("shops", "2").addProperty("bond", "100.00");
        detail = open(SendDetailActivity.class, new Intent().putExtra("peisong_id", s(p, "id")));
        detail.findViewById(R.id.btn_receiver_order).performClick();
        toast("保证金不足");
        // A low deposit sends the user to the payment screen with type 5, and the errand stays
        // open.
        Intent pay = nextStarted(detail);
        assertEquals(PayTypeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("5", pay.getStringExtra("type"));
        assertEquals("0", s(p, "status"));
        p.addProperty("status", "1");
        as("1");
        detail = open(SendDetailActivity.class, new Intent().putExtra("peisong_id", s(p, "id")));
        detail.findViewById(R.id.btn_receiver_order).performClick();
        toast("该配送已被接单");
    }

    @Test
    public void trackMyErrandsByState() throws Exception {
        // Creates three errands by user 3, one in each status, and one open errand by user 1 that
        // must not show in user 3's lists.
        errand("3", "0", "");
        errand("3", "1", "1").addProperty("fahuo_address", "二号楼");
        errand("3", "2", "1").addProperty("fahuo_address", "五号楼");
        errand("1", "0", "");
        as("3");
        MySendActivity mine = open(MySendActivity.class, null);
        assertTrue(text(mine).contains("待接单\n待配送\n待收货"));
        assertTrue(text(row(mine, R.id.list_view_dai_jiedan)).contains("一号楼101\n帮我送\n等待接单"));
        assertTrue(text(row(mine, R.id.list_view_dai_peisong)).contains("二号楼\n帮我送\n正在配送"));
        ((ViewPager) mine.findViewById(R.id.my_send_view_pager)).setCurrentItem(2);
        // The third page is selected before its list is read.
        assertTrue(text(row(mine, R.id.list_view_dai_queren)).contains("五号楼\n帮我送\n今天下午\n三号楼302\n¥ 8\n去确认"));
        // Only user 3's own open errand is listed.
        assertEquals(1, ((ListView) mine.findViewById(R.id.list_view_dai_jiedan)).getAdapter().getCount());
        ((CommonTitleBar) mine.findViewById(R.id.title_my_send)).getRightTextView().performClick();
        // The title bar's right text opens the list of errands the user has taken.
        assertEquals(SendOderActivity.class.getName(), nextStarted(mine).getComponent().getClassName());
        // As taker, user 1 sees the status 1 row to deliver and the status 2 row waiting for
        // confirmation.
        as("1");
        SendOderActivity taken = open(SendOderActivity.class, null);
        assertTrue(text(row(taken, R.id.list_view_peisong_dai)).contains("二号楼"));
        assertTrue(text(row(taken, R.id.list_view_order_queren)).contains("五号楼\n帮我送\n等待确认"));
    }

    @Test
    public void deliverThenPosterConfirms() throws Exception {
        JsonObject p = errand("3", "1", "1");
        as("1");
        SendOderActivity taken = open(SendOderActivity.class, null);
        // Marking the errand delivered moves its status to 2 and the row to the taker's
        // waiting-for-confirmation list.
        row(taken, R.id.list_view_peisong_dai).findViewById(R.id.btn_receive).performClick();
        toast("已送达，等待发布人确认");
        assertEquals("2", s(p, "status"));
        taken = open(SendOderActivity.class, null);
        assertTrue(empty(taken, R.id.list_view_peisong_dai));
        assertTrue(text(row(taken, R.id.list_view_order_queren)).contains("等待确认"));
        as("3");
        MySendActivity mine = open(MySendActivity.class, null);
        ((ViewPager) mine.findViewById(R.id.my_send_view_pager)).setCurrentItem(2);
        View r = row(mine, R.id.list_view_dai_queren);
        assertTrue(empty(mine, R.id.list_view_dai_peisong));
        // The poster's confirm button opens payment with the errand id, the fee 8 as price and
        // type 4.
        r.findViewById(R.id.btn_receive).performClick();
        Intent pay = nextStarted(mine);
        assertEquals(PayTypeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(s(p, "id") + "|8|4", pay.getStringExtra("order_id") + "|" + pay.getStringExtra("price") + "|"
                + pay.getStringExtra("type"));
    }
}
