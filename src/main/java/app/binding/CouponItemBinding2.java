/*
 * Binds the views of a coupon list item whose root is a ReBondLinearLayout to typed final fields.
 * The static bind method looks up 31 child views by resource id in a fixed order. It stops at the
 * first id that finds nothing and reports that id by its resource name in a NullPointerException.
 * When every lookup succeeds, bind passes all the views to the constructor, which only stores
 * them. The class has no inflater of its own, so a caller inflates the item layout and passes its
 * root to bind.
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

/**
 * Instances made through bind hold only views that were actually found, so every field is
 * non-null; the class adds no behaviour beyond holding these references.
 */
public final class CouponItemBinding2 {
    /**
     * The item's root view; it is the same object as rootView, because bind passes one cast
     * reference for both parameters.
     */
    public final ReBondLinearLayout rootLayout;

    public final CardView couponCv1;
    public final LinearLayout couponLl1;
    /** Coupon price TextView. */
    public final TextView couponPriceTv;
    public final TextView couponStatusTv;
    /** Expandable detail coupon card. */
    public final CardView expansionCouponCv;
    public final TextView expansionCouponDesc;
    public final TextView expansionCouponEndtime;
    public final LinearLayout expansionCouponLl;
    public final TextView expansionCouponPriceTv;
    public final TextView expansionCouponStatusTv;
    /**
     * Bound from the id expansion_takeaway_shop_postcard_content2, so the field name drops part of
     * the layout id; search for the full id when tracing it to the layout.
     */
    public final TextView expansionPostcardContent2;
    public final TextView expansionPostcardHint;
    public final LinearLayout expansionStoreNoticeFlagLayout;
    /** Expand-collapse flag flow layout. */
    public final ExpandFlowLayout flagFlowlayout;
    /**
     * Bound from the id ivHeadsupArrow, which does not follow the field name, so searching the
     * layout for the field name will not find this view.
     */
    public final ImageView headsupArrowIv;
    public final LinearLayout llOutshopExchange;
    public final LinearLayout llOutshopExchangeUnusered;
    /** Shop-info detail card. */
    public final CardView shopInfoDetailLayoutCv;
    /**
     * Same reference as rootLayout; the field type and the cast in bind must agree, or bind fails
     * with ClassCastException.
     */
    public final ReBondLinearLayout rootView;
    public final RelativeLayout shopInfoDetailLayoutRoot;
    /**
     * Typed as LinearLayout despite the tv suffix, so the view with id takeaway_rule_tv must be a
     * LinearLayout or a subclass.
     */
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
    /**
     * Comes from tv_coupon_price, a different id from coupon_price_tv behind couponPriceTv, so the
     * two price fields are not interchangeable.
     */
    public final TextView tvCouponPrice;
    public final TextView tvCouponPriceUnusered;

