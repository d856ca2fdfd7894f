/*
 * Builds a request body from key/value parameters and keeps two forms of each at once: the params
 * map, used for a URL-encoded query string, and bodyBuffer, where every addParam call also appends
 * a multipart/form-data part. The multipart flag picks which form writeTo, getContentLength and
 * getContentType report, and the constructor sets it to false. addRequestParams is the main entry
 * point. It first adds a set of device and app fields, then the caller's own values, either as
 * plain fields or, in SOAP mode, packed into one encrypted JSON field. A random boundary and the
 * session cookie header are fixed for each instance when it is constructed.
 */
package com.talsara.wodeshaoyang.core.http;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.config.AppConfig;
import app.config.ServerIds;
import app.util.DesCipher;
import app.util.LocationUtils;
import app.util2.DeviceUtils;
import app.util2.Logger;
import app.util2.PrefsStore;
import app.util2.TextTimeUtils;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultipartFormEntity implements HttpEntity {
    /**
     * 64 characters: dash, underscore, ten digits and both letter cases.
     */
    public static final char[] BOUNDARY_CHARS =
            "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    public boolean multipart;
    public final String lineBreak = "\r\n";
    public String boundary = null;
    public final String contentTypeHeader = "Content-Type: ";
    public final String contentDispositionHeader = "Content-Disposition: ";
    public final String textPlainType = "text/plain; charset=UTF-8";
    public final String octetStreamType = "application/octet-stream";
    /** Header portion: separating binary data */
    public final byte[] binaryEncodingHeader =
            ("Content-Transfer-Encoding: binary" + lineBreak + lineBreak).getBytes();
    /** Header portion: separating character-based data */
    public final byte[] eightBitEncodingHeader =
            ("Content-Transfer-Encoding: 8bit" + lineBreak + lineBreak).getBytes();
    /** The request parameters, also used to build the query string. */
    public final Map params = new ConcurrentHashMap(8);
    /**
     * When set, this overrides the Content-Type that getContentType would otherwise derive from
     * the multipart flag.
     */
    public String contentType = null;
    public final Map headers = new HashMap();
    /**
     * Accumulates the multipart parts in call order, without the closing delimiter; writeTo and
     * getContentLength add that delimiter.
     */
    public final ByteArrayOutputStream bodyBuffer;
    public MultipartFormEntity() {
        this.multipart = false;
        bodyBuffer = new ByteArrayOutputStream();
        boundary = generateBoundary();
        // The cookie value is read from HttpConfig.SESSION_TOKEN once, here, so a later
        // reassignment of that field does not reach this entity.
        headers.put("cookie", HttpConfig.SESSION_TOKEN);
    }

    /**
     * Returns 30 characters drawn with a new Random from BOUNDARY_CHARS, so each entity gets its
     * own boundary; a 30-character boundary makes the closing delimiter 36 bytes.
     */
    public final String generateBoundary() {
        final StringBuffer buf = new StringBuffer();
        final Random rand = new Random();
        for (int i = 0; i < 30; i++) {
            buf.append(BOUNDARY_CHARS[rand.nextInt(BOUNDARY_CHARS.length)]);
        }
        return buf.toString();
    }

    /**
     * Produces the Content-Disposition line of a part; a null or empty fileName omits the filename
     * attribute, and addParam always passes "". Example: name "a" gives Content-Disposition:
     * form-data; name="a" followed by CRLF.
     */
    public final byte[] buildPartHeader(final String name, final String fileName) {
        final StringBuilder sb = new StringBuilder();
        sb.append(contentDispositionHeader);
        sb.append("form-data; name=\"");
        sb.append(name);
        sb.append("\"");
        if (!TextUtils.isEmpty(fileName)) {
            sb.append("; filename=\"");
            sb.append(fileName);
            sb.append("\"");
        }
        sb.append(lineBreak);
        return sb.toString().getBytes();
    }

    public Map getHeaders() {
        return headers;
    }

    public void consumeContent() throws IOException,
            UnsupportedOperationException {
        // This never throws, because isStreaming returns false; the content lives in memory, so
        // there is nothing to release.
        if (isStreaming()) {
            throw new UnsupportedOperationException(
                    "Streaming entity does not implement #consumeContent()");
        }
    }

    public Map getParams() {
        return params;
    }

    /**
     * Joins every parameter as key=value, with "?" before the first and "&" before the rest. Only
     * values go through Uri.encode; keys are appended as they are. The order follows the
     * ConcurrentHashMap's iteration, not insertion order. Example: {a=1, b=x y} gives ?a=1&b=x%20y
     * in some order, and an empty params gives an empty builder.
     */
    public StringBuilder buildQueryString() {
        final StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (final Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {

            if (!first) {
                builder.append("&");
            } else {
                builder.append("?");
                first = false;
            }
            builder.append(entry.getKey());
            builder.append("=");
            builder.append(Uri.encode(String.valueOf(entry.getValue())));
        }
        return builder;
    }

    /**
     * 配置公共的http参数
     */
    public void addCommonParams() {
        // Each call goes through addParam, so every common field lands both in params and as a
        // part in bodyBuffer.
        addParam("appid", ServerIds.appIdA);
        addParam("keycode", "YOUR_KEYCODE");
        addParam("device_id", BaseApplication.getInstance().getAppDeviceId());// 设备id
        addParam("version", BaseApplication.getInstance().getAppCachePath());//样式包版本信息
        addParam("bversion", "14.9.0");//app版本号
        addParam("rnversion", "3.0");
        // bit64 is 1 when the device lists at least one 64-bit ABI and the first entry is
        // non-empty, otherwise 0.
        if (Build.SUPPORTED_64_BIT_ABIS.length > 0 && !TextTimeUtils.isEmptyOrNull(Build.SUPPORTED_64_BIT_ABIS[0])) {
            addIntParam("bit64", 1);
        } else {
            addIntParam("bit64", 0);
        }
        //极光推送id
        String registrationID = JPushInterface.getRegistrationID(BaseApplication.getInstance());
        addParam("jp_device_id", registrationID == null ? "" : registrationID);//设备号

        PrefsStore prefsStore = new PrefsStore(BaseApplication.getInstance(), "APP_SYS_INFO");
        String hwToken = prefsStore.getHwToken();
        addParam("hw_device_id", hwToken);// 华为推送id

        //小米推送id
        String mi = com.xiaomi.mipush.sdk.a_2.C(BaseApplication.getInstance());
        addParam("xm_device_id", mi);

        addParam("device_type", "2");
        addParam("cur_userid", BaseApplication.getInstance().getLoginUserId());
        addParam("cityid", "0");//定位的城市 id
        addParam("provinceid", "0");//定位的省份 id
        addIntParam("newbbs", 1);
        addParam("time", String.valueOf(System.currentTimeMillis()));

        Object appObj = BaseApplication.getInstance().getHomeResult();
        if (appObj != null && ((HomeResultBean) appObj).getAbout() != null) {
            int isShowNumber = ((HomeResultBean) appObj).getAbout().sale_cnt_flag;
            addIntParam("sale_cnt_flag", isShowNumber);
        }
        addParam("sysversion", DeviceUtils.getOsVersion());//系统版本
        String phoneModel = DeviceUtils.getModel();
        addParam("phonemodel", phoneModel);//手机型号
        String isWifi = DeviceUtils.isWifiConnected(BaseApplication.getInstance())?"1":"0";
        addParam("iswifi", isWifi);//是否wifi 1wifi ，0 isp

        LocationEntity lastSuccessLocation = LocationUtils.getLastLocation();
        // Without a last known location, lat and lng are sent as "0".
        if (lastSuccessLocation != null) {
            addParam("lat", "" + lastSuccessLocation.getLat());
            addParam("lng", "" + lastSuccessLocation.getLng());
        } else {
            addIntParam("lat", 0);
            addIntParam("lng", 0);
        }
        if (AppConfig.enabled) {
            addParam("special_app", ServerIds.appIdB);//在特殊环境下使用的appid
            // Calling addParam again for appid replaces the map value but appends a second appid
            // part to bodyBuffer, so the multipart body then holds both.
            if (TextTimeUtils.isEmptyOrNull(ServerIds.appIdA)||ServerIds.appIdA.equals("0")) {
                addParam("appid", ServerIds.appIdB);//在特殊环境下如果当前获取的appid=0
            }
        }
        int appStoreKey = 0;
        try {
            ApplicationInfo appInfo = BaseApplication.getInstance().getPackageManager().
                    getApplicationInfo(BaseApplication.getInstance().getPackageName(),
                            PackageManager.GET_META_DATA);
            // Any failure, including a missing meta-data bundle, falls to the catch and leaves
            // appstore at 0.
            appStoreKey = appInfo.metaData.getInt("appstore", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        addIntParam("appstore", appStoreKey);
    }

    /**
     * 配置公共的http参数 JSONObject
     */
    public void addCommonJsonParams(JSONObject params) throws JSONException {
        //应用id
        params.put("appid", ServerIds.appIdA);
        // key
        params.put("keycode", "YOUR_KEYCODE");
        //设备id
        params.put("device_id", BaseApplication.getInstance().getAppDeviceId());
        //样式包版本信息
        params.put("version", BaseApplication.getInstance().getAppCachePath());
        //app版本信息
        params.put("bversion", "14.9.0");
        //rn版本信息
        params.put("rnversion", "3.0");
        // 系统版本
        String sysversion = DeviceUtils.getOsVersion();
        // The JSON variant fills only the JSONObject passed in. Nothing reaches params or
        // bodyBuffer until addRequestParams encrypts the whole object into one field.
        params.put("sysversion", sysversion);
        // 手机型号
        String phonemodel = DeviceUtils.getModel();
        params.put("phonemodel", phonemodel);
        params.put("ypay_flag", 1);

        boolean is64 = Build.SUPPORTED_64_BIT_ABIS.length > 0
                && !TextTimeUtils.isEmptyOrNull(Build.SUPPORTED_64_BIT_ABIS[0]);
        params.put("bit64", is64 ? 1 : 0);

        Object appObj = BaseApplication.getInstance().getHomeResult();
        if (appObj != null && ((HomeResultBean) appObj).getAbout() != null) {
            int isShowNumber = ((HomeResultBean) appObj).getAbout().sale_cnt_flag;
            params.put("sale_cnt_flag", isShowNumber);
        }
        String isWifi = DeviceUtils.isWifiConnected(BaseApplication.getInstance())?"1":"0";
        //是否wifi 1wifi ，0 isp
        params.put("iswifi", isWifi);
        //各厂商推送id
        PrefsStore prefsStore = new PrefsStore(BaseApplication.getInstance(), "APP_SYS_INFO");
        // Only the first non-empty push token is sent, checked in the order hw, xm, op, vi, ho.
        // For example, with no hw token but an xm token, only xm_device_id is added and the later
        // ones are skipped. jp_device_id below is always added.
        boolean isHasDeviceId = false;
        // 华为推送id
        String hwToken = prefsStore.getHwToken();
        if (!TextTimeUtils.isEmptyOrNull(hwToken)) {
            isHasDeviceId = true;
            params.put("hw_device_id", hwToken);
        }
        // 小米推送id
        if (!isHasDeviceId) {
            String miToken = com.xiaomi.mipush.sdk.a_2.C(BaseApplication.getInstance());
            if (!TextTimeUtils.isEmptyOrNull(miToken)) {
                isHasDeviceId = true;
                params.put("xm_device_id", miToken);
            }
        }
        // OPPO推送id
        if (!isHasDeviceId) {
            String opToken = prefsStore.getOpToken();
            if (!TextTimeUtils.isEmptyOrNull(opToken)) {
                isHasDeviceId = true;
                params.put("op_device_id", opToken);
            }
        }
        // VIVO推送id
        if (!isHasDeviceId) {
            String viToken = prefsStore.getVivoToken();
            if (!TextTimeUtils.isEmptyOrNull(viToken)) {
                isHasDeviceId = true;
                params.put("vi_device_id", viToken);
            }
        }
        // 荣耀推送id
        if (!isHasDeviceId) {
            String hoToken = prefsStore.getHoToken();
            if (!TextTimeUtils.isEmptyOrNull(hoToken)) {
                isHasDeviceId = true;
                params.put("ho_device_id", hoToken);
            }
        }
        // 极光推送id
        String registrationID = JPushInterface.getRegistrationID(BaseApplication.getInstance());
        params.put("jp_device_id", registrationID == null ? "" : registrationID);
        //设备类型
        params.put("device_type", "2");
        params.put("cur_userid", BaseApplication.getInstance().getLoginUserId());
        //定位的城市 id
        params.put("cityid", "0");
        //定位的省份 id
        params.put("provinceid", "0");
        params.put("newbbs", 1);

        // Here time goes in as a long, whereas addCommonParams sends it as a decimal string.
        params.put("time", System.currentTimeMillis());

        LocationEntity lastSuccessLocation = LocationUtils.getLastLocation();
        if (lastSuccessLocation != null) {
            params.put("lat", lastSuccessLocation.getLat());
            params.put("lng", lastSuccessLocation.getLng());
        } else {
            params.put("lat", 0);
            params.put("lng", 0);
        }
        // Unlike addCommonParams, this JSON form does not switch appid to appIdB.
        if (AppConfig.enabled) {
            params.put("special_app", ServerIds.appIdB);//在特殊环境下使用的appid
        }
        //商店
        int appStoreKey = 0;
        try {
            ApplicationInfo appInfo = BaseApplication.getInstance().getPackageManager().
                    getApplicationInfo(BaseApplication.getInstance().getPackageName(),
                            PackageManager.GET_META_DATA);
            appStoreKey = appInfo.metaData.getInt("appstore", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("appstore", appStoreKey);
    }

    public InputStream getContent() throws IOException,
            UnsupportedOperationException {
        // Returns only the parts written so far, without the closing delimiter that writeTo adds,
        // whatever the multipart flag says.
        return new ByteArrayInputStream(bodyBuffer.toByteArray());
    }

    public long getContentLength() {
        if (multipart) {
            // The multipart length is the buffered parts plus the closing --boundary--CRLF; with a
            // 30-character boundary that adds 36 bytes, so 200 buffered bytes give 236.
            return bodyBuffer.size() + ("--" + boundary + "--" + lineBreak).getBytes().length;
        }
        final StringBuilder sb = buildQueryString();
        // Otherwise it is the length of the query string without its leading "?", which matches
        // what writeTo sends; for example, ?a=1 gives 3.
        return sb.length() > 0 ? sb.substring(1).getBytes().length : 0;
    }

    public Header getContentEncoding() {
        return null;
    }

    public Header getContentType() {
        // An explicit contentType wins; otherwise multipart mode reports the boundary, and plain
        // mode returns null, leaving the type unset.
        if (contentType != null) {
            return new BasicHeader("Content-Type",
                    contentType);
        } else if (multipart) {
            return new BasicHeader(
                    "Content-Type",
                    "multipart/form-data; boundary=" + boundary
            );
        }
        return null;
    }

    public boolean isChunked() {
        return false;
    }

    public boolean isRepeatable() {
        return false;
    }

    public boolean isStreaming() {
        return false;
    }

    public void addIntParam(final String key, final int value) {
        addParam(key, String.valueOf(value));
    }

    /**
     * Records the value in params and at once appends a text/plain, 8bit part to bodyBuffer, so
     * both forms stay in step. value must be non-null, since its bytes are taken and
     * ConcurrentHashMap refuses null. A repeated key overwrites params but adds another part.
     */
    public void addParam(final String key, final String value) {
        params.put(key, value);

        writePart(
                key,
                value.getBytes(),
                textPlainType,
                eightBitEncodingHeader,
                ""
        );
    }

    public void addRequestParams(Map params, HttpConfig.RequestMode mode) {
        // A null or empty map returns early, so no common fields are added either.
        if (params == null || params.isEmpty()) {
            return;
        }
        Set keySet = params.keySet();
        // HTTP mode sends the common fields and then each caller value's toString as its own
        // field, so a caller key equal to a common one, such as time, replaces it in params. Modes
        // other than HTTP and SOAP add nothing.
        if (mode.equals(HttpConfig.RequestMode.HTTP)) {
            addCommonParams();
            for (Object it : keySet) {
                addParam((String) it, params.get(it).toString());
            }
        } else if (mode.equals(HttpConfig.RequestMode.SOAP)) {
            try {
                JSONObject jsonParams = new JSONObject();
                // In SOAP mode the common fields and the caller values are gathered into one
                // JSONObject instead of separate fields.
                addCommonJsonParams(jsonParams);
                for (Object it : keySet) {
                    // operate stays a plain form field outside the JSON, so it is sent unencrypted
                    // beside args.
                    if (((String) it).equals("operate")) {
                        addParam((String) it, params.get(it).toString());
                        continue;
                    }
                    // int[] and String[] values become JSONArrays element by element; for example,
                    // new int[]{1, 2} becomes [1,2].
                    if (params.get(it) instanceof int[]) {
                        int[] types = (int[]) params.get(it);
                        JSONArray array = new JSONArray();
                        for (int type : types) {
                            array.put(type);
                        }
                        jsonParams.put((String) it, array);
                        continue;
                    }
                    if (params.get(it) instanceof String[]) {
                        String[] types = (String[]) params.get(it);
                        JSONArray array = new JSONArray();
                        for (String type : types) {
                            array.put(type);
                        }
                        jsonParams.put((String) it, array);
                        continue;
                    }
                    if (params.get(it) instanceof JSONArray || params.get(it) instanceof JSONObject) {
                        jsonParams.put((String) it, params.get(it));
                        continue;
                    }
                    Object obj = params.get(it);
                    // Other values become text: null, and anything whose toString is "null" or
                    // empty, map to "". For example, Integer 5 gives "5" and a null value gives
                    // "".
                    String objStr = obj == null ? "" : params.get(it).toString();
                    if (objStr == null || objStr.equals("null") || objStr.equals("")) {
                        objStr = "";
                    }
                    if (objStr.length() > 0) {
                        jsonParams.put((String) it, objStr);
                    } else {
                        jsonParams.put((String) it, "");
                    }
                }
                Logger.logInfo("method=" + params.get("operate"));
                String paramStr = jsonParams.toString();
                // The whole JSON string, common fields included, is passed to DesCipher.encrypt
                // and sent as the single args field together with version 6.0.0.
                String paramEnc = DesCipher.encrypt(paramStr);
                addParam("args", paramEnc);
                addParam("version", "6.0.0");
            } catch (Exception e) {
                // Any JSON or encryption failure is rethrown unchecked, so addRequestParams itself
                // declares no exception.
                throw new RuntimeException(e);
            }

        }
    }

    public final void writeBoundary() throws IOException {
        bodyBuffer.write(( "--" + boundary + lineBreak ).getBytes());
    }

    /**
     * Appends one part in this order: the --boundary line, Content-Disposition, Content-Type, the
     * encoding header with its blank line, the value bytes and a closing CRLF. An IOException is
     * only logged.
     */
    public final void writePart(final String key, final byte[] value, final String contentType, final byte[] encodingHeader, final String fileName) {
        try {
            // For addParam("a", "1") the part reads --boundary, Content-Disposition: form-data;
            // name="a", Content-Type: text/plain; charset=UTF-8, Content-Transfer-Encoding: 8bit,
            // a blank line, then 1, with each line ending in CRLF.
            writeBoundary();
            bodyBuffer.write(buildPartHeader(key, fileName));
            bodyBuffer.write((contentTypeHeader + contentType + lineBreak).getBytes());
            bodyBuffer.write(encodingHeader);
            bodyBuffer.write(value);
            bodyBuffer.write(lineBreak.getBytes());
        } catch (final IOException e) {
            Logger.logError(e.toString());
        }
    }

    /**
     * Multipart mode writes the buffered parts followed by --boundary--CRLF. Plain mode writes the
     * query string without its leading "?", such as a=1&b=x%20y, or nothing when params is empty.
     */
    public void writeTo(OutputStream out) throws IOException {
        if (multipart) {
            final String endString = "--" + boundary + "--" + lineBreak;
            out.write(bodyBuffer.toByteArray());
            out.write(endString.getBytes());
        } else {
            final StringBuilder sb = buildQueryString();
            String str = sb.length() > 0 ? sb.substring(1) : "";
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            out.write(str.getBytes());
        }
    }
}
