package com.talsara.wodeshaoyang.core.http;

import java.util.Map;

import app.http.NetworkResponse;

/**
 * The cache entry of a reply: its data and headers, kept for the HttpConfig's cache lifetime
 * (AppConfig.timeoutSeconds) when the config uses the cache.
 */
public abstract class ResponseParser {

    public static Cache.CacheEntry parseCacheHeaders(HttpConfig config, NetworkResponse response) {
        Cache.CacheEntry entry = new Cache.CacheEntry();
        entry.data = response.data;
        Map headers = response.responseHeaders;
        if (headers != null) {
            entry.headers = headers;
            Object type = headers.get("Content-Type");
            entry.mimeType = type == null ? null : String.valueOf(type);
        }
        long now = System.currentTimeMillis();
        long lifetime = config != null && config.useCache ? app.config.AppConfig.timeoutSeconds * 1000L : 0L;
        entry.softTtlMillis = now + lifetime;
        entry.ttlMillis = now + lifetime;
        return entry;
    }
}
