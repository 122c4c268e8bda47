/*
 * Robolectric tests that drive the app's merchant flows against the in-process server state
 * reached through server.state(): applying to become a merchant, a refused application, the
 * merchant centre with sharing, editing shop details and face photos, deleting and publishing
 * services and rentals, and finding a shop by face scan. Every test first logs in through as,
 * opens screens with open and works their views directly. When the app starts another screen, the
 * test builds that screen from the started intent so the flow carries on. Assertions check what
 * the user sees (toasts, texts, adapter counts) and the rows the server state holds afterwards.
 */
package com.ralnetix.lc.smartcommunity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralnetix.lc.smartcommunity.AppTest;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.application.MyApplication;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.CommentListActivity;
import com.ralnetix.lc.smartcommunity.main.DuanDetailActivity;
import com.ralnetix.lc.smartcommunity.main.MyShopActivity;
import com.ralnetix.lc.smartcommunity.main.ScanResultShopActivity;
import com.ralnetix.lc.smartcommunity.main.city.CityActivity;
import com.ralnetix.lc.smartcommunity.main.city.CitySortModel;
import com.ralnetix.lc.smartcommunity.main.face.FaceDetectActivity;
import com.ralnetix.lc.smartcommunity.main.face.utils.ImageSaveUtil;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Relies on AppTest for server, context, logIn, waitUntil, nextStarted and text.
 */
public class MerchantTest extends AppTest {

    /**
     * Returns the user row after logging in with whatever server.state().login gives for it. Tests
     * keep the row to read fields the server changes later, as with "apply" after an application.
     * Storing city_id "1" in the "userInfo" preferences is why submitted rows below carry city_id
     * 1.
     */
    private JsonObject as(String id) {
        JsonObject u = server.state().get("users", id);
        logIn(server.state().login(u));
        new SharedPreferencesUtil(context(), "userInfo").putValue("city_id", "1");
        return u;
    }

