/*
 * Checks the profile screens against the stub server: editing nickname and phone, uploading an
 * avatar through a content picker, and real-name verification with its display screen. It also
 * covers feedback and expired-login handling. Each test logs in seed user 3, fills fields with
 * type(), clicks submit and waits for the activity to finish or for a toast. It then reads the
 * stored values back from the server's user row or table.
 */
package com.ralnetix.lc.smartcommunity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;

import stub.server.Routes;

public class MineProfileTest extends MineTest {

    @Test
    public void editProfileAndUploadAvatar() throws Exception {
        logInUser();
        // The address extra pre-fills the city field.
        Activity a = Robolectric.buildActivity(EditPersonInfoActivity.class,
                new Intent().putExtra("address", "上海市")).setup().get();
        assertEquals("上海市", ((TextView) a.findViewById(R.id.edt_city)).getText().toString());
        type(a.findViewById(android.R.id.content), R.id.edt_nick_name, "三楼住户");
        type(a.findViewById(android.R.id.content), R.id.edt_tel, "13800000009");
        // The test waits for the activity to finish, then reads the saved nickname and mobile back
        // from the server's user row.
        a.findViewById(R.id.btn_commit_info).performClick();
        waitUntil(a::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("三楼住户", Routes.s(user(), "nickname"));
        assertEquals("13800000009", Routes.s(user(), "mobile"));

        a = Robolectric.buildActivity(EditPersonInfoActivity.class).setup().get();
        // Storage write permission is granted before the photo tap.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.findViewById(R.id.iv_user_photo).performClick();
        // The first choice of the photo dialog is expected to start a content picker
        // (ACTION_GET_CONTENT).
        choices().performItemClick(null, 0, 0);
        Intent pick = nextStarted(a);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 1x1 red PNG is used as the picked image; the shadow content resolver serves these
        // bytes for the photo URI.
        Bitmap.createBitmap(new int[]{Color.RED}, 1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(a.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        // Registers an output stream for images media entry 1, so opening that URI for writing
        // succeeds under the shadow resolver.
        shadowOf(a.getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), new ByteArrayOutputStream());
        // Hands the picked URI back as the picker's result, which leads to the upload toast
        // awaited next.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        waitUntil(() -> "头像上传成功".equals(toast()));
        String face = Routes.s(user(), "face");
        // The server's new face path starts with /uploads/u, and the same path must also be cached
        // under face in the userInfo preferences.
        assertTrue(face, face.startsWith("/uploads/u"));
        assertEquals(face, new SharedPreferencesUtil(a, "userInfo").getValue("face", ""));
    }

    @Test
    public void realNameCheckIsKeptAndShown() throws Exception {
        logInUser();
        Activity a = Robolectric.buildActivity(ShiMingActivity.class).setup().get();
        type(a.findViewById(android.R.id.content), R.id.edt_shiming_name, "张三");
        // A 14-digit number is refused with the format toast, and the activity stays open.
        type(a.findViewById(android.R.id.content), R.id.edt_shiming_card, "11010119900307");
        a.findViewById(R.id.btn_shiming_commit).performClick();
        assertEquals("身份证号格式有误", toast());
        // An 18-digit number. Digits 7 to 14 (19900307) give the birth date 1990-03-07, and the
        // 17th digit 1 is odd, so the holder is shown as male.
        type(a.findViewById(android.R.id.content), R.id.edt_shiming_card, "110101199003070017");
        a.findViewById(R.id.btn_shiming_commit).performClick();
        waitUntil(a::isFinishing);
        assertEquals("认证成功", toast());
        assertEquals("1", Routes.s(user(), "is_shi"));

        Activity show = Robolectric.buildActivity(ShowShimingActivity.class).setup().get();
        waitUntil(() -> text(show).contains("张三"));
        // Gender, birth date and number are expected as consecutive lines of the shown text.
        assertTrue(text(show), text(show).contains("男\n1990-03-07\n110101199003070017"));
    }

    @Test
    public void feedbackIsChecked() throws Exception {
        logInUser();
        Activity a = Robolectric.buildActivity(LeaveWordActivity.class,
                new Intent().putExtra("userTel", "13800000003")).setup().get();
        assertEquals("13800000003", ((TextView) a.findViewById(R.id.edt_tel)).getText().toString());
        type(a.findViewById(android.R.id.content), R.id.edt_leave_word, "楼道灯坏了");
        // An address with nothing after the @ is refused with the email toast.
        type(a.findViewById(android.R.id.content), R.id.edt_email, "resident@");
        a.findViewById(R.id.btn_commit_word).performClick();
        assertEquals("请输入正确的邮箱", toast());
        type(a.findViewById(android.R.id.content), R.id.edt_email, "resident@example.com");
        a.findViewById(R.id.btn_commit_word).performClick();
        waitUntil(a::isFinishing);
        assertEquals("留言成功，感谢您的反馈", toast());
        // The feedback row stored for user 3 holds the typed content.
        assertEquals("楼道灯坏了", Routes.s(server.state().first("feedback", "user_id", "3"), "content"));
    }

    @Test
    public void goneLoginAndMissingRealNameAreReported() throws Exception {
        logInUser();
        // Seed user 3 has no real name on record, so the show screen only toasts.
        Robolectric.buildActivity(ShowShimingActivity.class).setup();
        waitUntil(() -> "您还未实名认证".equals(toast()));
        // With an unknown token the balance screen finishes, starts the login screen and leaves
        // the saved token empty.
        logIn("expired");
        Activity a = Robolectric.buildActivity(MyRestMoneyActivity.class).setup().get();
        waitUntil(a::isFinishing);
        assertEquals("登陆失效，请重新登录!", toast());
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertEquals("", new SharedPreferencesUtil(a, "userInfo").getValue("token", ""));
    }
}
