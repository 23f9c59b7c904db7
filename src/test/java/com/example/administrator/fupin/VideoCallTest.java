/*
 * Robolectric tests for the contacts screen: loading contacts by area, picking an area in a wheel
 * popup, searching by name and starting a video call. They run against the server and use the
 * waitFor, toast, nextStarted and related helpers inherited from AppTest. Each test opens
 * VideoCallActivity and polls until the list matches names computed from the server's stored
 * users. The expected names are recomputed at check time, in LOGINS order. shown() rebuilds row
 * views from the adapter, so the comparison sees the adapter's data.
 */
package com.example.administrator.fupin;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.fupin.activity.VideoCallActivity;
import com.example.administrator.fupin.avchat.activity.AVChatActivity;
import com.example.administrator.fupin.global.GlobalContants;
import com.example.administrator.fupin.popwindow.WheelView;
import com.example.administrator.fupin.utils.CacheUtil;
import com.example.administrator.fupin.utils.MD5Encoder;
import com.example.administrator.fupin.utils.PrefUtils;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J8-J10: contacts by area or by name, and calling one of them.
 */
public class VideoCallTest extends AppTest {
    /**
     * users() looks these up in this order, and its result is compared to shown() with equals, so
     * the order of this array matters.
     */
    private static final String[] LOGINS = {"zhangwei", "lina", "wangfang", "liuyang"};
    private final Application app = RuntimeEnvironment.getApplication();
    private VideoCallActivity activity;
    private ListView list;

    /** Opens the screen as MainActivity does. */
    private void open() {
        // setup() drives create, start and resume; list is looked up again on every open, so a
        // second open in one test points it at the new activity.
        activity = Robolectric.buildActivity(VideoCallActivity.class, new Intent(app, VideoCallActivity.class)).setup().get();
        list = (ListView) activity.findViewById(R.id.lvListContact);
    }

    /** First entry: waits for the area data and the default list. */
    private void openFirstTime() throws Exception {
        open();
        // Also waits until the area reply is cached under the MD5 of its URL, so tests that then
        // open the picker start with the area data loaded.
        waitFor(() -> list.getAdapter() != null && CacheUtil.getCache(MD5Encoder.encode(GlobalContants.URL_AREA)) != null);
    }

    private View row(int position) {
        // Passing no recycled view makes the adapter build a fresh row from its current data.
        return list.getAdapter().getView(position, null, list);
    }

