/*
 * Runs an HTTP request through one shared SoapHttpManager and turns the reply into a NetStatus
 * posted to a Handler. send configures the manager, encodes the body, resolves the URL and issues
 * the request. On success it records a time in AppConfig for two tags, then parses the body on a
 * new thread in parserOnsuccess, which posts message what 1. Transport failures and parse
 * exceptions go through sendFailureMsg, which posts what 2. The reponseTag given to send is copied
 * into each NetStatus so the handler can tell replies apart.
 */
package com.talsara.wodeshaoyang.data.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.core.http.HttpRequestEntity;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import app.config.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

import app.image2.SoapHttpManager;

import app.http.ResponseHandler;

import app.util2.Logger;
import app.util2.TextTimeUtils;

public class UniHttpHelper {

    /**
     * Created on the first send and reused after that. Each send replaces its config before
     * issuing the request.
     */
    private static SoapHttpManager soapHttpManager;

    private static HttpConfig getHttpconfig(HttpConfig.RequestMode requestType) {
        HttpConfig config = new HttpConfig(requestType);
        // Retries depend on the current hour. Hours 13 through 21 give 10 retries, and every other
        // hour, including 12 and 22, gives 300. An hour that cannot be parsed defaults to 0 and so
        // also gets 300.
        int currenHour = TextTimeUtils.parseIntOrDefault(TextTimeUtils.formatCurrentTime("HH"), 0);
        if (currenHour > 12 && currenHour < 22) {
            config.retryCount = 10;
        } else {
            config.retryCount = 300;
        }
        config.useCache = true;
        return config;
    }

    private static void parserOnsuccess(String result, int reponseTag, Class<? extends BaseBean> cls,
                                        Handler handler, boolean useParser)
            throws JSONException, NoSuchMethodException, IllegalAccessException,
            IllegalArgumentException, InvocationTargetException, InstantiationException {
        Logger.logInfo(result);
        JSONObject json = new JSONObject(result);
        NetStatus requestResult = new NetStatus();
        requestResult.reponseTag = reponseTag;
        requestResult.json = result;
        // flag and info stay unset when the key is missing or JSON null.
        if (!json.isNull("flag")) {
            requestResult.flag = json.getString("flag");
        }
        if (!json.isNull("info")) {
            requestResult.info = json.getString("info");
        }
        // Without a bean class the msg field is returned as a string. If msg is absent, getString
        // throws, and the thread in send reports a format error instead.
        if (cls == null) {
            requestResult.object = json.getString("msg");
            if (handler != null) {
                handler.sendMessage(Message.obtain(handler, 1, requestResult));
            }
            return;
        }
        // When msg is missing or JSON null, object is left unset, but the result is still posted
        // as a success.
        if (!json.isNull("msg")) {
            Object msg = json.get("msg");
            if (useParser) {
                // The bean class must declare parser(Object) itself and have a no-argument
                // constructor. Otherwise reflection throws and the reply is reported as a format
                // error.
                Method parser = cls.getDeclaredMethod("parser", new Class<?>[]{Object.class});
                BaseBean bean = (BaseBean) cls.newInstance();
                Object obj = parser.invoke(bean, msg);
                requestResult.object = obj;
                // A null parser result falls back to the raw msg text, unless info is "500".
                if (requestResult.object == null) {
                    // 解析失败时退回原始内容
                    if (!"500".equals(requestResult.info)&&msg!=null) {
                        requestResult.object = msg.toString();
                    }
                }

            } else {
                try {
                    // Gson errors are caught here, so they take the same raw-text fallback instead
                    // of becoming a failure message.
                    requestResult.object = (new Gson()).fromJson(msg.toString(), cls);
                } catch (Exception e) {
                    if (!"500".equals(requestResult.info)&&msg!=null) {
                        requestResult.object = msg.toString();
                    }else {
                        requestResult.object = null;
                    }
                }
            }
        }
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, 1, requestResult));
        }
    }

    public static void send(SoapHttpManager hm, Context context, String url, HttpConfig.RequestMode requestType,
                            boolean iscache, Map<String, Object> requestBodyContent, final Class<? extends BaseBean> cls,
                            final boolean useParser, final int reponseTag, final Handler handler) {
        if (soapHttpManager == null) {
            soapHttpManager = new SoapHttpManager();
        }
        HttpConfig httpconfig = getHttpconfig(requestType);
        soapHttpManager.setConfig(httpconfig);
        HttpRequestEntity requestEntity = new HttpRequestEntity();
        HttpConfig.RequestMode requestType2 = HttpConfig.RequestMode.SOAP;
        // SOAP_UNI is encoded as plain SOAP; every other mode is passed through unchanged.
        if (requestType == HttpConfig.RequestMode.SOAP_UNI) {
            requestType2 = HttpConfig.RequestMode.SOAP;
        } else {
            requestType2 = requestType;
        }
        requestEntity.putParams(requestBodyContent, requestType2);
        // A blank url falls back to the default endpoint before HttpConfig.serverUrl resolves it.
        if (TextTimeUtils.isBlankString(url)) {
            url = "https://api.example/apiserver_all.php?wsdl";
        }
        url = HttpConfig.serverUrl(url);
        soapHttpManager.request(url, requestEntity, iscache, new ResponseHandler() {
            @Override
            public void onSuccess(final String result) {
                try {
                    // 记录最近一次请求成功的时间
                    if (reponseTag == 3) {
                        // These timestamps are set as soon as the reply arrives, before parsing,
                        // so they change even if parsing later fails.
                        AppConfig.lastTimestamp = System.currentTimeMillis();
                    } else if (reponseTag == 71938) {
                        AppConfig.lastRefreshTime = System.currentTimeMillis();
                    }
                    // Parsing and the handler post run on a new thread. Any exception there
                    // becomes an onFailure call with errno -1, which posts a what 2 message.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                parserOnsuccess(result, reponseTag, cls, handler, useParser);
                            } catch (Exception e) {
                                e.printStackTrace();
                                onFailure(-1, "接口数据格式异常");
                            }
                        }
                    }.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(-1, "接口数据格式异常");
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(int errno, String errmsg) {
                UniHttpHelper.sendFailureMsg(errno, errmsg, reponseTag, handler);
            }
        });
    }

    public static void sendFailureMsg(int errno, String errmsg, int reponseTag, Handler handler) {
        NetStatus requestResult = new NetStatus();
        // Failure results carry flag "0" and the errno as text in info, so errno -1 becomes "-1".
        // JSONObject.quote escapes the message so the json string stays valid JSON. A null or
        // empty message is replaced by a fixed server-error text.
        requestResult.flag = "0";
        requestResult.info = "" + errno;
        requestResult.reponseTag = reponseTag;
        if (!TextTimeUtils.isEmptyOrNull(errmsg)) {
            requestResult.object = errmsg;
            requestResult.json = "{\"msg\":" + JSONObject.quote(errmsg) + "}";
        } else {
            requestResult.object = "服务器异常,请稍后再试!";
            requestResult.json = "{\"msg\":\"服务器异常,请稍后再试!\"}";
        }
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, 2, requestResult));
        }
    }
}
