/*
 * Exposes typed getters and setters over one PrefsStore. Each method joins a fixed key prefix with
 * caller ids, so values for different posts, tags or shops stay apart. Every setter writes through
 * at once. Getters return null, 0 or false when nothing was stored. Reply drafts are packed as
 * type, midId and text joined by "&&&", and come back only when the caller's type and midId match.
 * The methods at the end delegate to the ones above and share their keys.
 */
package app.prefs;

import com.talsara.wodeshaoyang.base.BaseApplication;

import app.util2.StringUtils;

public class AppPrefs {
    /**
     * Created lazily by getInstance. The store it builds uses BaseApplication.getInstance() as its
     * context, so the application object must exist before the first call.
     */
    public static  AppPrefs instance;
    public PrefsStore store;

    public static AppPrefs getInstance() {
        if (instance == null) {
            instance = new AppPrefs();
        }
        return instance;
    }

    public AppPrefs() {
        store = new PrefsStore(BaseApplication.getInstance());
    }

    //=========================下载完成===========================

    public void setDownloadFinishFlag(String fileName) {
        store.putString2("KEY_DOWNLOAD_FINISH_FLAG", fileName);
    }

    public String getDownloadFinishFlag() {
        // Returns null when no file name was saved.
        return store.getStringWithDefault("KEY_DOWNLOAD_FINISH_FLAG", null);
    }

    //==========================信息发布=========================
    public void setInfomationReleaseLbsTime(long time) {
        store.putLong2("KEY_INFOMATION_RELEASE_LBS_TIME", time);
    }

    public long getInfomationReleaseLbsTime() {
        // Returns 0 when no time was saved.
        return store.getLong("KEY_INFOMATION_RELEASE_LBS_TIME");
    }

    //==========================权限申请=========================

    public void setPermissionFlag(String tag, String value) {
        store.putString2("KEY_PERMISSION_FLAG_" + tag, value);
    }

    public String getPermissionFlag(String tag) {
        // Each tag has its own key, e.g. tag "camera" reads KEY_PERMISSION_FLAG_camera. Returns
        // null when that key is unset.
        return store.getString("KEY_PERMISSION_FLAG_" + tag);
    }

    //=========================RequestUrlFlag===========================
    public void setRequestUrlFlag(int type) {
        store.putInt2("KEY_REQUESTURL_FLAG", type);
    }

    public int getRequestUrlFlag() {
        // Returns 0 until setRequestUrlFlag stores a value.
        return store.getInt("KEY_REQUESTURL_FLAG", 0);
    }

    //=========================招工缓存===========================
    public void setRecruitPositionFlag(String array) {
        store.putString2("KEY_RECRUIT_POSITION_FLAG", array);
    }

    public String getRecruitPositionFlag() {
        return store.getString("KEY_RECRUIT_POSITION_FLAG");
    }


    //=========================评论缓存===========================
    //存储格式: type&&&midId&&&comment；type 相同且 midId 相同(或 midId 与 type 相同)时返回 comment,否则返回 null

    public void setForumReplyComment(String id, String type, String midId, String comment) {
        // A comment that itself contains "&&&" is cut at that point on reading, since the getter
        // returns only the third piece.
        store.putString2("KEY_FORUM_REPLY_COMMENT_" + id, type + "&&&" + midId + "&&&" + comment);
    }

    public String getForumReplyComment(String id, String type, String midId) {
        String storeType = store.getString("KEY_FORUM_REPLY_COMMENT_" + id);
        if (StringUtils.isEmptyOrNull(storeType)) return null;
        // Example with stored "2&&&15&&&hi": type "2" with midId "15" returns "hi", midId "9"
        // returns null, and midId "2" (equal to type) returns "hi" whatever midId was stored. An
        // empty comment is stored as "2&&&15&&&", which split trims to two pieces, so null comes
        // back.
        if (storeType.startsWith(type + "&&&")) {
            String[] strings = storeType.split("&&&");
            if (strings.length > 2 && strings[0].equals(type) && (strings[1].equals(midId) || type.equals(midId))) {
                return strings[2];
            } else return null;
        } else {
            return null;
        }
    }

