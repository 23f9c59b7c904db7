/*
 * Fetches the contact list for one fixed area id with a POST to URL_CONTACTS and stores the raw
 * reply in the MyCache table, keyed by the MD5 of that URL. The call returns at once, and the
 * write happens later in the reply callback.
 */
package com.example.administrator.fupin.uikit.cache;

import com.example.administrator.fupin.global.GlobalContants;
import com.example.administrator.fupin.utils.CacheUtil;
import com.example.administrator.fupin.utils.MD5Encoder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class DataCacheManager {

    /**
     * 缓存默认地区的联系人列表, key为URL_CONTACTS的MD5
     */
    public static void buildDataCacheAsync() {
        OkHttpUtils.post().url(GlobalContants.URL_CONTACTS).addParams("id", "95e824a786f94e54a3422988193043c0").build().execute(new StringCallback() {
            // A failed request writes nothing, so any earlier cached reply under the key stays.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    CacheUtil.setCache(response, MD5Encoder.encode(GlobalContants.URL_CONTACTS));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
