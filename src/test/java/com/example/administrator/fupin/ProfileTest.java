/*
 * Exercises the profile form and profile screen against the shared in-process backend. Helpers
 * fake the gallery and the camera through content providers and result intents. Tests that change
 * a server user copy it first and put the fields back in a finally block. Errors are read from the
 * latest toast, and server-side results from the user's JSON object.
 */
package com.example.administrator.fupin;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.fupin.activity.LoginActivity;
import com.example.administrator.fupin.activity.MainActivity;
import com.example.administrator.fupin.activity.ReviseSelfMessageActivity;
import com.example.administrator.fupin.activity.SelfCenterActivity;
import com.example.administrator.fupin.global.GlobalContants;
import com.example.administrator.fupin.popwindow.WheelView;
import com.example.administrator.fupin.utils.CacheUtil;
import com.example.administrator.fupin.utils.MD5Encoder;
import com.example.administrator.fupin.utils.PrefUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J3-J7: the own profile: completing it after the first login, showing, editing, the head image, log out.
 */
public class ProfileTest extends AppTest {
    /**
     * The test application, used for preferences, the content resolver and its shadow's popup
     * windows.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The form as LoginActivity opens it for liuyang (id 5), whose profile is not completed. */
    private ReviseSelfMessageActivity newProfileForm() {
        // Id 5 is stored first, as after liuyang's login; the tag LoginActivity matches the extra
        // the login screen sends.
        PrefUtils.putString(app, "id", "5");
        Intent intent = new Intent(app, ReviseSelfMessageActivity.class).putExtra("tag", "LoginActivity");
        return Robolectric.buildActivity(ReviseSelfMessageActivity.class, intent).setup().get();
    }

