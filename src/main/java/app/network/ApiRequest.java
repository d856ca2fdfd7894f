/*
 * Base for server calls that share one envelope. The constructor collects device, session,
 * location and app parameters into a JSON object and adds plain form fields for the method name
 * and a message id. buildFormBody encrypts that JSON with DesCipher into a "parameters" form
 * field, and ApiClient posts it. onResponse decrypts the reply and accepts it only when flag is 1
 * and code is "500". It then turns msg into an object, a list, the raw string or the result of a
 * reflected parseData call, and passes that to the callback. A rejected or failed reply goes
 * through onFailure, which clears busy and calls onError.
 */
package app.network;

import com.talsara.wodeshaoyang.core.http.HttpConfig;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.changecity.CityAreaEntity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Future;

import app.config.AppConfig;
import app.config.ServerIds;
import app.util.DesCipher;
import app.util.LocationUtils;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.DateUtils2;
import app.util2.DeviceUtils;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.PrefsStore;
import app.util2.TextTimeUtils;

/**
 * 1.服务器响应的msg字段预期为一个json object，那么要与对象绑定，
 * 将msg字段的json字符串解析为该对象
 * 2.服务器响应的msg字段预期json array ，那么解析成ArrayList，
 * 并将msg 解析为存放对象的数组
 * 3.如果没有明确要求，直接返回字符串
 */
public abstract class ApiRequest {
    public String suffix;
    public String primaryUrl;
    public String backupUrl;
    public String method;
    public JSONObject jsonParams;
    // 表单字段
    public HashMap formFields;
    public Future future;
    //泛型
    public Class dataClass;
    /**
     * When true, onResponse parses msg with Gson. When false, it calls a parseData(Object) method
     * declared on dataClass.
     */
    public boolean directParse = true;

    /**
     * Set true when buildFormBody starts, and set back to false by onResponse or onFailure.
     */
    public boolean busy;

    public RequestCallback2 callback;

    /**
     * dataClass may be null; a successful msg is then delivered as its raw string. Parameters put
     * later with putJsonParam replace these defaults by key.
     */
    public ApiRequest(String method, Class dataClaz) {
        this.busy = false;
        this.dataClass = dataClaz;
        this.primaryUrl = HttpConfig.serverUrl("https://api.primary.example/apiserver_all.php?wsdl");
        this.backupUrl = HttpConfig.serverUrl("https://api.backup.example/apiserver_all.php?wsdl");
        this.method = method;

        //插入参数
        putJsonParam("version", BaseApplication.getInstance().getAppCachePath());
        putJsonParam("device_type", 2);
        putJsonParam("device_id", BaseApplication.getInstance().getAppDeviceId());
        putJsonParam("bversion", "14.9.0");
        //手机是否支持64
        //Build.SUPPORTED_64_BIT_ABIS[0]是主要的手机架构
        // 如果Build.SUPPORTED_64_BIT_ABIS.length>0 表示支持64位手机
        if (Build.SUPPORTED_64_BIT_ABIS.length > 0 && !TextTimeUtils.isEmptyOrNull(Build.SUPPORTED_64_BIT_ABIS[0])) {
            putJsonParam("bit64", 1);
        } else {
            putJsonParam("bit64", 0);
        }
        //当前时间
        putJsonParam("time", DateUtils2.formatDateTime(System.currentTimeMillis()));
        putJsonParam("iswifi", DeviceUtils.isWifiConnected(BaseApplication.getInstance()) ? "1" : "0");
        // This block rewrites the static AppConfig.buildCode and ServerIds.appIdA, so the appid
        // sent below, and by later requests, follows the stored area. A non-numeric stored appid
        // makes Integer.parseInt throw out of the constructor.
        if (AppConfig.enabled) {
            PrefsStore prefsStore = BaseApplication.getInstance().getPlatformStore(BaseApplication.getInstance());
            if (prefsStore != null) {
                CityAreaEntity areaEntity = (CityAreaEntity) prefsStore.readObject("APP_PLATEFORM_AREA_APPINFO_KEY");
                if (areaEntity != null) {
                    AppConfig.buildCode = Integer.parseInt(areaEntity.getAppid());
                    ServerIds.appIdA = areaEntity.getAppid() + "";
                    Logger.logDebug("当前appid-->" + AppConfig.buildCode);
                }
                String session_code = (String) prefsStore.getObjectOrDefault("session_code", String.class, null);
                int session_time = (Integer) prefsStore.getObjectOrDefault("session_time", Integer.class, 0);
                // The session fields are sent only as a pair, needing a non-empty code and a
                // non-zero time. mobile is added only when a login bean exists.
                if (!TextTimeUtils.isEmptyOrNull(session_code) && session_time != 0) {
                    putJsonParam("session_code", session_code);
                    putJsonParam("session_time", session_time);
                    if (BaseApplication.getInstance().getLoginBean() != null) {
                        putJsonParam("mobile", BaseApplication.getInstance().getLoginBean().mobile);
                    }

                }
            }
        }
        putJsonParam("appid", ServerIds.appIdA);
        if (!BaseApplication.getInstance().getLoginUserId().equals("0")) {
            putJsonParam("tc_userid", BaseApplication.getInstance().getLoginUserId());
        }
        putJsonParam("rnversion", "3.0");
        putJsonParam("sysversion", DeviceUtils.getOsVersion());
        putJsonParam("phonemodel", DeviceUtils.getModel());
        putJsonParam("sheight", NavigationBarUtils.getScreenHeight(BaseApplication.getInstance()));
        putJsonParam("swidth", NavigationBarUtils.getScreenWidth(BaseApplication.getInstance()));
        LocationEntity model1 = LocationUtils.getLastLocation();
        // With no last known location, both coordinates are sent as 0.
        double lng = 0;
        double lat = 0;
        if (model1 != null) {
            lng = model1.getLng();
            lat = model1.getLat();
        }
        putJsonParam("lng", lng);
        putJsonParam("lat", lat);
        String resid = JPushInterface.getRegistrationID(BaseApplication.getInstance());
        // A missing push registration id is sent as an empty string rather than dropped, because
        // putJsonParam removes keys whose value is null.
        if (resid == null) {
            resid = "";
        }
        putJsonParam("jp_device_id", resid);
        if (AppConfig.enabled) {
            putJsonParam("special_app", ServerIds.appIdB);
        }
        // These form fields travel alongside the encrypted "parameters" field. The form "version"
        // is separate from the JSON "version" set above.
        putFormField("method", this.method);
        // Generated once at construction, so the backup retry in ApiClient resends the same msgid.
        putFormField("msgid", generateMsgId());
        putFormField("version", "6.0.0");
        putFormField("source", "app");
    }

