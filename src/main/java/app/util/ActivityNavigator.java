/*
 * Static helpers that open the report and vote screens by passing a Context and ids to each
 * screen's own launch method; openVote and startWithShop only forward to openVoteDetail and
 * openReport.
 */
package app.util;

import android.content.Context;

import com.talsara.wodeshaoyang.activity.ReportActivity;
import com.talsara.wodeshaoyang.activity.vote.VoteDetailActivity;
import com.talsara.wodeshaoyang.activity.vote.VoteMainActivity;

public abstract class ActivityNavigator extends ActivityLauncher {
    public static void openReport(Context context, String fid, String traderId, String type, String traderName) {
        // Only type "1" gives code 15; any other value, null included, gives 16. traderId and
        // traderName are not passed on.
        ReportActivity.launch(context, fid, "1".equals(type) ? 15 : 16);
    }

    public static void openVoteMain(Context context) {
        VoteMainActivity.launcher(context);
    }

    public static void openVoteDetail(Context context, String voteId) {
        VoteDetailActivity.launcher(context, voteId, null);
    }

    // ---- the names the callers use ----

    public static void openVote(Context context, String voteId) {
        openVoteDetail(context, voteId);
    }

    /** The report screen for a shop (type "1") or another object (openReport). */
    public static void startWithShop(Context context, String fid, String traderId, String type, String traderName) {
        openReport(context, fid, traderId, type, traderName);
    }
}
