/*
 * Checks that a fetched reply lands in the cache under the MD5 of its URL, and that writing one
 * key twice leaves a single row holding the newer value.
 */
package com.example.administrator.fupin;

import com.example.administrator.fupin.activity.TrainingOnLineActivity;
import com.example.administrator.fupin.db.MyCache;
import com.example.administrator.fupin.global.GlobalContants;
import com.example.administrator.fupin.utils.CacheUtil;
import com.example.administrator.fupin.utils.MD5Encoder;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J17: replies are kept in MyCache under the MD5 of their URL, one row a key.
 */
public class CacheTest extends AppTest {

    @Test
    public void fetchedVideoListIsCachedUnderItsUrl() throws Exception {
        String key = MD5Encoder.encode(GlobalContants.URL_VIDEO);
        // Opening the training screen sends the video list request. The test polls the cache
        // rather than the screen, since the write happens only when the reply arrives.
        Robolectric.buildActivity(TrainingOnLineActivity.class).setup();
        waitFor(() -> CacheUtil.getCache(key) != null);
        String cached = CacheUtil.getCache(key);
        assertTrue(cached, cached.contains("精准扶贫政策解读") && cached.contains("驻村干部工作培训"));
    }

    @Test
    public void secondWriteReplacesFirst() throws Exception {
        String key = MD5Encoder.encode(GlobalContants.URL_SELF_MESSAGE);
        CacheUtil.setCache("{\"status\":\"1\"}", key);
        CacheUtil.setCache("{\"status\":\"2\"}", key);
        assertEquals("{\"status\":\"2\"}", CacheUtil.getCache(key));
        // Counting rows directly in MyCache proves the old row was deleted, not merely hidden
        // behind the newer one.
        assertEquals(1, DataSupport.where("key = ?", key).find(MyCache.class).size());
    }
}
