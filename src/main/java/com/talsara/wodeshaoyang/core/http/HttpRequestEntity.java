/*
 * Builds the body of an outgoing HTTP request as an Apache HttpEntity, keeping each value passed
 * to putParam both in a key/value map and as a multipart/form-data part in an in-memory buffer.
 * Callers add values through putParam, putIntParam or putParams; putParams first attaches device,
 * app, user and location fields, either as plain form fields (HTTP mode) or packed into a JSON
 * object that is encrypted and sent as one "args" field (SOAP mode). When sent, writeTo emits
 * either the buffered multipart body closed by its end boundary or, when multipart is false, a
 * URL-encoded string built from the map. Length and content type are read from that same map and
 * buffer, so every parameter must be added before the entity is written.
 */
package com.talsara.wodeshaoyang.core.http;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.changecity.CityAreaEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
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
import org.json.JSONObject;

/**
 * Only the shown getters and writeTo decide what goes on the wire; the multipart buffer is filled
 * on every putParam even when multipart is false, in which case it is simply ignored.
 */
public class HttpRequestEntity implements HttpEntity {
    /**
     * Alphabet for random boundaries; 64 characters, none of which need quoting in a Content-Type
     * header.
     */
    public static final char[] BOUNDARY_CHARS = "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
            .toCharArray();

    public final String NEWLINE = "\r\n";
    public final String CONTENT_TYPE_PREFIX = "Content-Type: ";
    public final String CONTENT_DISPOSITION_PREFIX = "Content-Disposition: ";
    public final String TEXT_PLAIN_TYPE = "text/plain; charset=UTF-8";
    public final String OCTET_STREAM_TYPE = "application/octet-stream";
    public final byte[] BINARY_ENCODING_HEADER = ("Content-Transfer-Encoding: binary" + NEWLINE + NEWLINE)
            .getBytes();
    public final byte[] EIGHT_BIT_ENCODING_HEADER = ("Content-Transfer-Encoding: 8bit" + NEWLINE + NEWLINE)
            .getBytes();

    /**
     * Concurrent map, so iteration order in buildQueryString is unspecified and null keys or
     * values throw NullPointerException; a repeated key replaces the earlier value.
     */
    public final Map params = new ConcurrentHashMap(8);

    /**
     * Extra request headers; the instance initializer always seeds a "cookie" entry.
     */
    public final Map headers = new HashMap();

    /**
     * Accumulated multipart parts; grows with each putParam and receives the closing boundary only
     * in writeTo.
     */
    public final ByteArrayOutputStream body = new ByteArrayOutputStream();

    /**
     * When set, overrides the type chosen in getContentType.
     */
    public String contentType = null;
    /**
     * Draws 30 characters uniformly from BOUNDARY_CHARS with a fresh Random, giving 30 ASCII bytes
     * per boundary.
     */
    public final String generateBoundary() {
        StringBuffer buf = new StringBuffer();
        Random rand = new Random();
        for (int i = 0; i < 30; i++) {
            buf.append(BOUNDARY_CHARS[rand.nextInt(BOUNDARY_CHARS.length)]);
        }
        return buf.toString();
    }

    /**
     * Produces e.g. Content-Disposition: form-data; name="city"\r\n, adding ; filename="..." only
     * when fileName is non-empty; putParam passes "", so text fields never carry a filename.
     */
    public final byte[] buildPartHeader(String name, String fileName) {
        StringBuilder buf = new StringBuilder();
        buf.append(CONTENT_DISPOSITION_PREFIX);
        buf.append("form-data; name=\"");
        buf.append(name);
        buf.append("\"");
        if (!TextUtils.isEmpty(fileName)) {
            buf.append("; filename=\"");
            buf.append(fileName);
            buf.append("\"");
        }
        return buf.append(NEWLINE).toString().getBytes();
    }

    public Map getHeaders() {
        return this.headers;
    }

    public boolean isRepeatable() {
        return false;
    }

    public boolean isChunked() {
        return false;
    }

    /**
     * isStreaming always returns false, so this never throws and has nothing to release.
     */
    public void consumeContent() {
        if (isStreaming()) {
            throw new UnsupportedOperationException(
                    "Streaming entity does not implement #consumeContent()");
        }
    }

    /**
     * Field initializers and instance blocks run in textual order, so the block below overwrites
     * this null; placing the block above this declaration would leave boundary null.
     */
    public String boundary = null;
    public boolean multipart;
    {
        boundary = generateBoundary();
        // The session token is copied at construction, so a token changed later does not reach an
        // entity already built.
        headers.put("cookie", HttpConfig.SESSION_TOKEN);
    }

    public HttpRequestEntity() {
    }

    public Map getParams() {
        return params;
    }

