/*
 * Checks the policy screen's three web pages and the WebView's link and back handling. It also
 * checks the town-then-village address picker and how its result is handed back to the policy
 * screen.
 */
package com.example.administrator.fupin;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.fupin.activity.AddressSelectActivity;
import com.example.administrator.fupin.activity.H5ActivityActivity;
import com.example.administrator.fupin.activity.OutOfPovertyPolicyActivity;
import com.example.administrator.fupin.global.GlobalContants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J14 policy pages, J15 address select.
 */
public class PolicyTest extends AppTest {

    @Test
    public void entriesOpenPolicyPagesAndBackWalksHistory() {
        OutOfPovertyPolicyActivity policy = Robolectric.buildActivity(OutOfPovertyPolicyActivity.class).setup().get();
        int[] entries = {R.id.btJiZhi, R.id.btZhengCe, R.id.btGuiHua};
        String[] urls = {GlobalContants.URL_JIZHI, GlobalContants.URL_POLICY, GlobalContants.URL_GUIHUA};
        // After the loop, page holds the last intent, the one for URL_GUIHUA, and the web page
        // below is built from it.
        Intent page = null;
        for (int i = 0; i < entries.length; i++) {
            policy.findViewById(entries[i]).performClick();
            page = nextStarted();
            assertEquals(H5ActivityActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(urls[i], page.getStringExtra("webUrl"));
        }
        ActivityController<H5ActivityActivity> controller = Robolectric.buildActivity(H5ActivityActivity.class, page).setup();
        H5ActivityActivity h5 = controller.get();
        WebView wv = (WebView) h5.findViewById(R.id.wv);
        assertEquals(GlobalContants.URL_GUIHUA, shadowOf(wv).getLastLoadedUrl());
        // a link on the page loads in the same WebView, then back returns to the page
        shadowOf(wv).pushEntryToHistory(GlobalContants.URL_GUIHUA);
        // Calling the page's WebViewClient directly acts as a tap on a link; the assertion below
        // shows the address is loaded in the same WebView.
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, GlobalContants.URL_JIZHI);
        assertEquals(GlobalContants.URL_JIZHI, shadowOf(wv).getLastLoadedUrl());
        shadowOf(wv).pushEntryToHistory(GlobalContants.URL_JIZHI);
        // onKeyDown returns true when back steps the WebView back instead of closing the screen.
        assertTrue(h5.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(h5.isFinishing());
        assertEquals(GlobalContants.URL_GUIHUA, wv.getUrl());
        // with no history left back closes the page alone
        h5.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(h5.isFinishing());
        // Destroying the screen must destroy its WebView as well.
        controller.destroy();
        assertTrue(shadowOf(wv).wasDestroyCalled());
        // Closing the web page leaves the policy screen open.
        assertFalse(policy.isFinishing());
    }

    @Test
    public void pickedVillageShowsOnPolicyScreen() throws Exception {
        OutOfPovertyPolicyActivity policy = Robolectric.buildActivity(OutOfPovertyPolicyActivity.class).setup().get();
        TextView tvRight = (TextView) policy.findViewById(R.id.tvRight);
        tvRight.performClick();
        // The picker is started for a result, so its request intent is taken from there and reused
        // when the result is handed back.
        Intent request = shadowOf(policy).getNextStartedActivityForResult().intent;
        ActivityController<AddressSelectActivity> select = Robolectric.buildActivity(AddressSelectActivity.class, request).setup();
        ListView lvList = (ListView) select.get().findViewById(R.id.lvList);
        // The town list fills only when the area list arrives, hence the wait for an adapter.
        waitFor(() -> lvList.getAdapter() != null);
        assertEquals(Arrays.asList("象湖镇", "沙洲坝镇"), rows(lvList));
        // Position 1 is 沙洲坝镇.
        tap(lvList, 1);
        // singleTop: the page's own restart arrives as a new intent
        select.newIntent(shadowOf(select.get()).getNextStartedActivity());
        assertEquals(Arrays.asList("洋溪村", "大埠村"), rows(lvList));
        tap(lvList, 1);
        assertTrue(select.get().isFinishing());
        assertEquals(0, shadowOf(select.get()).getResultCode());
        // The result is passed to the policy screen by hand, with the same request intent, and the
        // village name becomes the button text.
        shadowOf(policy).receiveResult(request, 0, shadowOf(select.get()).getResultIntent());
        assertEquals("大埠村", tvRight.getText().toString());
    }

    @Test
    public void backFromAddressSelectBringsNoAddress() {
        OutOfPovertyPolicyActivity policy = Robolectric.buildActivity(OutOfPovertyPolicyActivity.class).setup().get();
        TextView tvRight = (TextView) policy.findViewById(R.id.tvRight);
        tvRight.performClick();
        Intent request = shadowOf(policy).getNextStartedActivityForResult().intent;
        AddressSelectActivity select = Robolectric.buildActivity(AddressSelectActivity.class, request).setup().get();
        select.findViewById(R.id.rlBack).performClick();
        assertTrue(select.isFinishing());
        // Leaving by the back button gives result code 1, which leaves the button at its default
        // text.
        assertEquals(1, shadowOf(select).getResultCode());
        shadowOf(policy).receiveResult(request, 1, shadowOf(select).getResultIntent());
        assertEquals("选择地址", tvRight.getText().toString());
    }

    private static List<String> rows(ListView lv) {
        List<String> rows = new ArrayList<>();
        // Each row is built through getView with no recycled view, so every item is read whether
        // or not it would be on screen, and no layout pass is needed.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            rows.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.tvAddress1)).getText().toString());
        }
        return rows;
    }

    private static void tap(ListView lv, int position) {
        View row = lv.getAdapter().getView(position, null, lv);
        // The row position also serves as the item id in the click.
        lv.performItemClick(row, position, position);
    }
}
