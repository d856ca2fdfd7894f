/*
 * Sends ApiRequest objects as form POSTs with OkHttp, either on the caller's thread through
 * sendToUrl or on a five-thread TaskExecutor through enqueue. A queued request is wrapped in
 * RequestRunnable and then PriorityTask. When a worker runs it, sendWithDefaultUrls posts to two
 * fixed gateway addresses passed through HttpConfig.serverUrl, and tries the second only when the
 * first throws. Outcomes are not returned to the caller; they go to the request itself through
 * onResponse or onFailure, which forward them to its callback.
 */
package app.network;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;

import com.talsara.wodeshaoyang.core.http.HttpConfig;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.xmlpull.v1.XmlPullParserException;

import app.util2.Logger;
import app.util2.TextTimeUtils;

/**
 * 网络请求客户端
 */
public class ApiClient {
    public static ApiClient instance;
    public ArrayList pending;
    public ArrayList history;
    public TaskExecutor executor;

    public ApiClient() {
        executor = new TaskExecutor(5);
        pending = new ArrayList<>();
        history = new ArrayList<>();
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();

        }
        return instance;
    }

    public final void sendWithDefaultUrls(ApiRequest request) {//发起请求
        String orgfristUrl = "https://gateway.primary.example/cindex.php";
        String orgsencondUrl = "https://gateway.backup.example/cindex.php";
        Logger.logDebug("orgfristUrl=" + orgfristUrl);
        Logger.logDebug("orgsencondUrl=" + orgsencondUrl);
        sendToUrl(request, HttpConfig.serverUrl(orgfristUrl), HttpConfig.serverUrl(orgsencondUrl));
    }

    /**
     * The boolean is true whenever the method returns, so it carries no outcome. The result
     * reaches the request through onResponse or onFailure. A new client is built on each call,
     * with a 10 s connect timeout and 20 s read and write timeouts.
     */
    public final boolean sendToUrl(final ApiRequest request, final String primaryUrl, final String backupUrl) {
        try {
            OkHttpClient mOkHttpClient = new OkHttpClient.Builder().
                    connectTimeout(10L, TimeUnit.SECONDS)
                    .readTimeout(20L, TimeUnit.SECONDS)
                    .writeTimeout(20L, TimeUnit.SECONDS).build();
            // buildFormBody marks the request busy and encrypts its JSON parameters. An encryption
            // failure arrives as an IllegalStateException, which the catch below reports as
            // "(401)".
            FormBody body = request.buildFormBody();
            Request okRequest = new Request.Builder().url(primaryUrl + (request.getSuffix() == null ? "" : request.getSuffix())).post(body).build();
            Response response = mOkHttpClient.newCall(okRequest).execute();
            if (response.isSuccessful()) {
                request.onResponse(request, response.body().string());
            } else {
                // A non-2xx status is reported at once and is not retried on the backup URL. Only
                // thrown exceptions reach the fallback below.
                response.close();
                request.onFailure(request, "400", "接口数据异常");
            }
            return true;
        } catch (Exception e) {
            Logger.logError(e.toString());
            String errorinfo;
            // SSLHandshakeException, SocketTimeoutException and UnknownHostException are all
            // IOExceptions, so they are tested before the general IOException to keep their own
            // codes. For example, a read timeout gives "(406)".
            if (e instanceof SocketTimeoutException) {
                errorinfo = "连接超时，请检查网络" + "(406)";
            } else if (e instanceof UnknownHostException) {
                errorinfo = "无法访问，请检查网络" + "(405)";
            } else if (e instanceof XmlPullParserException) {
                errorinfo = "接口数据异常" + "(400)";
            } else if (e instanceof SSLHandshakeException) {
                errorinfo = "无法访问，确保系统时间正确" + "(408)";
            } else if (e instanceof IOException) {
                errorinfo = "无法访问，请检查网络" + "(404)";
            } else {
                errorinfo = "数据出错" + "(401)";
            }
            // Retries once: the backup call passes null as its own backup, so a second failure
            // reports that call's errorinfo with code "400" and goes no further. The message built
            // here is used only when no backup is left.
            if (!TextTimeUtils.isEmptyOrNull(backupUrl)) {
                sendToUrl(request, backupUrl, null);
            } else {
                request.onFailure(request, "400", errorinfo);
            }
            return true;
        }
    }

    /**
     * 入队列
     *
     * @param request
     * @return
     */
    public boolean enqueue(ApiRequest request) {
        if (request == null || !request.isValid()) return false;

        boolean result = false;
        try {
            RequestRunnable requestRunnable = new RequestRunnable(request);
            PriorityTask task = new PriorityTask(requestRunnable);
            Future future = executor.submit(task);
            request.setFuture(future);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public class RequestRunnable implements Runnable {
        public ApiRequest request;

        public RequestRunnable(ApiRequest request) {
            this.request = request;
        }

        @Override
        public void run() {
            // Posts to the fixed gateway addresses and does not use the request's primaryUrl and
            // backupUrl fields.
            sendWithDefaultUrls(request);
        }
    }
}
