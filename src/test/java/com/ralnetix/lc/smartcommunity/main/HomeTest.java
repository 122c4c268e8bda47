/*
 * Robolectric tests that drive the home screen and the screens it opens against the stub server
 * that AppTest provides as server. Each test first calls user(), which logs in a seeded user and
 * writes the district preferences the home load reads. Tests then build activities, pass
 * conditions to waitUntil for asynchronous loads, follow each tap through the intent nextStarted
 * returns, and open that intent with open(). They check shown text and URLs, and also rows in the
 * server state. page() fetches the server's HTML directly, so a web-view flow is checked by
 * content as well as by URL.
 */
package com.ralnetix.lc.smartcommunity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralnetix.lc.smartcommunity.AppTest;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.custom.MyAdGallery;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.city.CityActivity;
import com.ralnetix.lc.smartcommunity.main.fragment.CircleDetailActivity;
import com.ralnetix.lc.smartcommunity.main.thirdPublic.WaterElecFeeActivity;
import com.ralnetix.lc.smartcommunity.mine.ChooseFirstActivity;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;
import com.ralnetix.lc.smartcommunity.wxapi.WXEntryActivity;

import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {

    /**
     * Log-in token that user() stores. The circle and phone-fee tests expect it inside loaded
     * URLs, so it is only meaningful after user() has run.
     */
    private String token;

    /** Logs in the seed user 13800000003 with the district that log-in stores (上海市 黄浦区). */
    private JsonObject user() {
        // The tests change and read the returned row directly (is_give_hongbao), expecting the
        // server to see those changes and to update the same object.
        JsonObject u = server.state().first("users", "mobile", "13800000003");
        token = server.state().login(u);
        logIn(token);
        // These three keys pick the district the home screen loads.
        // choosingCityAndDistrictReloadsHomeAndIsKept expects city_id and region_id to change to 2
        // and 21 after a new choice.
        SharedPreferencesUtil prefs = prefs();
        prefs.putValue("city_id", "1");
        prefs.putValue("region_id", "11");
        prefs.putValue("region_name", "黄浦区");
        return u;
    }

    private SharedPreferencesUtil prefs() {
        return new SharedPreferencesUtil(context(), "userInfo");
    }

    /**
     * setup() runs create, start and resume. Returning only once the housekeeping recycler has a
     * child means the home data has arrived, which text assertions on the home screen need.
     */
    private MainActivity home() throws Exception {
        final MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView jz = (RecyclerView) a.findViewById(R.id.jz_main_recycler);
        waitUntil(() -> jz.getChildCount() > 0);
        return a;
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Checking the target class first makes a wrong navigation fail with both class names, not
        // with a cast or missing-view error later. A null intent (nothing started) throws
        // NullPointerException here.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Depth-first, pre-order search that returns the first TextView whose whole text equals s, or
     * null. For a leaf that is not a ViewGroup, the loop condition is false at once.
     */
    private static View withText(View v, String s) {
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), s);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for a dialog and taps its "开" (open the red packet). */
    private void openRedPacket() throws Exception {
        // Both checks are needed because the latest dialog can be an old one that is no longer
        // showing. If no view reads "开", withText returns null and the click throws.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        withText(d.getWindow().getDecorView(), "开").performClick();
    }

    private static String url(Activity a, int id) {
        // The view must be a WebView. The shadow reports the last URL passed to it, whether or not
        // anything loaded.
        return shadowOf((WebView) a.findViewById(id)).getLastLoadedUrl();
    }

    private String page(String pathAndQuery) throws Exception {
        // The "\A" delimiter matches only at the start of input, so next() returns the whole body
        // as one token. An empty body makes next() throw NoSuchElementException.
        // try-with-resources closes the stream.
        try (Scanner s = new Scanner(new URL("http://127.0.0.1:" + server.port() + pathAndQuery).openStream(), "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    @Test
    public void mainScreenShowsHomeAndSwitchesTabs() throws Exception {
        user();
        MainActivity a = home();
        String shown = text(a);
        // The district name that user() stored is expected to lead the screen text, followed by a
        // newline.
        assertTrue(shown, shown.startsWith("黄浦区\n"));
        assertTrue(shown.contains("首次登录奖励红包，登录即可领取"));
        assertTrue(shown.contains("日常保洁3小时") && shown.contains("住家保姆") && !shown.contains("油烟机深度清洗"));
        assertTrue(shown.contains("空调维修") && shown.contains("外滩江景一室户"));
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.ovalLayout)).getChildCount());

        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager_main);
        // Taps run luntan, order, mine, then main. (i + 1) % 4 maps i = 0..3 to pages 1, 2, 3, 0,
        // so the main tab is page 0 and the last tap returns to it.
        int[] tabs = {R.id.main_tab_luntan, R.id.main_tab_order, R.id.main_tab_mine, R.id.main_tab_main};
        for (int i = 0; i < tabs.length; i++) {
            a.findViewById(tabs[i]).performClick();
            assertEquals((i + 1) % 4, pager.getCurrentItem());
        }
    }

    @Test
    public void choosingCityAndDistrictReloadsHomeAndIsKept() throws Exception {
        user();
        MainActivity a = home();
        a.findViewById(R.id.tv_city).performClick();
        final CityActivity city = open(CityActivity.class, nextStarted(a));
        final ListView cities = (ListView) city.findViewById(R.id.list_view_city);
        waitUntil(() -> cities.getAdapter() != null);
        // Child 1 of a city row is its name view. Position 0 is clicked next, and that choice
        // later shows up as city_id 2.
        assertEquals("北京市", ((TextView) ((ViewGroup) cities.getAdapter().getView(0, null, cities)).getChildAt(1)).getText());
        cities.performItemClick(null, 0, 0);

        final ChooseFirstActivity region = open(ChooseFirstActivity.class, nextStarted(city));
        // Picking a city forwards to the region picker and finishes the city screen.
        assertTrue(city.isFinishing());
        final ListView regions = (ListView) region.findViewById(R.id.list_view_region);
        // Waiting on the text shows the region list has loaded. Position 0, 朝阳区, is expected to be
        // stored as region_id 21.
        waitUntil(() -> text(region).contains("朝阳区\n海淀区\n"));
        regions.performItemClick(null, 0, 0);

        final TextView msg = (TextView) a.findViewById(R.id.tv_jiameng_msg);
        // For a district without service, the message shows and the service block is hidden. The
        // district name and ids are still saved.
        waitUntil(() -> msg.getVisibility() == View.VISIBLE);
        assertEquals("当前地区暂未开通服务，敬请期待", msg.getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.layout_servie_info).getVisibility());
        assertEquals("朝阳区", ((TextView) a.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("2", prefs().getValue("city_id", ""));
        assertEquals("21", prefs().getValue("region_id", ""));

        // The region screen then starts a fresh MainActivity, which must read the saved district
        // rather than the one user() wrote.
        MainActivity again = open(MainActivity.class, nextStarted(region));
        final TextView msg2 = (TextView) again.findViewById(R.id.tv_jiameng_msg);
        waitUntil(() -> msg2.getVisibility() == View.VISIBLE);
        assertEquals("朝阳区", ((TextView) again.findViewById(R.id.tv_city)).getText().toString());
    }

    @Test
    public void tappingABannerOpensItsPage() throws Exception {
        user();
        MainActivity a = home();
        MyAdGallery banner = (MyAdGallery) a.findViewById(R.id.binner);
        // The selected position and the one after it are two different banners. Tapping the first
        // starts nothing; the second carries a link.
        int first = banner.getSelectedItemPosition();
        banner.performItemClick(null, first, 0);
        assertNull("a banner without a link opens nothing", nextStarted(a));
        banner.performItemClick(null, first + 1, 0);

        BinnnerDetailActivity page = open(BinnnerDetailActivity.class, nextStarted(a));
        assertEquals("新用户红包", ((TextView) page.findViewById(R.id.tv_binner_detail)).getText().toString());
        assertEquals("http://community.example/phone/hongbao.html", url(page, R.id.web_view_binnerDetail));
    }

    @Test
    public void homeRedPacketIsClaimedAndRulesPageOpens() throws Exception {
        JsonObject u = user();
        // With the flag at "0" before home() loads, the home screen offers the first-login packet.
        // Claiming it should flip the flag to "1" and add a hongbao row for user 3 worth 5.00.
        u.addProperty("is_give_hongbao", "0");
        MainActivity a = home();
        openRedPacket();
        waitUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", u.get("is_give_hongbao").getAsString());
        JsonObject packet = server.state().first("hongbao", "user_id", "3");
        assertEquals("5.00", packet.get("money").getAsString());
        assertEquals("首次登录奖励", packet.get("shuoming").getAsString());

        a.findViewById(R.id.layout_hongbao).performClick();
        HongBaoActivity rules = open(HongBaoActivity.class, nextStarted(a));
        assertEquals("http://smartcommunity.example/phone/hongbao.html", url(rules, R.id.web_view_red_packet));
        // Checks that the rules page the server renders reflects the amount just granted.
        assertTrue(page("/phone/hongbao.html").contains("首次登录红包：5.00元"));
    }

    @Test
    public void sharingThroughWeChatAddsARedPacket() throws Exception {
        user();
        // Same extras a housekeeping search result passes: serve_id 1 and flags 1.
        Intent intent = new Intent(context(), JiaZhengDetailActivity.class).putExtra("serve_id", "1").putExtra("flags", 1);
        JiaZhengDetailActivity detail = Robolectric.buildActivity(JiaZhengDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.iv_jz_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_weixin).performClick();
        // The share dialog is still recorded as latest. Resetting the record lets openRedPacket
        // wait for the new red-packet dialog instead of tapping the old one.
        ShadowDialog.reset();

        waitUntil(() -> shadowOf(detail.getApplication()).peekNextStartedActivity() != null);
        // The intent the share started is handed to WXEntryActivity, and only create() runs. The
        // red-packet dialog is expected to follow.
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(detail.getApplication()).getNextStartedActivity()).create();
        openRedPacket();
        // A share is recorded under share "1:1" and credited to user 3 with 1.00.
        waitUntil(() -> server.state().first("hongbao", "share", "1:1") != null);
        JsonObject packet = server.state().first("hongbao", "share", "1:1");
        assertEquals("3", packet.get("user_id").getAsString());
        assertEquals("1.00", packet.get("money").getAsString());
    }

    @Test
    public void expiredLoginOnTheHomePageGoesToLogIn() throws Exception {
        // The server is expected to reject this token. The home screen then finishes, shows a
        // toast, clears the stored token and starts LoginActivity.
        logIn("expired");
        final MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(a::isFinishing);
        assertEquals("登录失效，请重新登录!", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs().getValue("token", ""));
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void searchByWordAndTypeOpensResults() throws Exception {
        user();
        MainActivity a = home();
        // The search field opens SearchActivity on a touch-down, not on a click, so a raw
        // ACTION_DOWN is dispatched.
        a.findViewById(R.id.edt_search_content).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        SearchActivity s = open(SearchActivity.class, nextStarted(a));
        final RecyclerView list = (RecyclerView) s.findViewById(R.id.recycler_search);
        s.findViewById(R.id.btn_search).performClick();
        // An empty query only shows a toast; no results appear.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        ((TextView) s.findViewById(R.id.edt_search_content)).setText("保洁");
        s.findViewById(R.id.btn_search).performClick();
        waitUntil(() -> list.getChildCount() > 0);
        assertEquals("日常保洁3小时\n90元\n", text(list));
        // The recommendations heading stays hidden when the query matched something.
        assertEquals(View.GONE, s.findViewById(R.id.tv_tuijan).getVisibility());
        list.getChildAt(0).performClick();
        Intent next = nextStarted(s);
        assertEquals(JiaZhengDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("serve_id"));
        assertEquals(1, next.getIntExtra("flags", 0));
    }

    @Test
    public void shopSearchAndRecommendationsWhenNothingMatches() throws Exception {
        user();
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) s.findViewById(R.id.recycler_search);
        final Spinner type = (Spinner) s.findViewById(R.id.spinner_search_type);
        // The second argument turns off animation. The wait is needed because the spinner's
        // selected view shows 店铺 only after it updates.
        type.setSelection(1, false);
        waitUntil(() -> "店铺".equals(((TextView) type.getSelectedView()).getText().toString()));
        ((TextView) s.findViewById(R.id.edt_search_content)).setText("维修");
        s.findViewById(R.id.btn_search).performClick();
        waitUntil(() -> list.getChildCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("进店\n快修维修服务部\n销量为 74\n", text(list));
        list.getChildAt(0).findViewById(R.id.tv_search_enter_shop).performClick();
        // The enter-shop button inside the row, not the row itself, starts the shop with shop_id
        // 2.
        assertEquals("2", nextStarted(s).getStringExtra("shop_id"));

        ((TextView) s.findViewById(R.id.edt_search_content)).setText("游泳");
        s.findViewById(R.id.btn_search).performClick();
        // A query with no match fills the list with 3 recommended items and shows the
        // recommendations heading.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, s.findViewById(R.id.tv_tuijan).getVisibility());
    }

    @Test
    public void rankingsListHousekeepingRepairAndRentals() throws Exception {
        user();
        // Arrays indexed by flag 0..2. For example, flag 1 expects the first row to contain 空调维修
        // with monthly sales 41, and tapping it to start with serve_id 4. Only flag 2 passes
        // duanzu_id.
        String[] first = {"日常保洁3小时\n月销量36", "空调维修\n月销量41", "外滩江景一室户\n月销量15"};
        String[] opens = {"serve_id", "serve_id", "duanzu_id"};
        String[] ids = {"1", "4", "1"};
        for (int flag = 0; flag < 3; flag++) {
            Intent intent = new Intent(context(), RangServiceActivity.class).putExtra("flag", flag).putExtra("rangTitle", "排行");
            RangServiceActivity r = Robolectric.buildActivity(RangServiceActivity.class, intent).setup().get();
            final ListView list = (ListView) r.findViewById(R.id.rang_type_list_view);
            waitUntil(() -> list.getAdapter() != null);
            assertEquals(2, list.getAdapter().getCount());
            assertTrue(text(list.getAdapter().getView(0, null, list)).contains(first[flag]));
            list.performItemClick(null, 0, 0);
            assertEquals(ids[flag], nextStarted(r).getStringExtra(opens[flag]));
        }
    }

    @Test
    public void circleLoadsItsPagesWithTheToken() throws Exception {
        user();
        MainActivity a = home();
        a.findViewById(R.id.main_tab_luntan).performClick();
        WebView web = (WebView) a.findViewById(R.id.web_view_quanzi);
        // The circle tab loads over https with the token and the region_id 11 that user() stored.
        String list = "/phone/quanzi.html?token=" + token + "&region_id=11";
        assertEquals("https://community.example" + list, shadowOf(web).getLastLoadedUrl());
        String html = page(list);
        assertTrue(html.contains("周末小区跳蚤市场") && !html.contains("空调清洗季"));

        // Takes the first detail link in the list HTML, up to its closing double quote, and turns
        // &amp; back into & so it matches the URL a WebView would report.
        int at = html.indexOf("/phone/quanzidet.html");
        String link = "https://community.example" + html.substring(at, html.indexOf('"', at)).replace("&amp;", "&");
        // true means the client handles the link itself by starting CircleDetailActivity instead
        // of loading it in the tab.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        final CircleDetailActivity d = open(CircleDetailActivity.class, nextStarted(a));
        waitUntil(() -> text(d).contains("周末小区跳蚤市场"));
        assertEquals(link, url(d, R.id.web_circle_detail));
        assertTrue(page(link.substring(link.indexOf("/phone"))).contains("本周六上午九点"));

        // a shown keyboard leaves less of the screen visible: the keyboard listener fits the content above it
        final View content = ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        // full is the root height before the change. With the display at half, say 800 to 400, the
        // content is expected to take an explicit height of 400. After the height is restored, the
        // layout height goes back to MATCH_PARENT rather than a fixed pixel value.
        int full = content.getRootView().getHeight();
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
        display.setHeight(full / 2);
        content.requestLayout();
        waitUntil(() -> content.getHeight() == full / 2);
        display.setHeight(full);
        content.requestLayout();
        waitUntil(() -> content.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Test
    public void webServicesLoadTheirPagesAndFollowLinks() throws Exception {
        user();
        MainActivity a = home();
        a.findViewById(R.id.layout_ticket_buy).performClick();
        WaterElecFeeActivity tickets = open(WaterElecFeeActivity.class, nextStarted(a));
        WebView web = (WebView) tickets.findViewById(R.id.web_view_hua);
        assertEquals(View.GONE, tickets.findViewById(R.id.title_public).getVisibility());
        // Plain http links stay in the web view (false). The weixin scheme is handled (true) by
        // starting an ACTION_VIEW intent.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://m.example/list"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://pay?x=1"));
        assertEquals(Intent.ACTION_VIEW, nextStarted(tickets).getAction());

        a.findViewById(R.id.layout_search_weizhang).performClick();
        WaterElecFeeActivity weizhang = open(WaterElecFeeActivity.class, nextStarted(a));
        assertTrue(text(weizhang).contains("违章查询"));
        assertEquals("http://community.example/phone/weizhang.html", url(weizhang, R.id.web_view_hua));
        web = (WebView) weizhang.findViewById(R.id.web_view_hua);
        String query = "http://community.example/phone/weizhang.html?plate=A12345&engine=9";
        // A query link on the violations page opens WeizhangActivity with that exact URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, query);
        WeizhangActivity result = open(WeizhangActivity.class, nextStarted(weizhang));
        assertEquals(query, url(result, R.id.web_weizhang));
        assertTrue(page("/phone/weizhang.html?plate=A12345").contains("A12345 暂无违章记录"));

        a.findViewById(R.id.layout_tel_fee).performClick();
        WaterElecFeeActivity fee = open(WaterElecFeeActivity.class, nextStarted(a));
        assertTrue(text(fee).contains("缴纳话费"));
        // The phone-fee page carries the token, and the server page for it shows the logged-in
        // user's mobile.
        assertEquals("https://community.example/phone/chongzhi.html?token=" + token, url(fee, R.id.web_view_hua));
        assertTrue(page("/phone/chongzhi.html?token=" + token).contains("13800000003"));

        PriceGuideActivity guide = Robolectric.buildActivity(PriceGuideActivity.class).setup().get();
        assertEquals("http://community.example/phone/baojia.html", url(guide, R.id.web_view_price_guide));
        assertTrue(page("/phone/baojia.html").contains("日常保洁3小时：90元/次"));
    }
}
