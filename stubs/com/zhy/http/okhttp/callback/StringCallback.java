// Stand-in for the okhttputils library (com.zhy.http.okhttp), written for this project: the reply
// body as a string, or the error; both run on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
