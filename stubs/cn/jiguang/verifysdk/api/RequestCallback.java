/*
 * Stand-in for JVerification's cn.jiguang.verifysdk.api.RequestCallback (not served by the registry).
 * Written from the app's calls: the result of init.
 */
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T result);
}
