/*
 * One no-argument method, for callers that only need to signal an event.
 */
package app.callback;

/**
 * 此回调适用于只需要无参数无返回的调用的回调
 */
public interface VoidCallback {
    void onCallBack();
}
