/*
 * Drives the training, picture detail, notice and main screens against the in-process backend.
 * Each test builds an activity and waits on the main looper until the reply is shown. It then
 * reads row texts after a forced layout and checks the intents that taps start.
 */
package com.example.administrator.fupin;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.fupin.activity.GongGaoActivity;
import com.example.administrator.fupin.activity.ImageDetailActivity;
import com.example.administrator.fupin.activity.MainActivity;
import com.example.administrator.fupin.activity.OutOfPovertyPolicyActivity;
import com.example.administrator.fupin.activity.SelfCenterActivity;
import com.example.administrator.fupin.activity.TrainingOnLineActivity;
import com.example.administrator.fupin.activity.VideoCallActivity;
import com.example.administrator.fupin.activity.VideoPlayActivity;
import com.example.administrator.fupin.global.GlobalContants;
import com.example.administrator.fupin.utils.CacheUtil;
import com.example.administrator.fupin.utils.MD5Encoder;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * J11, J12, J13, J16: training videos and pictures, notices, the main screen's entries.
 */
public class ContentTest extends AppTest {

    @Test
    public void videoTabPlaysTappedVideo() throws Exception {
        TrainingOnLineActivity training = Robolectric.buildActivity(TrainingOnLineActivity.class).setup().get();
        RecyclerView rv = (RecyclerView) training.findViewById(R.id.rv_video);
        // The adapter is set only once the reply has been parsed, so a non-null adapter marks the
        // list as filled.
        waitFor(() -> rv.getAdapter() != null);
        assertEquals(Arrays.asList("精准扶贫政策解读", "驻村干部工作培训"), texts(rv, R.id.tv_title_video));
        // texts() has just laid out the list, so child 1 exists; it is the second video row.
        rv.getChildAt(1).performClick();
        Intent play = nextStarted();
        // The tapped row passes its full video address, the server head plus the file path, in the
        // videoUrl extra.
        assertEquals(GlobalContants.URL_Head2 + "/userfiles/1/vedio/vedio2.mp4", play.getStringExtra("videoUrl"));
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        assertEquals("驻村干部工作培训", text(player.findViewById(R.id.tvVideoTitle)));
    }

    @Test
    public void pictureTabOpensTappedPicture() throws Exception {
        TrainingOnLineActivity training = Robolectric.buildActivity(TrainingOnLineActivity.class).setup().get();
        training.findViewById(R.id.tvPicture).performClick();
        // The picture tab switches the pager to its second page.
        assertEquals(1, ((ViewPager) training.findViewById(R.id.vpTraining)).getCurrentItem());
        RecyclerView rv = (RecyclerView) training.findViewById(R.id.rv_picture);
        waitFor(() -> rv.getAdapter() != null);
        assertEquals(Arrays.asList("产业扶贫成果展示", "易地搬迁安置点"), texts(rv, R.id.tv_title_picture));
        rv.getChildAt(1).performClick();
        Intent detail = nextStarted();
        // The second row passes the picture id "2"; the detail screen then loads that picture's
        // title and text.
        assertEquals("2", detail.getStringExtra("id"));
        ImageDetailActivity image = Robolectric.buildActivity(ImageDetailActivity.class, detail).setup().get();
        waitFor(() -> text(image.findViewById(R.id.tvTitle1)).length() > 0);
        assertEquals("易地搬迁安置点", text(image.findViewById(R.id.tvTitle1)));
        assertEquals("安置点配套学校、卫生室和扶贫车间。", text(image.findViewById(R.id.tvDetail)));
        // a picture the server no longer has: the reply carries no data
        ImageDetailActivity gone = Robolectric.buildActivity(ImageDetailActivity.class, detail.putExtra("id", "99")).setup().get();
        // There is no text to wait for here, so the test waits until every request has had its
        // reply, then checks that the title stayed empty.
        waitForReplies();
        assertEquals("", text(gone.findViewById(R.id.tvTitle1)));
    }

