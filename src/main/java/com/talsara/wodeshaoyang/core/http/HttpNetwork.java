/*
 * performRequest copies the request's headers into a string map, passes the request and that map
 * to the stack, then reads the status, the reply headers and the whole body into a
 * NetworkResponse. It throws an OHttpException when there is no reply, when the body cannot be
 * read, and when the status is not 2xx.
 */
package com.talsara.wodeshaoyang.core.http;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.http.HttpStack;
import app.http.NetworkResponse;

/**
 * Sends requests through one HttpStack (SOAP or plain HTTP) and turns the reply into a
 * NetworkResponse; no reply or an error status is an OHttpException.
 */
public class HttpNetwork {

    public final HttpStack httpStack;

    public HttpNetwork(HttpStack httpStack) {
        this.httpStack = httpStack;
    }

    public NetworkResponse performRequest(Request request) throws OHttpException {
        Map<String, String> headers = new HashMap<>();
        if (request.getHeaders() != null) {
            // Keys and values go through String.valueOf, so a null value is sent as the text
            // "null".
            for (Object o : request.getHeaders().entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                headers.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        HttpResponse response = httpStack.performRequest(request, headers);
        if (response == null) {
            throw new OHttpException("no response from " + request.getUrl());
        }
        // A reply without a status line is treated as 200.
        int status = response.getStatusLine() == null ? 200 : response.getStatusLine().getStatusCode();
        Map<String, String> responseHeaders = new HashMap<>();
        for (org.apache.http.Header header : response.getAllHeaders()) {
            // A header repeated in the reply keeps only its last value.
            responseHeaders.put(header.getName(), header.getValue());
        }
        byte[] data;
        try {
            HttpEntity entity = response.getEntity();
            data = entity == null ? new byte[0] : EntityUtils.toByteArray(entity);
        } catch (IOException e) {
            throw new OHttpException(e.toString());
        }
        NetworkResponse networkResponse = new NetworkResponse(status, data, responseHeaders, status == 304);
        // Any status outside 200–299, including 304 and 404, throws an exception built from the
        // full response, so the status and body stay available to the caller.
        if (status < 200 || status > 299) {
            throw new OHttpException(networkResponse);
        }
        return networkResponse;
    }
}
