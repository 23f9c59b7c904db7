/*
 * Stores and reads JSON strings by key in the MyCache table through LitePal. It keeps at most one
 * row per key, because each write first deletes that key's rows.
 */
package com.example.administrator.fupin.utils;

import com.example.administrator.fupin.db.MyCache;

import org.litepal.crud.DataSupport;

import java.util.List;

/**
 * json缓存, 存在MyCache表里
 */
public class CacheUtil {

    public static String getCache(String key) {
        List<MyCache> caches = DataSupport.where("key = ?", key).find(MyCache.class);
        if (caches.size() > 0) {
            return caches.get(0).json;
        }
        // A key with no row gives null, not an empty string.
        return null;
    }

    public static void setCache(String json, String key) {
        // key唯一, 先删旧的
        DataSupport.deleteAll(MyCache.class, "key = ?", key);
        MyCache cache = new MyCache();
        cache.key = key;
        cache.json = json;
        cache.save();
    }
}
