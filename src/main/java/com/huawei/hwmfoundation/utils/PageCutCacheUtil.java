/*
 * Holds one process-wide in-memory map from a key to a JSONArray, used to collect items page by
 * page. write appends one item and restarts the list at index 0, writeAll replaces the whole list,
 * and read returns the stored array.
 */
package com.huawei.hwmfoundation.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PageCutCacheUtil {
    public volatile static PageCutCacheUtil instance;

    public Map<String, JSONArray> cacheData = new HashMap<>();

    public static synchronized PageCutCacheUtil getInstance() {
        if (null == instance) {
            synchronized (PageCutCacheUtil.class) {
                if (null == instance) {
                    instance = new PageCutCacheUtil();
                }
            }
        }
        return instance;
    }

    /**
     * The key is cleared before validation, so an empty key or null value still removes any
     * existing entry.
     */
    public void writeAll(String key, JSONArray value) {
        clear(key);
        if (TextUtils.isEmpty(key) || value == null)
            return;
        cacheData.put(key, value);
    }

    /**
     * Only index 0 resets the list. Any other index appends to the end, whatever its value, so the
     * order of calls decides the order of items.
     */
    public void write(String key, JSONObject value, int index) {
        if (index == 0) {
            clear(key);
        }
        JSONArray array = cacheData.get(key);
        if (array == null)
            array = new JSONArray();
        array.put(value);
        cacheData.put(key, array);
    }

    /**
     * Returns the stored array itself, so changes made by the caller show up in the cache.
     */
    public JSONArray read(String key) {
        return cacheData.get(key);
    }

    public void clear(String key) {
        cacheData.remove(key);
    }
}
