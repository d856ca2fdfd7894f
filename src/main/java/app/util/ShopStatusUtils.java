package app.util;

import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;

/**
 * Whether a uni take-away shop is closed or takes pre-orders only ({@link TakeawayTimeUtils})
 * under the name part of the callers use.
 */
public abstract class ShopStatusUtils extends TakeawayTimeUtils {

    /** The shop is resting and takes orders to deliver later. */
    public static boolean isAcceptingPreOrder(UniTakeAwayOutShopBean shop) {
        return isScheduledOnly(shop);
    }
}
