/*
 * Keeps a process-wide set of names marked by addFilter and answers whether a name is marked. The
 * map is static, so every caller shares it; both methods lock on the single instance.
 */
package com.talsara.wodeshaoyang.data.helper;

import java.util.HashMap;
import java.util.Map;

import app.util2.TextTimeUtils;

public class MethodCacheFilter {

    private static MethodCacheFilter mInstance;

    String method;

    private static Map<String, String> filters = new HashMap<>();

    public static synchronized MethodCacheFilter getInCacheFilter() {
        if (mInstance == null) {
            mInstance = new MethodCacheFilter();
        }
        return mInstance;
    }

    public synchronized void addFilter(String f) {
        filters.put(f, "1");
    }

    public synchronized boolean filter(String f) {
        return !TextTimeUtils.isBlankString(filters.get(f));
    }
}
