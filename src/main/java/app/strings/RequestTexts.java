/*
 * Holds one literal, 'failed to get data', with no parameters or state.
 */
package app.strings;

/**
 * 请求相关提示文字
 */
public abstract class RequestTexts {

    public static String getFailedText() {
        return "获取数据失败";
    }

}
