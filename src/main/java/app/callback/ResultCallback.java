/*
 * Reports success with no data, or failure with a numeric serial and an error message.
 */
package app.callback;

public interface ResultCallback {
    void onSuccess();
    void onError(int serial, String errMsg);
}
