package com.talsara.wodeshaoyang.core.http;

import java.util.Collections;
import java.util.Map;

import app.http.NetworkResponse;
import app.http.ResponseHandler;

/**
 * One request to the server: its method (0 POST, 1 GET with the parameters in the query), its
 * address, headers, parameters and body, and the handler its answer goes to. HttpNetwork sends
 * it; the delivery hands the parsed result back on the main thread and then finishes it.
 */
public abstract class Request {

    public static final int METHOD_POST = 0;
    public static final int METHOD_GET = 1;

    private final int method;
    private final String url;
    public final ResponseHandler callback;
    public HttpConfig config;
    private boolean canceled;
    private boolean delivered;
    private boolean finished;

    public Request(int method, String url, ResponseHandler callback) {
        this.method = method;
        this.url = url;
        this.callback = callback;
    }

    public int getMethod() {
        return method;
    }

    /** The address as given, without the query a GET adds. */
    public String getOriginUrl() {
        return url;
    }

    public String getUrl() {
        return url;
    }

    public void setConfig(HttpConfig config) {
        this.config = config;
    }

    public Map getHeaders() {
        return Collections.emptyMap();
    }

    public Map getParams() {
        return Collections.emptyMap();
    }

    public byte[] getBody() {
        return null;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    /** Turns the raw answer into the result handed to deliverResponse. */
    public abstract HttpResult parseNetworkResponse(NetworkResponse response);

    /** The parsed answer, on the main thread. */
    public abstract void deliverResponse(Map responseHeaders, Object response);

    /** A failed request, on the main thread: the handler hears the status and the message. */
    public void deliverError(OHttpException error) {
        if (callback != null) {
            int status = error != null && error.response != null ? error.response.statusCode : -1;
            callback.onFailure(status, error == null ? null : error.getMessage());
        }
    }

    /** After the answer or the error was delivered. */
    public void onDeliveryComplete() {
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void markDelivered() {
        delivered = true;
    }

    public boolean hasHadResponseDelivered() {
        return delivered;
    }

    /** The request is done (the reason is for the log). */
    public void finish(String reason) {
        finished = true;
    }

    public boolean isFinished() {
        return finished;
    }
}
