/*
 * Fills in the login form, taps the button, and checks where the app goes and what it stores in
 * preferences. The cases are a user with a completed profile, a user without one, and wrong or
 * empty input.
 */
package com.example.administrator.fupin;

import android.content.Intent;
import android.widget.EditText;

import com.example.administrator.fupin.activity.LoginActivity;
import com.example.administrator.fupin.activity.MainActivity;
import com.example.administrator.fupin.activity.ReviseSelfMessageActivity;
import com.example.administrator.fupin.utils.PrefUtils;
import com.example.administrator.fupin.global.GlobalContants;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * J2: logging in with name and password.
 */
public class LoginTest extends AppTest {

    /**
     * Each call builds a fresh login screen, so typing from an earlier call does not carry over.
     */
    private LoginActivity login(String name, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etUserName)).setText(name);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btLogin).performClick();
        return login;
    }

    @Test
    public void completedUserOpensMainScreen() throws Exception {
        LoginActivity login = login("zhangwei", "123456");
        // A successful login finishes the login screen, so that is the point at which to check
        // what it saved.
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("2", PrefUtils.getString(login, "id", null));
        // The stored values are what the backend returns for this user, and hasLogin marks the
        // login as complete.
        assertEquals("ff46f3a9951c3e781d773531671e9dcd", PrefUtils.getString(login, "token", null));
        assertEquals("zhangwei", PrefUtils.getString(login, "account", null));
        assertEquals("zhangwei", PrefUtils.getString(login, "userName", null));
        assertTrue(PrefUtils.getBoolean(login, "hasLogin", false));
    }

    @Test
    public void emptyFieldOrWrongPasswordStays() throws Exception {
        LoginActivity login = login("zhangwei", "");
        assertEquals("用户名和密码不能为空", toast());
        // a sent request stays in the pending list until its reply is delivered
        for (Call call : new ArrayList<>(OkHttpUtils.getInstance().getCalls())) {
            // No pending call may target URL_LOGIN: the empty password is refused before any
            // request is sent.
            assertFalse(call.request().url().toString().equals(GlobalContants.URL_LOGIN));
        }

        ((EditText) login.findViewById(R.id.etPassword)).setText("654321");
        login.findViewById(R.id.btLogin).performClick();
        waitFor(() -> "用户名或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        // No activity was started and hasLogin stays false, so a failed login changes nothing.
        assertNull(nextStarted());
        assertFalse(PrefUtils.getBoolean(login, "hasLogin", false));
    }

    @Test
    public void incompleteProfileOpensProfileForm() throws Exception {
        LoginActivity login = login("liuyang", "123456");
        waitFor(login::isFinishing);
        Intent next = nextStarted();
        assertEquals(ReviseSelfMessageActivity.class.getName(), next.getComponent().getClassName());
        // The form is told it came from the login screen; the user's id is saved, but hasLogin is
        // not set.
        assertEquals("LoginActivity", next.getStringExtra("tag"));
        assertEquals("5", PrefUtils.getString(login, "id", null));
        assertFalse(PrefUtils.getBoolean(login, "hasLogin", false));
    }
}
