/*
 * Stand-in for Tencent IM SDK's com.tencent.imsdk.v2.V2TIMValueCallback (the IM SDK is not declared).
 * Written from the app's calls: the result of an operation that gives a value.
 */
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {

    void onSuccess(T t);

    void onError(int code, String desc);
}