    /**
     * Only assigns and checks nothing; code that calls it directly instead of through bind must
     * pass non-null views in exactly this parameter order, since many adjacent parameters share a
     * type.
     */
    public CouponItemBinding2(ReBondLinearLayout rootLayout, CardView couponCv1,
            LinearLayout couponLl1, TextView couponPriceTv,
            TextView couponStatusTv, CardView expansionCouponCv,
            TextView expansionCouponDesc, TextView expansionCouponEndtime,
            LinearLayout expansionCouponLl, TextView expansionCouponPriceTv,
            TextView expansionCouponStatusTv,
            TextView expansionPostcardContent2,
            TextView expansionPostcardHint,
            LinearLayout expansionStoreNoticeFlagLayout,
            ExpandFlowLayout flagFlowlayout, ImageView headsupArrowIv,
            LinearLayout llOutshopExchange,
            LinearLayout llOutshopExchangeUnusered,
            CardView shopInfoDetailLayoutCv, ReBondLinearLayout rootView,
            RelativeLayout shopInfoDetailLayoutRoot,
            LinearLayout takeawayRuleTv,
            TextView takeawayShopDeliveryTv,
            TextView takeawayShopLevelTv,
            TextView takeawayShopPostcardContent,
            TextView takeawayShopSalesTv, ImageView takeawaySpecArrowIv,
            RelativeLayout takeawaySpecLayout,
            CardView takeawayStoreIconCv, ImageView takeawayStoreIconIv,
            TextView takeawayStoreNameTv, TextView tvCouponPrice,
            TextView tvCouponPriceUnusered) {
        this.rootLayout = rootLayout;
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
        this.flagFlowlayout = flagFlowlayout;
        this.headsupArrowIv = headsupArrowIv;
        this.llOutshopExchange = llOutshopExchange;
        this.llOutshopExchangeUnusered = llOutshopExchangeUnusered;
        this.shopInfoDetailLayoutCv = shopInfoDetailLayoutCv;
        this.rootView = rootView;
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
     * rootView must be the inflated item root and a ReBondLinearLayout. Each lookup result is cast
     * to its declared type on assignment, so a view of another class under an id fails with
     * ClassCastException, while an absent id leads to the NullPointerException below.
     */
    public static CouponItemBinding2 bind(View rootView) {
        // Holds the id of the lookup in progress; it is set before each lookup and not changed
        // after a failed one, so it names the first absent view when the block is left by break.
        int id;
        // Labeled block: a break jumps past the return to the error path, and normal completion
        // never reaches that path because the block ends in a return.
        findMissing: {
        id = R.id.coupon_cv1;
        CardView couponCv1 = ViewBindings.findChildViewById(rootView, id);
        // Stops at the first absent view, so later ids are not checked; with both coupon_cv1 and
        // coupon_ll1 absent, the exception names only coupon_cv1.
        if (couponCv1 == null) break findMissing;

        id = R.id.coupon_ll1;
        LinearLayout couponLl1 = ViewBindings.findChildViewById(rootView, id);
        if (couponLl1 == null) break findMissing;

        id = R.id.coupon_price_tv;
        TextView couponPriceTv = ViewBindings.findChildViewById(rootView, id);
        if (couponPriceTv == null) break findMissing;

        id = R.id.coupon_status_tv;
        TextView couponStatusTv = ViewBindings.findChildViewById(rootView, id);
        if (couponStatusTv == null) break findMissing;

        id = R.id.expansion_coupon_cv;
        CardView expansionCouponCv = ViewBindings.findChildViewById(rootView, id);
        if (expansionCouponCv == null) break findMissing;

        id = R.id.expansion_coupon_desc;
        TextView expansionCouponDesc = ViewBindings.findChildViewById(rootView, id);
        if (expansionCouponDesc == null) break findMissing;

        id = R.id.expansion_coupon_endtime;
        TextView expansionCouponEndtime = ViewBindings.findChildViewById(rootView, id);
        if (expansionCouponEndtime == null) break findMissing;

        id = R.id.expansion_coupon_ll;
        LinearLayout expansionCouponLl = ViewBindings.findChildViewById(rootView, id);
        if (expansionCouponLl == null) break findMissing;

        id = R.id.expansion_coupon_price_tv;
        TextView expansionCouponPriceTv = ViewBindings.findChildViewById(rootView, id);
        if (expansionCouponPriceTv == null) break findMissing;

        id = R.id.expansion_coupon_status_tv;
        TextView expansionCouponStatusTv = ViewBindings.findChildViewById(rootView, id);
        if (expansionCouponStatusTv == null) break findMissing;

        id = R.id.expansion_takeaway_shop_postcard_content2;
        TextView expansionPostcardContent2 = ViewBindings.findChildViewById(rootView, id);
        if (expansionPostcardContent2 == null) break findMissing;

        id = R.id.expansion_takeaway_shop_postcard_hint;
        TextView expansionPostcardHint = ViewBindings.findChildViewById(rootView, id);
        if (expansionPostcardHint == null) break findMissing;

        id = R.id.expansion_takeaway_store_notice_flag_layout;
        LinearLayout expansionStoreNoticeFlagLayout =
                ViewBindings.findChildViewById(rootView, id);
        if (expansionStoreNoticeFlagLayout == null) break findMissing;

        id = R.id.flag_flowlayout;
        ExpandFlowLayout flagFlowlayout = ViewBindings.findChildViewById(rootView, id);
        if (flagFlowlayout == null) break findMissing;

        id = R.id.ivHeadsupArrow;
        ImageView headsupArrowIv = ViewBindings.findChildViewById(rootView, id);
        if (headsupArrowIv == null) break findMissing;

        id = R.id.ll_outshop_exchange;
        LinearLayout llOutshopExchange = ViewBindings.findChildViewById(rootView, id);
        if (llOutshopExchange == null) break findMissing;

        id = R.id.ll_outshop_exchange_unusered;
        LinearLayout llOutshopExchangeUnusered = ViewBindings.findChildViewById(rootView, id);
        if (llOutshopExchangeUnusered == null) break findMissing;

        id = R.id.shop_info_detail_layout_cv;
        CardView shopInfoDetailLayoutCv = ViewBindings.findChildViewById(rootView, id);
        if (shopInfoDetailLayoutCv == null) break findMissing;

        // The root is cast here, after 18 lookups, so an absent view among those is reported
        // before a wrong root type would raise ClassCastException; this one reference later fills
        // both root parameters.
        ReBondLinearLayout root = (ReBondLinearLayout) rootView;

        id = R.id.shop_info_detail_layout_root;
        RelativeLayout shopInfoDetailLayoutRoot = ViewBindings.findChildViewById(rootView, id);
        if (shopInfoDetailLayoutRoot == null) break findMissing;

        id = R.id.takeaway_rule_tv;
        LinearLayout takeawayRuleTv = ViewBindings.findChildViewById(rootView, id);
        if (takeawayRuleTv == null) break findMissing;

        id = R.id.takeaway_shop_delivery_tv;
        TextView takeawayShopDeliveryTv = ViewBindings.findChildViewById(rootView, id);
        if (takeawayShopDeliveryTv == null) break findMissing;

        id = R.id.takeaway_shop_level_tv;
        TextView takeawayShopLevelTv = ViewBindings.findChildViewById(rootView, id);
        if (takeawayShopLevelTv == null) break findMissing;

        id = R.id.takeaway_shop_postcard_content;
        TextView takeawayShopPostcardContent = ViewBindings.findChildViewById(rootView, id);
        if (takeawayShopPostcardContent == null) break findMissing;

        id = R.id.takeaway_shop_sales_tv;
        TextView takeawayShopSalesTv = ViewBindings.findChildViewById(rootView, id);
        if (takeawayShopSalesTv == null) break findMissing;

        id = R.id.takeaway_spec_arrow_iv;
        ImageView takeawaySpecArrowIv = ViewBindings.findChildViewById(rootView, id);
        if (takeawaySpecArrowIv == null) break findMissing;

        id = R.id.takeaway_spec_layout;
        RelativeLayout takeawaySpecLayout = ViewBindings.findChildViewById(rootView, id);
        if (takeawaySpecLayout == null) break findMissing;

        id = R.id.takeaway_store_icon_cv;
        CardView takeawayStoreIconCv = ViewBindings.findChildViewById(rootView, id);
        if (takeawayStoreIconCv == null) break findMissing;

        id = R.id.takeaway_store_icon_iv;
        ImageView takeawayStoreIconIv = ViewBindings.findChildViewById(rootView, id);
        if (takeawayStoreIconIv == null) break findMissing;

        id = R.id.takeaway_store_name_tv;
        TextView takeawayStoreNameTv = ViewBindings.findChildViewById(rootView, id);
        if (takeawayStoreNameTv == null) break findMissing;

        id = R.id.tv_coupon_price;
        TextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
        if (tvCouponPrice == null) break findMissing;

        // Last required view; reaching the return means all 31 lookups found a view.
        id = R.id.tv_coupon_price_unusered;
        TextView tvCouponPriceUnusered = ViewBindings.findChildViewById(rootView, id);
        if (tvCouponPriceUnusered == null) break findMissing;

        // Arguments are positional and many share a type, so swapping two TextViews still compiles
        // but binds the wrong views; root appears first and again twentieth, for rootLayout and
        // rootView.
        return new CouponItemBinding2(
                root, couponCv1, couponLl1, couponPriceTv, couponStatusTv, expansionCouponCv,
                expansionCouponDesc, expansionCouponEndtime, expansionCouponLl,
                expansionCouponPriceTv, expansionCouponStatusTv, expansionPostcardContent2,
                expansionPostcardHint, expansionStoreNoticeFlagLayout, flagFlowlayout,
                headsupArrowIv, llOutshopExchange, llOutshopExchangeUnusered, shopInfoDetailLayoutCv,
                root, shopInfoDetailLayoutRoot, takeawayRuleTv, takeawayShopDeliveryTv,
                takeawayShopLevelTv, takeawayShopPostcardContent, takeawayShopSalesTv,
                takeawaySpecArrowIv, takeawaySpecLayout, takeawayStoreIconCv, takeawayStoreIconIv,
                takeawayStoreNameTv, tvCouponPrice, tvCouponPriceUnusered);
        }
        // Turns the int id into its package:type/name string, so an absent coupon_status_tv is
        // reported by that name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        // Raised as a NullPointerException, so a caller catching only other exception types will
        // not intercept a layout that lacks a required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
