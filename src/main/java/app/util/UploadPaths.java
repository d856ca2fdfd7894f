package app.util;

import app.config.ServerIds;
import app.util2.TextTimeUtils;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniServerBean;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;

/**
 * Static accessors for the server-configured upload paths, upload URLs
 * and feature flags. Most accessors first re-read {@link #cachedHomeResult}
 * from BaseApplication.
 */
public abstract class UploadPaths {

    /** Home result last read by one of the accessors. */
    public static HomeResultBean cachedHomeResult;

    /**
     * Returns the server's super-VIP flag, or 0 when the home result or its about section is
     * missing. Like most accessors here, it overwrites cachedHomeResult as a side effect.
     */
    public static int getGalvoLioFlag() {
        cachedHomeResult = BaseApplication.getInstance().getHomeResult();
        if (cachedHomeResult != null && cachedHomeResult.getAbout() != null) {
            return cachedHomeResult.getAbout().getGalvoLioFlag();
        }
        return 0;
    }

    /** Default share-path prefix used before the home result loads. */
    public static String defaultSharePath = "upload/" + ServerIds.appIdA + "/share/";

    /** Returns the share-upload path from the server, or defaultSharePath. */
    public static String getShareUploadPath() {
        cachedHomeResult = BaseApplication.getInstance().getHomeResult();
        if (cachedHomeResult != null && cachedHomeResult.getAbout() != null && !TextTimeUtils.isEmptyOrNull(cachedHomeResult.getAbout().getFolder())) {
            // The server folder is joined with no separator added. For example, folder "upload/"
            // gives "upload/" + appIdA + "/share/".
            return cachedHomeResult.getAbout().getFolder() + ServerIds.appIdA + "/share/";
        }
        return defaultSharePath;
    }

    /** Secret image upload path, falling back to the default. */
    public static String getSecretPicUploadPath() {
        cachedHomeResult = BaseApplication.getInstance().getHomeResult();
        if (cachedHomeResult != null && cachedHomeResult.getAbout() != null && !TextTimeUtils.isEmptyOrNull(cachedHomeResult.getAbout().getFolder())) {
            // When no folder is configured this returns defaultSharePath, not a "/secreti/" path,
            // so callers cannot tell the two apart by the result.
            return cachedHomeResult.getAbout().getFolder() + ServerIds.appIdA + "/secreti/";
        }
        return defaultSharePath;
    }

    /** Secret video upload path, falling back to the default share path. */
    public static String getSecretVideoUploadPath() {
        cachedHomeResult = BaseApplication.getInstance().getHomeResult();
        // Reads folder_video rather than getFolder(). A blank folder_video falls back to the share
        // path even when the image folder is set.
        if (cachedHomeResult != null && cachedHomeResult.getAbout() != null && !TextTimeUtils.isEmptyOrNull(cachedHomeResult.getAbout().folder_video)) {
            return cachedHomeResult.getAbout().folder_video + ServerIds.appIdA + "/secretv/";
        }
        return defaultSharePath;
    }

    /** Forum video upload path, falling back to the default share path. */
    public static String getBbsVideoUploadPath() {
        cachedHomeResult = BaseApplication.getInstance().getHomeResult();
        if (cachedHomeResult != null && cachedHomeResult.getAbout() != null && !TextTimeUtils.isEmptyOrNull(cachedHomeResult.getAbout().folder_video)) {
            return cachedHomeResult.getAbout().folder_video + ServerIds.appIdA + "/bbsv/";
        }
        return defaultSharePath;
    }

    /** Upload path in the server folder with the given suffix, or the default share path. */
    public static String getUploadPath(String suffix) {
        cachedHomeResult = BaseApplication.getInstance().getHomeResult();
        if (cachedHomeResult != null && cachedHomeResult.getAbout() != null && !TextTimeUtils.isEmptyOrNull(cachedHomeResult.getAbout().getFolder())) {
            // The suffix is appended as given, so the caller supplies both slashes, for example
            // "/share/". The suffix is ignored on the fallback path.
            return cachedHomeResult.getAbout().getFolder() + ServerIds.appIdA + suffix;
        }
        return defaultSharePath;
    }

