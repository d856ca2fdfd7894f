/*
 * Sends form-encoded requests through one shared SoapHttpManager and turns each JSON reply into a
 * NetStatus delivered to a caller's Handler. send() builds the config and multipart entity, then
 * issues the request. A successful reply is parsed on a new background thread by parserOnsuccess
 * and posted as message what=1. Transport failures and parse exceptions both go through
 * sendFailureMsg and arrive as what=2. The reply object carries flag and info from the JSON, the
 * raw text, the request params and the caller's reponseTag, so one handler can tell several
 * requests apart.
 */
package com.talsara.wodeshaoyang.data.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.config.AppConfig;
import app.http.ResponseHandler;
import app.image2.SoapHttpManager;
import app.util2.Logger;
import app.util2.TextTimeUtils;

import com.google.gson.Gson;
import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.core.http.MultipartFormEntity;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONObject;

public class HttpHelper {
    /**
     * Created lazily on the first send() and then reused by every later call; each call replaces
     * its HttpConfig before sending.
     */
    private static SoapHttpManager soapHttpManager;

    /**
     * 获取http请求配置
     */
    private static HttpConfig getHttpconfig(HttpConfig.RequestMode requestMode) {
        // Builds a fresh cached config whose retry count depends on the device's current hour.
        HttpConfig httpConfig = new HttpConfig(requestMode);
        String hourtime = TextTimeUtils.formatCurrentTime("HH");
        int pasetHour = TextTimeUtils.parseIntOrDefault(hourtime, 0);

        // Only hours 13 to 21 pass this strict range test. For example, 14 gives 10 retries, while
        // 12, 22 and a parsed fallback of 0 give 300.
        if (pasetHour > 12 && pasetHour < 22) {
            httpConfig.retryCount = 10;
        } else {
            httpConfig.retryCount = 300;
        }

        httpConfig.useCache = true;

        return httpConfig;
    }

    /**
     * Reads the reply as JSON and fills a NetStatus from it. Any exception propagates to send(),
     * which turns it into a failure message, so nothing reaches the handler as what=1 for that
     * reply.
     */
    private static void parserOnsuccess(String result, int reponseTag,
                                        Class<? extends BaseBean> clazz, Handler handler,
                                        boolean useParser, Map<String, Object> params)
            throws Exception {
        JSONObject jsonObject = new JSONObject(result);
        NetStatus status = new NetStatus();
        status.reqObject = params;
        status.reponseTag = reponseTag;
        status.json = result;

        if (!jsonObject.isNull("flag")) {
            status.flag = jsonObject.getString("flag");
        }

        if (!jsonObject.isNull("info")) {
            status.info = jsonObject.getString("info");
        }

        // With no bean class the msg node is passed on as a string. getString throws if msg is
        // absent or null, which routes the reply to the failure path.
        if (clazz == null) {
            status.object = jsonObject.getString("msg");
            Message message = handler.obtainMessage(1, status);
            handler.sendMessage(message);
            return;
        }

        if (!jsonObject.isNull("msg")) {
            Object obj = jsonObject.get("msg");
            if (useParser) {
                // The bean class must declare parser(Object) and have a no-argument constructor;
                // the method is invoked on a throwaway instance with the msg value.
                Method parser = clazz.getDeclaredMethod("parser",
                        new Class[]{Object.class});
                Object result_zd = parser.invoke(clazz.newInstance(),
                        new Object[]{obj});
                status.object = result_zd;

                // A null parse result falls back to the raw msg text unless info is "500". With
                // "500" the object stays null.
                if (result_zd == null && !"500".equals(status.info)) {
                    if (obj != null) {
                        status.object = obj.toString();
                    }
                }
            } else {
                // Gson failures also fall back to the raw msg text. Only when info is "500" is the
                // exception rethrown, so the caller reports a format error. If msg is missing or
                // null, object is left unset and the message is still sent.
                try {
                    status.object = new Gson().fromJson(obj.toString(), clazz);
                } catch (Exception ex) {
                    if (!"500".equals(status.info) && obj != null) {
                        status.object = obj.toString();
                    } else {
                        status.object = null;
                        throw ex;
                    }
                }
            }

        }
        Message message = handler.obtainMessage(1, status);
        handler.sendMessage(message);
    }


