/*
 * Wraps Gson and org.json to check, parse and serialise JSON. Most of the conversion methods catch
 * failures, log them, and return null or an empty list instead of throwing. The generic methods at
 * the end delegate to the numbered ones, and a final helper escapes text for embedding in
 * JavaScript.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;

import app.util2.Logger;
import app.util2.TextTimeUtils;

public abstract class JsonUtils {
    public static boolean isJson(String str) {
        // A null or empty input returns false before any parsing happens.
        if (TextTimeUtils.isEmptyOrNull(str)) return false;

        boolean result = false;
        try {
            JsonParser parser = new JsonParser();
            parser.parse(str);
            result = true;
        } catch (JsonParseException e) {
        }

        return result;
    }

    public static JsonObject parseObject(String str) {
        // Unlike the other methods, this one catches nothing, so malformed text, or valid JSON
        // that is not an object, surfaces as an exception to the caller.
        return new JsonParser().parse(str).getAsJsonObject();
    }

    public static Object fromJson2(String json, Class cls) {
        Object obj = null;
        try {
            obj = new Gson().fromJson(json, cls);
        }catch(Exception e) {
            Logger.logError(e.toString());
        }
        return obj;
    }

    @SuppressWarnings("unchecked")
    public static ArrayList fromJsonArray(String json, Class cls) {
        ArrayList objectList = new ArrayList();
        try {
            // Each array element is turned back into text and parsed by Gson on its own. If the
            // third element fails, the returned list keeps the first two, and the error is logged.
            JSONArray arr = new JSONArray(json);
            Object obj;
            Gson gson = new Gson();
            int len = arr.length();
            for (int i = 0; i < len; i++) {
                obj = gson.fromJson(arr.get(i).toString(), cls);
                objectList.add(obj);
            }
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        return objectList;
    }

    public static String toJson3(Object obj) {
        String json = null;
        try {
            json = new Gson().toJson(obj);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        return json;
    }

    public static String toJson2(Object obj, Type typeOfSrc) {
        String json = null;
        try {
            json = new Gson().toJson(obj, typeOfSrc);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        return json;
    }

    // ---- the names the callers use ----

    /** The JSON read into cls, or null on any failure (fromJson2). */
    @SuppressWarnings("unchecked")
    public static <T> T fromJson(String json, Class<T> cls) {
        // The cast is unchecked; on a parse failure, null is returned instead of throwing.
        return (T) fromJson2(json, cls);
    }

    @SuppressWarnings("unchecked")
    public static <T> T fromJsonObject(String json, Class<T> cls) {
        return (T) fromJson2(json, cls);
    }

    /** Each element of a JSON array read into cls (fromJsonArray). */
    public static ArrayList fromJsonList(String json, Class cls) {
        return fromJsonArray(json, cls);
    }

    /** s as the body of a single-quoted JavaScript string: backslashes and quotes escaped. */
    public static String toJsStringBody(String s) {
        // Backslashes are doubled first so that the backslashes added before quotes are not
        // doubled again; for example, it's becomes it\'s and a\b becomes a\\b.
        return s.replace("\\", "\\\\").replace("'", "\\'");
    }
}
