package util;

import android.widget.TextView;

import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;

/**
 * The shop cart bar of the uni take-away shops ({@link app.util.ShopCartHelper}) under the name
 * part of the callers use.
 */
public abstract class ShopCartHelper extends app.util.ShopCartHelper {

    public static void bindNotice(TextView txtNotice, String notice, UniTakeAwayOutShopBean shopInfoBean) {
        bindNoticeText(txtNotice, notice, shopInfoBean);
    }

    /** The pre-order tip of a shop (bindPreOrderTip). */
    public static void bindReserveHint(UniTakeAwayOutShopBean shopInfoBean, TextView txtPreOrder) {
        bindPreOrderTip(shopInfoBean, txtPreOrder);
    }
}