    /**
     * Returns "?k1=v1&k2=v2" with keys and values URL-encoded, or an empty builder when there are
     * no params; callers strip the leading '?' with substring(1).
     */
    public StringBuilder buildQueryString() {
        StringBuilder buf = new StringBuilder();
        boolean first = true;

        for (Object o : params.entrySet()) {
            Map.Entry entry = (Map.Entry) o;

            if (first) {
                buf.append("?");
                first = false;
            } else {
                buf.append("&");
            }
            // Casts assume String keys and values, which holds because putParam is the only writer
            // to params in the shown code.
            buf.append(urlEncode((String) entry.getKey()));
            buf.append("=");
            buf.append(urlEncode((String) entry.getValue()));
        }

        return buf;
    }

    /**
     * Adds the shared device and app fields as form parameters; putParams calls it before the
     * caller's own fields so those can replace a common key in the map.
     */
    public void addCommonParams() {
        if (AppConfig.enabled) {
            PrefsStore platformSp = BaseApplication.getInstance().getPlatformStore(BaseApplication.getInstance());
            if (platformSp != null) {
                CityAreaEntity areaEntityTemp = (CityAreaEntity) platformSp.readObject("APP_PLATEFORM_AREA_APPINFO_KEY");
                if (areaEntityTemp != null) {
                    //当前区域包ID
                    AppConfig.buildCode = Integer.parseInt(areaEntityTemp.getAppid());
                    ServerIds.appIdA = areaEntityTemp.getAppid();
                    Logger.logDebug("当前appid-->" + AppConfig.buildCode);
                }
            }
        }

        putParam("appid", BaseApplication.getInstance().getUniAppId());
        putParam("keycode", "YOUR_API_KEYCODE");
        putParam("device_id", BaseApplication.getInstance().getAppDeviceId());
        putParam("version", "7.2.0");
        putParam("bversion", "2.8.0");
        putParam("rnversion", "3.0");
        String jpushRegistrationId = JPushInterface.getRegistrationID(BaseApplication.getInstance());
        putParam("jp_device_id", jpushRegistrationId == null ? "" : jpushRegistrationId);
        putParam("device_type", "2");
        putParam("cur_userid",
                BaseApplication.getInstance().getUniLoginInfo() == null ? "" : BaseApplication.getInstance()
                        .getUniLoginInfo().getId());
        putParam("cityid", "0");
        putParam("provinceid", "0");
        putIntParam("newbbs", 1);

        putParam("time", System.currentTimeMillis() + "");

        // Devices with no 64-bit ABI report an empty array, which sends bit64=0.
        String[] abis = Build.SUPPORTED_64_BIT_ABIS;
        if (abis.length > 0 && !TextTimeUtils.isEmptyOrNull(abis[0])) {
            putIntParam("bit64", 1);
        } else {
            putIntParam("bit64", 0);
        }

        HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
        if (homeResultBean != null && homeResultBean.getAbout() != null) {
            putIntParam("sale_cnt_flag", homeResultBean.getAbout().sale_cnt_flag);
        }

        putParam("sysversion", DeviceUtils.getOsVersion());
        putParam("phonemodel", DeviceUtils.getModel());
        putIntParam("unigo", 0);

        putParam("iswifi", DeviceUtils.isWifiConnected(BaseApplication.getInstance()) ? "1" : "0");

        LocationEntity lastLocation = LocationUtils.getLastLocation();
        if (lastLocation != null) {
            putParam("lat", lastLocation.getLat() + "");
            putParam("lng", lastLocation.getLng() + "");
        } else {
            // Without a known location the fields are still sent, as the string "0".
            putIntParam("lat", 0);
            putIntParam("lng", 0);
        }

        putParam("special_app", ServerIds.appIdB);
        int appstoreFlag = 0;
        try {
            PackageManager packageManager = BaseApplication.getInstance().getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(BaseApplication.getInstance().getPackageName(),
                    PackageManager.GET_META_DATA);
            // If the manifest has no meta-data bundle the NullPointerException is caught and the
            // flag stays 0; a missing "appstore" key also yields 0.
            appstoreFlag = applicationInfo.metaData.getInt("appstore");
        } catch (Exception e) {
            e.printStackTrace();
        }
        putIntParam("appstore", appstoreFlag);
    }