    /** Upload path in the server video folder with the given suffix, or the default share path. */
    public static String getVideoUploadPath(String suffix) {
        cachedHomeResult = BaseApplication.getInstance().getHomeResult();
        if (cachedHomeResult != null && cachedHomeResult.getAbout() != null && !TextTimeUtils.isEmptyOrNull(cachedHomeResult.getAbout().folder_video)) {
            return cachedHomeResult.getAbout().folder_video + ServerIds.appIdA + suffix;
        }
        return defaultSharePath;
    }

    /** Share-upload path from the uni server, or defaultSharePath. */
    public static String getUniShareUploadPath() {
        UniServerBean uniServerBean = BaseApplication.getInstance().getUniServer();
        if (uniServerBean != null && !TextTimeUtils.isEmptyOrNull(uniServerBean.getUpload().getFolder())) {
            // Uses the uni app id from BaseApplication rather than ServerIds.appIdA.
            return uniServerBean.getUpload().getFolder() + BaseApplication.getInstance().getUniAppId() + "/share/";
        }
        return defaultSharePath;
    }

    /** com_pic upload path, falling back to the default share path. */
    public static String getComPicUploadPath() {
        cachedHomeResult = BaseApplication.getInstance().getHomeResult();
        if (cachedHomeResult != null && cachedHomeResult.getAbout() != null && !TextTimeUtils.isEmptyOrNull(cachedHomeResult.getAbout().getFolder())) {
            return cachedHomeResult.getAbout().getFolder() + ServerIds.appIdA + "/com_pic/";
        }
        return defaultSharePath;
    }

    /** Default upload URL, used when the server didn't return one. */
    public static String defaultUploadUrl = "http://files.app-host.example/uploadify.php";

    /** Default upload URL for the uni server. */
    public static String defaultSecureUploadUrl = "https://secure.app-host.example/uploadify.php";

    /** Upload URL from the home result, or defaultUploadUrl. */
    public static String getUploadUrl() {
        cachedHomeResult = BaseApplication.getInstance().getHomeResult();
        if (cachedHomeResult != null && cachedHomeResult.getAbout() != null && !TextTimeUtils.isEmptyOrNull(cachedHomeResult.getAbout().getServer())) {
            return cachedHomeResult.getAbout().getServer() + "uploadify.php";
        }
        return defaultUploadUrl;
    }

    /** Upload URL from the uni server, or defaultSecureUploadUrl. */
    public static String getSecureUploadUrl() {
        UniServerBean uniServerBean = BaseApplication.getInstance().getUniServer();
        // Only the bean is null-checked here. Unlike getUploadUrl, an empty server value is not
        // replaced by the default and yields just "uploadify.php".
        if (uniServerBean != null) {
            return uniServerBean.getUpload().getServer() + "uploadify.php";
        }
        return defaultSecureUploadUrl;
    }

    /** Video upload URL from the home result, or null. */
    public static String getVideoUploadUrl() {
        cachedHomeResult = BaseApplication.getInstance().getHomeResult();
        if (cachedHomeResult != null && cachedHomeResult.getAbout() != null && !TextTimeUtils.isEmptyOrNull(cachedHomeResult.getAbout().server_video)) {
            return cachedHomeResult.getAbout().server_video + "uploadify.php";
        }
        // There is no default video URL, so callers must handle null.
        return null;
    }

    /** Video upload URL from the uni server, or defaultSecureUploadUrl. */
    public static String getSecureVideoUploadUrl() {
        UniServerBean uniServerBean = BaseApplication.getInstance().getUniServer();
        if (uniServerBean != null) {
            return uniServerBean.getUpload().getServer_video() + "uploadify.php";
        }
        return defaultSecureUploadUrl;
    }

    /** Mini-program app id configured by the server, or null. */
    public static String getWxsappId() {
        cachedHomeResult = BaseApplication.getInstance().getHomeResult();
        if (cachedHomeResult != null && cachedHomeResult.getAbout() != null) {
            return cachedHomeResult.getAbout().getWxsappId();
        }
        return null;
    }

    /**
     * True only when uni login info exists and its supercoupon value is exactly 1.
     */
    public static boolean hasSuperCoupon() {
        UniLoginInfoBean uniLoginInfoBean = BaseApplication.getInstance().getUniLoginInfo();
        if (uniLoginInfoBean != null) {
            return uniLoginInfoBean.getSupercoupon() == 1;
        }
        return false;
    }

