// Plays the phone: starts the server replacement, points the app at it, starts MyApplication and the manifest's
// launcher activity under Robolectric, then follows the app from screen to screen as it goes on its own, printing
// each screen's visible text, and saves a picture of the last one in target/last-screen.png. Where the app waits for
// the user it does what a user would: pages through the guide to its start button and, when the system property
// smartcommunity.user is "phone:password", logs in on the log-in screen. Not a test: run it by name (README).
package stub.runner;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.login.GuideActivity;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhoneRunner {

    @Test
    public void run() throws Exception {
        StubServer server = new StubServer(0);
        server.start();
        System.setProperty("smartcommunity.server", "http://127.0.0.1:" + server.port());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.out.println("server replacement on http://127.0.0.1:" + server.port());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String user = System.getProperty("smartcommunity.user", "");
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        for (int step = 0; next != null && step < 10; step++) {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(cls, next).setup().get();
            settle();
            System.out.println("== " + cls.getSimpleName() + "\n" + text(screen.getWindow().getDecorView()));
            next = shadowOf(screen).getNextStartedActivity();
            if (next == null && screen instanceof GuideActivity) {
                ViewPager pager = screen.findViewById(R.id.guide_view_pager);
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                settle();
                System.out.println("(" + pager.getAdapter().getCount() + " guide pictures: pages to the last, taps its button)");
                screen.findViewById(R.id.guide_btn_start).performClick();
                next = shadowOf(screen).getNextStartedActivity();
            } else if (next == null && screen instanceof LoginActivity && user.contains(":")) {
                System.out.println("(logs in as " + user.split(":")[0] + ")");
                ((EditText) screen.findViewById(R.id.edt_login_username)).setText(user.split(":")[0]);
                ((EditText) screen.findViewById(R.id.edt_login_password)).setText(user.split(":", 2)[1]);
                screen.findViewById(R.id.btn_login).performClick();
                user = "";
                settle();
                next = shadowOf(screen).getNextStartedActivity();
            }
        }
        View decor = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/last-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/last-screen.png (" + screen.getClass().getSimpleName() + ")");
        server.stop();
    }

    /** Lets the screen's requests and pictures arrive: 3 s of real time, moving the device clock along with it. */
    private static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private static String text(View view) {
        StringBuilder sb = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof EditText && ((EditText) view).getHint() != null) {
            sb.append('[').append(((EditText) view).getHint()).append("]\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
