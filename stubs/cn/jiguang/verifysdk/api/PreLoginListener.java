/*
 * Stand-in for JVerification's cn.jiguang.verifysdk.api.PreLoginListener (not served by the registry).
 * Written from the app's calls (MainActivity): the result of preLogin.
 */
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface PreLoginListener {
    void onResult(int code, String content, JSONObject extra);
}
