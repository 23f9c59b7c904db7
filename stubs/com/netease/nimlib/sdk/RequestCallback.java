// Stand-in for the NIM SDK (com.netease.nimlib.sdk), written for this project: the result of a request.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
