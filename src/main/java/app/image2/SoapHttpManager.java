package app.image2;

import android.os.Handler;
import android.os.Looper;

import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.core.http.HttpRequestEntity;
import com.talsara.wodeshaoyang.core.http.MultipartFormEntity;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.http.ResponseHandler;
import app.http.SoapHttpStack;
import app.util2.Logger;

/**
 * Sends one request at a time through the stack that the HttpConfig's mode asks for (SOAP with
 * the mirror hosts, SOAP on one host, or a plain HTTP form post) on a background thread, and
 * reports to the ResponseHandler on the main thread: onPreStart, then onSuccess or onFailure,
 * then onFinish.
 */
public class SoapHttpManager {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(HttpConfig.THREAD_POOL_SIZE);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private HttpConfig httpConfig;

    public SoapHttpManager() {
    }

    public SoapHttpManager(HttpConfig httpConfig) {
        this.httpConfig = httpConfig;
    }

    public void setHttpConfig(HttpConfig httpConfig) {
        this.httpConfig = httpConfig;
    }

    public HttpConfig getHttpConfig() {
        return httpConfig;
    }

    /**
     * 发送请求；SOAP 模式下参数（含 operate）放在 entity 的 params 中
     */
    public void sendRequest(String url, MultipartFormEntity entity, boolean isPost, ResponseHandler handler) {
        execute(url, entity, entity.getParams(), entity.getHeaders(), entity.buildQueryString().toString(), isPost, handler);
    }

    /**
     * 同 sendRequest，请求体为 HttpRequestEntity
     */
    public void request(String url, HttpRequestEntity entity, boolean isPost, ResponseHandler handler) {
        execute(url, entity, entity.getParams(), entity.getHeaders(), entity.buildQueryString().toString(), isPost, handler);
    }

    private void execute(final String url, final HttpEntity entity, final Map params, final Map headers,
                         final String query, final boolean isPost, final ResponseHandler handler) {
        final HttpConfig config = httpConfig != null ? httpConfig : new HttpConfig();
        if (handler != null) {
            handler.onPreStart();
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String result = null;
                int code = -1;
                String error = null;
                try {
                    if (config.requestMode == HttpConfig.RequestMode.HTTP) {
                        result = doHttp(url, entity, headers, query, isPost);
                    } else {
                        result = doSoap(url, params, config.requestMode == HttpConfig.RequestMode.SOAP);
                    }
                } catch (HttpStatusException e) {
                    code = e.status;
                    error = e.getMessage();
                } catch (Exception e) {
                    Logger.logError("request " + url + " failed: " + e);
                    error = e.toString();
                }
                final String body = result;
                final int failCode = code;
                final String failMsg = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (handler == null) {
                            return;
                        }
                        if (body != null) {
                            handler.onSuccess(body);
                        } else {
                            handler.onFailure(failCode, failMsg);
                        }
                        handler.onFinish();
                    }
                });
            }
        });
    }

    private static String doSoap(String url, Map params, boolean useFallback) throws IOException {
        SoapHttpStack stack = new SoapHttpStack(useFallback);
        HttpResponse response = stack.doSoapCall(url, HttpConfig.BASE_URL, HttpConfig.TIMEOUT_SECONDS, params);
        if (response == null || response.getEntity() == null) {
            throw new IOException("no response from " + url);
        }
        stack.rememberHost(url);
        return EntityUtils.toString(response.getEntity(), "UTF-8");
    }

    private static String doHttp(String url, HttpEntity entity, Map headers, String query, boolean isPost) throws IOException {
        String target = url;
        if (!isPost) {
            if (query.length() > 0) {
                target = url + (url.contains("?") ? "&" : "?") + query;
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
        try {
            conn.setConnectTimeout(HttpConfig.CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(HttpConfig.TIMEOUT_SECONDS * 1000);
            for (Object o : headers.entrySet()) {
                Map.Entry header = (Map.Entry) o;
                conn.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
            }
            if (isPost) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                if (entity.getContentType() != null) {
                    conn.setRequestProperty("Content-Type", entity.getContentType().getValue());
                }
                OutputStream out = conn.getOutputStream();
                entity.writeTo(out);
                out.close();
            }
            int status = conn.getResponseCode();
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            if (in != null) {
                byte[] chunk = new byte[4096];
                int n;
                while ((n = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, n);
                }
                in.close();
            }
            String body = buffer.toString("UTF-8");
            if (status >= 400) {
                throw new HttpStatusException(status, body);
            }
            return body;
        } finally {
            conn.disconnect();
        }
    }

    private static class HttpStatusException extends IOException {
        final int status;

        HttpStatusException(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public void setConfig(HttpConfig httpConfig) {
        setHttpConfig(httpConfig);
    }
}
