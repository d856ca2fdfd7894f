/*
 * Stand-in for JVerification's cn.jiguang.verifysdk.api.VerifyListener (not served by the registry).
 * Written from the app's calls (LoginActivity): the result of loginAuth.
 */
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface VerifyListener {
    void onResult(int code, String token, String operator, JSONObject extra);
}
