/*
 * Robolectric tests that start whichever activity the manifest names as launcher, let its delayed
 * work run, and check which activity it opens next for a given saved login state. Each test first
 * seeds preferences through PrefUtils and then calls start(). It then checks the Intent that
 * start() returns, or the latest toast when nothing was started. texts() walks the view tree so
 * the first test can print what the reached screen shows.
 */
package com.example.administrator.fupin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.fupin.activity.LoginActivity;
import com.example.administrator.fupin.activity.MainActivity;
import com.example.administrator.fupin.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * J1: the launcher activity fades in, then routes. Run alone (README) it prints the screen reached.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Shared by every test: preferences are written through it, and its Robolectric shadow records
     * the activities that were started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the manifest's launcher activity and lets the fade and the NIM login run out. */
    @SuppressWarnings("unchecked")
    private Intent start() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class is resolved from the launch Intent at run time, so the test follows
        // the manifest instead of naming an activity; this cast is why the method suppresses the
        // unchecked warning.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Robolectric.buildActivity(launcher, launch).setup();
        // Moves the main looper's clock forward two seconds so that tasks posted with a delay of
        // up to two seconds run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Gives null when no activity was started, which the toast-only tests assert.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void withoutLoginOpensLoginScreen() throws Exception {
        Intent next = start();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is built from the very Intent the launcher produced, so any extras it
        // carries reach the screen being printed.
        Activity screen = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        StringBuilder shown = new StringBuilder();
        texts(screen.getWindow().getDecorView(), shown);
        System.out.println("screen reached: " + screen.getClass().getSimpleName() + ", showing:" + shown);
    }

    @Test
    public void storedLoginOpensMainScreen() throws Exception {
        // Seeds the flag together with a non-empty token, account and user name, the case expected
        // to reach MainActivity.
        PrefUtils.putBoolean(app, "hasLogin", true);
        PrefUtils.putString(app, "token", "t1");
        PrefUtils.putString(app, "account", "zhangwei");
        PrefUtils.putString(app, "userName", "zhangwei");
        assertEquals(MainActivity.class.getName(), start().getComponent().getClassName());
    }

    @Test
    public void missingTokenOnlyToasts() throws Exception {
        PrefUtils.putBoolean(app, "hasLogin", true);
        PrefUtils.putString(app, "account", "zhangwei");
        // No token key is stored at all here, unlike the next test, where the token is stored but
        // empty.
        assertNull(start());
        assertEquals("account或token为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedNimLoginStays() throws Exception {
        PrefUtils.putBoolean(app, "hasLogin", true);
        PrefUtils.putString(app, "token", "");
        PrefUtils.putString(app, "account", "zhangwei");
        PrefUtils.putString(app, "userName", "zhangwei");
        assertNull(start());
        // An empty stored token gives the login_failed string rather than the account-or-token
        // toast of the previous test.
        assertEquals(app.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
    }

    private static void texts(View view, StringBuilder out) {
        // isShown() skips a view that is hidden itself or sits under a hidden parent.
        if (view instanceof TextView && view.isShown()) {
            CharSequence text = ((TextView) view).getText();
            // Empty text falls back to the hint, so an empty input box prints its placeholder in
            // brackets.
            out.append(" [").append(text.length() > 0 ? text : ((TextView) view).getHint()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