    /**
     * JSON twin of addCommonParams used for SOAP mode: same sources, but numbers stay typed (time
     * is a long, lat/lng doubles) and it also sends tc_appid; nothing is written to params or the
     * body here.
     */
    public void addCommonParamsToJson(JSONObject jsonObject) {
        if (AppConfig.enabled) {
            PrefsStore platformSp = BaseApplication.getInstance().getPlatformStore(BaseApplication.getInstance());
            if (platformSp != null) {
                CityAreaEntity areaEntityTemp = (CityAreaEntity) platformSp.readObject("APP_PLATEFORM_AREA_APPINFO_KEY");
                if (areaEntityTemp != null) {
                    //当前区域包ID
                    AppConfig.buildCode = Integer.parseInt(areaEntityTemp.getAppid());
                    ServerIds.appIdA = areaEntityTemp.getAppid();
                    Logger.logDebug("当前appid-->" + AppConfig.buildCode);
                }
            }
        }

        try {
            jsonObject.put("appid", BaseApplication.getInstance().getUniAppId());
            jsonObject.put("tc_appid", ServerIds.appIdA);
            jsonObject.put("keycode", "YOUR_API_KEYCODE");
            jsonObject.put("device_id", BaseApplication.getInstance().getAppDeviceId());
            jsonObject.put("version", "7.0.2");
            jsonObject.put("bversion", "2.8.0");
            jsonObject.put("rnversion", "3.0");
            jsonObject.put("sysversion", DeviceUtils.getOsVersion());
            jsonObject.put("phonemodel", DeviceUtils.getModel());
            jsonObject.put("unigo", 0);

            HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
            if (homeResultBean != null && homeResultBean.getAbout() != null) {
                jsonObject.put("sale_cnt_flag", homeResultBean.getAbout().sale_cnt_flag);
            }

            jsonObject.put("iswifi", DeviceUtils.isWifiConnected(BaseApplication.getInstance()) ? "1" : "0");
            String[] abis = Build.SUPPORTED_64_BIT_ABIS;
            if (abis.length > 0 && !TextTimeUtils.isEmptyOrNull(abis[0])) {
                jsonObject.put("bit64", 1);
            } else {
                jsonObject.put("bit64", 0);
            }
            String jpushRegistrationId = JPushInterface.getRegistrationID(BaseApplication.getInstance());
            jsonObject.put("jp_device_id", jpushRegistrationId == null ? "" : jpushRegistrationId);
            jsonObject.put("device_type", "2");
            jsonObject.put("cur_userid",
                    BaseApplication.getInstance().getUniLoginInfo() != null ? BaseApplication.getInstance().getUniLoginInfo().getId() : "");
            jsonObject.put("cityid", "0");
            jsonObject.put("provinceid", "0");
            jsonObject.put("newbbs", 1);
            jsonObject.put("time", System.currentTimeMillis());

            LocationEntity lastLocation = LocationUtils.getLastLocation();
            if (lastLocation != null) {
                jsonObject.put("lat", lastLocation.getLat());
                jsonObject.put("lng", lastLocation.getLng());
            } else {
                jsonObject.put("lat", 0);
                jsonObject.put("lng", 0);
            }

            jsonObject.put("special_app", ServerIds.appIdB);

            int appstoreFlag = 0;
            try {
                PackageManager packageManager = BaseApplication.getInstance().getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(BaseApplication.getInstance().getPackageName(),
                        PackageManager.GET_META_DATA);
                appstoreFlag = applicationInfo.metaData.getInt("appstore");
            } catch (Exception e) {
                e.printStackTrace();
            }
            jsonObject.put("appstore", appstoreFlag);

        } catch (Throwable e) {
            // JSONException is checked; rethrowing it unchecked lets this method keep a plain
            // signature.
            throw sneakyThrow(e);
        }

    }

    @Override
    public InputStream getContent() {
        return new ByteArrayInputStream(body.toByteArray());
    }

    @Override
    public long getContentLength() {
        // The end boundary is not in body until writeTo, so its length is added here: with a
        // 30-character boundary that is 2+30+2+2 = 36 bytes on top of body.size().
        if (multipart) {
            return body.size() + ("--" + boundary + "--" + NEWLINE).getBytes().length;
        }
        StringBuilder query = buildQueryString();
        // Mirrors writeTo: {a=1} gives "?a=1", minus the '?' is 3 bytes; an empty map reports 0.
        return query.length() == 0 ? 0 : query.substring(1).getBytes().length;
    }

    @Override
    public Header getContentEncoding() {
        return null;
    }

    @Override
    public Header getContentType() {
        // Priority is explicit contentType, then multipart with the boundary, else null.
        if (contentType != null) {
            return new BasicHeader("Content-Type", contentType);
        }
        if (multipart) {
            return new BasicHeader("Content-Type", "multipart/form-data; boundary=" + boundary);
        }
        return null;
    }

    public boolean isStreaming() {
        return false;
    }

    public void putIntParam(String key, int value) {
        putParam(key, "" + value);
    }

