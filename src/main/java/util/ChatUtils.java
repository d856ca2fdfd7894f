package util;

import android.content.Context;

import app.util.ActivityNavigator;

/**
 * The "举报" (report) entry of a shop's more-menu: opens the report screen for the shop
 * (type "1") or another object (ActivityNavigator.openReport).
 */
public final class ChatUtils {

    private ChatUtils() {
    }

    public static void startChat(Context context, String fid, String traderId, String type, String traderName) {
        ActivityNavigator.openReport(context, fid, traderId, type, traderName);
    }
}
