package app.util;

import app.util2.TextTimeUtils;

/**
 * Names of users in lists.
 */
public final class UserNameUtils {

    private UserNameUtils() {
    }

    /** The user's nickname, or the user's number when the nickname is empty. */
    public static String getDisplayName(String nickName, String id) {
        if (!TextTimeUtils.isEmptyOrNull(nickName)) {
            return nickName;
        }
        return id == null ? "" : id;
    }
}
