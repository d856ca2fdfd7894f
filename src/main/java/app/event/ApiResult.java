/*
 * Pairs a result code with an optional message. The one-argument constructor leaves message null.
 */
package app.event;

public class ApiResult {
    /**
     * Static and not final, so an assignment anywhere changes the value that every reader sees.
     */
    public static int RESULT_CODE = 10011;
    public int code;
    public String message;

    public ApiResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ApiResult(int code) {
        this.code = code;
    }

}
