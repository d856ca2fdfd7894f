/*
 * Runs form-entity requests on a shared fixed thread pool and delivers the results on the main
 * thread. sendRequest and request wrap the entity in an EntityRequest, which gives its params,
 * headers, body bytes and content type to the config's httpStack. execute calls onPreStart on the
 * caller's thread, performs the request on a pool thread, and posts onSuccess or onFailure
 * followed by onFinish back through mainHandler. The HttpConfig is read once per request when
 * execute runs, so setHttpConfig affects only later requests.
 */
package app.image2;

import android.os.Handler;
import android.os.Looper;

import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.core.http.HttpRequestEntity;
import com.talsara.wodeshaoyang.core.http.HttpResult;
import com.talsara.wodeshaoyang.core.http.MultipartFormEntity;
import com.talsara.wodeshaoyang.core.http.OHttpException;
import com.talsara.wodeshaoyang.core.http.Request;

import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.http.NetworkResponse;
import app.http.ResponseHandler;
import app.util2.Logger;

/**
 * Sends a request through the HttpConfig's network (SOAP with the mirror hosts, SOAP on one
 * host, or a plain HTTP form, as the config was built for) on a background thread, and reports to
 * the ResponseHandler on the main thread: onPreStart, then onSuccess with the answer text or
 * onFailure with the status code, then onFinish.
 */
public class SoapHttpManager {

    /**
     * Shared by every instance; once all threads are busy, further requests wait in the pool's
     * queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(HttpConfig.THREAD_POOL_SIZE);

    /**
     * Bound to the main looper, so callbacks reach the UI thread whatever thread called execute.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * May stay null; execute then builds a fresh default HttpConfig for each request.
     */
    private HttpConfig httpConfig;

    public SoapHttpManager() {
    }

    public SoapHttpManager(HttpConfig httpConfig) {
        this.httpConfig = httpConfig;
    }

    public void setHttpConfig(HttpConfig httpConfig) {
        this.httpConfig = httpConfig;
    }

    public void setConfig(HttpConfig httpConfig) {
        setHttpConfig(httpConfig);
    }

    public HttpConfig getHttpConfig() {
        return httpConfig;
    }

    /**
     * 发送请求；SOAP 模式下参数（含 operate）在 entity 的 params 中
     */
    public void sendRequest(String url, MultipartFormEntity entity, boolean isPost, ResponseHandler handler) {
        // isPost picks POST, otherwise GET. The entity must not be null, since getParams and
        // getHeaders are called on it here.
        execute(new EntityRequest(isPost ? Request.METHOD_POST : Request.METHOD_GET, url, handler,
                entity, entity.getParams(), entity.getHeaders()));
    }

    /**
     * 同 sendRequest，请求体为 HttpRequestEntity
     */
    public void request(String url, HttpRequestEntity entity, boolean isPost, ResponseHandler handler) {
        execute(new EntityRequest(isPost ? Request.METHOD_POST : Request.METHOD_GET, url, handler,
                entity, entity.getParams(), entity.getHeaders()));
    }

    private void execute(final EntityRequest request) {
        final HttpConfig config = httpConfig != null ? httpConfig : new HttpConfig();
        request.setConfig(config);
        final ResponseHandler handler = request.callback;
        // A null handler is allowed: the request still runs and its result is dropped.
        if (handler != null) {
            handler.onPreStart();
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                int failCode = -1;
                String failMsg = null;
                try {
                    // Blocking call on the pool thread; the body is decoded as UTF-8 whatever
                    // charset the response declares.
                    NetworkResponse response = config.httpStack.performRequest(request);
                    body = new String(response.data, "UTF-8");
                } catch (OHttpException e) {
                    if (e.response != null) {
                        failCode = e.response.statusCode;
                    }
                    failMsg = e.getMessage();
                    Logger.logError("request " + request.getUrl() + " failed: " + e);
                } catch (Exception e) {
                    failMsg = e.toString();
                    Logger.logError("request " + request.getUrl() + " failed: " + e);
                }
                final String result = body;
                final int code = failCode;
                final String message = failMsg;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cancellation is checked on the main thread at delivery time, so a
                        // request canceled after the network call gets no callback at all, not
                        // even onFinish, and finish is not called.
                        if (request.isCanceled() || handler == null) {
                            return;
                        }
                        // Success is judged only by a body being present, so an empty body still
                        // goes to onSuccess.
                        if (result != null) {
                            handler.onSuccess(result);
                        } else {
                            handler.onFailure(code, message);
                        }
                        handler.onFinish();
                        // Called after the handler has finished, only for requests that reached a
                        // callback.
                        request.finish("done");
                    }
                });
            }
        });
    }

    /**
     * A request whose parameters, headers and body come from a form entity.
     */
    private static class EntityRequest extends Request {

        private final HttpEntity entity;
        private final Map params;
        private final Map headers;

        EntityRequest(int method, String url, ResponseHandler callback, HttpEntity entity, Map params, Map headers) {
            super(method, url, callback);
            this.entity = entity;
            this.params = params;
            this.headers = headers;
        }

        @Override
        public Map getParams() {
            return params;
        }

        @Override
        public Map getHeaders() {
            return headers;
        }

        @Override
        public byte[] getBody() {
            // The entity is written into a fresh buffer on every call; an IOException becomes a
            // RuntimeException, which execute reports as a failure with code -1 if it happens
            // while the request runs.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                entity.writeTo(out);
            } catch (IOException e) {
                throw new RuntimeException("failed to write request body", e);
            }
            return out.toByteArray();
        }

        @Override
        public String getBodyContentType() {
            // Uses the entity's own header, such as a multipart type with its boundary; without
            // one it falls back to the base class's type.
            return entity.getContentType() != null ? entity.getContentType().getValue() : super.getBodyContentType();
        }

        @Override
        public HttpResult parseNetworkResponse(NetworkResponse response) {
            try {
                // The body is read as UTF-8 text; an UnsupportedEncodingException becomes a
                // failure result instead of being thrown.
                return HttpResult.success(new String(response.data, "UTF-8"), response.responseHeaders, null);
            } catch (java.io.UnsupportedEncodingException e) {
                return HttpResult.failure(new OHttpException(e));
            }
        }

        @Override
        public void deliverResponse(Map responseHeaders, Object response) {
            if (callback != null) {
                // String.valueOf passes a null response on as the text "null".
                callback.onSuccess(String.valueOf(response));
            }
        }
    }
}
