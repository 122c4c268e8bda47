/*
 * Walks the settings screens for seeded user 3: changing the password, binding a new phone number
 * through two verification codes, logging out, dialing the two hotlines, and opening the terms,
 * help and about pages. Each screen is reached by taking the started intent with open and building
 * that activity. Changes are checked both in the server's user row and in the userInfo
 * preferences.
 */
package com.ralnetix.lc.smartcommunity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.ralnetix.lc.smartcommunity.AppTest;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.MainActivity;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stub.server.Routes;

public class AccountSettingTest extends AppTest {

    private JsonObject logInUser3() {
        JsonObject u = server.state().first("users", "mobile", "13800000003");
        logIn(server.state().login(u));
        return u;
    }

    /**
     * Asserts that the screen just started is the expected one, then builds it with that same
     * intent so its extras reach the new activity.
     */
    private <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent next = nextStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private void clickForToast(View view, String text) throws Exception {
        // Clearing earlier toasts first keeps a toast with the same text from a previous step from
        // satisfying the wait.
        ShadowToast.reset();
        view.performClick();
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void accountSettingsChangePasswordAndBindAnotherPhone() throws Exception {
        JsonObject u = logInUser3();
        MainActivity main = startMain();
        SharedPreferencesUtil prefs = new SharedPreferencesUtil(context(), "userInfo");
        main.findViewById(R.id.main_tab_mine).performClick();
        // The mine tab stores the user's tel once its reply arrives; the final check expects this
        // value to change to the new number.
        waitUntil(() -> prefs.getValue("tel", "").equals("13800000003"));
        main.findViewById(R.id.layout_my_setting).performClick();
        MySettingActivity setting = open(main, MySettingActivity.class);
        setting.layoutAccountSetting.performClick();
        AccountSettingActivity account = open(setting, AccountSettingActivity.class);

        account.findViewById(R.id.layout_edit_psd).performClick();
        EditPsdActivity psd = open(account, EditPsdActivity.class);
        psd.edtOldPsd.setText("wrong1234");
        psd.edtNewPsd.setText("xyz98765");
        psd.edtSurePsd.setText("xyz98765");
        // A wrong old password gives the failure toast and leaves the stored pass unchanged.
        clickForToast(psd.btnPsdFinish, "密码修改失败");
        assertEquals("abc123456", Routes.s(u, "pass"));
        psd.edtOldPsd.setText("abc123456");
        clickForToast(psd.btnPsdFinish, "密码修改成功");
        assertEquals("xyz98765", Routes.s(u, "pass"));

        account.findViewById(R.id.layout_bind_phone).performClick();
        BindPhoneActivity bind = open(account, BindPhoneActivity.class);
        bind.edtBindPhone.setText("13800000003");
        clickForToast(bind.btnBindCode, "验证码已发送");
        // The code is read from the stub server for the current number, before the new number gets
        // its own code.
        bind.edtBindCode.setText(server.smsCode("13800000003"));
        bind.btnBindNext.performClick();
        NextBindActivity next = open(bind, NextBindActivity.class);
        next.edtBindPhone.setText("13900000033");
        clickForToast(next.btnBindCodeNext, "验证码已发送");
        next.edtBindCodeNext.setText(server.smsCode("13900000033"));
        clickForToast(next.btnBindFinish, "修改成功");
        assertTrue(next.isFinishing());
        // Both the server's user row and the saved tel carry the new number.
        assertEquals("13900000033", Routes.s(u, "mobile"));
        assertEquals("13900000033", prefs.getValue("tel", ""));
    }

    @Test
    public void logOutClearsTheSavedLogIn() throws Exception {
        logInUser3();
        MainActivity main = startMain();
        main.findViewById(R.id.main_tab_mine).performClick();
        main.findViewById(R.id.layout_my_setting).performClick();
        MySettingActivity setting = open(main, MySettingActivity.class);
        setting.tvQuiteApp.performClick();
        // Quitting finishes both the settings screen and MainActivity and starts LoginActivity.
        assertTrue(setting.isFinishing() && main.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted(setting).getComponent().getClassName());
        SharedPreferencesUtil prefs = new SharedPreferencesUtil(context(), "userInfo");
        assertFalse(prefs.getValue("isLogin", false));
        assertEquals("", prefs.getValue("token", ""));
    }

    @Test
    public void hotlinesDialTheServersNumbers() throws Exception {
        logInUser3();
        MySettingActivity setting = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        // The hotline number arrives asynchronously, so each poll taps the row again and takes the
        // intent it started, until one dials the expected number.
        waitUntil(() -> {
            setting.findViewById(R.id.layout_server_num).performClick();
            return "tel:400-800-1234".equals(nextStarted(setting).getDataString());
        });
        setting.findViewById(R.id.layout_jiandu_tel).performClick();
        Intent call = nextStarted(setting);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:021-5555-0100", call.getDataString());
    }

    @Test
    public void helpTermsAndAbout() throws Exception {
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        support.layoutServiceCondition.performClick();
        ServeConditionActivity terms = open(support, ServeConditionActivity.class);
        // Each page is fetched from the URL the WebView last loaded and must contain the matching
        // text from the server state's config.
        assertTrue(page(terms.webViewServeCondition).contains(Routes.s(server.state().config, "tiaokuan")));
        support.layoutUserGuide.performClick();
        UserGuideActivity help = open(support, UserGuideActivity.class);
        assertTrue(page(help.webViewUserGuide).contains(Routes.s(server.state().config, "help")));
        support.layoutAboutUs.performClick();
        String about = text(open(support, AboutActivity.class));
        assertTrue(about.contains("关于我们") && about.contains("版本号：1.0"));
    }

    /** The page the WebView loads, fetched as it would be (through the server replacement). */
    private static String page(WebView view) throws Exception {
        // The \A delimiter makes next return the whole stream as one token; an empty page makes
        // next throw NoSuchElementException.
        try (InputStream in = new URL(shadowOf(view).getLastLoadedUrl()).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