    /**
     * 向服务器发送http请求，并将服务器返回的数据(msg节点内容，默认为json数据)先解析成指定bean的实例，然后再发送给handler做进一步业务处理
     */
    public static void send(SoapHttpManager soapHttp, final Context context, String url,
                            final HttpConfig.RequestMode requestMode, boolean isHttpPost,
                            final Map<String, Object> params,
                            final Class<? extends BaseBean> clazz, final boolean useParser,
                            final int reponseTag, final Handler handler) {
        // The soapHttp argument is not used; the static manager is what sends.
        if (soapHttpManager == null) {
            soapHttpManager = new SoapHttpManager();
        }

        soapHttpManager.setHttpConfig(getHttpconfig(requestMode));
        MultipartFormEntity mpfe = new MultipartFormEntity();
        mpfe.addRequestParams(params, requestMode);
        // A blank url is replaced by the default service endpoint before HttpConfig.serverUrl maps
        // it.
        if (TextTimeUtils.isBlankString(url)) {
            url = "https://api.server.example/apiserver_all.php?wsdl";
        }
        url = HttpConfig.serverUrl(url);

        soapHttpManager.sendRequest(url, mpfe, isHttpPost,
                new ResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, final String content) {
                        sendFailureMsg(statusCode, content, reponseTag, handler, params);
                    }

                    @Override
                    public void onSuccess(final String result) {
                        try {
                            // These timestamps are written on the callback thread before parsing,
                            // so they are updated even if the body later fails to parse.
                            if (reponseTag == 3) {
                                AppConfig.lastTimestamp = System.currentTimeMillis();
                            } else if (reponseTag == 71938) {
                                AppConfig.lastRefreshTime = System.currentTimeMillis();
                            }

                            // Parsing, including the reflective bean construction, runs off the
                            // callback thread. The result reaches the caller only through the
                            // handler.
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();

                                    try {
                                        parserOnsuccess(result, reponseTag, clazz, handler,
                                                useParser, params);
                                    } catch (Exception ex) {
                                        // 返回的数据格式有问题
                                        Logger.logError(ex.toString());
                                        // The status code -1 marks a local parse failure, which
                                        // the handler receives as a what=2 message.
                                        onFailure(-1,
                                                "\u63a5\u53e3\u6570\u636e\u683c\u5f0f\u5f02\u5e38");
                                    }
                                }
                            }.start();
                        } catch (Exception ex) {
                            Logger.logError(ex.toString());
                            onFailure(-1,
                                    "\u63a5\u53e3\u6570\u636e\u683c\u5f0f\u5f02\u5e38");
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Posts a what=2 NetStatus with flag "0" and the status code as info. This lets callers handle
     * transport errors and parse errors the same way.
     */
    public static void sendFailureMsg(int statusCode, final String content, int reponseTag,
                                      Handler handler, Map<String, Object> params) {
        NetStatus status = new NetStatus();
        status.flag = "0";
        status.info = statusCode + "";
        status.reponseTag = reponseTag;
        status.reqObject = params;
        if (!TextTimeUtils.isEmptyOrNull(content)) {
            status.object = content;
            // JSONObject.quote escapes the content, so json stays a valid object shaped like a
            // success reply, with the text under msg.
            status.json = "{\"msg\":" + JSONObject.quote(content) + "}";
        } else {
            status.object = "\u670D\u52A1\u5668\u5F02\u5E38,\u8BF7\u7A0D\u540E\u518D\u8BD5!";
            status.json = "{\"msg\":\"\u670D\u52A1\u5668\u5F02\u5E38,\u8BF7\u7A0D\u540E\u518D\u8BD5!\"}";
        }

        // Unlike the success path, a null handler is tolerated here and the failure is dropped.
        if (handler != null) {
            Message message = handler.obtainMessage(2, status);
            handler.sendMessage(message);
        }
    }
}
