/*
 * Stand-in for JVerification's cn.jiguang.verifysdk.api.AuthPageEventListener (not served by the registry).
 * Written from the app's calls (LoginActivity): events of the one-key auth page.
 */
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