    /**
     * Both the server flag and the login bean must agree. getGalvoLioFlag() == 1 and supercoupon
     * == 1 are both required. Calling getGalvoLioFlag also refreshes cachedHomeResult.
     */
    public static boolean isSuperMember() {
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        if (getGalvoLioFlag() == 1 && loginBean != null) {
            return loginBean.supercoupon == 1;
        }
        return false;
    }

    /**
     * An empty andVersion counts as limited (true). A missing home result counts as not limited
     * (false).
     */
    public static boolean isAndVersionLimit() {
        cachedHomeResult = BaseApplication.getInstance().getHomeResult();
        if (cachedHomeResult != null && cachedHomeResult.getAbout() != null) {
            if (TextTimeUtils.isEmptyOrNull(cachedHomeResult.getAbout().andVersion)) {
                return true;
            }
            // Versions are compared as integers after dropping the dots: "2.3.1" and "2.4.0"
            // become 231 < 240, so the result is true. Parts are not aligned, so "2.10" becomes
            // 210 while "2.9.1" becomes 291. Non-digit text makes Integer.parseInt throw
            // NumberFormatException, which is not caught here.
            String andVersion = cachedHomeResult.getAbout().andVersion.replace(".", "");
            String current = BaseApplication.getInstance().getAppCachePath().replace(".", "");
            return Integer.parseInt(andVersion) < Integer.parseInt(current);
        }
        return false;
    }

    public static int getIsBattery() {
        cachedHomeResult = BaseApplication.getInstance().getHomeResult();
        if (cachedHomeResult != null && cachedHomeResult.getAbout() != null) {
            return cachedHomeResult.getAbout().getIsBattery();
        }
        return 0;
    }

    public static int getBbsTemplate() {
        // Defaults to 1 when no home result is loaded. This accessor does not touch
        // cachedHomeResult.
        return BaseApplication.getInstance().getHomeResult() == null ? 1 : BaseApplication.getInstance().getHomeResult().getBbsTemplate();
    }

    /** Points label configured by the server, or "积分" by default. */
    public static String getJifenName() {
        cachedHomeResult = BaseApplication.getInstance().getHomeResult();
        if (cachedHomeResult != null && cachedHomeResult.getAbout() != null && !TextTimeUtils.isEmptyOrNull(cachedHomeResult.getAbout().getJifen_name())) {
            return cachedHomeResult.getAbout().getJifen_name();
        }
        // The default label is returned when the server sends an empty or null name.
        return "积分";
    }

    /** Coin label configured by the server, or "同城币" by default. */
    public static String getMoneyName() {
        cachedHomeResult = BaseApplication.getInstance().getHomeResult();
        if (cachedHomeResult != null && cachedHomeResult.getAbout() != null && !TextTimeUtils.isEmptyOrNull(cachedHomeResult.getAbout().getMoney_name())) {
            return cachedHomeResult.getAbout().getMoney_name();
        }
        return "同城币";
    }

    public static int getLeastMoneyType() {
        cachedHomeResult = BaseApplication.getInstance().getHomeResult();
        if (cachedHomeResult != null && cachedHomeResult.getAbout() != null) {
            return cachedHomeResult.getAbout().getLeastMoneyType();
        }
        // Defaults to 1 rather than 0 when nothing is loaded, unlike the other flags here.
        return 1;
    }

    public static int getOneyuanFlag() {
        cachedHomeResult = BaseApplication.getInstance().getHomeResult();
        if (cachedHomeResult != null && cachedHomeResult.getAbout() != null) {
            return cachedHomeResult.getAbout().getOneyuan_flag();
        }
        return 0;
    }

    /** Out server address from the home result, trimmed, or the default one. */
    public static String getOutServer() {
        cachedHomeResult = BaseApplication.getInstance().getHomeResult();
        if (cachedHomeResult != null && cachedHomeResult.getAbout() != null && !TextTimeUtils.isEmptyOrNull(cachedHomeResult.getAbout().out_server)) {
            // Surrounding whitespace from the server value is trimmed. The fallback address is
            // returned as is.
            return cachedHomeResult.getAbout().out_server.trim();
        }
        return "http://api.app-host.example/";
    }

    public static int getCloseOut() {
        cachedHomeResult = BaseApplication.getInstance().getHomeResult();
        if (cachedHomeResult != null && cachedHomeResult.getAbout() != null) {
            return cachedHomeResult.getAbout().getCloseOut();
        }
        return 0;
    }

