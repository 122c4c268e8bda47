/*
 * Drives the registration, password login, QQ and WeChat login and password-reset screens under
 * Robolectric against the per-test server. It checks toasts, the screen each one starts next, and
 * what ends up in the server's user rows and the saved userInfo preferences. Server replies arrive
 * off the main thread, so steps after a request poll with waitUntil, while checks that fail
 * locally read the latest toast at once.
 */
package com.ralnetix.lc.smartcommunity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.ralnetix.lc.smartcommunity.AppTest;
import com.ralnetix.lc.smartcommunity.main.MainActivity;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stub.server.Routes;

public class AccountLoginTest extends AppTest {

    /**
     * Grants these permissions before each test so the screens' permission checks see them as
     * granted.
     */
    @Before
    public void permissionsGranted() {
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Polls because a toast that follows a server reply is shown later on the main looper.
     */
    private void waitForToast(String text) throws Exception {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Peeking leaves the intent in place so nextStarted can then take it.
     */
    private Intent waitForNext(Activity activity) throws Exception {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return nextStarted(activity);
    }

    /**
     * Returns the first users row with that mobile, or null when there is none, as
     * registerRefusesMistakes relies on.
     */
    private JsonObject user(String mobile) {
        return server.state().first("users", "mobile", mobile);
    }

    /**
     * Missing keys read as the empty string.
     */
    private String pref(String key) {
        return new SharedPreferencesUtil(context(), "userInfo").getValue(key, "");
    }

    @Test
    public void registerWithTheServersSmsCode() throws Exception {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        a.edtRegisterUsername.setText("13900000011");
        a.btnGetCode.performClick();
        // Waiting for this toast confirms the code request reached the server; by then the button
        // is already counting down.
        waitForToast("验证码已发送");
        assertFalse(a.btnGetCode.isEnabled());
        assertEquals("50秒后重新获取", a.btnGetCode.getText().toString());
        // The code comes from the server's record for this number, so it only matches if the app
        // requested it for the same number.
        a.edtGetCode.setText(server.smsCode("13900000011"));
        a.edtRegisterPassword.setText("abc12345");
        a.edtRegisterPasswordAgain.setText("abc12345");
        a.radioXieyi.setChecked(true);
        a.btnRegisterRegiste.performClick();
        // Success lands on the login screen, and the server stores the password as typed.
        assertEquals(LoginActivity.class.getName(), waitForNext(a).getComponent().getClassName());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("abc12345", Routes.s(user("13900000011"), "pass"));
    }

    @Test
    public void registerRefusesMistakes() throws Exception {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Validation order is checked step by step: empty form, malformed number, password rule,
        // then code.
        a.btnRegisterRegiste.performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        a.edtRegisterUsername.setText("1390000001");
        a.btnGetCode.performClick();
        assertEquals("手机号码格式有误", ShadowToast.getTextOfLatestToast());
        a.edtRegisterUsername.setText("13900000011");
        a.btnGetCode.performClick();
        waitForToast("验证码已发送");
        a.edtGetCode.setText("000000");
        // Seven letters with no digit fail the password rule before the wrong code is reported.
        a.edtRegisterPassword.setText("abcdefg");
        a.edtRegisterPasswordAgain.setText("abcdefg");
        a.radioXieyi.setChecked(true);
        a.btnRegisterRegiste.performClick();
        assertEquals("密码格式不正确，密码需大于6位并包含数字字母", ShadowToast.getTextOfLatestToast());
        a.edtRegisterPassword.setText("abc12345");
        a.edtRegisterPasswordAgain.setText("abc12345");
        // The toast is read without polling, so the wrong code is expected to be reported
        // synchronously.
        a.btnRegisterRegiste.performClick();
        assertEquals("验证码有误", ShadowToast.getTextOfLatestToast());
        // The refused attempt starts no screen and creates no user row.
        assertNull(shadowOf(a).peekNextStartedActivity());
        assertNull(user("13900000011"));
    }

    @Test
    public void logInByPhoneAndPassword() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.edtLoginUsername.setText("13800000003");
        a.edtLoginPassword.setText("abc654321");
        a.btnLogin.performClick();
        // The wrong password only gives a toast; the later step logs this server user in with
        // abc123456.
        waitForToast("密码错误");
        assertNull(shadowOf(a).peekNextStartedActivity());

        a.edtLoginPassword.setText("abc123456");
        a.btnLogin.performClick();
        assertEquals(MainActivity.class.getName(), waitForNext(a).getComponent().getClassName());
        JsonObject u = user("13800000003");
        // The saved token must resolve to this same user row on the server.
        assertEquals(u, server.state().userByToken(pref("token")));
        String regId = JPushInterface.getRegistrationID(context());
        // The push registration reaches the user row after login, so its fields are polled.
        waitUntil(() -> Routes.s(u, "is_set_jiguang").equals("1") && Routes.s(u, "regid").equals(regId));
    }

    @Test
    public void logInWithQqOrWeChatStandIns() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Without a WeChat client present, the click only toasts.
        a.ivLoginWeixin.performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // QQ login here takes its openid and nickname from these properties. The finally block
        // clears them so later tests do not see them.
        System.setProperty("smartcommunity.qq.openid", "QQOPENID0001");
        System.setProperty("smartcommunity.qq.nickname", "企鹅用户");
        try {
            a.ivLoginQq.performClick();
            assertEquals(MainActivity.class.getName(), waitForNext(a).getComponent().getClassName());
        } finally {
            System.clearProperty("smartcommunity.qq.openid");
            System.clearProperty("smartcommunity.qq.nickname");
        }
        // The server created a user keyed by the QQ openid, and the saved token and userId both
        // point at it.
        JsonObject u = server.state().first("users", "openid_qq", "QQOPENID0001");
        assertEquals("企鹅用户", Routes.s(u, "nickname"));
        assertEquals(u, server.state().userByToken(pref("token")));
        assertEquals(Routes.s(u, "id"), pref("userId"));
    }

    @Test
    public void forgotPasswordResetsItThenLogInWithTheNewOne() throws Exception {
        ForgetPasswordActivity f = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // Next with no code is refused locally and starts nothing.
        f.btnNext.performClick();
        assertEquals("验证码有误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(f).peekNextStartedActivity());
        f.edtForgetTel.setText("13800000003");
        f.btnForgetGetCode.performClick();
        waitForToast("验证码已发送");
        f.edtForgetPsCode.setText(server.smsCode("13800000003"));
        f.btnNext.performClick();
        // The reset screen is built from the intent the forget screen started, so any extras it
        // carries reach it.
        ResetPasswordActivity r = Robolectric.buildActivity(ResetPasswordActivity.class, nextStarted(f)).setup().get();
        r.edtNewPs.setText("new12345");
        r.edtEnsurePs.setText("new12345");
        r.btnCommitPs.performClick();
        Intent next = waitForNext(r);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("new12345", Routes.s(user("13800000003"), "pass"));

        // The login screen is built from the reset screen's next intent and logs in with the new
        // password.
        LoginActivity l = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        l.edtLoginUsername.setText("13800000003");
        l.edtLoginPassword.setText("new12345");
        l.btnLogin.performClick();
        assertEquals(MainActivity.class.getName(), waitForNext(l).getComponent().getClassName());
    }
}
