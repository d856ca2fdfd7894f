package util;

import app.util.UploadPaths;

/**
 * The signed-in uni user's membership and the platform's price mode, as the uni product pages read
 * them.
 */
public final class MemberHelper {

    private MemberHelper() {
    }

    /** Whether the user is a super member (pays member prices). */
    public static boolean isMember() {
        return UploadPaths.hasSuperCoupon();
    }

    /** How the starting price is counted (UploadPaths.getLeastMoneyType). */
    public static int getPriceMode() {
        return UploadPaths.getPriceMode();
    }
}
