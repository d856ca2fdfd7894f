package util;

import android.content.Context;

import app.util.SkinPreferences;

/**
 * Which forum notices the user has read: a category's notice is marked read when its popup is
 * closed (ForumNoticePopup stores the mark through SkinPreferences.putFlag).
 */
public final class NoticeStore {

    private final SkinPreferences preferences;

    private NoticeStore(Context context) {
        this.preferences = SkinPreferences.getInstance(context);
    }

    public static NoticeStore get(Context context) {
        return new NoticeStore(context);
    }

    /** Whether notice noticeId of category typeId was closed before. */
    public boolean isRead(String typeId, String noticeId) {
        return preferences.getFlag(typeId, noticeId);
    }
}
