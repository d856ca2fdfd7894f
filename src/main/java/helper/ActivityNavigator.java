package helper;

import android.content.Context;

/**
 * Opening screens ({@link app.util.ActivityLauncher}, with the report and vote screens of
 * {@link app.util.ActivityNavigator}) under the name part of the callers use.
 */
public abstract class ActivityNavigator extends app.util.ActivityLauncher {

    public static void openReport(Context context, String fid, String traderId, String type, String traderName) {
        app.util.ActivityNavigator.openReport(context, fid, traderId, type, traderName);
    }

    /** The report screen for a shop (type "1") or another object. */
    public static void launch(Context context, String fid, String traderId, String type, String traderName) {
        app.util.ActivityNavigator.openReport(context, fid, traderId, type, traderName);
    }

    public static void openVoteMain(Context context) {
        app.util.ActivityNavigator.openVoteMain(context);
    }

    public static void openVoteDetail(Context context, String voteId) {
        app.util.ActivityNavigator.openVoteDetail(context, voteId);
    }
}
