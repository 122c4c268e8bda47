package com.ralnetix.lc.smartcommunity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnetix.lc.smartcommunity.main.MainActivity;
import com.ralnetix.lc.smartcommunity.mine.MessageActivity;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** Base of the app's tests: a fresh server replacement per test, and waiting for its replies on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0);
        server.start();
        System.setProperty("smartcommunity.server", "http://127.0.0.1:" + server.port());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads), failing after 10 s. */
    protected void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** The activity that the given one started last, as an Intent. */
    protected Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** All visible text under a view, for finding what a screen shows. */
    protected static String text(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                sb.append(text(group.getChildAt(i)));
            }
        }
        return sb.toString();
    }

    protected static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    /** Starts the main screen and waits for its home page: a tab switch before that reply would drop the page's views. */
    protected MainActivity startMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup notices = (ViewGroup) main.findViewById(R.id.smoothScrollLayout);
        waitUntil(() -> notices.getChildCount() > 0);
        return main;
    }

    /** Opens the messages of the user logged in, taps the one that shows the text and gives what that started. */
    protected Intent tapMessage(String shows) throws Exception {
        Activity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ViewGroup list = a.findViewById(R.id.recycler_msg);
        waitUntil(() -> text(list).contains(shows));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains(shows)) {
                list.getChildAt(i).performClick();
                break;
            }
        }
        return nextStarted(a);
    }

    /** Saves a logged-in user as LoginActivity does. */
    protected void logIn(String token) {
        SharedPreferencesUtil prefs = new SharedPreferencesUtil(context(), "userInfo");
        prefs.putValue("token", token);
        prefs.putValue("isLogin", true);
    }
}
