/*
 * Signs a user in: login() checks the typed name and password and posts them through the shared
 * BaseActivity.http, and the reply goes to parseJson. A status of "200" saves the id, then
 * messageFlag decides the next step: hand off to the profile screen, or store the token and log
 * into NIM with the typed name as account. Only a successful NIM login marks hasLogin and opens
 * MainActivity. A server error or a NIM failure shows a toast, and an HTTP error shows nothing.
 */
package com.example.administrator.fupin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.administrator.fupin.R;
import com.example.administrator.fupin.bean.UserDataBean;
import com.example.administrator.fupin.global.DemoCache;
import com.example.administrator.fupin.global.GlobalContants;
import com.example.administrator.fupin.http.Http;
import com.example.administrator.fupin.uikit.cache.DataCacheManager;
import com.example.administrator.fupin.utils.PrefUtils;
import com.example.administrator.fupin.utils.ToastUtil;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 登录. A new user whose profile is not filled in yet (messageFlag "0") is sent to
 * ReviseSelfMessageActivity first; everyone else is logged into NIM and sent to the main screen.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText etUserName;
    private EditText etPassword;
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
    }

    private void initView() {
        etUserName = (EditText) findViewById(R.id.etUserName);
        etPassword = (EditText) findViewById(R.id.etPassword);
        Button btLogin = (Button) findViewById(R.id.btLogin);
        btLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btLogin:
                login();
                break;
        }
    }

    private void login() {
        userName = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // Both values are trimmed first, so input of only spaces counts as empty and no request is
        // sent.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            ToastUtil.toast(this, "用户名和密码不能为空");
            return;
        }
        // The name stays in the userName field because the prefs and the NIM login still need it
        // when the reply arrives.
        BaseActivity.http.getDataByPost(this, GlobalContants.URL_LOGIN, "loginName", userName, "password", password);
        BaseActivity.http.setonResponseListener(new Http.OnResponseListener() {
            @Override
            public void onResponse(String jsonString) {
                parseJson(jsonString);
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    private void parseJson(String jsonString) {
        Gson gson = new Gson();
        UserDataBean userDataBean = gson.fromJson(jsonString, UserDataBean.class);
        // Gson fills status, message and data from the reply; any status other than "200" shows
        // the server's message and leaves the user on this screen.
        if (userDataBean.status.equals("200")) {
            UserDataBean.DataBean data = userDataBean.data;
            // The id is saved for both outcomes, before the profile check.
            PrefUtils.putString(this, "id", data.id);
            if (data.messageFlag.equals("0")) {
                // 个人信息未完善, fill it in first; that screen comes back here when saved.
                Intent intent = new Intent(this, ReviseSelfMessageActivity.class);
                intent.putExtra("tag", "LoginActivity");
                startActivity(intent);
                finish();
            } else {
                // Only users with a finished profile get the token stored; account and userName
                // both hold the typed login name.
                PrefUtils.putString(this, "token", data.token);
                PrefUtils.putString(this, "account", userName);
                PrefUtils.putString(this, "userName", userName);
                loginNim(data.token);
            }
        } else {
            ToastUtil.toast(this, userDataBean.message);
        }
    }

    /**
     * 登录云信, the same way SplashActivity logs in again with the stored token.
     */
    private void loginNim(String token) {
        // The NIM account is the typed login name, authenticated with the token from the server
        // reply.
        NIMClient.getService(AuthService.class).login(new LoginInfo(userName, token)).setCallback(new RequestCallback() {
            @Override
            public void onSuccess(Object param) {
                // hasLogin is written only after NIM accepts the login, so a failed NIM login
                // leaves it unset and keeps the user here.
                PrefUtils.putBoolean(LoginActivity.this, "hasLogin", true);
                DemoCache.setAccount(userName);
                DataCacheManager.buildDataCacheAsync();// 构建缓存
                // true closes this screen, so back from MainActivity does not return to the login
                // form.
                startActivity(MainActivity.class, true);
            }

            @Override
            public void onFailed(int code) {
                Toast.makeText(LoginActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtil.toast(LoginActivity.this, exception.toString());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkHttpUtils requests tagged with this activity once the screen is gone.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
