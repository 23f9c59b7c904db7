package com.example.administrator.fupin;

import android.content.Intent;
import android.os.Looper;

import com.example.administrator.fupin.fragment.FragmentFactory;
import com.example.administrator.fupin.global.GlobalContants;
import com.example.administrator.fupin.global.MyApplication;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import backend.BackendServer;
import okhttp3.Call;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: the backend replacement runs in-process at the address the app reads
 * from fupin.server, and replies arrive on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer server;

    @Before
    public void startServer() {
        if (server == null) {
            server = BackendServer.start(URI.create(GlobalContants.URL_Head2).getPort());
        }
        // statics outlive one test's activities; a reply still on its way would reach this test's screen
        for (Call call : new ArrayList<>(OkHttpUtils.getInstance().getCalls())) {
            call.cancel();
        }
        MyApplication.activityList.clear();
        FragmentFactory.map.clear();
    }

    /** Runs the main looper until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
