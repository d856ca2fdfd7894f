/*
 * Stand-in for TUIKit TUICore's com.tencent.qcloud.tuicore.interfaces.TUICallback (TUIKit is not served by the
 * registry). Written from the app's calls: the result of an operation (login, logout).
 */
package com.tencent.qcloud.tuicore.interfaces;

public abstract class TUICallback {

    public abstract void onSuccess();

    public abstract void onError(int errorCode, String errorMessage);

    /** Calls onSuccess on a callback that may be null. */
    public static void onSuccess(TUICallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Calls onError on a callback that may be null. */
    public static void onError(TUICallback callback, int errorCode, String errorMessage) {
        if (callback != null) {
            callback.onError(errorCode, errorMessage);
        }
    }
}
