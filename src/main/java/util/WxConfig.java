package util;

import app.util.ShareHelper;

/**
 * The app's WeChat registration, as the link router reads it.
 */
public final class WxConfig {

    private WxConfig() {
    }

    /** The WeChat open-platform app id (the one shares and pays use). */
    public static String getAppId() {
        return ShareHelper.getWxAppId();
    }
}