    /** The device's media store, as far as starting the camera needs it: a scanned file gets a content Uri. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Every call, whatever its method name and arguments, answers with the same content
            // Uri under Intent.EXTRA_STREAM.
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // There are no rows: a query here gives a null cursor.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A gallery whose pictures have no file path. */
    public static class PathlessGallery extends MediaProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has the caller's columns and one row of null, so any file path read from
            // it is null. Because the row has one value, the query must ask for exactly one
            // column.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{null});
            return cursor;
        }
    }

    /** Picks "从相册选取" and returns a picture of the gallery above. */
    private void pickPathlessPicture(Activity form) {
        // Registers the provider above under the authority gallery, which the picture Uri below
        // points to.
        Robolectric.setupContentProvider(PathlessGallery.class, "gallery");
        Uri picture = Uri.parse("content://gallery/1");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The supplier makes a new stream from the JPEG bytes each time the Uri is opened, so the
        // picture can be read more than once.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(jpeg.toByteArray()));
        form.findViewById(R.id.rlHead).performClick();
        // Item 0 of the head image dialog is the album.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent album = shadowOf(form).getNextStartedActivityForResult().intent;
        // The album returns the picture Uri as the result intent's data.
        shadowOf(form).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picture));
    }

    /** Picks "打开相机", writes the photo where the camera was told to, and returns RESULT_OK. */
    private static void takeHeadImage(Activity form) throws Exception {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        form.findViewById(R.id.rlHead).performClick();
        // Item 1 of the dialog is the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        File photo = new File(Environment.getExternalStorageDirectory(), "headImage.jpg");
        // mkdirs makes sure the directory exists; it does nothing if it already does.
        photo.getParentFile().mkdirs();
        // The stream is closed before the result is delivered, so the form reads a complete JPEG.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera result carries no data intent; the photo exists only in the file.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        // Returns once the upload to the backend reports success.
        waitFor(() -> "上传头像成功".equals(toast()));
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Puts back the fields a test changed, so the shared backend data stays as data.json has it. */
    private static void restore(JsonObject user, JsonObject saved) {
        // Each saved field overwrites the current one; a field the test added that saved lacks is
        // left in place.
        for (String key : saved.keySet()) {
            user.add(key, saved.get(key));
        }
    }

    @Test
    public void completesNewProfileWithHeadImage() throws Exception {
        // server.user returns the record the backend serves, so changes made through the app show
        // up in it.
        JsonObject user = server.user("liuyang");
        // deepCopy keeps the state from before the test, so finally can put it back even when an
        // assertion fails.
        JsonObject saved = user.deepCopy();
        try {
            ReviseSelfMessageActivity form = newProfileForm();
            takeHeadImage(form);
            ((EditText) form.findViewById(R.id.tvName)).setText("刘阳");
            ((EditText) form.findViewById(R.id.tvNumber1)).setText("13807970099");
            click(form, R.id.btSave);
            waitFor(() -> "保存成功".equals(toast()));
            // Saving the new profile sends the user back to the login screen.
            assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
            assertEquals("1", user.get("messageFlag").getAsString());
            assertEquals("刘阳", user.get("name").getAsString());
            assertEquals("13807970099", user.get("mobile").getAsString());
            // The head image is stored under the user's id, 5, with the camera file's name.
            assertEquals("/userfiles/5/photo/headImage.jpg", user.get("photo").getAsString());
        } finally {
            restore(user, saved);
        }
    }

    @Test
    public void newProfileNeedsHeadImageThenName() throws Exception {
        ReviseSelfMessageActivity form = newProfileForm();
        // Saving an empty form first asks for the head image.
        click(form, R.id.btSave);
        assertEquals("请上传头像", toast());
        pickPathlessPicture(form);
        // A gallery picture without a file path fails the upload, so saving still asks for a head
        // image.
        assertEquals("上传头像失败", toast());
        click(form, R.id.btSave);
        assertEquals("请上传头像", toast());
        takeHeadImage(form);
        // a later upload that fails keeps the uploaded head image
        Method parseJson = ReviseSelfMessageActivity.class.getDeclaredMethod("parseJson", String.class);
        parseJson.setAccessible(true);
        // A failure reply with status 201, fed in through reflection, shows the failure toast.
        parseJson.invoke(form, "{\"status\":\"201\",\"message\":\"上传失败\"}");
        assertEquals("上传头像失败", toast());
        ((EditText) form.findViewById(R.id.tvNumber1)).setText("13807970099");
        click(form, R.id.btSave);
        // The next complaint is the missing name, which shows the earlier head image was kept; the
        // mobile number is filled, so only the name is lacking.
        assertEquals("请填写姓名", toast());
    }

    @Test
    public void showsOwnProfile() throws Exception {
        // Id 2 is zhangwei, as LoginTest stores after his login.
        PrefUtils.putString(app, "id", "2");
        SelfCenterActivity self = Robolectric.buildActivity(SelfCenterActivity.class).setup().get();
        // The fields stay empty until the profile reply arrives.
        waitFor(() -> text(self, R.id.tvName2).length() > 0);
        assertEquals("张伟", text(self, R.id.tvName2));
        assertEquals("13807970001", text(self, R.id.tvPhone));
        // The area appears as two names joined by a slash.
        assertEquals("瑞金市/金星村", text(self, R.id.tvArea));
    }

    @Test
    public void editsAreaFromWheels() throws Exception {
        JsonObject user = server.user("wangfang");
        JsonObject saved = user.deepCopy();
        try {
            // Id 4 is wangfang, whose server record this test changes.
            PrefUtils.putString(app, "id", "4");
            SelfCenterActivity self = Robolectric.buildActivity(SelfCenterActivity.class).setup().get();
            waitFor(() -> text(self, R.id.tvName2).length() > 0);
            click(self, R.id.ivRevise);
            // The form is built from the intent the edit button started.
            ReviseSelfMessageActivity form = Robolectric.buildActivity(ReviseSelfMessageActivity.class, nextStarted()).setup().get();
            // the wheels are filled from the area list the form fetches
            waitFor(() -> CacheUtil.getCache(MD5Encoder.encode(GlobalContants.URL_AREA)) != null);
            click(form, R.id.rlAddress);
            // Confirming without turning a wheel takes the first row of each wheel.
            shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_myinfo_sure).performClick();
            assertEquals("瑞金市/象湖镇/金星村", text(form, R.id.tvAddress2));
            click(form, R.id.btSave);
            waitFor(() -> "保存成功".equals(toast()));
            // The saved area id is the one for 金星村 in the area list; the name and mobile are
            // unchanged.
            assertEquals("6007bef645244a1fa63081aae72bd2cb", user.getAsJsonObject("area").get("id").getAsString());
            assertEquals("王芳", user.get("name").getAsString());
            assertEquals("13807970003", user.get("mobile").getAsString());
        } finally {
            restore(user, saved);
        }
    }

    @Test
    public void savedAreaIsThePickedOne() throws Exception {
        JsonObject user = server.user("wangfang");
        JsonObject saved = user.deepCopy();
        try {
            // The cached list is written before the form opens, and the town wheel's second row is
            // 沙洲坝镇 from that list.
            CacheUtil.setCache(TOWN_WITHOUT_VILLAGES, MD5Encoder.encode(GlobalContants.URL_AREA));
            PrefUtils.putString(app, "id", "4");
            Intent intent = new Intent(app, ReviseSelfMessageActivity.class).putExtra("tag", "SelfCenterActivity");
            ReviseSelfMessageActivity form = Robolectric.buildActivity(ReviseSelfMessageActivity.class, intent).setup().get();
            // confirm on a town without villages
            click(form, R.id.rlAddress);
            View popup = shadowOf(app).getLatestPopupWindow().getContentView();
            ((WheelView) popup.findViewById(R.id.cityView)).setCurrentItem(1);
            popup.findViewById(R.id.btn_myinfo_sure).performClick();
            // With no village under the town, the text ends in a slash and the town's own id is
            // saved.
            assertEquals("瑞金市/沙洲坝镇/", text(form, R.id.tvAddress2));
            click(form, R.id.btSave);
            waitFor(() -> "保存成功".equals(toast()));
            assertEquals("b4c3772b9eda4fcfbc906dbac7f16cea", user.getAsJsonObject("area").get("id").getAsString());
            // a tap on the current town row
            click(form, R.id.rlAddress);
            // Calling onItemClicked with the town wheel and row 0 acts as a tap on that row.
            form.onItemClicked((WheelView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.cityView), 0);
            assertEquals("瑞金市/象湖镇", text(form, R.id.tvAddress2));
            // Clearing the toast keeps the earlier 保存成功 from satisfying the next wait.
            ShadowToast.reset();
            click(form, R.id.btSave);
            waitFor(() -> "保存成功".equals(toast()));
            // After the tap, the saved id is that of 象湖镇, the town shown.
            assertEquals("9d1f45ac55874836b22b957750cc06af", user.getAsJsonObject("area").get("id").getAsString());
        } finally {
            restore(user, saved);
        }
    }

    @Test
    public void areaPickerBeforeAreaListKeepsArea() throws Exception {
        // Offline, the form's area list request fails, so the wheels have no list when the picker
        // opens.
        goOffline();
        Intent intent = new Intent(app, ReviseSelfMessageActivity.class).putExtra("tag", "SelfCenterActivity").putExtra("area", "瑞金市/洋溪村");
        ReviseSelfMessageActivity form = Robolectric.buildActivity(ReviseSelfMessageActivity.class, intent).setup().get();
        // Waiting lets the failed request finish first.
        waitForReplies();
        click(form, R.id.rlAddress);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_myinfo_sure).performClick();
        // Confirming the empty picker leaves the area passed in the intent.
        assertEquals("瑞金市/洋溪村", text(form, R.id.tvAddress2));
    }

    @Test
    public void logOutLeavesForLoginScreen() throws Exception {
        // The preferences set up a logged-in zhangwei before the main screen opens.
        PrefUtils.putBoolean(app, "hasLogin", true);
        PrefUtils.putString(app, "id", "2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.btSelfCenter);
        SelfCenterActivity self = Robolectric.buildActivity(SelfCenterActivity.class, nextStarted()).setup().get();
        click(self, R.id.btLogOut);
        // Logging out clears hasLogin and closes both open screens, not only the profile screen,
        // before starting the login screen.
        assertFalse(PrefUtils.getBoolean(app, "hasLogin", true));
        assertTrue(main.isFinishing());
        assertTrue(self.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
