/*
 * Inflates or wraps the product detail base-info layout and exposes typed references to its scroll
 * view, image pager, price, coupon, limited-time, service, merchant and comment views, plus a
 * nested DiscussItemBinding for the child with id detail. The constructor only stores references;
 * bind is what guarantees them. bind looks every required child up beneath the root in
 * alphabetical order of its id name and builds the holder only after the last lookup succeeds. Any
 * absent view ends the block early and becomes a NullPointerException naming that id, and inflate
 * always routes through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.MyNestViewPager;
import com.talsara.wodeshaoyang.view.PageIndicatorView;

public final class ProductDetailBaseinfoBinding {
    /**
     * Holds the very view passed to bind, cast to LinearLayout; getRoot returns this same
     * reference.
     */
    public final LinearLayout rootLayout;

    /**
     * Built by DiscussItemBinding.bind from the child with id detail. The views inside that child
     * are reached through this holder rather than through fields here.
     */
    public final DiscussItemBinding detailHeader;

    public final LinearLayout discussLayout;

    public final TextView freeShippingTv;

    public final TextView gpsAddressTv;

    public final RelativeLayout gpsParentLayout;

    public final LinearLayout infoShowLayout;

    public final TextView infoTitle;

    public final TextView leftCountTv;

    /**
     * Declared as plain View, so whatever view class carries this id satisfies bind, unlike most
     * fields, which need their declared class.
     */
    public final View lineGrayView;

    public final ImageView lineIv;

    public final RelativeLayout merchantAddressLayout;

    public final ImageView merchantPhoneIv;

    public final TextView moneySymbolTv;

    public final TextView moreCommentAllCountTv;

    public final TextView moreCommentTv;

    public final TextView noCommentTv;

    /**
     * Found independently of detailImagesPager. Nothing in this class connects the indicator to
     * the pager.
     */
    public final PageIndicatorView pageIndicator;

    public final TextView priceTv;

    public final TextView primeCostTv;

    /**
     * Each coupon text field has its own id, and bind requires both ids in every layout it
     * receives.
     */
    public final TextView productCoupon1;

    public final TextView productCoupon2;

    public final TextView productCouponLabel;

    public final RelativeLayout productCouponMain;

    public final LinearLayout productCouponMoreLayout;

    public final TextView productCouponActivityDesc;

    public final TextView productCouponActivityLabel;

    public final RelativeLayout productCouponActivityMain;

    public final LinearLayout productCouponActivityMainLayout;

    public final LinearLayout productCouponActivityMoreLayout;

    /**
     * A pull-to-refresh scroll view found below the root, so the scrolling area is a child of
     * rootLayout rather than the root itself.
     */
    public final PullToRefreshScrollView detailScrollView;

    public final RelativeLayout detailImagesLayout;

    /**
     * Held as MyNestViewPager, so callers can use that class's own methods without a further cast.
     */
    public final MyNestViewPager detailImagesPager;

    public final TextView imageTextButton;

    public final TextView limitTimeBuyCount;

    public final TextView limitTimeEndTime;

    public final TextView limitTimeEndTimeLabel;

    public final LinearLayout limitTimeEndTimeLayout;

    public final RelativeLayout limitTimeLayout;

    public final TextView limitTimeTag;

    public final TextView serviceDescrip1;

    public final TextView serviceDescrip2;

    public final TextView serviceDescrip3;

    public final RelativeLayout serviceMainLayout;

    public final TextView merchantBusinessHourTv;

    public final TextView merchantFollowCountTv;

    public final ImageView merchantIconIv;

    public final TextView merchantLogisticsTv;

    /**
     * bind finds each view from rootView directly. It therefore does not check that the merchant
     * text and image views actually sit inside this layout.
     */
    public final RelativeLayout merchantInfoLayout;

    public final TextView merchantNameTv;

    public final TextView merchantDescriptionTv;

    public final ImageView merchantRightIv;

    public final TextView merchantServiceTv;

    public final LinearLayout serviceInfoMoreLayout;

    public final ImageView recommendIv;

    public final TextView soldShopTv;

    /**
     * Stores the arguments as given and validates nothing; bind is what ensures they are non-null.
     * Many neighbouring parameters share a type, so a reordered argument would still compile and
     * bind the wrong view.
     */
    public ProductDetailBaseinfoBinding(LinearLayout rootLayout, DiscussItemBinding detailHeader,
            LinearLayout discussLayout, TextView freeShippingTv, TextView gpsAddressTv,
            RelativeLayout gpsParentLayout, LinearLayout infoShowLayout, TextView infoTitle,
            TextView leftCountTv, View lineGrayView, ImageView lineIv,
            RelativeLayout merchantAddressLayout, ImageView merchantPhoneIv, TextView moneySymbolTv,
            TextView moreCommentAllCountTv, TextView moreCommentTv, TextView noCommentTv,
            PageIndicatorView pageIndicator, TextView priceTv, TextView primeCostTv,
            TextView productCoupon1, TextView productCoupon2, TextView productCouponLabel,
            RelativeLayout productCouponMain, LinearLayout productCouponMoreLayout,
            TextView productCouponActivityDesc, TextView productCouponActivityLabel,
            RelativeLayout productCouponActivityMain, LinearLayout productCouponActivityMainLayout,
            LinearLayout productCouponActivityMoreLayout, PullToRefreshScrollView detailScrollView,
            RelativeLayout detailImagesLayout, MyNestViewPager detailImagesPager,
            TextView imageTextButton, TextView limitTimeBuyCount, TextView limitTimeEndTime,
            TextView limitTimeEndTimeLabel, LinearLayout limitTimeEndTimeLayout,
            RelativeLayout limitTimeLayout, TextView limitTimeTag, TextView serviceDescrip1,
            TextView serviceDescrip2, TextView serviceDescrip3, RelativeLayout serviceMainLayout,
            TextView merchantBusinessHourTv, TextView merchantFollowCountTv,
            ImageView merchantIconIv, TextView merchantLogisticsTv,
            RelativeLayout merchantInfoLayout, TextView merchantNameTv,
            TextView merchantDescriptionTv, ImageView merchantRightIv, TextView merchantServiceTv,
            LinearLayout serviceInfoMoreLayout, ImageView recommendIv, TextView soldShopTv) {
        this.rootLayout = rootLayout;
        this.detailHeader = detailHeader;
        this.discussLayout = discussLayout;
        this.freeShippingTv = freeShippingTv;
        this.gpsAddressTv = gpsAddressTv;
        this.gpsParentLayout = gpsParentLayout;
        this.infoShowLayout = infoShowLayout;
        this.infoTitle = infoTitle;
        this.leftCountTv = leftCountTv;
        this.lineGrayView = lineGrayView;
        this.lineIv = lineIv;
        this.merchantAddressLayout = merchantAddressLayout;
        this.merchantPhoneIv = merchantPhoneIv;
        this.moneySymbolTv = moneySymbolTv;
        this.moreCommentAllCountTv = moreCommentAllCountTv;
        this.moreCommentTv = moreCommentTv;
        this.noCommentTv = noCommentTv;
        this.pageIndicator = pageIndicator;
        this.priceTv = priceTv;
        this.primeCostTv = primeCostTv;
        this.productCoupon1 = productCoupon1;
        this.productCoupon2 = productCoupon2;
        this.productCouponLabel = productCouponLabel;
        this.productCouponMain = productCouponMain;
        this.productCouponMoreLayout = productCouponMoreLayout;
        this.productCouponActivityDesc = productCouponActivityDesc;
        this.productCouponActivityLabel = productCouponActivityLabel;
        this.productCouponActivityMain = productCouponActivityMain;
        this.productCouponActivityMainLayout = productCouponActivityMainLayout;
        this.productCouponActivityMoreLayout = productCouponActivityMoreLayout;
        this.detailScrollView = detailScrollView;
        this.detailImagesLayout = detailImagesLayout;
        this.detailImagesPager = detailImagesPager;
        this.imageTextButton = imageTextButton;
        this.limitTimeBuyCount = limitTimeBuyCount;
        this.limitTimeEndTime = limitTimeEndTime;
        this.limitTimeEndTimeLabel = limitTimeEndTimeLabel;
        this.limitTimeEndTimeLayout = limitTimeEndTimeLayout;
        this.limitTimeLayout = limitTimeLayout;
        this.limitTimeTag = limitTimeTag;
        this.serviceDescrip1 = serviceDescrip1;
        this.serviceDescrip2 = serviceDescrip2;
        this.serviceDescrip3 = serviceDescrip3;
        this.serviceMainLayout = serviceMainLayout;
        this.merchantBusinessHourTv = merchantBusinessHourTv;
        this.merchantFollowCountTv = merchantFollowCountTv;
        this.merchantIconIv = merchantIconIv;
        this.merchantLogisticsTv = merchantLogisticsTv;
        this.merchantInfoLayout = merchantInfoLayout;
        this.merchantNameTv = merchantNameTv;
        this.merchantDescriptionTv = merchantDescriptionTv;
        this.merchantRightIv = merchantRightIv;
        this.merchantServiceTv = merchantServiceTv;
        this.serviceInfoMoreLayout = serviceInfoMoreLayout;
        this.recommendIv = recommendIv;
        this.soldShopTv = soldShopTv;
    }

    /**
     * Returns the same LinearLayout held in rootLayout, which bind received as its argument.
     */
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @androidx.annotation.NonNull
    public static ProductDetailBaseinfoBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can build matching layout parameters. Attaching
        // happens by hand below, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.find_fragment_product_ordinary_details_baseinfo_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A freshly inflated tree goes through the same checks as an existing one, so a layout
        // missing any required id throws from here.
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ProductDetailBaseinfoBinding bind(@androidx.annotation.NonNull View rootView) {
        // Leaving the block early keeps id set to the first view that was not found.
        int id;
        // Lookups run in alphabetical order of their id names and stop at the first failure. When
        // several ids are absent, only the alphabetically first is reported. The statements after
        // the block are reached only by a break.
        missingId: {
            id = R.id.detail;
            // Kept as plain View because it is not stored itself; only the nested binding made
            // from it is.
            View detail = ViewBindings.findChildViewById(rootView, id);
            if (detail == null) {
                break missingId;
            }
            // Made before the remaining lookups, so the nested binding is built even when a later
            // id here turns out to be missing and the whole bind throws.
            DiscussItemBinding detailHeader = DiscussItemBinding.bind(detail);

            id = R.id.discuss_layout;
            // findChildViewById is generic, so the variable's type decides the cast. A view with
            // this id but of another class throws ClassCastException at this assignment instead of
            // breaking out of the block.
            LinearLayout discussLayout = ViewBindings.findChildViewById(rootView, id);
            if (discussLayout == null) {
                break missingId;
            }

            // The position follows the alphabetical order of id names whatever their naming style,
            // so freeShippingTv sits between discuss_layout and gps_address_tv.
            id = R.id.freeShippingTv;
            TextView freeShippingTv = ViewBindings.findChildViewById(rootView, id);
            if (freeShippingTv == null) {
                break missingId;
            }

            id = R.id.gps_address_tv;
            TextView gpsAddressTv = ViewBindings.findChildViewById(rootView, id);
            if (gpsAddressTv == null) {
                break missingId;
            }

            id = R.id.gps_parent_layout;
            RelativeLayout gpsParentLayout = ViewBindings.findChildViewById(rootView, id);
            if (gpsParentLayout == null) {
                break missingId;
            }

            id = R.id.info_show_layout;
            LinearLayout infoShowLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoShowLayout == null) {
                break missingId;
            }

            id = R.id.info_title;
            TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
            if (infoTitle == null) {
                break missingId;
            }

            id = R.id.leftCountTv;
            TextView leftCountTv = ViewBindings.findChildViewById(rootView, id);
            if (leftCountTv == null) {
                break missingId;
            }

            id = R.id.line_gray_view;
            // With no cast beyond View, only absence can fail this step.
            View lineGrayView = ViewBindings.findChildViewById(rootView, id);
            if (lineGrayView == null) {
                break missingId;
            }

            id = R.id.line_iv;
            ImageView lineIv = ViewBindings.findChildViewById(rootView, id);
            if (lineIv == null) {
                break missingId;
            }

            // The resource id is merchatn_address_ly while the field is merchantAddressLayout. A
            // failure reports the resource name, so search the layout files for that spelling.
            id = R.id.merchatn_address_ly;
            RelativeLayout merchantAddressLayout = ViewBindings.findChildViewById(rootView, id);
            if (merchantAddressLayout == null) {
                break missingId;
            }

            id = R.id.merchatn_phone_iv;
            ImageView merchantPhoneIv = ViewBindings.findChildViewById(rootView, id);
            if (merchantPhoneIv == null) {
                break missingId;
            }

            id = R.id.money_symbol_tv;
            TextView moneySymbolTv = ViewBindings.findChildViewById(rootView, id);
            if (moneySymbolTv == null) {
                break missingId;
            }

            // more_comment_allcount_tv is checked before more_comment_tv because 'a' sorts before
            // 't' at the first differing character.
            id = R.id.more_comment_allcount_tv;
            TextView moreCommentAllCountTv = ViewBindings.findChildViewById(rootView, id);
            if (moreCommentAllCountTv == null) {
                break missingId;
            }

            id = R.id.more_comment_tv;
            TextView moreCommentTv = ViewBindings.findChildViewById(rootView, id);
            if (moreCommentTv == null) {
                break missingId;
            }

            id = R.id.no_comment_tv;
            TextView noCommentTv = ViewBindings.findChildViewById(rootView, id);
            if (noCommentTv == null) {
                break missingId;
            }

            // PageIndicatorView is an app view class. The lookup treats it like any platform view,
            // requiring only that the element with id pageindicator be that class or a subclass.
            id = R.id.pageindicator;
            PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pageIndicator == null) {
                break missingId;
            }

            // price_tv precedes prime_cost_tv, since 'c' comes before 'm' at their fourth
            // character.
            id = R.id.price_tv;
            TextView priceTv = ViewBindings.findChildViewById(rootView, id);
            if (priceTv == null) {
                break missingId;
            }

            id = R.id.prime_cost_tv;
            TextView primeCostTv = ViewBindings.findChildViewById(rootView, id);
            if (primeCostTv == null) {
                break missingId;
            }

            // product_coupon1 and product_coupon2 come ahead of product_coupon_lable, since digits
            // sort before the underscore.
            id = R.id.product_coupon1;
            TextView productCoupon1 = ViewBindings.findChildViewById(rootView, id);
            if (productCoupon1 == null) {
                break missingId;
            }

            id = R.id.product_coupon2;
            TextView productCoupon2 = ViewBindings.findChildViewById(rootView, id);
            if (productCoupon2 == null) {
                break missingId;
            }

            // The field name and the resource name differ here too, productCouponLabel against
            // product_coupon_lable, and the error text uses the resource name.
            id = R.id.product_coupon_lable;
            TextView productCouponLabel = ViewBindings.findChildViewById(rootView, id);
            if (productCouponLabel == null) {
                break missingId;
            }

            id = R.id.product_coupon_main;
            RelativeLayout productCouponMain = ViewBindings.findChildViewById(rootView, id);
            // product_coupon_main must be a RelativeLayout while the more_ly container next in
            // order must be a LinearLayout. A layout element of the other kind fails at the
            // assignment.
            if (productCouponMain == null) {
                break missingId;
            }

            id = R.id.product_coupon_more_ly;
            LinearLayout productCouponMoreLayout = ViewBindings.findChildViewById(rootView, id);
            if (productCouponMoreLayout == null) {
                break missingId;
            }

            // The product_couponactivity ids follow every product_coupon_ id because the
            // underscore sorts before letters.
            id = R.id.product_couponactivity_desc;
            TextView productCouponActivityDesc = ViewBindings.findChildViewById(rootView, id);
            if (productCouponActivityDesc == null) {
                break missingId;
            }

            id = R.id.product_couponactivity_lable;
            TextView productCouponActivityLabel = ViewBindings.findChildViewById(rootView, id);
            if (productCouponActivityLabel == null) {
                break missingId;
            }

            id = R.id.product_couponactivity_main;
            RelativeLayout productCouponActivityMain = ViewBindings.findChildViewById(rootView, id);
            if (productCouponActivityMain == null) {
                break missingId;
            }

            id = R.id.product_couponactivity_main_ly;
            LinearLayout productCouponActivityMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (productCouponActivityMainLayout == null) {
                break missingId;
            }

            id = R.id.product_couponactivity_more_ly;
            LinearLayout productCouponActivityMoreLayout = ViewBindings.findChildViewById(rootView, id);
            if (productCouponActivityMoreLayout == null) {
                break missingId;
            }

            // Worked case: if this id were absent, id would still hold
            // R.id.product_detail_baseinfo_main_scrollview at the break. The later lookups would
            // be skipped, and the message would end in id/product_detail_baseinfo_main_scrollview.
            id = R.id.product_detail_baseinfo_main_scrollview;
            PullToRefreshScrollView detailScrollView = ViewBindings.findChildViewById(rootView, id);
            if (detailScrollView == null) {
                break missingId;
            }

            // The images container and the pager are two separate lookups. The pager is found from
            // the root, not from inside this layout.
            id = R.id.product_detail_images_rl;
            RelativeLayout detailImagesLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailImagesLayout == null) {
                break missingId;
            }

            id = R.id.product_detail_images_vp;
            // Must be a MyNestViewPager or a subclass. A differently typed view with this id fails
            // the implicit cast here.
            MyNestViewPager detailImagesPager = ViewBindings.findChildViewById(rootView, id);
            if (detailImagesPager == null) {
                break missingId;
            }

            id = R.id.product_detail_imgtxt_btn;
            TextView imageTextButton = ViewBindings.findChildViewById(rootView, id);
            if (imageTextButton == null) {
                break missingId;
            }

            // Each limited-time view is required, so a layout without that section fails bind
            // outright rather than leaving these fields null.
            id = R.id.product_detail_limittime_buycount;
            TextView limitTimeBuyCount = ViewBindings.findChildViewById(rootView, id);
            if (limitTimeBuyCount == null) {
                break missingId;
            }

            // product_detail_limittime_endtime sorts before its _label and _main variants, because
            // a name that is a prefix of another comes first.
            id = R.id.product_detail_limittime_endtime;
            TextView limitTimeEndTime = ViewBindings.findChildViewById(rootView, id);
            if (limitTimeEndTime == null) {
                break missingId;
            }

            id = R.id.product_detail_limittime_endtime_label;
            TextView limitTimeEndTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (limitTimeEndTimeLabel == null) {
                break missingId;
            }

            // The endtime_main container is a LinearLayout while product_detail_limittime_main is
            // a RelativeLayout. Each declared class must match the element the layout actually
            // uses.
            id = R.id.product_detail_limittime_endtime_main;
            LinearLayout limitTimeEndTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (limitTimeEndTimeLayout == null) {
                break missingId;
            }

            id = R.id.product_detail_limittime_main;
            RelativeLayout limitTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (limitTimeLayout == null) {
                break missingId;
            }

            id = R.id.product_detail_limittime_tag;
            TextView limitTimeTag = ViewBindings.findChildViewById(rootView, id);
            if (limitTimeTag == null) {
                break missingId;
            }

            // The three service description fields are checked in the digit order of their ids: 1,
            // then 2, then 3.
            id = R.id.product_detail_service_descrip1;
            TextView serviceDescrip1 = ViewBindings.findChildViewById(rootView, id);
            if (serviceDescrip1 == null) {
                break missingId;
            }

            id = R.id.product_detail_service_descrip2;
            TextView serviceDescrip2 = ViewBindings.findChildViewById(rootView, id);
            if (serviceDescrip2 == null) {
                break missingId;
            }

            id = R.id.product_detail_service_descrip3;
            TextView serviceDescrip3 = ViewBindings.findChildViewById(rootView, id);
            if (serviceDescrip3 == null) {
                break missingId;
            }

            // product_detail_service_main closes the product_detail_ group, and the merchant-info
            // ids follow since 'm' sorts after 'd'.
            id = R.id.product_detail_service_main;
            RelativeLayout serviceMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (serviceMainLayout == null) {
                break missingId;
            }

            id = R.id.product_merchantinfo_businesshour_tv;
            TextView merchantBusinessHourTv = ViewBindings.findChildViewById(rootView, id);
            if (merchantBusinessHourTv == null) {
                break missingId;
            }

            id = R.id.product_merchantinfo_gzcount_tv;
            TextView merchantFollowCountTv = ViewBindings.findChildViewById(rootView, id);
            if (merchantFollowCountTv == null) {
                break missingId;
            }

            // Within the merchant group the order follows the id suffixes alphabetically:
            // businesshour, gzcount, icon, logistics, main and so on.
            id = R.id.product_merchantinfo_icon_iv;
            ImageView merchantIconIv = ViewBindings.findChildViewById(rootView, id);
            if (merchantIconIv == null) {
                break missingId;
            }

            id = R.id.product_merchantinfo_logistics_tv;
            TextView merchantLogisticsTv = ViewBindings.findChildViewById(rootView, id);
            if (merchantLogisticsTv == null) {
                break missingId;
            }

            id = R.id.product_merchantinfo_main;
            RelativeLayout merchantInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (merchantInfoLayout == null) {
                break missingId;
            }

            // Held as a TextView despite the _iv ending of its id. The field type, not the id,
            // decides what the layout element must be.
            id = R.id.product_merchantinfo_name_iv;
            TextView merchantNameTv = ViewBindings.findChildViewById(rootView, id);
            if (merchantNameTv == null) {
                break missingId;
            }

            id = R.id.product_merchantinfo_pdescription_tv;
            TextView merchantDescriptionTv = ViewBindings.findChildViewById(rootView, id);
            if (merchantDescriptionTv == null) {
                break missingId;
            }

            id = R.id.product_merchantinfo_right_iv;
            ImageView merchantRightIv = ViewBindings.findChildViewById(rootView, id);
            if (merchantRightIv == null) {
                break missingId;
            }

            // product_merchantinfo_service_tv ends the merchant group. product_serviceinfo_more_ly
            // follows, because after the shared product_ prefix 'm' sorts before 's'.
            id = R.id.product_merchantinfo_service_tv;
            TextView merchantServiceTv = ViewBindings.findChildViewById(rootView, id);
            if (merchantServiceTv == null) {
                break missingId;
            }

            id = R.id.product_serviceinfo_more_ly;
            LinearLayout serviceInfoMoreLayout = ViewBindings.findChildViewById(rootView, id);
            if (serviceInfoMoreLayout == null) {
                break missingId;
            }

            // recommend_iv and soldShopTv come after all product_ ids, matching the alphabetical
            // order used throughout.
            id = R.id.recommend_iv;
            ImageView recommendIv = ViewBindings.findChildViewById(rootView, id);
            if (recommendIv == null) {
                break missingId;
            }

            // Last lookup: getting past it means every required id was found and the holder can be
            // built.
            id = R.id.soldShopTv;
            TextView soldShopTv = ViewBindings.findChildViewById(rootView, id);
            if (soldShopTv == null) {
                break missingId;
            }

            // The cast to LinearLayout happens only here, after all lookups, so a missing child is
            // reported before a wrong root type. Arguments are positional and must follow the
            // constructor's parameter order.
            return new ProductDetailBaseinfoBinding((LinearLayout) rootView, detailHeader,
                    discussLayout, freeShippingTv, gpsAddressTv, gpsParentLayout, infoShowLayout,
                    infoTitle, leftCountTv, lineGrayView, lineIv, merchantAddressLayout,
                    merchantPhoneIv, moneySymbolTv, moreCommentAllCountTv, moreCommentTv,
                    noCommentTv, pageIndicator, priceTv, primeCostTv, productCoupon1, productCoupon2,
                    productCouponLabel, productCouponMain, productCouponMoreLayout,
                    productCouponActivityDesc, productCouponActivityLabel, productCouponActivityMain,
                    productCouponActivityMainLayout, productCouponActivityMoreLayout, detailScrollView,
                    detailImagesLayout, detailImagesPager, imageTextButton, limitTimeBuyCount,
                    limitTimeEndTime, limitTimeEndTimeLabel, limitTimeEndTimeLayout, limitTimeLayout,
                    limitTimeTag, serviceDescrip1, serviceDescrip2, serviceDescrip3, serviceMainLayout,
                    merchantBusinessHourTv, merchantFollowCountTv, merchantIconIv, merchantLogisticsTv,
                    merchantInfoLayout, merchantNameTv, merchantDescriptionTv, merchantRightIv,
                    merchantServiceTv, serviceInfoMoreLayout, recommendIv, soldShopTv);
        }
        // Turns the numeric id back into its full resource name, of the form package:id/entry, so
        // the message names the view instead of giving a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, the same type the other two
        // binding classes throw for this case.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
