/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb (not served by the registry).
 * Written from the app's calls (app/util/ShareHelper): the authorised user's data on a platform. The
 * stand-in never authorises anyone, so it stays empty.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {

    private final HashMap<String, String> values = new HashMap<>();

    public String get(String key) {
        return values.get(key);
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public String getUserId() {
        return values.get("userID");
    }

    public String getUserName() {
        return values.get("nickname");
    }

    public String getUserIcon() {
        return values.get("icon");
    }

    public String getUserGender() {
        return values.get("gender");
    }

    public String getToken() {
        return values.get("token");
    }

    boolean isValid() {
        String token = getToken();
        return token != null && !token.isEmpty() && getUserId() != null;
    }

    void removeAccount() {
        values.clear();
    }
}