    public void setForumComment(String id, String comment) {
        store.putString2("KEY_FORUM_COMMENT_" + id, comment);
    }

    public String getForumComment(String id) {
        return store.getStringWithDefault("KEY_FORUM_COMMENT_" + id, null);
    }

    public void setNewsReplyComment(String id, String type, String midId, String comment) {
        store.putString2("KEY_NEWS_REPLY_COMMENT_" + id, type + "&&&" + midId + "&&&" + comment);
    }

    public String getNewsReplyComment(String id, String type, String midId) {
        String storeType = store.getString("KEY_NEWS_REPLY_COMMENT_" + id);
        if (StringUtils.isEmptyOrNull(storeType)) return null;

        if (storeType.startsWith(type + "&&&")) {
            // Same matching as the forum reply draft, but under its own key prefix, so forum and
            // news drafts for the same id stay separate.
            String[] strings = storeType.split("&&&");
            if (strings.length > 2 && strings[0].equals(type) && (strings[1].equals(midId) || type.equals(midId))) {
                return strings[2];
            } else return null;
        } else {
            return null;
        }
    }

    public void setNewsComment(String id, String comment) {
        store.putString2("KEY_NEWS_COMMENT_" + id, comment);
    }

    public String getNewsComment(String id) {
        return store.getStringWithDefault("KEY_NEWS_COMMENT_" + id, null);
    }

    //=================== TakeawayNoticeDialogFlag ==========================
    public void setTakeawayNoticeDialogFlag(String shopId, String proId, boolean value) {
        // The key joins shopId and proId with underscores. Pairs never set read as false.
        store.putBoolean2("KEY_TAKEAWAY_NOTICE_DIALOG_FLAG_" + shopId + "_" + proId, value);
    }

    public boolean isTakeawayNoticeDialogShown(String shopId, String proId) {
        return store.getBoolean("KEY_TAKEAWAY_NOTICE_DIALOG_FLAG_" + shopId + "_" + proId, false);
    }

    //=================== 聊天页面缓冲的数据 ===========================
    public String getChatMsgListFlag(String chatId) {
        // Only read in this class. Returns null when nothing is stored for the chat id.
        return store.getString("KEY_CHAT_MSGLIST_FLAG_" + chatId);
    }

    // ---- the names the callers use ----

    /** The unsent comment on a forum post (setForumComment). */
    public void saveReplyDraft(String id, String comment) {
        // Writes the same key as setForumComment, so a value saved under either name is read by
        // both getters.
        setForumComment(id, comment);
    }

    public String getReplyDraft(String id) {
        return getForumComment(id);
    }

    /** The unsent comment on a news item (setNewsComment). */
    public void saveDraft(String id, String comment) {
        // Shares its key with setNewsComment and getNewsComment.
        setNewsComment(id, comment);
    }

    public String getDraft(String id) {
        return getNewsComment(id);
    }

    /** When the release screens last located the user (setInfomationReleaseLbsTime). */
    public void setLocationRequestTime(long time) {
        setInfomationReleaseLbsTime(time);
    }

    public long getLocationRequestTime() {
        return getInfomationReleaseLbsTime();
    }

    /** Whether a shop's notice was shown on a day (the takeaway notice flag of the pair). */
    public void setNoticeShown(String day, String shopId, boolean value) {
        // Passes day into the shopId slot and shopId into the proId slot. So day "d1" with shop
        // "7" uses key KEY_TAKEAWAY_NOTICE_DIALOG_FLAG_d1_7, the same key as
        // setTakeawayNoticeDialogFlag("d1", "7").
        setTakeawayNoticeDialogFlag(day, shopId, value);
    }

    public boolean isNoticeShown(String day, String shopId) {
        return isTakeawayNoticeDialogShown(day, shopId);
    }
}
