// Stand-in for the NIM SDK (com.netease.nimlib.sdk), written for this project: sign-in.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    AbortableFuture<LoginInfo> login(LoginInfo info);
}
