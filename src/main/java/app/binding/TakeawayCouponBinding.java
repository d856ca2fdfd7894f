/*
 * Binds an already inflated view tree whose root is a ReBondLinearLayout to 37 typed fields. bind
 * looks up 35 children by id in a fixed order, casts each to its declared widget type, and stops
 * at the first one missing by calling missingId, which throws. The root view itself fills both
 * root and reBondLayout. Unlike the other bindings here there is no inflate or getRoot, so the
 * view must be inflated elsewhere and its root passed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.ExpandFlowLayout;
import com.talsara.wodeshaoyang.view.rebound.ReBondLinearLayout;


public final class TakeawayCouponBinding {
    /**
     * Same object as reBondLayout; bind passes the cast root view to both constructor slots.
     */
    public final ReBondLinearLayout root;
    public final CardView couponCv1;
    public final LinearLayout couponLl1;
    public final TextView couponPriceTv;
    public final TextView couponStatusTv;
    public final CardView expansionCouponCv;
    public final TextView expansionCouponDesc;
    public final TextView expansionCouponEndtime;
    public final LinearLayout expansionCouponLl;
    public final TextView expansionCouponPriceTv;
    public final TextView expansionCouponStatusTv;
    public final TextView expansionPostcardContent2;
    public final TextView expansionPostcardHint;
    public final LinearLayout expansionStoreNoticeFlagLayout;
    public final ExpandFlowLayout flagFlowLayout;
    public final ImageView instoreTv;
    public final ImageView ivHeadsupArrow;
    public final LinearLayout llOutshopExchange;
    public final LinearLayout llOutshopExchangeUnusered;
    public final LinearLayout llShowCoupon;
    public final ImageView newStoreOpenTv;
    public final ImageView parityIv;
    public final CardView shopInfoDetailLayoutCv;
    /**
     * Not looked up by id: bind fills it with the root view itself, so it never refers to a nested
     * ReBondLinearLayout even if the layout holds one.
     */
    public final ReBondLinearLayout reBondLayout;
    public final RelativeLayout shopInfoDetailLayoutRoot;
    public final LinearLayout takeawayRuleTv;
    public final TextView takeawayShopDeliveryTv;
    public final TextView takeawayShopLevelTv;
    public final TextView takeawayShopPostcardContent;
    public final TextView takeawayShopSalesTv;
    public final ImageView takeawaySpecArrowIv;
    public final RelativeLayout takeawaySpecLayout;
    public final CardView takeawayStoreIconCv;
    public final ImageView takeawayStoreIconIv;
    public final TextView takeawayStoreNameTv;
    public final TextView tvCouponPrice;
    public final TextView tvCouponPriceUnusered;

    /**
     * Arguments are positional and mirror the field order; many share a type, so swapping two
     * TextView or LinearLayout arguments compiles but binds the wrong widgets. Nothing here checks
     * for null, so non-null values depend on the caller, which bind ensures.
     */
    public TakeawayCouponBinding(
            ReBondLinearLayout root,
            CardView couponCv1,
            LinearLayout couponLl1,
            TextView couponPriceTv,
            TextView couponStatusTv,
            CardView expansionCouponCv,
            TextView expansionCouponDesc,
            TextView expansionCouponEndtime,
            LinearLayout expansionCouponLl,
            TextView expansionCouponPriceTv,
            TextView expansionCouponStatusTv,
            TextView expansionPostcardContent2,
            TextView expansionPostcardHint,
            LinearLayout expansionStoreNoticeFlagLayout,
            ExpandFlowLayout flagFlowLayout,
            ImageView instoreTv,
            ImageView ivHeadsupArrow,
            LinearLayout llOutshopExchange,
            LinearLayout llOutshopExchangeUnusered,
            LinearLayout llShowCoupon,
            ImageView newStoreOpenTv,
            ImageView parityIv,
            CardView shopInfoDetailLayoutCv,
            ReBondLinearLayout reBondLayout,
            RelativeLayout shopInfoDetailLayoutRoot,
            LinearLayout takeawayRuleTv,
            TextView takeawayShopDeliveryTv,
            TextView takeawayShopLevelTv,
            TextView takeawayShopPostcardContent,
            TextView takeawayShopSalesTv,
            ImageView takeawaySpecArrowIv,
            RelativeLayout takeawaySpecLayout,
            CardView takeawayStoreIconCv,
            ImageView takeawayStoreIconIv,
            TextView takeawayStoreNameTv,
            TextView tvCouponPrice,
            TextView tvCouponPriceUnusered) {
        // Plain field copies; the fields are final, so a binding cannot be re-pointed at other
        // views after construction.
        this.root = root;
        this.couponCv1 = couponCv1;
        this.couponLl1 = couponLl1;
        this.couponPriceTv = couponPriceTv;
        this.couponStatusTv = couponStatusTv;
        this.expansionCouponCv = expansionCouponCv;
        this.expansionCouponDesc = expansionCouponDesc;
        this.expansionCouponEndtime = expansionCouponEndtime;
        this.expansionCouponLl = expansionCouponLl;
        this.expansionCouponPriceTv = expansionCouponPriceTv;
        this.expansionCouponStatusTv = expansionCouponStatusTv;
        this.expansionPostcardContent2 = expansionPostcardContent2;
        this.expansionPostcardHint = expansionPostcardHint;
        this.expansionStoreNoticeFlagLayout = expansionStoreNoticeFlagLayout;
        this.flagFlowLayout = flagFlowLayout;
        this.instoreTv = instoreTv;
        this.ivHeadsupArrow = ivHeadsupArrow;
        this.llOutshopExchange = llOutshopExchange;
        this.llOutshopExchangeUnusered = llOutshopExchangeUnusered;
        this.llShowCoupon = llShowCoupon;
        this.newStoreOpenTv = newStoreOpenTv;
        this.parityIv = parityIv;
        this.shopInfoDetailLayoutCv = shopInfoDetailLayoutCv;
        this.reBondLayout = reBondLayout;
        this.shopInfoDetailLayoutRoot = shopInfoDetailLayoutRoot;
        this.takeawayRuleTv = takeawayRuleTv;
        this.takeawayShopDeliveryTv = takeawayShopDeliveryTv;
        this.takeawayShopLevelTv = takeawayShopLevelTv;
        this.takeawayShopPostcardContent = takeawayShopPostcardContent;
        this.takeawayShopSalesTv = takeawayShopSalesTv;
        this.takeawaySpecArrowIv = takeawaySpecArrowIv;
        this.takeawaySpecLayout = takeawaySpecLayout;
        this.takeawayStoreIconCv = takeawayStoreIconCv;
        this.takeawayStoreIconIv = takeawayStoreIconIv;
        this.takeawayStoreNameTv = takeawayStoreNameTv;
        this.tvCouponPrice = tvCouponPrice;
        this.tvCouponPriceUnusered = tvCouponPriceUnusered;
    }

    /**
     * Expects the inflated root itself; passing a child would make the root cast fail or make
     * lookups miss ids outside that subtree.
     */
    public static TakeawayCouponBinding bind(View rootView) {
        // Reassigned before every lookup so that, when a lookup returns null, missingId receives
        // the id that actually failed rather than an earlier one.
        int id;
        id = R.id.coupon_cv1;
        // findChildViewById searches below rootView; the cast to CardView throws
        // ClassCastException if the layout puts a different widget type under coupon_cv1, which is
        // a separate failure from the null check that follows.
        CardView couponCv1 = (CardView) ViewBindings.findChildViewById(rootView, id);
        // missingId never returns normally, so no later lookup runs. Example: with coupon_cv1 and
        // coupon_ll1 present but coupon_price_tv absent, the third check fails and the message is
        // the fixed prefix followed by the resource name ending in id/coupon_price_tv.
        if (couponCv1 == null) {
            return missingId(rootView, id);
        }

        id = R.id.coupon_ll1;
        LinearLayout couponLl1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (couponLl1 == null) {
            return missingId(rootView, id);
        }

        id = R.id.coupon_price_tv;
        TextView couponPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (couponPriceTv == null) {
            return missingId(rootView, id);
        }

        id = R.id.coupon_status_tv;
        TextView couponStatusTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (couponStatusTv == null) {
            return missingId(rootView, id);
        }

        // The expansion_ views are checked after the four coupon_ views; order only matters for
        // which id is reported when several are missing, since the first null in this sequence
        // wins.
        id = R.id.expansion_coupon_cv;
        CardView expansionCouponCv = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (expansionCouponCv == null) {
            return missingId(rootView, id);
        }

        id = R.id.expansion_coupon_desc;
        TextView expansionCouponDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (expansionCouponDesc == null) {
            return missingId(rootView, id);
        }

        id = R.id.expansion_coupon_endtime;
        TextView expansionCouponEndtime = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (expansionCouponEndtime == null) {
            return missingId(rootView, id);
        }

        id = R.id.expansion_coupon_ll;
        LinearLayout expansionCouponLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (expansionCouponLl == null) {
            return missingId(rootView, id);
        }

        id = R.id.expansion_coupon_price_tv;
        TextView expansionCouponPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (expansionCouponPriceTv == null) {
            return missingId(rootView, id);
        }

        id = R.id.expansion_coupon_status_tv;
        TextView expansionCouponStatusTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (expansionCouponStatusTv == null) {
            return missingId(rootView, id);
        }

        // These ids carry a takeaway_shop_ segment that the local and field names drop, so
        // searching by field name will not find the ids.
        id = R.id.expansion_takeaway_shop_postcard_content2;
        TextView expansionPostcardContent2 = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (expansionPostcardContent2 == null) {
            return missingId(rootView, id);
        }

        id = R.id.expansion_takeaway_shop_postcard_hint;
        TextView expansionPostcardHint = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (expansionPostcardHint == null) {
            return missingId(rootView, id);
        }

        id = R.id.expansion_takeaway_store_notice_flag_layout;
        LinearLayout expansionStoreNoticeFlagLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (expansionStoreNoticeFlagLayout == null) {
            return missingId(rootView, id);
        }

        // The cast requires the custom ExpandFlowLayout type, so replacing it with a plain layout
        // in XML breaks binding at runtime, not at compile time.
        id = R.id.flag_flowlayout;
        ExpandFlowLayout flagFlowLayout = (ExpandFlowLayout) ViewBindings.findChildViewById(rootView, id);
        if (flagFlowLayout == null) {
            return missingId(rootView, id);
        }

        id = R.id.instore_tv;
        ImageView instoreTv = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (instoreTv == null) {
            return missingId(rootView, id);
        }

        // Unlike its neighbours this id is already camel case, so the field name matches it
        // directly rather than being derived from a snake case id.
        id = R.id.ivHeadsupArrow;
        ImageView ivHeadsupArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivHeadsupArrow == null) {
            return missingId(rootView, id);
        }

        // ll_outshop_exchange and ll_outshop_exchange_unusered are separate required ids; each
        // must exist even though only their suffix differs.
        id = R.id.ll_outshop_exchange;
        LinearLayout llOutshopExchange = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llOutshopExchange == null) {
            return missingId(rootView, id);
        }

        id = R.id.ll_outshop_exchange_unusered;
        LinearLayout llOutshopExchangeUnusered = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llOutshopExchangeUnusered == null) {
            return missingId(rootView, id);
        }

        id = R.id.ll_show_coupon;
        LinearLayout llShowCoupon = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llShowCoupon == null) {
            return missingId(rootView, id);
        }

        // new_store_open_tv, like instore_tv, is cast to ImageView; the cast fails if the layout
        // declares a TextView there.
        id = R.id.new_store_open_tv;
        ImageView newStoreOpenTv = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (newStoreOpenTv == null) {
            return missingId(rootView, id);
        }

        id = R.id.parity_iv;
        ImageView parityIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (parityIv == null) {
            return missingId(rootView, id);
        }

        id = R.id.shop_info_detail_layout_cv;
        CardView shopInfoDetailLayoutCv = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (shopInfoDetailLayoutCv == null) {
            return missingId(rootView, id);
        }
        // The root cast sits in the middle of the lookups: if rootView is not a
        // ReBondLinearLayout, the ClassCastException is raised only after the 22 preceding lookups
        // succeed, and any missing view among those is reported first.
        ReBondLinearLayout reBondLayout = (ReBondLinearLayout) rootView;

        id = R.id.shop_info_detail_layout_root;
        RelativeLayout shopInfoDetailLayoutRoot = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (shopInfoDetailLayoutRoot == null) {
            return missingId(rootView, id);
        }

        // takeaway_rule_tv is bound as a LinearLayout, not a TextView; the cast follows the
        // declared field type, not the suffix.
        id = R.id.takeaway_rule_tv;
        LinearLayout takeawayRuleTv = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (takeawayRuleTv == null) {
            return missingId(rootView, id);
        }

        id = R.id.takeaway_shop_delivery_tv;
        TextView takeawayShopDeliveryTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (takeawayShopDeliveryTv == null) {
            return missingId(rootView, id);
        }

        id = R.id.takeaway_shop_level_tv;
        TextView takeawayShopLevelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (takeawayShopLevelTv == null) {
            return missingId(rootView, id);
        }

        // takeaway_shop_postcard_content here and expansion_takeaway_shop_postcard_content2
        // earlier are distinct ids bound to distinct fields.
        id = R.id.takeaway_shop_postcard_content;
        TextView takeawayShopPostcardContent = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (takeawayShopPostcardContent == null) {
            return missingId(rootView, id);
        }

        id = R.id.takeaway_shop_sales_tv;
        TextView takeawayShopSalesTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (takeawayShopSalesTv == null) {
            return missingId(rootView, id);
        }

        id = R.id.takeaway_spec_arrow_iv;
        ImageView takeawaySpecArrowIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (takeawaySpecArrowIv == null) {
            return missingId(rootView, id);
        }

        id = R.id.takeaway_spec_layout;
        RelativeLayout takeawaySpecLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (takeawaySpecLayout == null) {
            return missingId(rootView, id);
        }

        // Both takeaway_store_icon_cv and takeaway_store_icon_iv are required; removing either id
        // from the layout makes bind throw.
        id = R.id.takeaway_store_icon_cv;
        CardView takeawayStoreIconCv = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (takeawayStoreIconCv == null) {
            return missingId(rootView, id);
        }

        id = R.id.takeaway_store_icon_iv;
        ImageView takeawayStoreIconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (takeawayStoreIconIv == null) {
            return missingId(rootView, id);
        }

        id = R.id.takeaway_store_name_tv;
        TextView takeawayStoreNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (takeawayStoreNameTv == null) {
            return missingId(rootView, id);
        }

        // tv_coupon_price and tv_coupon_price_unusered are looked up independently of
        // coupon_price_tv and expansion_coupon_price_tv; all four must be present.
        id = R.id.tv_coupon_price;
        TextView tvCouponPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvCouponPrice == null) {
            return missingId(rootView, id);
        }

        // Last lookup; reaching the return below means all 35 ids resolved to views of the
        // expected types.
        id = R.id.tv_coupon_price_unusered;
        TextView tvCouponPriceUnusered = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvCouponPriceUnusered == null) {
            return missingId(rootView, id);
        }

        // reBondLayout is passed twice, first as root and again in its own slot between
        // shopInfoDetailLayoutCv and shopInfoDetailLayoutRoot, matching the constructor's
        // parameter order.
        return new TakeawayCouponBinding(
                reBondLayout /* root */,
                couponCv1,
                couponLl1,
                couponPriceTv,
                couponStatusTv,
                expansionCouponCv,
                expansionCouponDesc,
                expansionCouponEndtime,
                expansionCouponLl,
                expansionCouponPriceTv,
                expansionCouponStatusTv,
                expansionPostcardContent2,
                expansionPostcardHint,
                expansionStoreNoticeFlagLayout,
                flagFlowLayout,
                instoreTv,
                ivHeadsupArrow,
                llOutshopExchange,
                llOutshopExchangeUnusered,
                llShowCoupon,
                newStoreOpenTv,
                parityIv,
                shopInfoDetailLayoutCv,
                reBondLayout,
                shopInfoDetailLayoutRoot,
                takeawayRuleTv,
                takeawayShopDeliveryTv,
                takeawayShopLevelTv,
                takeawayShopPostcardContent,
                takeawayShopSalesTv,
                takeawaySpecArrowIv,
                takeawaySpecLayout,
                takeawayStoreIconCv,
                takeawayStoreIconIv,
                takeawayStoreNameTv,
                tvCouponPrice,
                tvCouponPriceUnusered);
    }

    // Always throws; reports the resource name of the view that was not found.
    private static TakeawayCouponBinding missingId(View rootView, int id) {
        // Declared to return TakeawayCouponBinding so each check in bind can be a single return
        // statement; the failure surfaces as NullPointerException with the resource name appended
        // to a fixed prefix, so callers catching a narrower type will not see it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
