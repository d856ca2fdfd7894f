package app.util;

import app.util2.FormatUtils;

/**
 * Nicknames as the server sends them: this build sends and receives them as plain text (see
 * FormatUtils), so decoding leaves them as they are.
 */
public final class NickNameUtils {

    private NickNameUtils() {
    }

    public static String decode(String nickName) {
        return FormatUtils.identity(nickName);
    }
}
