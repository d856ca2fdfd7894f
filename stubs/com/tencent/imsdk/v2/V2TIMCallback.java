/*
 * Stand-in for Tencent IM SDK's com.tencent.imsdk.v2.V2TIMCallback (the IM SDK is not declared: it needs
 * Tencent's chat server). Written from the app's calls: the result of an operation.
 */
package com.tencent.imsdk.v2;

public interface V2TIMCallback {

    void onSuccess();

    void onError(int code, String desc);
}
