// Stand-in for the NIM SDK (com.netease.nimlib.sdk), written for this project: places and hangs up a call,
// with no media; one call at a time.
package com.netease.nimlib.sdk.avchat;

import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

public class AVChatManager {
    // 对方占线或帐号为空
    private static final int CALL_FAILED = 9103;
    private static final AVChatManager instance = new AVChatManager();
    private String peer;

    public static AVChatManager getInstance() {
        return instance;
    }

    public void call(String account, AVChatType type, RequestCallback<Void> callback) {
        int code = CALL_FAILED;
        if (!TextUtils.isEmpty(account) && peer == null) {
            peer = account;
            code = AbortableFuture.SUCCESS;
        }
        new AbortableFuture<Void>(null, code).setCallback(callback);
    }

    public void hangUp(RequestCallback<Void> callback) {
        peer = null;
        new AbortableFuture<Void>(null, AbortableFuture.SUCCESS).setCallback(callback);
    }
}