    /**
     * setup() runs the activity through create, start and resume, so views are inflated and first
     * requests are already sent. A null intent is allowed and is used for screens that need no
     * extras.
     */
    private <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * Compares only the latest toast, so a wanted message that a later toast replaces before the
     * check never matches.
     */
    private void toast(String t) throws Exception {
        waitUntil(() -> t.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void set(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String get(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String s(JsonObject o, String k) {
        return o.get(k).getAsString();
    }

    /**
     * Waits for an exact count rather than at least count, so it also confirms that a deletion
     * shrank the list, as with 3 going to 2.
     */
    private ListView list(Activity a, int id, int count) throws Exception {
        ListView lv = a.findViewById(id);
        waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == count);
        return lv;
    }

    /**
     * Takes the first child of ll_lv_parent in the most recently shown dialog; it fails if the
     * latest dialog lacks that layout.
     */
    private static ListView choices() {
        return (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_lv_parent)).getChildAt(0);
    }

    /** Touches the field until its choice dialog holds the entries, then picks one. */
    private void pick(View field, int position) throws Exception {
        // The same ACTION_DOWN event is dispatched again on every check, so the touch is repeated
        // until a dialog holds more than position entries.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0);
        waitUntil(() -> field.dispatchTouchEvent(down) && choices().getCount() > position);
        // A null view is passed, so the list's item click listener gets only the position.
        choices().performItemClick(null, position, 0);
    }

    /** Puts a new picture where the gallery stand-in looks, then takes it "from the album" through the view. */
    private void picture(View add) throws Exception {
        // A fresh name from System.nanoTime keeps each call's 4×4 PNG separate from earlier ones
        // in the same folder.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "p" + System.nanoTime() + ".png"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Content URIs 1 to 3 get in-memory output streams, so the app can open output streams on
        // them under Robolectric.
        for (int i = 1; i < 4; i++) {
            shadowOf(context().getContentResolver()).registerOutputStream(
                    Uri.parse("content://media/external/images/media/" + i), new ByteArrayOutputStream());
        }
        add.performClick();
        // Entry 0 of the choice dialog is the album option, per the method comment.
        choices().performItemClick(null, 0, 0);
        // Runs the main-looper work the pick posted, so the picture is on screen before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes the face photo on the screen the view opens and hands its result back. */
    private void face(Activity a, View v) {
        v.performClick();
        // The view's click must have started the face screen; its intent is reused so the result
        // goes back to the same request.
        Intent i = nextStarted(a);
        FaceDetectActivity face = open(FaceDetectActivity.class, i);
        face.findViewById(R.id.btn_face_take).performClick();
        // Hands the face screen's result code and intent to the caller's onActivityResult, as if
        // that screen had finished.
        shadowOf(a).receiveResult(i, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
    }

    /** Picks 上海市 (when the city list opens first), then its first district 黄浦区. */
    private void region(Activity a) throws Exception {
        Intent i = nextStarted(a);
        // Some screens go straight to the district list, so the city list is handled only when it
        // is the started screen.
        if (i.getComponent().getClassName().equals(CityActivity.class.getName())) {
            CityActivity city = open(CityActivity.class, i);
            ListView cities = city.findViewById(R.id.list_view_city);
            waitUntil(() -> cities.getAdapter() != null);
            int p = 0;
            // Walks the city adapter from position 0 until the entry named 上海市. With no such entry
            // the lookup runs past the end and the test fails.
            while (!((CitySortModel) cities.getAdapter().getItem(p)).getName().equals("上海市")) {
                p++;
            }
            cities.performItemClick(null, p, 0);
            i = nextStarted(city);
        }
        ChooseFirstActivity first = open(ChooseFirstActivity.class, i);
        // Waits for exactly four districts before clicking position 0, the 黄浦区 entry that later
        // shows as region_id 11.
        list(first, R.id.list_view_region, 4).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void applyToBecomeMerchant() throws Exception {
        // User 3 is not a merchant yet, so TobeShopperActivity opens in its empty, editable form.
        JsonObject u = as("3");
        TobeShopperActivity a = open(TobeShopperActivity.class, null);
        View commit = a.findViewById(R.id.btn_commit_shop_info);
        commit.performClick();
        assertEquals("请输入店铺名", ShadowToast.getTextOfLatestToast());
        set(a, R.id.edt_shop_name, "邻里维修");
        ((Spinner) a.findViewById(R.id.spin_type)).setSelection(1);
        a.findViewById(R.id.tv_shop_quyu).performClick();
        region(a);
        assertEquals("黄浦区", get(a, R.id.tv_shop_quyu));
        set(a, R.id.edt_shop_address, "南京东路1号");
        set(a, R.id.edt_shop_number, "13912345678");
        set(a, R.id.edt_person_number, "13912345679");
        set(a, R.id.edt_id_card, "31010119900101123");
        // Each commit stops at the first failing check and toasts it, so fields are filled in the
        // order the checks run. An ID number of 17 characters is rejected as malformed.
        commit.performClick();
        assertEquals("身份证号格式有误", ShadowToast.getTextOfLatestToast());
        set(a, R.id.edt_id_card, "310101900101123");
        commit.performClick();
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());
        set(a, R.id.edt_id_card, "310101199001011234");
        commit.performClick();
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());
        face(a, a.findViewById(R.id.iv_shop_photo));
        commit.performClick();
        assertEquals("请上传商家凭证", ShadowToast.getTextOfLatestToast());
        picture(a.findViewById(R.id.iv_one));
        picture(a.findViewById(R.id.iv_one));
        ViewGroup pics = a.findViewById(R.id.layout_add_pic_register);
        // Clicking the second child of the picture row leaves one child, and the single image sent
        // to the server matches that count.
        pics.getChildAt(1).performClick();
        assertEquals(1, pics.getChildCount());
        commit.performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "申请已提交，请等待平台审核".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        JsonObject ap = server.state().first("applies", "user_id", "3");
        // Traced from the steps above: type 2 from spinner position 1, region_id 11 from 黄浦区,
        // city_id 1 from as, the two phone numbers as typed, status 0, and the user's "apply" set
        // to 2.
        assertEquals("2|邻里维修|11|1|13912345678|13912345679|0|2", String.join("|", s(ap, "type"), s(ap, "shop_name"),
                s(ap, "region_id"), s(ap, "city_id"), s(ap, "mobile"), s(ap, "user_name"), s(ap, "status"), s(u, "apply")));
        assertEquals(1, ap.getAsJsonArray("imgs").size());
        assertTrue(s(ap, "face").startsWith("/uploads/"));

        // Reopening with a pending application fills the saved values, locks the name field and
        // shows the one uploaded picture in the grid.
        a = open(TobeShopperActivity.class, null);
        toast("正在审核中...");
        assertEquals("邻里维修", get(a, R.id.edt_shop_name));
        assertFalse(a.findViewById(R.id.edt_shop_name).isEnabled());
        assertEquals(1, ((GridView) a.findViewById(R.id.grid_view_picture)).getAdapter().getCount());
    }

    @Test
    public void refusedApplicationOpensForEditingAndLostLoginGoesToLogin() throws Exception {
        as("3");
        // Seeds a refused application (status "2") straight into the server state, so the screen
        // loads it instead of an empty form.
        JsonObject ap = new JsonObject();
        for (String[] kv : new String[][]{{"user_id", "3"}, {"shop_name", "旧店"}, {"type", "2"}, {"region_id", "12"},
                {"status", "2"}}) {
            ap.addProperty(kv[0], kv[1]);
        }
        server.state().add("applies", ap);
        TobeShopperActivity a = open(TobeShopperActivity.class, null);
        toast("审核被拒，请重新提交");
        // region_id 12 shows as 徐汇区, and type "2" puts the spinner back at position 1.
        assertEquals("旧店|徐汇区", get(a, R.id.edt_shop_name) + "|" + get(a, R.id.tv_shop_quyu));
        assertTrue(a.findViewById(R.id.edt_shop_name).isEnabled());
        assertEquals(1, ((Spinner) a.findViewById(R.id.spin_type)).getSelectedItemPosition());

        // Logs in as "gone", which matches no user row, so the next request answers as a lost
        // login and the info screen sends the user to LoginActivity.
        logIn("gone");
        ShopperInfoActivity info = open(ShopperInfoActivity.class, null);
        toast("登录失效，请重新登录!");
        assertEquals(LoginActivity.class.getName(), nextStarted(info).getComponent().getClassName());
    }

    @Test
    public void merchantCentreShowsShopAndShares() throws Exception {
        as("1");
        // Adds a comment on serve 1 so the comment list opened from the shop has a known text to
        // wait for.
        JsonObject c = new JsonObject();
        c.addProperty("user_id", "3");
        c.addProperty("serve_id", "1");
        c.addProperty("content", "打扫得很干净");
        c.addProperty("add_time", "1520000000");
        server.state().add("comments", c);
        ShopperInfoActivity info = open(ShopperInfoActivity.class, null);
        waitUntil(() -> text(info).contains("阿姨到家家政\n13800000001\n上海市黄浦区南京东路100号"));
        info.findViewById(R.id.tv_my_shop).performClick();
        MyShopActivity shop = open(MyShopActivity.class, nextStarted(info));
        ListView serves = list(shop, R.id.list_view_shop_serve, 3);
        assertTrue(text(shop).contains("阿姨到家家政\n上海市黄浦区南京东路100号\n13800000001\n1级\n评论\n1条"));
        // The rating is checked to within 0.3 of 4.8 rather than exactly.
        assertEquals(4.8f, ((RatingBar) shop.findViewById(R.id.ratingbar_fen)).getRating(), 0.3f);
        assertTrue(text(serves.getAdapter().getView(0, null, serves)).contains("日常保洁3小时"));
        assertTrue(text(serves.getAdapter().getView(0, null, serves)).contains("79元"));

        shop.findViewById(R.id.layout_shop_comment).performClick();
        CommentListActivity comments = open(CommentListActivity.class, nextStarted(shop));
        waitUntil(() -> text(comments).contains("打扫得很干净"));

        // Resets the shared static flag, which is reset nowhere else in these tests, so the wait
        // below can see the WeChat share change it to 3.
        MyApplication.flag = 0;
        shop.findViewById(R.id.iv_shop_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_weixin).performClick();
        waitUntil(() -> MyApplication.flag == 3);
        // A message with arg2 457 sent to the application handler is what brings up the reward
        // dialog checked below.
        Message shared = new Message();
        shared.arg2 = 457;
        MyApplication.getHandler().sendMessage(shared);
        shadowOf(Looper.getMainLooper()).idle();
        // The reward layout is the first child of the dialog's content view; its child 3 is the
        // claim control.
        ViewGroup packet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(text(packet).contains("分享奖励\n1.00元"));
        packet.getChildAt(3).performClick();
        toast("领取成功");
        // The claim is checked by the hongbao row keyed "3:1" being stored for user 1.
        assertEquals("1", s(server.state().first("hongbao", "share", "3:1"), "user_id"));
    }

    @Test
    public void editShopAndItsFacePhotos() throws Exception {
        as("1");
        JsonObject shop = server.state().get("shops", "1");
        ShopperInfoActivity info = open(ShopperInfoActivity.class, null);
        info.findViewById(R.id.tv_edt_info_shop).performClick();
        ShopperInfoEditActivity edit = open(ShopperInfoEditActivity.class, nextStarted(info));
        // Waits for the loaded shop name, since the form fills only after its request returns.
        waitUntil(() -> get(edit, R.id.edt_shop_info_name).equals("阿姨到家家政"));
        assertEquals("13800000001|黄浦区", get(edit, R.id.edt_shop_info_number) + "|" + get(edit, R.id.edt_shop_info_quyu));
        set(edit, R.id.edt_shop_info_number, "1390000");
        edit.findViewById(R.id.btn_ship_info_save).performClick();
        assertEquals("手机号码格式有误", ShadowToast.getTextOfLatestToast());
        set(edit, R.id.edt_shop_info_number, "13900000000");
        set(edit, R.id.edt_shop_info_jieshao, "十年老店");
        edit.findViewById(R.id.btn_ship_info_save).performClick();
        toast("修改成功");
        // The shop row from the server state is read again after the save, so it shows the updated
        // mobile and describe.
        assertEquals("13900000000|十年老店", s(shop, "mobile") + "|" + s(shop, "describe"));

        TextView apply = ((CommonTitleBar) edit.findViewById(R.id.title_shop_edt_info)).getRightTextView();
        assertEquals("申请多人脸", apply.getText().toString());
        apply.performClick();
        toast("多人脸申请已提交，请等待审核");
        // is_face "1" marks a submitted request; setting it to "2" next makes the reopened screen
        // treat it as approved and show the face section.
        assertEquals("1", s(shop, "is_face"));
        shop.addProperty("is_face", "2");
        ShopperInfoEditActivity faces = open(ShopperInfoEditActivity.class, null);
        toast("多人脸申请已通过");
        assertEquals(View.VISIBLE, faces.findViewById(R.id.layout_faces).getVisibility());
        ViewGroup slots = faces.findViewById(R.id.layout_add_face);
        faces.findViewById(R.id.layout_add_shop_photo).performClick();
        // Adds an empty slot and removes it again to check that removal empties the row.
        slots.getChildAt(0).performClick();
        assertEquals(0, slots.getChildCount());
        for (int i = 0; i < 2; i++) {
            File shot = File.createTempFile("shot", ".png");
            try (FileOutputStream out = new FileOutputStream(shot)) {
                // Widths 4 and 8 give the two shots different bytes, which the upload comparison
                // below depends on.
                Bitmap.createBitmap(4 + 4 * i, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Points this system property at the current shot before each capture. It is cleared
            // after the loop because system properties are JVM-wide and would otherwise reach
            // later tests.
            System.setProperty("smartcommunity.camera.image", shot.getPath());
            faces.findViewById(R.id.layout_add_shop_photo).performClick();
            face(faces, slots.getChildAt(i).findViewById(R.id.iv_tupian));
        }
        System.clearProperty("smartcommunity.camera.image");
        for (int i = 0; i < 2; i++) {
            ImageView shown = slots.getChildAt(i).findViewById(R.id.iv_tupian);
            // Both slots must still hold bitmaps that are not recycled after the second capture.
            assertFalse(((BitmapDrawable) shown.getDrawable()).getBitmap().isRecycled());
        }
        faces.findViewById(R.id.btn_ship_info_save).performClick();
        toast("头像上传成功");
        assertTrue(faces.isFinishing());
        JsonArray sent = shop.getAsJsonArray("shop_face");
        // Three face entries are stored; entries 1 and 2 must differ, showing each slot sent its
        // own shot.
        assertEquals(3, sent.size());
        assertFalse(Arrays.equals(server.state().file(sent.get(1).getAsString()), server.state().file(sent.get(2).getAsString())));
        GridView grid = open(ShopperInfoEditActivity.class, null).findViewById(R.id.grid_view_shop_photo);
        waitUntil(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getCount());
    }

    @Test
    public void myListingsDeleteServiceAndRental() throws Exception {
        as("1");
        ShopperInfoActivity info = open(ShopperInfoActivity.class, null);
        waitUntil(() -> text(info).contains("阿姨到家家政"));
        info.findViewById(R.id.layout_my_service_shop).performClick();
        MyServiceActivity mine = open(MyServiceActivity.class, nextStarted(info));
        ListView lv = list(mine, R.id.list_view_my_service_shop, 3);
        View row = lv.getAdapter().getView(0, null, lv);
        // Row 0 is 油烟机深度清洗, which the status check below identifies as serve 3.
        assertTrue(text(row).startsWith("油烟机深度清洗\n¥150\n删除\n"));
        row.findViewById(R.id.btn_my_service_delete).performClick();
        toast("删除成功");
        list(mine, R.id.list_view_my_service_shop, 2);
        // Deleting sets the serve's status to "0" while the row stays in the server state; only
        // the list drops it.
        assertEquals("0", s(server.state().get("serves", "3"), "status"));
        ((ViewGroup) mine.findViewById(R.id.title_my_service_shop)).getChildAt(3).performClick();
        Intent add = nextStarted(mine);
        assertEquals(AddServiceActivity.class.getName() + "|1", add.getComponent().getClassName() + "|" + add.getIntExtra("cate", 0));

        as("4");
        // User 4 owns rentals; cate 3 makes the same list screen load duanzu rows instead of
        // serves.
        MyServiceActivity rooms = open(MyServiceActivity.class, new Intent().putExtra("cate", 3));
        lv = list(rooms, R.id.list_view_my_service_shop, 3);
        row = lv.getAdapter().getView(2, null, lv);
        assertEquals("外滩江景一室户\n388\n删除\n近地铁\n", text(row));
        row.findViewById(R.id.btn_my_service_delete).performClick();
        toast("删除成功");
        list(rooms, R.id.list_view_my_service_shop, 2);
        assertEquals("0", s(server.state().get("duanzu", "1"), "status"));
    }

    @Test
    public void publishServiceShowsInTheShop() throws Exception {
        as("1");
        AddServiceActivity add = open(AddServiceActivity.class, new Intent().putExtra("cate", 1));
        Spinner type = add.findViewById(R.id.spin_shop_type);
        // Selecting before the type adapter holds its four entries would not stick, so the test
        // waits first. Position 1 is saved as type_id 2.
        waitUntil(() -> type.getAdapter() != null && type.getAdapter().getCount() == 4);
        type.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        set(add, R.id.edt_shop_name, "钟点保姆");
        add.findViewById(R.id.layout_shop_addresses).performClick();
        region(add);
        assertEquals("黄浦区", get(add, R.id.edt_shop_address));
        set(add, R.id.edt_shop_price, "45");
        set(add, R.id.edt_shop_detail, "做饭打扫");
        pick(add.findViewById(R.id.edt_shop_price_unit), 1);
        // A detail picture alone is not enough: the submit below toasts that the cover picture is
        // missing.
        picture(add.findViewById(R.id.iv_one));
        add.findViewById(R.id.btn_add_service).performClick();
        assertEquals("请上传封面图", ShadowToast.getTextOfLatestToast());
        picture(add.findViewById(R.id.iv_cover_picture));
        // Adding the cover does not add to the detail picture row, which still holds one child.
        assertEquals(1, ((ViewGroup) add.findViewById(R.id.layout_add_pic)).getChildCount());
        add.findViewById(R.id.btn_add_service).performClick();
        toast("发布成功");
        assertTrue(add.isFinishing());
        // Index 6 is the seventh serve row, the one this submission added.
        JsonObject sv = server.state().rows("serves").get(6);
        // Unit 小时 comes from choice 1 of the price-unit picker, and region_id 11 with 黄浦区 from
        // region.
        assertEquals("1|1|2|钟点保姆|45|小时|做饭打扫|1|11|黄浦区|1", String.join("|", s(sv, "shop_id"), s(sv, "serve_type"),
                s(sv, "type_id"), s(sv, "name"), s(sv, "price"), s(sv, "unit"), s(sv, "serve_des"), s(sv, "city_id"),
                s(sv, "region_id"), s(sv, "quyu"), s(sv, "status")));
        assertEquals(1, sv.getAsJsonArray("imgs").size());
        assertTrue(s(sv, "fengmian_url").startsWith("/uploads/"));
        MyShopActivity shop = open(MyShopActivity.class, new Intent().putExtra("shop_id", "1"));
        ListView serves = list(shop, R.id.list_view_shop_serve, 4);
        assertTrue(text(serves.getAdapter().getView(3, null, serves)).contains("钟点保姆"));
    }

    @Test
    public void publishRental() throws Exception {
        as("4");
        AddServiceActivity add = open(AddServiceActivity.class, new Intent().putExtra("cate", 3));
        set(add, R.id.edt_shop_name, "南京路公寓");
        add.findViewById(R.id.layout_shop_addresses).performClick();
        region(add);
        set(add, R.id.edt_shop_detail_address, "南京东路8号");
        pick(add.findViewById(R.id.edt_count), 1);
        pick(add.findViewById(R.id.edt_water_air), 0);
        pick(add.findViewById(R.id.edt_time_stay), 2);
        pick(add.findViewById(R.id.edt_time_out), 2);
        pick(add.findViewById(R.id.edt_time_into), 0);
        set(add, R.id.edt_cent_rmb, "300");
        set(add, R.id.edt_shop_price, "280.5");
        ((CheckBox) add.findViewById(R.id.iv_wife)).setChecked(true);
        ((CheckBox) add.findViewById(R.id.iv_air)).setChecked(true);
        // The tag button adds an editable tag row, and its text becomes the biaoqian field 近地铁.
        add.findViewById(R.id.iv_add_biaoqian).performClick();
        ((EditText) ((ViewGroup) add.findViewById(R.id.layout_add_biaoqian)).getChildAt(0).findViewById(R.id.tv_biaoqian))
                .setText("近地铁");
        picture(add.findViewById(R.id.iv_cover_picture));
        picture(add.findViewById(R.id.iv_one));
        add.findViewById(R.id.btn_add_service).performClick();
        // Everything but the phone number is filled, so the phone check is the first to fail.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        set(add, R.id.edt_shop_number, "13912345678");
        add.findViewById(R.id.btn_add_service).performClick();
        toast("发布成功");
        // Index 3 is the fourth duanzu row, the newly published rental.
        JsonObject d = server.state().rows("duanzu").get(3);
        assertEquals("3|南京路公寓|南京东路8号|2居|2|免费|14:00|12:00|全天|300|280.5|4,5|近地铁|1|11|1", String.join("|",
                s(d, "shop_id"), s(d, "duanzu_name"), s(d, "address"), s(d, "man_sum"), s(d, "jushi"), s(d, "water"),
                s(d, "check_in_time"), s(d, "check_out_time"), s(d, "reception_time"), s(d, "cash_pledge"), s(d, "price"),
                s(d, "dec"), s(d, "biaoqian"), s(d, "city_id"), s(d, "region_id"), s(d, "status")));
        MyServiceActivity rooms = open(MyServiceActivity.class, new Intent().putExtra("cate", 3));
        ListView lv = list(rooms, R.id.list_view_my_service_shop, 4);
        // The new rental is row 0 of four, while the listings test found its seeded rental at row
        // 2.
        assertEquals("南京路公寓\n280.5\n删除\n近地铁\n", text(lv.getAdapter().getView(0, null, lv)));
        DuanDetailActivity page = open(DuanDetailActivity.class, new Intent().putExtra("duanzu_id", s(d, "id")));
        waitUntil(() -> text(page).contains("南京东路8号"));
    }

    private ScanResultShopActivity scan() throws Exception {
        // flag 3 makes the face screen start a shop search from the captured face instead of
        // returning a result.
        FaceDetectActivity scan = open(FaceDetectActivity.class, new Intent().putExtra("flag", 3));
        scan.findViewById(R.id.btn_face_take).performClick();
        // Waits until the capture has started the result screen, then opens it from that intent.
        waitUntil(() -> shadowOf(scan).peekNextStartedActivity() != null);
        return open(ScanResultShopActivity.class, nextStarted(scan));
    }

    @Test
    public void faceScanFindsTheMerchant() throws Exception {
        as("3");
        ScanResultShopActivity none = scan();
        // Before any shop holds a matching face, the screen shows its not-verified layout.
        assertEquals(View.VISIBLE, none.findViewById(R.id.layout_un_vertify).getVisibility());
        JsonArray faces = new JsonArray();
        // Stores the photo the first scan wrote to face_tmp.jpg as a server file and gives it to
        // shop 2, so the second scan matches that shop.
        faces.add(server.state().saveFile("face.jpg",
                Files.readAllBytes(Paths.get(ImageSaveUtil.loadCameraBitmapPath(none, "face_tmp.jpg")))));
        server.state().get("shops", "2").add("shop_face", faces);
        ScanResultShopActivity found = scan();
        RecyclerView shops = found.findViewById(R.id.recycler_shop);
        waitUntil(() -> shops.getChildCount() == 1);
        assertEquals("快修维修服务部\n", text(shops));
        shops.getChildAt(0).performClick();
        // Clicking the single match passes shop_id "2" to the next screen.
        assertEquals("2", nextStarted(found).getStringExtra("shop_id"));
    }
}
