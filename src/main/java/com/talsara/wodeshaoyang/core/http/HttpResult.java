/*
 * Carries the outcome of one request: either a result with its headers and cache entry, or an
 * error with every other field null. isSuccess tests only error, so a successful result may still
 * hold a null result.
 */
package com.talsara.wodeshaoyang.core.http;

import java.util.Map;

public class HttpResult {
    public final Object result;
    public final Cache.CacheEntry parseInfo;
    public final OHttpException error;
    public final Map headers;
    /** The reply's headers, as the delivery hands them on (the same as headers). */
    public final Map data;

    public HttpResult(Object result, Map headers, Cache.CacheEntry parseInfo) {
        this.result = result;
        this.parseInfo = parseInfo;
        this.error = null;
        this.headers = headers;
        this.data = headers;
    }

    public HttpResult(OHttpException error) {
        this.result = null;
        this.parseInfo = null;
        // In the error state headers and data are both null, so callers must check isSuccess
        // before reading them.
        this.headers = null;
        this.data = null;
        this.error = error;
    }

    /**
     * 由于请求失败，返回一个错误的请求对象结果
     */
    public static HttpResult failure(OHttpException error) {
        return new HttpResult(error);
    }

    /**
     * 请求成功，返回一个存在的数据对象
     */
    public static HttpResult success(Object result, Map headers, Cache.CacheEntry parseInfo) {
        return new HttpResult(result, headers, parseInfo);
    }

    /**
     * 返回该请求是否成功
     */
    public boolean isSuccess() {
        return error == null;
    }
}