    public static int getUniSupercoupon() {
        // Requires uni login info to be present; a missing one throws NullPointerException here.
        // hasSuperCoupon returns false in that case instead.
        return BaseApplication.getInstance().getUniLoginInfo().getSupercoupon();
    }

    // ---- the names the callers use for the accessors above ----

    /** The WeChat mini program that shares open in (its user name), or null. */
    public static String getWxAppId() {
        return getWxsappId();
    }

    public static String getWxUserName() {
        return getWxsappId();
    }

    public static String getMiniProgramId() {
        return getWxsappId();
    }

    public static String getPointsName() {
        return getJifenName();
    }

    public static String pointsName() {
        return getJifenName();
    }

    public static String getMoneyUnit() {
        return getMoneyName();
    }

    public static String balanceUnit() {
        return getMoneyName();
    }

    public static boolean isAppOutdated() {
        return isAndVersionLimit();
    }

    public static String getSharePath() {
        return getShareUploadPath();
    }

    public static String getUploadSharePath() {
        return getShareUploadPath();
    }

    public static String getSharePathFor(String suffix) {
        return getUploadPath(suffix);
    }

    public static String getBbsVideoSharePath() {
        return getBbsVideoUploadPath();
    }

    public static String getSecretImagePath() {
        return getSecretPicUploadPath();
    }

    public static String getSecretVideoPath() {
        return getSecretVideoUploadPath();
    }

    public static String getSecretVideoPathFor(String suffix) {
        return getVideoUploadPath(suffix);
    }

    public static String getComPicPath() {
        return getComPicUploadPath();
    }

    public static String imageUploadUrl() {
        return getUploadUrl();
    }

    public static String videoUploadUrl() {
        return getVideoUploadUrl();
    }

    /** The file server that uploaded pictures are read from (the upload URL's folder). */
    public static String imageBaseUrl() {
        cachedHomeResult = BaseApplication.getInstance().getHomeResult();
        if (cachedHomeResult != null && cachedHomeResult.getAbout() != null && !TextTimeUtils.isEmptyOrNull(cachedHomeResult.getAbout().getServer())) {
            return cachedHomeResult.getAbout().getServer();
        }
        return defaultUploadUrl.substring(0, defaultUploadUrl.lastIndexOf('/') + 1);
    }

    public static String imageHost() {
        return imageBaseUrl();
    }

    public static String getBaseUrl() {
        return imageBaseUrl();
    }

    /** The file server that uploaded videos are read from; the picture server when none is set. */
    public static String videoBaseUrl() {
        cachedHomeResult = BaseApplication.getInstance().getHomeResult();
        if (cachedHomeResult != null && cachedHomeResult.getAbout() != null && !TextTimeUtils.isEmptyOrNull(cachedHomeResult.getAbout().server_video)) {
            return cachedHomeResult.getAbout().server_video;
        }
        return imageBaseUrl();
    }

    public static String videoHost() {
        return videoBaseUrl();
    }

    public static boolean isSupercouponEnabled() {
        return hasSuperCoupon();
    }

    public static boolean isSupercouponUser() {
        return isSuperMember();
    }

    public static boolean isVip() {
        return isSuperMember();
    }

    public static int getGalvoLioFlag2() {
        return getGalvoLioFlag();
    }

    public static boolean isGalvoLio() {
        return getGalvoLioFlag() == 1;
    }

    public static int getBbsTemplateType() {
        return getBbsTemplate();
    }

    public static int getLeastMoneyType2() {
        return getLeastMoneyType();
    }

    /** How the starting price (least money) is counted; see getLeastMoneyType. */
    public static int getPriceMode() {
        return getLeastMoneyType();
    }

    public static int getStartPriceMode() {
        return getLeastMoneyType();
    }

    public static int getMode() {
        return getLeastMoneyType();
    }

    public static int getBatteryFlag() {
        return getIsBattery();
    }

    public static int getCloseOutFlag() {
        return getCloseOut();
    }

    /** True when the server switched private messages off (chatFlag -1). */
    public static boolean isChatDisabled() {
        cachedHomeResult = BaseApplication.getInstance().getHomeResult();
        return cachedHomeResult != null && cachedHomeResult.getAbout() != null
                && cachedHomeResult.getAbout().getChatFlag() != 0;
    }

    public static boolean isChatHidden() {
        return isChatDisabled();
    }
}
