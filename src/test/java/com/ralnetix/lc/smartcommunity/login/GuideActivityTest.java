/*
 * Tests the startup guide screen. A first-time user sees the server's guide pages and is sent to
 * login. A saved login skips the guide and is sent back to login when the server does not know its
 * token.
 */
package com.ralnetix.lc.smartcommunity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.ralnetix.lc.smartcommunity.AppTest;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.application.MyApplication;
import com.ralnetix.lc.smartcommunity.main.MainActivity;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class GuideActivityTest extends AppTest {

    @Test
    public void newUserSeesGuidePicturesThenLogIn() throws Exception {
        // The test application must be MyApplication, so the app's own Application class is in
        // use.
        assertTrue(context() instanceof MyApplication);
        final GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // The pager adapter is set only once the guide list arrives, so it is polled.
        waitUntil(() -> activity.guideViewPager.getAdapter() != null);
        assertEquals(3, activity.guideViewPager.getAdapter().getCount());
        final ImageView picture = activity.guideViewPager.getChildAt(0).findViewById(R.id.iv_guide_pic);
        waitUntil(() -> {
            // Advances the main looper clock 100 ms per poll so delayed image-loading work can
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return picture.getDrawable() != null;
        });
        SharedPreferencesUtil prefs = new SharedPreferencesUtil(context(), "userInfo");
        // The region and city ids are saved from later replies, hence the polling.
        waitUntil(() -> prefs.getValue("region_id", "").equals("11") && prefs.getValue("city_id", "").equals("1"));

        activity.guideViewPager.setCurrentItem(2);
        // The start button shows on the last of the three pages.
        assertEquals(View.VISIBLE, activity.guideBtnStart.getVisibility());
        activity.guideBtnStart.performClick();
        Intent next = nextStarted(activity);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertTrue(text(login).contains("登录"));
        // Drains every intent the login screen started; none may open the main screen for a user
        // with no saved login.
        for (Intent i; (i = nextStarted(login)) != null; ) {
            assertFalse(i.getComponent().getClassName().equals(MainActivity.class.getName()));
        }
    }

    @Test
    public void savedLogInWithUnknownTokenGoesToMainThenBackToLogIn() throws Exception {
        // Sets up no guide rows, a saved login whose token the server does not know, and a saved
        // region id.
        server.state().rows("guides").clear();
        logIn("no-such-token");
        new SharedPreferencesUtil(context(), "userInfo").putValue("region_id", "11");
        final GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        waitUntil(guide::isFinishing);
        Intent next = nextStarted(guide);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The main screen finishes itself after the server rejects the token, clearing the saved
        // token and the login flag.
        waitUntil(main::isFinishing);
        assertEquals("登录失效，请重新登录!", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        SharedPreferencesUtil prefs = new SharedPreferencesUtil(context(), "userInfo");
        assertEquals("", prefs.getValue("token", ""));
        assertFalse(prefs.getValue("isLogin", false));
    }
}
