package app.util;

/**
 * The signed-in uni user's membership, as the uni takeaway checkout reads it: a super member
 * (supercoupon 1) pays member prices and may use the super coupons.
 */
public final class UserState {

    private UserState() {
    }

    public static boolean isVip() {
        return UploadPaths.hasSuperCoupon();
    }

    /** 1 when the user is a super member, else 0. */
    public static int getSuperCouponMode() {
        return UploadPaths.hasSuperCoupon() ? 1 : 0;
    }
}