    /**
     * 将关键key/value插入jsonObject
     *
     * @param key
     * @param value
     * @return 成功true/失败false
     */
    public boolean putJsonParam(String key, Object value) {
        // Returns false for a blank key or when org.json rejects the value. A null value removes
        // the key instead of storing it, which lets a caller clear a default set by the
        // constructor.
        if (key == null || key.trim().length() == 0) return false;

        if (jsonParams == null)
            jsonParams = new JSONObject();

        try {
            if (value != null) {
                jsonParams.put(key, value);
            } else {
                jsonParams.remove(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        return true;

    }

    /**
     * 插入表单字段
     *
     * @param key
     * @param value
     */
    public void putFormField(String key, Object value) {
        // Unlike putJsonParam, a null value is ignored rather than removing the key. A repeated
        // key overwrites the earlier value, which is how buildFormBody replaces "parameters" on
        // each call.
        if (key == null || key.trim().length() == 0 || value == null) return;

        if (formFields == null) {
            formFields = new HashMap();
        }

        formFields.put(key, value);
    }

    //生成消息id
    public final String generateMsgId() {
        // Joins the current milliseconds, the device id and a six-digit random number.
        // Math.random() lies in [0,1); times 9 plus 1 it lies in [1,10), and times 100000
        // truncated it gives 100000 to 999999. For example, 0.5 gives 5.5 and then 550000.
        StringBuilder msgId = new StringBuilder();
        msgId.append(System.currentTimeMillis());
        msgId.append(BaseApplication.getInstance().getAppDeviceId());
        double randomNum = Math.random() * 9 + 1;
        msgId.append((int) (randomNum * 100000));
        return msgId.toString();
    }

    /**
     * 生成表单
     *
     * @return
     */
    public FormBody buildFormBody() {
        // May run more than once for one request, since the backup retry calls it again. Each call
        // re-encrypts the current JSON and overwrites "parameters".
        busy = true;
        String paramString = "";
        if (jsonParams != null) {
            try {
                // 日志中不输出session_code
                JSONObject loggedParams = new JSONObject(jsonParams.toString());
                loggedParams.remove("session_code");
                Logger.logInfo("travel_method=" + method + ",param=" + loggedParams.toString());
                paramString = DesCipher.encrypt(jsonParams.toString());
            } catch (Exception e) {
                e.printStackTrace();
                // Rethrown unchecked so the request does not go out without its "parameters"
                // field; sendToUrl catches it.
                throw new IllegalStateException(e);
            }
            //将字符串放置表单的parameters
            putFormField("parameters", paramString);
        }
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        StringBuffer fstr = new StringBuffer();

        // HashMap iteration order is unspecified, so field order in the body can vary. A field
        // whose value fails in toString is skipped on its own, and the rest are still added.
        if (formFields != null && !formFields.isEmpty()) {
            Set<String> keySet = formFields.keySet();
            for (String key : keySet) {
                try {
                    formBodyBuilder.add(key, formFields.get(key).toString());
                    fstr.append(key + ":" + formFields.get(key).toString() + "\n");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        FormBody requestBody = formBodyBuilder.build();
        return requestBody;
    }

    /**
     * Any Gson failure, including malformed JSON, yields null instead of an exception.
     */
    public final Object parseJson(String data, Class claz) {
        try {
            Object result = null;
            Gson gson = new Gson();
            result = gson.fromJson(data, claz);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Returns null if data is not a JSON array. Object elements are converted with parseJson and
     * may become null entries. Strings, numbers and nested arrays are added as the org.json
     * values.
     */
    public final Object parseJsonList(String data, Class claz) {
        try {
            List resultList = new ArrayList();
            JSONArray array = new JSONArray(data);

            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    Object object = array.get(i);

                    if (object instanceof JSONObject) {
                        object = parseJson(((JSONObject) object).toString(), claz);
                    }

                    resultList.add(object);
                }
            }
            return resultList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getSuffix() {
        return suffix;
    }

    public boolean isDirectParse() {
        return directParse;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(primaryUrl) && !TextUtils.isEmpty(method);
    }

    public void setFuture(Future future) {
        this.future = future;
    }

    /**
     * 错误请求
     *
     * @param apiRequest
     * @param code
     * @param errorMessage
     */
    public void onFailure(ApiRequest apiRequest, String code, String errorMessage) {
        busy = false;
        if (callback != null) {
            callback.onError(code, errorMessage);
        }
    }


    /**
     * 成功请求
     *
     * @param apiRequest
     * @param code
     */
    public void onResponse(ApiRequest apiRequest, String code) {
        // code holds the encrypted response body, not a status code.
        busy = false;
        boolean succeeded = false;
        try {
            if (code != null) {
                String result = DesCipher.decrypt(code);
                Logger.logInfo("travel_method=" + this.method + ",result=" + result);
                //解析flag
                JSONObject jobj = new JSONObject(result);
                int sf = jobj.optInt("flag", 0);
                String message = jobj.optString("msg");
                String rcode = jobj.optString("code");

                // Success needs all three: flag 1, the string code "500" and a non-empty msg. For
                // example, flag 1 with code "500" and msg "[]" passes, and the callback gets null
                // when dataClass is set. Flag 1 with code "200" goes to onFailure with "200" and
                // msg.
                if (sf == 1 && "500".equals(rcode) && !TextTimeUtils.isEmptyOrNull(message)) {
                    Object parseData = message;

                    if (dataClass != null) {
                        if (this.isDirectParse()) {//默认是true
                            // When msg starts with neither bracket, the result is null. "{}" and
                            // "[]" also give null, and other objects and arrays are parsed.
                            if (message.startsWith("{")) {
                                parseData = message.equals("{}") ? null : parseJson(message, dataClass);
                            } else if (message.startsWith("[")) {
                                parseData = message.equals("[]") ? null : parseJsonList(message, dataClass);
                            } else {
                                parseData = null;
                            }
                        } else {
                            //调用dataClass的parseData方法解析
                            Method dataParseMethod = dataClass.getDeclaredMethod("parseData", Object.class);
                            parseData = dataParseMethod.invoke(dataClass.newInstance(), message);
                        }
                    }
                    //回调
                    succeeded = true;
                    if (callback != null) {
                        callback.onSuccess(parseData);
                    }
                } else {
                    onFailure(apiRequest, rcode, message);
                }
            } else {
                onFailure(apiRequest, "400", "接口数据异常");
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (!succeeded) {
                onFailure(apiRequest, "407", "数据解析错误");
            }
        }
    }

    /**
     * response结果监听callback
     */
    public interface RequestCallback2 {
        //msg的解析结果(dataClass为空时为原文本)，或者是parseData方法的返回值
        void onSuccess(Object data);

        /**
         * errorCode is either the server's code field or a local code such as "400" or "407".
         */
        void onError(String errorCode, String errorMessage);
    }

    /**
     * Must be set before the request is sent. Callbacks run on whichever thread runs sendToUrl,
     * which for enqueued requests is a pool thread.
     */
    public void setCallback(RequestCallback2 callback) {
        this.callback = callback;
    }
}
