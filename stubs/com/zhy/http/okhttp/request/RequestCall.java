// Stand-in for the okhttputils library (com.zhy.http.okhttp), written for this project: runs a
// built request on the shared OkHttpClient and hands the reply to the callback on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(final StringCallback callback) {
        Call call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        OkHttpUtils.getInstance().getCalls().add(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, callback, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        deliver(call, callback, response.body().string(), null);
                    } else {
                        deliver(call, callback, null, new IOException("HTTP " + response.code()));
                    }
                } catch (IOException e) {
                    deliver(call, callback, null, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    // 回到主线程；已取消的请求不回调
    private static void deliver(final Call call, final StringCallback callback,
                                final String body, final Exception e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                OkHttpUtils.getInstance().getCalls().remove(call);
                // A canceled call gets no callback in this stub, unlike okhttputils, which reports
                // the cancellation to onError.
                if (call.isCanceled()) {
                    return;
                }
                if (e != null) {
                    // The id is always 0 here, whereas okhttputils passes the id set on the
                    // request builder.
                    callback.onError(call, e, 0);
                } else {
                    callback.onResponse(body, 0);
                }
            }
        });
    }
}