    @Test
    public void cachedListsShowWhileOffline() throws Exception {
        // Both cache keys are the MD5 of the URLs the screen requests, matching what a successful
        // fetch would store.
        CacheUtil.setCache("{\"data\":[{\"title\":\"缓存的视频\"}]}", MD5Encoder.encode(GlobalContants.URL_VIDEO));
        CacheUtil.setCache("{\"data\":[{\"id\":\"1\",\"title\":\"缓存的图片\"}]}", MD5Encoder.encode(GlobalContants.URL_PICTURE_LIST));
        // goOffline stops the backend, so the screen's requests fail and only the cached replies
        // can fill the lists.
        goOffline();
        TrainingOnLineActivity training = Robolectric.buildActivity(TrainingOnLineActivity.class).setup().get();
        // Waiting until the failed requests are answered lets the screen fill both lists from the
        // cache before they are read.
        waitForReplies();
        assertEquals(Arrays.asList("缓存的视频"), texts((RecyclerView) training.findViewById(R.id.rv_video), R.id.tv_title_video));
        assertEquals(Arrays.asList("缓存的图片"), texts((RecyclerView) training.findViewById(R.id.rv_picture), R.id.tv_title_picture));
    }

    @Test
    public void noticesShowTitlesAndDates() throws Exception {
        GongGaoActivity notices = Robolectric.buildActivity(GongGaoActivity.class).setup().get();
        RecyclerView rv = (RecyclerView) notices.findViewById(R.id.rvGongGao);
        waitFor(() -> rv.getAdapter() != null);
        assertEquals(Arrays.asList("关于开展贫困户动态调整工作的通知", "2018年扶贫项目公示"), texts(rv, R.id.tv_gonggao_title));
        // Titles and dates are read from the same laid-out rows, so the i-th title and the i-th
        // date belong to one notice.
        assertEquals(Arrays.asList("2018-01-12 10:00:00", "2018-01-20 09:30:00"), texts(rv, R.id.tvTime));
    }

    @Test
    public void noticeMissingAKeyShowsNothing() throws Exception {
        // only created: the server's own reply is not handled before this one
        GongGaoActivity notices = Robolectric.buildActivity(GongGaoActivity.class).create().get();
        // parseJson is private, so reflection opens it to feed a reply in which the second notice
        // has no image key.
        Method parseJson = GongGaoActivity.class.getDeclaredMethod("parseJson", String.class);
        parseJson.setAccessible(true);
        parseJson.invoke(notices, "{\"data\":[{\"title\":\"a\",\"createDate\":\"d\",\"image\":\"i\"},{\"title\":\"b\",\"createDate\":\"d\"}]}");
        // No adapter at all means one incomplete notice keeps the whole list from being shown, not
        // just its own row.
        assertNull(((RecyclerView) notices.findViewById(R.id.rvGongGao)).getAdapter());
    }

    @Test
    public void mainEntriesOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // entries and screens are parallel arrays: the button at index i must start the activity
        // at index i.
        int[] entries = {R.id.btSelfCenter, R.id.btVideoCall, R.id.btTraining, R.id.btGongShi, R.id.btPolicy};
        Class<?>[] screens = {SelfCenterActivity.class, VideoCallActivity.class, TrainingOnLineActivity.class,
                GongGaoActivity.class, OutOfPovertyPolicyActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            // nextStarted removes the intent it returns, so each pass reads the intent started by
            // that pass's click.
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    /** The given text of each row, after a layout pass. */
    private static List<String> texts(RecyclerView rv, int id) {
        // Exact 1080x1920 specs force a measure and layout pass, which makes the RecyclerView
        // create its row views; only rows that fit on that screen become children and get read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            texts.add(text(rv.getChildAt(i).findViewById(id)));
        }
        return texts;
    }

    private static String text(View view) {
        // The given view must be a TextView, or the cast throws ClassCastException.
        return ((TextView) view).getText().toString();
    }
}
