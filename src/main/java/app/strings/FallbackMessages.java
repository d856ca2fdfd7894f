/*
 * Holds one literal; ToastMessages.requestFailed returns the same text separately.
 */
package app.strings;

/**
 * 请求失败时的默认提示
 */
public abstract class FallbackMessages {

    public static String requestFailedMessage() {
        return "请求失败";
    }

}