    private List<String> shown() {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // A null adapter gives an empty list instead of an exception, so waitFor can poll before
        // the first load.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(((TextView) row(i).findViewById(R.id.tvContactName)).getText().toString());
        }
        return names;
    }

    /** Names of the server's users that match, in the server's order (other tests may edit users). */
    private static List<String> users(Predicate<JsonObject> match) {
        List<String> names = new ArrayList<>();
        for (String login : LOGINS) {
            // Reads each user from the server at call time, so names or areas changed by other
            // tests are reflected.
            JsonObject user = server.user(login);
            if (match.test(user)) {
                names.add(user.get("name").getAsString());
            }
        }
        return names;
    }

    private static String area(JsonObject user, String key) {
        // Reads one field of the user's nested area object, for example its own id or its
        // parentId.
        return user.getAsJsonObject("area").get(key).getAsString();
    }

    private PopupWindow openPopup() {
        activity.findViewById(R.id.ivSelect1).performClick();
        return shadowOf(app).getLatestPopupWindow();
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.tvAddress3)).getText().toString();
    }

    @Test
    public void listsAllThenConfirmAppliesDistrict() throws Exception {
        openFirstTime();
        // On first entry every stored user is listed.
        assertEquals(users(u -> true), shown());
        PopupWindow popup = openPopup();
        // Confirming without moving either wheel takes the default selection.
        popup.getContentView().findViewById(R.id.btn_myinfo_sure).performClick();
        // 默认: 第一个镇的第一个村
        List<String> village = users(u -> area(u, "id").equals("6007bef645244a1fa63081aae72bd2cb"));
        waitFor(() -> shown().equals(village));
        assertEquals("金星村", title());
        assertFalse(popup.isShowing());
    }

    @Test
    public void tapOnWheelRowPicksThatRow() throws Exception {
        openFirstTime();
        PopupWindow popup = openPopup();
        WheelView cities = (WheelView) popup.getContentView().findViewById(R.id.cityView);
        waitFor(() -> cities.getHeight() > 0);
        // the row below the current (first) town: the second town
        float y = cities.getHeight() / 2f + cities.getChildAt(0).getHeight();
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap rather than a drag.
        cities.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, y, 0));
        cities.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, y, 0));
        // The expected list is every user whose area is a village under the tapped town.
        List<String> town = users(u -> area(u, "parentId").equals("b4c3772b9eda4fcfbc906dbac7f16cea"));
        waitFor(() -> shown().equals(town));
        assertEquals("沙洲坝镇", title());
        assertFalse(popup.isShowing());
    }

    @Test
    public void searchListsMatchesAndMissClearsAll() throws Exception {
        openFirstTime();
        EditText search = (EditText) activity.findViewById(R.id.etSearch);
        // the user taps into the box; Robolectric keeps the activity's focus apart from the views'
        shadowOf(activity).setCurrentFocus(search);
        search.setText("王");
        // The search action is fired on the box directly instead of through a key event.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        List<String> found = users(u -> u.get("name").getAsString().contains("王"));
        waitFor(() -> shown().equals(found));

        search.setText("没有这个人");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A name that no user has gives the not-found toast; the list is then emptied and the box
        // cleared.
        waitFor(() -> toast() != null);
        assertEquals("对不起,没有查询到!", toast());
        assertEquals(Collections.emptyList(), shown());
        assertEquals("", search.getText().toString());
    }

    @Test
    public void callImageOpensCallForThatRow() throws Exception {
        openFirstTime();
        row(2).findViewById(R.id.ivCall).performClick();
        Intent call = nextStarted();
        assertEquals(AVChatActivity.class.getName(), call.getComponent().getClassName());
        // The tapped row is the third, so the call must target the third login in LOGINS.
        assertEquals(LOGINS[2], call.getStringExtra("account"));
        // A default of -1 makes a missing callType extra fail the match.
        assertEquals(AVChatType.VIDEO.getValue(), call.getIntExtra("callType", -1));
        // left by the back key, then again by 挂断: each call ends as its screen closes
        for (int i = 0; i < 2; i++) {
            // Each pass builds a new call screen from the same Intent, so both ways of leaving are
            // tested on a call that has reached its connected state.
            ActivityController<AVChatActivity> chat = Robolectric.buildActivity(AVChatActivity.class, call).setup();
            TextView state = (TextView) chat.get().findViewById(R.id.tvState);
            // Leaving only after the state shows 通话中 means the call is in progress when the screen
            // closes.
            waitFor(() -> state.getText().toString().equals("通话中"));
            if (i == 0) {
                chat.get().onBackPressed();
            } else {
                chat.get().findViewById(R.id.btHangUp).performClick();
            }
            assertTrue(chat.get().isFinishing());
            // Destroying the controller runs the screen's teardown before the next pass.
            chat.destroy();
        }
    }

    @Test
    public void callWithoutNetworkOnlyToasts() throws Exception {
        openFirstTime();
        // A null active network makes the connectivity manager report no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        row(0).findViewById(R.id.ivCall).performClick();
        assertEquals("没有可用网络", toast());
        // The tap must start no activity at all.
        assertNull(nextStarted());
    }

    @Test
    public void storedAreaStillGetsTheWheelData() throws Exception {
        // an area picked on an earlier visit, the area data not cached
        PrefUtils.putBoolean(app, "hasContacts", true);
        // This id is used as a parentId below, so it is a town, and the expected list is that
        // town's villages.
        PrefUtils.putString(app, "areaId", "9d1f45ac55874836b22b957750cc06af");
        open();
        List<String> town = users(u -> area(u, "parentId").equals("9d1f45ac55874836b22b957750cc06af"));
        // Both conditions are needed: the stored area's contacts and the area data, which must be
        // cached even when the default list is skipped.
        waitFor(() -> shown().equals(town) && CacheUtil.getCache(MD5Encoder.encode(GlobalContants.URL_AREA)) != null);
        openPopup().getContentView().findViewById(R.id.btn_myinfo_sure).performClick();
        assertEquals("金星村", title());
    }

    @Test
    public void townWithoutVillagesIsItselfPicked() throws Exception {
        // Pre-seeds the cached area data under the same MD5 key that the first-entry wait checks.
        CacheUtil.setCache(TOWN_WITHOUT_VILLAGES, MD5Encoder.encode(GlobalContants.URL_AREA));
        open();
        waitForReplies();
        View popup = openPopup().getContentView();
        ((WheelView) popup.findViewById(R.id.cityView)).setCurrentItem(1);
        popup.findViewById(R.id.btn_myinfo_sure).performClick();
        List<String> town = users(u -> area(u, "parentId").equals("b4c3772b9eda4fcfbc906dbac7f16cea"));
        waitFor(() -> shown().equals(town));
    }

    @Test
    public void pickerBeforeAreaDataChangesNothing() throws Exception {
        // Going offline before opening means the area data never arrives.
        goOffline();
        open();
        waitForReplies();
        openPopup().getContentView().findViewById(R.id.btn_myinfo_sure).performClick();
        // The title keeps its initial text, since confirming has nothing to apply.
        assertEquals("瑞金市", title());
    }

    @Test
    public void storedAreaWithoutContactsToastsAndEmptiesList() throws Exception {
        // a later visit: the first one cached the area data
        openFirstTime();
        PrefUtils.putBoolean(app, "hasContacts", true);
        // 瑞金市: every village under its towns
        PrefUtils.putString(app, "areaId", "95e824a786f94e54a3422988193043c0");
        // The stored area is the city, so every user under its towns' villages is listed.
        open();
        waitFor(() -> shown().equals(users(u -> true)));
        // 新村: nobody lives there
        PrefUtils.putString(app, "areaId", "c2a9d1e07b3f4e6a8d5b0f1e2a3c4d5e");
        // Reopening reads the new stored area, an area with no users under it.
        open();
        waitFor(() -> toast() != null);
        assertEquals("本地区没有联系人", toast());
        // The adapter stays set but holds no rows.
        assertEquals(0, list.getAdapter().getCount());
    }
}
