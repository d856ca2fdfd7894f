/*
 * Stand-in for TUIKit TUICore's com.tencent.qcloud.tuicore.interfaces.TUIValueCallback (TUIKit is not served
 * by the registry). Written from the app's calls: the result of an operation that gives a value.
 */
package com.tencent.qcloud.tuicore.interfaces;

public abstract class TUIValueCallback<T> {

    public abstract void onSuccess(T object);

    public abstract void onError(int errorCode, String errorMessage);
}
