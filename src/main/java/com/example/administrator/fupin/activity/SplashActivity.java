/*
 * Fades in the splash image over 1.5 seconds and, when the fade ends, routes by the stored
 * "hasLogin" flag: either to the login screen or through an automatic NIM login with the saved
 * credentials. The pending login is held in loginRequest, and each of the three login callbacks
 * clears it through onLoginDone. On success the account is cached and the data cache is built
 * before MainActivity starts and the splash finishes.
 */
package com.example.administrator.fupin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.administrator.fupin.R;
import com.example.administrator.fupin.global.DemoCache;
import com.example.administrator.fupin.uikit.cache.DataCacheManager;
import com.example.administrator.fupin.utils.PrefUtils;
import com.example.administrator.fupin.utils.ToastUtil;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class SplashActivity extends BaseActivity {
    private ImageView ivSplash;
    /**
     * Pending NIM login future; it is non-null only while a login started in openMainActivity is
     * still waiting for its callback.
     */
    private AbortableFuture<LoginInfo> loginRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initView();
        initAnimation();

    }

    private void initAnimation() {
        // Alpha runs from 0.01 to 1.0, and fill-after keeps the image fully opaque once the 1500
        // ms run ends instead of letting it snap back.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.01f, 1.0f);
        alphaAnimation.setDuration(1500);
        alphaAnimation.setFillAfter(true);
        ivSplash.startAnimation(alphaAnimation);

        // Navigation away from the splash is driven only from onAnimationEnd, so nothing is opened
        // until the fade has finished.
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (PrefUtils.getBoolean(SplashActivity.this,"hasLogin",false)){
                    openMainActivity();
                }else{
                    openLoginActivity();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void openMainActivity() {
        // The login starts only if both "token" and "account" are stored. The identity given to
        // LoginInfo is read from the "userName" key, and account is used only in this null check.
        final String token = PrefUtils.getString(this, "token", null);
        String account = PrefUtils.getString(this, "account", null);
        if (token != null&&account != null) {
            loginRequest = NIMClient.getService(AuthService.class).login(new LoginInfo(PrefUtils.getString(this,"userName",null), token));
            loginRequest.setCallback(new RequestCallback() {
                @Override
                public void onSuccess(Object param) {
                    onLoginDone();
                    DemoCache.setAccount(PrefUtils.getString(SplashActivity.this, "userName", null));
                    DataCacheManager.buildDataCacheAsync();// 构建缓存

                    Intent intent = new Intent();
                    intent.setClass(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();

                }

                @Override
                public void onFailed(int code) {
                    onLoginDone();
                    // Codes 302 and 404 only show the login_failed message and leave this activity
                    // in place. Any other code shows the numeric code and still opens
                    // MainActivity.
                    if (code == 302 || code == 404) {
                        Toast.makeText(SplashActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(SplashActivity.this, "云信登录失败: " + code, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.setClass(SplashActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }

                @Override
                public void onException(Throwable exception) {
                    // An exception sends the user to LoginActivity through BaseActivity's
                    // startActivity(Class, boolean) helper, the same call that openLoginActivity
                    // makes.
                    startActivity(LoginActivity.class, true);
                    onLoginDone();
                }
            });
        } else {
            // Without stored credentials only a toast is shown, and no screen is opened from here.
            ToastUtil.toast(this,"account或token为空");
        }
    }

    private void onLoginDone() {
        loginRequest = null;
    }

    private void openLoginActivity() {
        startActivity(LoginActivity.class, true);
    }

    private void initView() {
        ivSplash = (ImageView) findViewById(R.id.ivSplash);
    }
}
