// Stand-in for the okhttputils library (com.zhy.http.okhttp), written for this project: only the
// members the app calls, handing on to okhttp3.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static OkHttpUtils instance;
    private final OkHttpClient client = new OkHttpClient();
    // 还没送出回调的请求，cancelTag 从这里找
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public List<Call> getCalls() {
        return calls;
    }

    /**
     * Cancels every call tagged with tag; their callbacks are then dropped.
     */
    public void cancelTag(Object tag) {
        for (Call call : new ArrayList<>(calls)) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
