/*
 * Wraps one SharedPreferences file, chosen at construction and switchable later, with typed
 * getters, setters and an object store. Objects are saved by Java serialization, Base64-encoded
 * and kept as a string under their key, and readObject reverses this. Plain values use the
 * matching SharedPreferences type. Every write commits synchronously. All keys share the one file,
 * so keys built from ids such as "a_b" must not clash with fixed keys. The two clearing methods
 * decide what survives a logout or a full reset.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.MessageSettingBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.im.ChatSet;

import base64.Base64Streams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * Description:App preference store
 */
public class PrefsStore {

    /**
     * Public and replaceable through setPreferenceName. Every method reads and writes whichever
     * file this field holds at the time of the call.
     */
    public SharedPreferences prefs;

    /**
     * Without a name, the store uses the file "APP_PLATEFORM_INFO" in private mode.
     */
    public PrefsStore(Context context) {
        prefs = context.getSharedPreferences("APP_PLATEFORM_INFO", Context.MODE_PRIVATE);
    }

    public PrefsStore(Context context, String preferenceName) {
        prefs = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    /**
     * Later calls on this instance go to the new file. The old file keeps its contents.
     */
    public void setPreferenceName(Context context, String preferenceName) {
        prefs = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }


    /**
     * One serialized entry is stored per id, under "KEY_CHAT_GROUP" followed by the id with no
     * separator. The list and its elements must be serializable, or saveObject returns false and
     * nothing is stored.
     */
    public void saveChatGroup(String id, List groups) {
        String key = "KEY_CHAT_GROUP" + id;
        saveObject(groups, key);
    }

    public List getChatGroup(String id) {
        return (List) readObject("KEY_CHAT_GROUP" + id);
    }


    /**
     * The key is just the two ids joined by "_", with no fixed prefix.
     */
    public void saveChatSet(String id, String id2, ChatSet chatSet) {
        this.saveObject(chatSet, id + "_" + id2);
    }

    public ChatSet getChatSet(String id, String id2) {
        return (ChatSet) readObject(id + "_" + id2);
    }

    /**
     * The id comes before the suffix here, so id "7" gives "7_APP_NOTIFY_GAMES".
     */
    public void setNotifyGames(String id, String value) {
        this.putStringValue(id + "_APP_NOTIFY_GAMES", value);
    }


    public String getNotifyGames(String id) {
        return this.getString(id + "_APP_NOTIFY_GAMES");
    }

    public void setHoToken(String value) {
        putStringValue("KEY_HO_TOKEN", value);
    }


    public String getHoToken() {
        return getString("KEY_HO_TOKEN");
    }

    public void setHwToken(String value) {
        putStringValue("KEY_HW_TOKEN", value);
    }


    public String getHwToken() {
        return getString("KEY_HW_TOKEN");
    }

    public void setRunerSendType(int value) {
        putValue("APP_RUNER_SEND_TYPE_KEY", value);
    }

    public int getRunerSendType() {
        // A missing key gives -1, because that is the default passed in.
        int value = (int) getObjectOrDefault("APP_RUNER_SEND_TYPE_KEY", Integer.class, -1);
        return value;
    }


    public void setNotifyGameUrl(String value) {
        putStringValue("APP_NOTIFY_GAME_URL", value);
    }

    public String getNotifyGameUrl() {
        return getString("APP_NOTIFY_GAME_URL");
    }

    /**
     * The stored object is keyed per id, and getMessageSetting returns null when nothing is stored
     * or the value cannot be read.
     */
    public void setMessageSetting(String id, MessageSettingBean value) {
        this.saveObject(value, "APP_MESSAGE_SETTING_KEY_1_" + id);
    }

    public MessageSettingBean getMessageSetting(String id) {
        MessageSettingBean result = null;
        Object obj = this.readObject("APP_MESSAGE_SETTING_KEY_1_" + id);
        if (null != obj) {
            result = (MessageSettingBean) obj;
        }
        return result;
    }

    public void setOpToken(String value) {
        putStringValue("KEY_OP_TOKEN", value);
    }


    public String getOpToken() {
        return getString("KEY_OP_TOKEN");
    }

    /**
     * 保存对象。
     *
     * @param object
     * @param key
     */
    public boolean saveObject(Object object, String key) {
        // The result is true only after the encoded string has been committed. An object that is
        // not serializable throws an IOException, so it is logged and gives false.
        boolean result = false;
        try {
            // 创建字节输出流
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // 创建字节对象输出流
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            // 用字节对象输出流的writeObject()序列化，参数为序列化类对象
            oos.writeObject(object);
            // Base64 turns the serialized bytes into text, because SharedPreferences can only hold
            // strings, not byte arrays.
            byte[] output = Base64Streams.encode(baos.toByteArray());
            String tempStr = new String(output);
            SharedPreferences.Editor editor = prefs.edit();
            // The value of commit is ignored, so a failed disk write still returns true.
            editor.putString(key, tempStr).commit();
            result = true;
        } catch (java.io.FileNotFoundException e) {
        } catch (IOException e) {
            Logger.logError(e.toString());
        }
        return result;
    }

    /**
     * 清除用户相关的缓存
     */
    public void clearUserData() {
        // Only the listed keys are removed. Tokens, chat data and the other entries stay in the
        // file.
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("APP_USER_KEY");
        editor.remove("APP_MEMBER_KEY");
        editor.remove("APP_USER_PASSWORD_KEY");
        editor.remove("APP_RUNER_SEND_TYPE_KEY");
        editor.remove("APP_COUPON_MESSAGE_KEY");
        editor.remove("APP_USER_PHONE_LIST_KEY");
        editor.remove("APP_TAKWAWAY_QUICK_OUTORDER_KEY");
        editor.remove("APP_TAKWAWAY_QUICK_OUTORDER_SHOW_KEY");
        // This static field on the application class is set before the commit and regardless of
        // whether the commit succeeds.
        BaseApplication.defaultCode = 499;
        editor.commit();
    }


    /**
     * 清除所有数据，保留设备信息、定位和一键登录信息
     */
    public void clearKeepDevice() {
        // Reads everything that should survive before clear() wipes the file. The order matters,
        // because after the clear these reads would return defaults.
        SharedPreferences.Editor editor = prefs.edit();
        //保存的信息
        String deviceId = prefs.getString("deviceID", null);
        int deviceType = prefs.getInt("deviceType", 0);
        String oneKeyLogin = prefs.getString("ONE_KEY_LOGIN", "");
        // readObject returns null when there is no stored location or it cannot be deserialized.
        // In that case no location is restored.
        LocationEntity location = (LocationEntity) readObject("location");
        editor.clear().commit();//清除所有
        //重新保存
        if (deviceId != null || deviceType != 0) {
            // Restoring happens only when a device id or a non-zero device type existed. If
            // neither did, the saved location and one-key login value are discarded too. The
            // editor is reused after its earlier commit, which is allowed.
            editor.putString("deviceID", deviceId).putInt("deviceType", deviceType).commit();
            if (location != null) {
                saveObject(location, "location");
            }
            if (!TextTimeUtils.isEmptyOrNull(oneKeyLogin)) {
                editor.putString("ONE_KEY_LOGIN", oneKeyLogin).commit();
            }
        }
    }

    /**
     * 读取字符串
     *
     * @param key
     * @return
     */
    public String getString(String key) {
        // Returns null, not "", for a missing key. Use getStringOrDefault when another fallback is
        // needed.
        return prefs.getString(key, null);
    }

    /**
     * 获取字符串的值
     *
     * @param key
     * @return
     */
    public String getStringOrDefault(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return getStringOrDefault(key, defaultValue);
    }


    /**
     * 根据key获取对应的值，支持Integer、Long、Float、Boolean、String，其他类型返回null
     *
     * @param key
     * @return
     */
    public Object getObject(String key, Class T) {
        return getObjectOrDefault(key, T, null);
    }

    /**
     * 根据key获取对应的值，支持Integer、Long、Float、Boolean、String，其他类型返回null
     *
     * @param key
     * @return
     */
    public Object getObjectOrDefault(String key, Class T, Object defalutValue) {
        // The type is picked by comparing the class name, so only these five wrapper classes are
        // supported and any other class returns null. The key must hold a value of that type,
        // otherwise SharedPreferences throws ClassCastException.
        String strType = T.getName();
        if (strType.equals("java.lang.Integer")) {
            // A null default becomes -1 for numbers, false for Boolean and "" for String. So
            // getObject(key, Integer.class) on a missing key gives -1.
            if (defalutValue == null) {
                defalutValue = Integer.parseInt("-1");
            }
            // A non-null default must match the chosen type, or this cast throws.
            return prefs.getInt(key, (Integer) defalutValue);
        } else if (strType.equals("java.lang.Long")) {
            if (defalutValue == null) {
                defalutValue = Long.parseLong("-1");
            }
            return prefs.getLong(key, (Long) defalutValue);
        } else if (strType.equals("java.lang.Float")) {
            if (defalutValue == null) {
                defalutValue = Float.parseFloat("-1");
            }
            return prefs.getFloat(key, (Float) defalutValue);
        } else if (strType.equals("java.lang.Boolean")) {
            if (defalutValue == null) {
                defalutValue = false;
            }
            return prefs.getBoolean(key, (Boolean) defalutValue);
        } else if (strType.equals("java.lang.String")) {
            if (defalutValue == null) {
                defalutValue = "";
            }
            return prefs.getString(key, defalutValue.toString());
        }
        return null;
    }

    /**
     * A missing key reads as 0, unlike getObject, which gives -1.
     */
    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public int getIntOrDefault(String key, int def) {
        return prefs.getInt(key, def);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void remove2(String key) {
        prefs.edit().remove(key).commit();
    }

    /**
     * A null value returns false before the editor is opened.
     */
    public boolean putValue(String key, Object value) {
        if (value == null) {
            return false;
        }
        SharedPreferences.Editor editor = prefs.edit();
        // Only Integer, Boolean, Long, Float and String are written. A value of any other type
        // writes nothing, but the commit still runs and its result is returned.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);

        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);

        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);

        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);

        } else if (value instanceof String) {
            Log.d("test", key + "&&" + value);
            editor.putString(key, value.toString());
        }
        return editor.commit();
    }

    /**
     * 按当天日期记录订单提醒状态
     */
    public void saveOrderSend(String uid, String startId, String sendId, String memberId) {
        // The value stored is the current date string, so the record is only meaningful when
        // compared with the same call later.
        String dateStr = DateUtils2.currentDateCompact();
        this.putStringValue("ordersend_" + uid + "_" + startId + "_" + sendId + "_" + memberId, dateStr);

    }

    /**
     * 查看订单当天是否已提醒
     */
    public boolean isOrderSent(String uid, String startId, String sendId, String memberId) {
        boolean result = false;
        String dateStr = DateUtils2.currentDateCompact();
        // The key is built exactly as saveOrderSend builds it, so all four ids must match for the
        // entry to be found.
        String tempDateStr = this.getString("ordersend_" + uid + "_" + startId + "_" + sendId + "_" + memberId);
        // Returns true only when a record exists and equals the date string of the current call,
        // so a record from an earlier day reads as not sent.
        if (!TextTimeUtils.isEmptyOrNull(tempDateStr) && dateStr.equals(tempDateStr)) {
            result = true;
        }
        return result;
    }

    /**
     * 按当天日期记录商家提醒状态
     */
    public void saveShopSend(String uid, String startId) {
        // Uses the same pattern as the order record, keyed by user and start id.
        String dateStr = DateUtils2.currentDateCompact();
        this.putStringValue("shopsend_" + uid + "_" + startId, dateStr);
    }

    /**
     * 查看商家当天是否已提醒
     */
    public boolean isShopSent(String uid, String startId) {
        boolean result = false;
        String dateStr = DateUtils2.currentDateCompact();
        String tempDateStr = this.getString("shopsend_" + uid + "_" + startId);
        if (!TextTimeUtils.isEmptyOrNull(tempDateStr) && dateStr.equals(tempDateStr)) {
            result = true;
        }
        return result;
    }

    public void setQuickOutOrder(String value) {
        putValue("APP_TAKWAWAY_QUICK_OUTORDER_KEY", value);
    }

    public String getQuickOutOrder() {
        // The null default becomes "", so a missing value returns "" and never null.
        String value = (String) getObjectOrDefault("APP_TAKWAWAY_QUICK_OUTORDER_KEY", String.class, null);
        return value;
    }

    public void setQuickOutOrderShow(int value) {
        putValue("APP_TAKWAWAY_QUICK_OUTORDER_SHOW_KEY", value);
    }

    public int getQuickOutOrderShow() {
        // Unlike the call with a null default, this missing value returns 0.
        return (int) getObjectOrDefault("APP_TAKWAWAY_QUICK_OUTORDER_SHOW_KEY", Integer.class, 0);
    }

    public void setVivoToken(String value) {
        putStringValue("KEY_VIVO_TOKEN", value);
    }


    public String getVivoToken() {
        return getString("KEY_VIVO_TOKEN");
    }


    /**
     * Commits at once. The short-named forwarders below use this method and putStringValue.
     */
    public void putInt3(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * 保存String的value
     *
     * @param key   字符串key
     * @param value 字符串value
     */
    public void putStringValue(String key, String value) {
        // The result of commit is logged twice and not returned, so callers cannot see a failed
        // write. A null value removes the key, as SharedPreferences does for putString.
        boolean result = false;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        result = editor.commit();
        Log.i("result", "result: " + result);
        Logger.logDebug("result: " + result);
    }

    public void putBoolean3(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 读取对象。
     *
     * @param key
     * @return
     */
    public Object readObject(String key) {
        Object result = null;
        try {
            // The empty-string default makes a missing key take the same branch as an empty stored
            // value.
            String tempStr = prefs.getString(key, "");
            if (!TextTimeUtils.isEmptyOrNull(tempStr)) {
                // Reverses saveObject: it Base64-decodes the stored text and then deserializes the
                // bytes.
                byte[] base64Bytes = Base64Streams.decode(tempStr.getBytes());
                ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
                // Any failure, such as bad Base64 data, a class that is not found or an
                // incompatible class version, falls to the catch and returns null.
                ObjectInputStream ois = new ObjectInputStream(bais);
                // 返回反序列化得到的对象
                result = ois.readObject();
                bais.close();
                ois.close();
            }
        } catch (Exception e) {
            Logger.logError(e.toString());
            result = null;
        }
        // 所有异常返回空
        return result;
    }

    // ---- the names the callers use for the above ----

    public Object get(String key) {
        // The forwarders from here on add no logic. Each one reaches readObject, getString,
        // saveObject, putStringValue, putInt3, putBoolean3, remove2, clearUserData or
        // getQuickOutOrder.
        return readObject(key);
    }

    public Object n(String key) {
        return readObject(key);
    }

    public Object getValue(String key) {
        return readObject(key);
    }

    public Object getAsObject(String key) {
        return readObject(key);
    }

    public Object getObject(String key) {
        return readObject(key);
    }

    public String K(String key) {
        return getString(key);
    }

    public String M(String key) {
        return getString(key);
    }

    public boolean putObject(Object object, String key) {
        return saveObject(object, key);
    }

    public boolean put(Object object, String key) {
        return saveObject(object, key);
    }

    public boolean save(Object object, String key) {
        return saveObject(object, key);
    }

    public boolean saveList(List list, String key) {
        return saveObject(list, key);
    }

    public boolean putList(List list, String key) {
        return saveObject(list, key);
    }

    public boolean saveCouponMessages(List list, String key) {
        return saveObject(list, key);
    }

    public boolean D(Object object, String key) {
        return saveObject(object, key);
    }

    public void putString(String key, String value) {
        putStringValue(key, value);
    }

    public void put(String key, String value) {
        putStringValue(key, value);
    }

    public void u(String key, String value) {
        putStringValue(key, value);
    }

    public void putInt(String key, int value) {
        putInt3(key, value);
    }

    public void put(String key, int value) {
        putInt3(key, value);
    }

    public void u(String key, int value) {
        putInt3(key, value);
    }

    public void putBoolean(String key, boolean value) {
        putBoolean3(key, value);
    }

    public void remove(String key) {
        remove2(key);
    }

    public void removeObject(String key) {
        remove2(key);
    }

    public void removeKey(String key) {
        remove2(key);
    }

    /**
     * clear only removes the user keys listed in clearUserData, not the whole file.
     */
    public void clear() {
        clearUserData();
    }

    public String getQuickOrderParam() {
        return getQuickOutOrder();
    }

    public String getQuickOrderParams() {
        return getQuickOutOrder();
    }

    public String p() {
        return getQuickOutOrder();
    }

    /** The id of the user saved under "APP_USER_KEY"; "" when nobody is logged in. */
    public String getUserId() {
        Object user = readObject("APP_USER_KEY");
        // The instanceof test also handles null and objects of other types, so both give "".
        return user instanceof com.talsara.wodeshaoyang.data.LoginBean ? ((com.talsara.wodeshaoyang.data.LoginBean) user).id : "";
    }

    public String getUserIdValue() {
        return getUserId();
    }
}
