// Stand-in for the NIM SDK (com.netease.nimlib.sdk), written for this project: hands out the sign-in service.
package com.netease.nimlib.sdk;

import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {
    private static final AuthService authService = new AuthService() {
        @Override
        public AbortableFuture<LoginInfo> login(LoginInfo info) {
            // 帐号和 token 都不为空才算登录成功，否则 302
            boolean ok = !TextUtils.isEmpty(info.getAccount()) && !TextUtils.isEmpty(info.getToken());
            return new AbortableFuture<>(info, ok ? AbortableFuture.SUCCESS : 302);
        }
    };

    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(authService);
    }
}
