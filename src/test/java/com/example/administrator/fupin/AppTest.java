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
    /** An area list as the server sends it, where 沙洲坝镇 has no villages. */
    protected static final String TOWN_WITHOUT_VILLAGES = "{\"status\":\"200\",\"data\":["
            + "{\"id\":\"9d1f45ac55874836b22b957750cc06af\",\"name\":\"象湖镇\",\"parentId\":\"95e824a786f94e54a3422988193043c0\","
            + "\"area\":[{\"id\":\"6007bef645244a1fa63081aae72bd2cb\",\"name\":\"金星村\",\"parentId\":\"9d1f45ac55874836b22b957750cc06af\"}]},"
            + "{\"id\":\"b4c3772b9eda4fcfbc906dbac7f16cea\",\"name\":\"沙洲坝镇\",\"parentId\":\"95e824a786f94e54a3422988193043c0\",\"area\":[]}]}";

    @Before
    public void startServer() {
        if (server == null) {
            server = BackendServer.start(URI.create(GlobalContants.URL_Head2).getPort());
        }
        // statics outlive one test's activities; a reply still on its way would reach this test's screen
        for (Call call : new ArrayList<>(OkHttpUtils.getInstance().getCalls())) {
            call.cancel();
        }
        OkHttpUtils.getInstance().getCalls().clear();
        MyApplication.activityList.clear();
        FragmentFactory.map.clear();
    }

    /** Stops the backend replacement, as on a device without network; the next test starts it again. */
    protected static void goOffline() {
        server.stop();
        server = null;
    }

    /** Runs the main looper until every request sent has had its reply. */
    protected static void waitForReplies() throws Exception {
        waitFor(() -> OkHttpUtils.getInstance().getCalls().isEmpty());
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
