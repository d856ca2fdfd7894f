/*
 * Sends an HTTP call whose URL query string, headers, parameters, content type and payload all
 * come from one HttpRequestEntity, and hands the raw reply bytes to the callback.
 * parseNetworkResponse turns the reply into a successful HttpResult holding those bytes, and
 * deliverResponse later passes that object on to onSuccess as a byte array.
 */
package com.talsara.wodeshaoyang.core.http;

import android.util.Log;

import app.http.NetworkResponse;
import app.http.ResponseHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

public class ApiRequest extends Request {
    //请求正文
    public final HttpRequestEntity body;
    public ApiRequest(int requestMode, String url, HttpRequestEntity params, ResponseHandler handler) {
        super(requestMode, url, handler);
        // A null params becomes an empty entity, so body is never null and the getters below need
        // no null checks.
        body = (params == null) ? new HttpRequestEntity() : params;
    }

    @Override
    public HttpResult parseNetworkResponse(NetworkResponse response) {
        return HttpResult.success(response.data, response.responseHeaders,
                ResponseParser.parseCacheHeaders(config, response));
    }

    public void notifySuccess(Map responseHeaders, byte[] response) {
        if (callback != null) {
            callback.onSuccess(responseHeaders, response);
        }
    }

    @Override
    public void deliverResponse(Map responseHeaders, Object response) {
        // The cast holds because parseNetworkResponse stores response.data, the raw bytes, as the
        // result.
        notifySuccess(responseHeaders, (byte[]) response);
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            body.writeTo(bos);
        } catch (Exception e) {
            Log.e("ApiRequest", "IOException writing to ByteArrayOutputStream");
        }
        return bos.toByteArray();
    }

    @Override
    public String getBodyContentType() {
        if (body.getContentType() != null) {
            return body.getContentType().getValue();
        }
        return super.getBodyContentType();
    }

    @Override
    public String getUrl() {
        // request mode 1 carries its parameters in the query string
        if (getMethod() == 1) {
            return getOriginUrl() + body.buildQueryString();
        } else {
            return getOriginUrl();
        }
    }

    @Override
    public Map getHeaders() {
        return body.getHeaders();
    }

    @Override
    public Map getParams() {
        return body.getParams();
    }
}
