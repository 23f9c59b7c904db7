/*
 * Wraps OkHttpUtils form POST requests that carry zero, one, two or five key-value parameters, or
 * one file plus a parameter map, and forwards each outcome as a raw string or an exception. Every
 * request reports to the single listener held in onResponseListener. A caller sets it with
 * setonResponseListener before issuing requests, and it is shared by all calls on the same
 * instance. Overloads taking a Context tag the request with it, while the upload tags it with this
 * Http object.
 */
package com.example.administrator.fupin.http;

import android.content.Context;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;

import okhttp3.Call;

public class Http {
    /**
     * Read when a callback fires, not when the request starts, so replacing it while a request is
     * in flight sends that result to the new listener; if it is still null at that moment, the
     * callback throws a NullPointerException.
     */
    private OnResponseListener onResponseListener;

    //post请求，传入两个参数
    public void getDataByPost(String url,
                              String param1, String data1, String param2, String data2) {
        // Untagged variant: the request carries no tag to group it with others.
        OkHttpUtils
                .post()
                .url(url)
                .addParams(param1, data1)
                .addParams(param2, data2)
                .build()
                .execute(new StringCallback() {   //最终调用StringCallback,结果为一个字符串
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The callback's request id is dropped; only the exception reaches the
                        // listener.
                        onResponseListener.onError(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The whole body is handed over as one string, and parsing is left to the
                        // listener.
                        onResponseListener.onResponse(response);
                    }
                });

    }

    //post请求，传入两个参数 Tag
    public void getDataByPost(Context mContext, String url, String param1, String data1, String param2, String data2) {
        // Same two-parameter form as above, but tagged with the given Context so requests started
        // for one screen share a tag.
        OkHttpUtils
                .post()
                .url(url)
                .addParams(param1, data1)
                .addParams(param2, data2)
                .tag(mContext)
                .build()
                .execute(new StringCallback() {   //最终调用StringCallback,结果为一个字符串
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onResponseListener.onError(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        onResponseListener.onResponse(response);
                    }
                });

    }

    //post请求，上传图片
    public void upLoadImageByPost(String url, String key, String fileName, File file,
                                  Map<String, String> params) {
        // Sends the file under form field key with the given file name, plus every entry of params
        // as form fields; the tag is this Http instance, not a Context.
        OkHttpUtils.post().addFile(key, fileName, file)
                .url(url).params(params)
                .tag(this)
                .build()
                .execute(new StringCallback() {   //最终调用StringCallback,结果为一个字符串
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onResponseListener.onError(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        onResponseListener.onResponse(response);
                    }
                });

    }

    //post请求，传入五个参数、
    public void getDataByPost(Context mContext, String url, String param1, String data1, String param2,
                              String data2, String param3, String data3, String param4, String data4, String param5, String data5) {

        //数据前面的key可以自定义
        OkHttpUtils
                .post()
                .url(url)

                .addParams(param1, data1)
                .addParams(param2, data2)
                .addParams(param3, data3)
                .addParams(param4, data4)
                .addParams(param5, data5)
                .tag(mContext)
                .build()
                .execute(new StringCallback() {   //最终调用StringCallback,结果为一个字符串
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Five-key form: each key is chosen by the caller, and all five pairs go
                        // into one request body.
                        onResponseListener.onError(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        onResponseListener.onResponse(response);
                    }
                });

    }

    //post请求，传入一个参数、
    public void getDataByPost(Context mContext, String url, String param1, String data1) {

        OkHttpUtils
                .post()
                .url(url)     //这里可以自定义键值对
                .addParams(param1, data1)
                .tag(mContext)
                .build()
                .execute(new StringCallback() {   //最终调用StringCallback,结果为一个字符串
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onResponseListener.onError(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        onResponseListener.onResponse(response);
                    }
                });

    }

    //post请求,无参数
    public void getDataByPost(Context mContext, String url) {

        // No form fields are added, so only the URL and the tag identify the request.
        OkHttpUtils
                .post()

                .url(url)
                .tag(mContext)
                .build()
                .execute(new StringCallback() {   //最终调用StringCallback,结果为一个字符串
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onResponseListener.onError(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        onResponseListener.onResponse(response);
                    }
                });

    }

    /**
     * Replaces the single shared listener; every later callback from this instance, including
     * pending ones, goes to it.
     */
    public void setonResponseListener(OnResponseListener onResponseListener) {
        this.onResponseListener = onResponseListener;
    }

    /**
     * Callers implement both methods: one receives the body text, the other the failure.
     */
    public interface OnResponseListener {
        void onResponse(String response);

        void onError(Exception e);
    }
}
