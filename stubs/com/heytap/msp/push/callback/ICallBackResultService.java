/*
 * Stand-in for OPPO push's com.heytap.msp.push.callback.ICallBackResultService (not served by the registry).
 * Written from the app's calls (MainActivity.pushCallback): results of push operations.
 */
package com.heytap.msp.push.callback;

public interface ICallBackResultService {

    void onRegister(int code, String registerId);

    void onUnRegister(int code);

    void onSetPushTime(int code, String result);

    void onGetPushStatus(int code, int status);

    void onGetNotificationStatus(int code, int status);

    void onError(int code, String message);
}