    /**
     * Value must be non-null: the map rejects null and getBytes would also throw.
     */
    public void putParam(String key, String value) {
        params.put(key, value);
        // Part layout: boundary line, disposition line, Content-Type line, the 8bit encoding line
        // plus a blank line, the raw value, then CRLF.
        writePart(key, value.getBytes(), TEXT_PLAIN_TYPE, EIGHT_BIT_ENCODING_HEADER, "");
    }

    /**
     * Null or empty input adds nothing, not even the common fields; a mode other than HTTP or SOAP
     * is also ignored.
     */
    public void putParams(Map params, HttpConfig.RequestMode requestMode) {
        if (params != null && !params.isEmpty()) {
            Set set = params.keySet();
            if (requestMode.equals(HttpConfig.RequestMode.HTTP)) {
                //普通接口连接时添加公共参数
                this.addCommonParams();
                for (Iterator iterator = set.iterator(); iterator.hasNext(); ) {
                    String key = (String) iterator.next();
                    // toString assumes each caller value is non-null; a duplicate of a common key
                    // replaces the map entry, while the body keeps both parts.
                    this.putParam(key, params.get(key).toString());
                }
            } else {
                if (requestMode.equals(HttpConfig.RequestMode.SOAP)) {
                    try {
                        JSONObject json = new JSONObject();
                        //SOAP接口连接时添加公共参数并且Json加密
                        this.addCommonParamsToJson(json);
                        Iterator iterator = set.iterator();
                        while (iterator.hasNext()) {
                            String key = (String) iterator.next();
                            // "operate" stays a plain form field so the server can read it without
                            // decrypting args.
                            if (key.equals("operate")) {
                                this.putParam(key, params.get(key).toString());
                            } else {
                                // Arrays become JSON arrays; e.g. {operate: "list", ids:
                                // int[]{1,2}, name: null} yields form field operate=list and JSON
                                // {"ids":[1,2],"name":"",...}.
                                if (params.get(key) instanceof int[]) {
                                    int[] at = (int[]) params.get(key);
                                    JSONArray array = new JSONArray();
                                    int len = at.length;
                                    for (int i = 0; i < len; i++) {
                                        array.put(at[i]);
                                    }
                                    json.put(key, array);
                                } else {
                                    if (params.get(key) instanceof String[]) {
                                        String[] at = (String[]) params.get(key);
                                        JSONArray array = new JSONArray();
                                        int len = at.length;
                                        for (int i = 0; i < len; i++) {
                                            array.put(at[i]);
                                        }
                                        json.put(key, array);
                                    } else {
                                        if (params.get(key) instanceof JSONArray || params.get(key) instanceof JSONObject) {
                                            json.put(key, params.get(key));
                                        } else {
                                            // Null, the text "null" and empty strings are all
                                            // normalized to "".
                                            String valueTemp = params.get(key) == null ? "" : params.get(key).toString();
                                            if (valueTemp == null || valueTemp.equals("null") || valueTemp.equals("") || valueTemp.length() <= 0) {
                                                valueTemp = "";
                                            }
                                            json.put(key, valueTemp);
                                        }

                                    }
                                }
                            }
                        }
                        Logger.logInfo("method=" + params.get("operate"));
                        // The whole JSON, common fields included, travels encrypted in one field;
                        // caller keys matching common keys have already replaced them in the JSON
                        // object.
                        this.putParam("args", DesCipher.encrypt(json.toString()));
                        this.putParam("version", "6.0.0");
                    } catch (Exception e) {
                        throw sneakyThrow(e);
                    }

                }
            }
        }

    }

    public final void writeBoundary() {
        try {
            body.write(("--" + boundary + NEWLINE).getBytes());
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * IOExceptions from the buffer are printed and swallowed, unlike writeBoundary which rethrows.
     */
    public final void writePart(String key, final byte[] value, String contentType, byte[] contentTransferEncoding,
                                 String fileName) {
        try {
            writeBoundary();
            // fileName decides whether the part is described as a file upload.
            body.write(buildPartHeader(key, fileName));
            body.write((CONTENT_TYPE_PREFIX + contentType + NEWLINE).getBytes());
            body.write(contentTransferEncoding);
            body.write(value);
            body.write(NEWLINE.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Multipart mode appends the closing "--boundary--" to body before copying it out, which
     * matches the extra bytes getContentLength adds.
     */
    public void writeTo(OutputStream out) {
        try {
            if (multipart) {
                String endString = "--" + boundary + "--" + NEWLINE;
                body.write(endString.getBytes());
                out.write(body.toByteArray());
            } else {
                // Relies on buildQueryString starting with '?' to drop it.
                String urlEncodedString = buildQueryString().substring(1);
                out.write(urlEncodedString.getBytes());
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * URLEncoder encodes spaces as '+' and non-ASCII as UTF-8 percent escapes.
     */
    private static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the checked exception propagates unchanged; the method
        // never returns, and its RuntimeException return type lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }

}
