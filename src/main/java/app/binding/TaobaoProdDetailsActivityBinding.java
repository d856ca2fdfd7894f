/*
 * Holds typed references to the 36 required child views of the layout that inflate loads, plus its
 * LinearLayout root. inflate builds the tree, attaches it to a parent only when asked, and passes
 * the root to bind. bind looks up each child by ID in a fixed order and stops at the first one
 * that is not found. It then throws a NullPointerException whose message carries that ID's
 * resource name, so a binding is only built when every lookup succeeded. The public fields are
 * final and assigned once in the constructor, so the object is a fixed map of one inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.MyNestViewPager;

public final class TaobaoProdDetailsActivityBinding {
    /**
     * Root of the inflated tree; bind casts the view it receives to LinearLayout, so the layout's
     * top element must be one.
     */
    public final LinearLayout rootView;

    public final FrameLayout titlebarCenterContainer;

    public final ImageView titlebarCenterIcon;

    public final FrameLayout titlebarCenterMain;

    public final TextView titlebarCenterText;

    public final FrameLayout titlebarLeftContainer;

    public final ImageView titlebarLeftIcon;

    public final FrameLayout titlebarRightContainer;

    public final ImageView titlebarRightIcon;

    public final LinearLayout bottomLayout;

    public final TextView bugPriceText;

    /**
     * Typed LinearLayout although its ID is buy_tv; the view under that ID must be a LinearLayout
     * or subclass, or bind throws ClassCastException.
     */
    public final LinearLayout buyButton;

    public final LinearLayout couponLayout;

    public final TextView couponPriceText;

    public final TextView couponTimeText;

    public final TextView descriptionText;

    public final TextView goodsNameText;

    /**
     * Project view class bound like every other field, so the layout must always contain
     * R.id.load_data_view or bind fails.
     */
    public final LoadDataView loadDataView;

    public final TextView locationText;

    public final TextView logisticsText;

    /**
     * Bound to R.id.mean_up.
     */
    public final ImageView meanUpIcon;

    public final TextView merchantInfoCollectText;

    public final TextView originalPriceText;

    /**
     * A TextView bound to R.id.pageindicator; nothing in this class connects it to
     * productDetailImagesPager, so keeping them in step is left to the caller.
     */
    public final TextView pageIndicatorText;

    public final TextView priceText;

    public final RelativeLayout productDetailImagesLayout;

    /**
     * Typed as the project's MyNestViewPager, so the view under product_detail_images_vp must be
     * that class or a subclass.
     */
    public final MyNestViewPager productDetailImagesPager;

    public final TextView productDetailsText;

    public final RelativeLayout publicTitleBarLayout;

    /**
     * Typed as plain View, so any view class under public_title_bar_layout_stabar is accepted
     * without a cast failure.
     */
    public final View publicTitleBarLayoutStabar;

    public final TextView salesVolumeText;

    /**
     * The androidx NestedScrollView under R.id.scroll_view; a platform ScrollView under that ID
     * would throw ClassCastException in bind.
     */
    public final NestedScrollView scrollView;

    public final TextView serviceText;

    public final TextView sharePriceText;

    /**
     * Typed LinearLayout although its ID is share_tv, with the same type requirement as buyButton.
     */
    public final LinearLayout shareButton;

    public final ImageView shopImage;

    public final TextView shopNameText;

    /**
     * Stores each argument as given, with no null checks; only bind guarantees all 37 views are
     * non-null, so a direct caller must ensure that itself.
     */
    public TaobaoProdDetailsActivityBinding(LinearLayout rootView,
            FrameLayout titlebarCenterContainer, ImageView titlebarCenterIcon,
            FrameLayout titlebarCenterMain, TextView titlebarCenterText,
            FrameLayout titlebarLeftContainer, ImageView titlebarLeftIcon,
            FrameLayout titlebarRightContainer, ImageView titlebarRightIcon,
            LinearLayout bottomLayout, TextView bugPriceText,
            LinearLayout buyButton, LinearLayout couponLayout,
            TextView couponPriceText, TextView couponTimeText,
            TextView descriptionText, TextView goodsNameText,
            LoadDataView loadDataView, TextView locationText,
            TextView logisticsText, ImageView meanUpIcon,
            TextView merchantInfoCollectText, TextView originalPriceText,
            TextView pageIndicatorText, TextView priceText,
            RelativeLayout productDetailImagesLayout,
            MyNestViewPager productDetailImagesPager,
            TextView productDetailsText, RelativeLayout publicTitleBarLayout,
            View publicTitleBarLayoutStabar, TextView salesVolumeText,
            NestedScrollView scrollView, TextView serviceText,
            TextView sharePriceText, LinearLayout shareButton,
            ImageView shopImage, TextView shopNameText) {
        this.rootView = rootView;
        this.titlebarCenterContainer = titlebarCenterContainer;
        this.titlebarCenterIcon = titlebarCenterIcon;
        this.titlebarCenterMain = titlebarCenterMain;
        this.titlebarCenterText = titlebarCenterText;
        this.titlebarLeftContainer = titlebarLeftContainer;
        this.titlebarLeftIcon = titlebarLeftIcon;
        this.titlebarRightContainer = titlebarRightContainer;
        this.titlebarRightIcon = titlebarRightIcon;
        this.bottomLayout = bottomLayout;
        this.bugPriceText = bugPriceText;
        this.buyButton = buyButton;
        this.couponLayout = couponLayout;
        this.couponPriceText = couponPriceText;
        this.couponTimeText = couponTimeText;
        this.descriptionText = descriptionText;
        this.goodsNameText = goodsNameText;
        this.loadDataView = loadDataView;
        this.locationText = locationText;
        this.logisticsText = logisticsText;
        this.meanUpIcon = meanUpIcon;
        this.merchantInfoCollectText = merchantInfoCollectText;
        this.originalPriceText = originalPriceText;
        this.pageIndicatorText = pageIndicatorText;
        this.priceText = priceText;
        this.productDetailImagesLayout = productDetailImagesLayout;
        this.productDetailImagesPager = productDetailImagesPager;
        this.productDetailsText = productDetailsText;
        this.publicTitleBarLayout = publicTitleBarLayout;
        this.publicTitleBarLayoutStabar = publicTitleBarLayoutStabar;
        this.salesVolumeText = salesVolumeText;
        this.scrollView = scrollView;
        this.serviceText = serviceText;
        this.sharePriceText = sharePriceText;
        this.shareButton = shareButton;
        this.shopImage = shopImage;
        this.shopNameText = shopNameText;
    }

    /**
     * Returns the rootView field, which is the top of the tree that inflate produced or that bind
     * was given.
     */
    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root element's layout attributes yield no
     * LayoutParams and the view stays detached until the caller adds it.
     */
    public static TaobaoProdDetailsActivityBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TaobaoProdDetailsActivityBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so it returns the layout's own root
        // rather than parent, while a non-null parent still supplies LayoutParams for it.
        View root = inflater.inflate(R.layout.taobao_prod_details_activity, parent,
                false);
        // Attaching happens by hand after inflation; with attachToParent true, parent must be
        // non-null or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so a missing view throws while root is already inside
        // parent.
        return bind(root);
    }

    /**
     * Performs 36 lookups and either returns a complete binding or throws; it never returns null
     * or a binding with null fields.
     */
    public static TaobaoProdDetailsActivityBinding bind(View rootView) {
        // Updated before each lookup, so after a break it still names the view that was not found.
        int id;
        // Each null check breaks out of this labeled block to the error path after it; the success
        // path returns from inside the block, so falling out of it always means a lookup failed.
        missingId: {
            id = R.id.base_titlebar_center_container;
            // findChildViewById searches the children of rootView and casts its result to the
            // variable's type, so a view of the wrong class under an ID fails here with
            // ClassCastException rather than at the null check.
            FrameLayout titlebarCenterContainer = ViewBindings.findChildViewById(rootView, id);
            if (titlebarCenterContainer == null) {
                break missingId;
            }

            id = R.id.base_titlebar_center_icon;
            ImageView titlebarCenterIcon = ViewBindings.findChildViewById(rootView, id);
            if (titlebarCenterIcon == null) {
                break missingId;
            }

            id = R.id.base_titlebar_center_main;
            FrameLayout titlebarCenterMain = ViewBindings.findChildViewById(rootView, id);
            if (titlebarCenterMain == null) {
                break missingId;
            }

            // base_titlebar_center_txt is looked up after base_titlebar_center_main; the order
            // only decides which missing ID is reported first when several are absent.
            id = R.id.base_titlebar_center_txt;
            TextView titlebarCenterText = ViewBindings.findChildViewById(rootView, id);
            if (titlebarCenterText == null) {
                break missingId;
            }

            id = R.id.base_titlebar_left_container;
            FrameLayout titlebarLeftContainer = ViewBindings.findChildViewById(rootView, id);
            if (titlebarLeftContainer == null) {
                break missingId;
            }

            id = R.id.base_titlebar_left_icon;
            ImageView titlebarLeftIcon = ViewBindings.findChildViewById(rootView, id);
            if (titlebarLeftIcon == null) {
                break missingId;
            }

            id = R.id.base_titlebar_right_container;
            FrameLayout titlebarRightContainer = ViewBindings.findChildViewById(rootView, id);
            if (titlebarRightContainer == null) {
                break missingId;
            }

            id = R.id.base_titlebar_right_icon;
            ImageView titlebarRightIcon = ViewBindings.findChildViewById(rootView, id);
            if (titlebarRightIcon == null) {
                break missingId;
            }

            id = R.id.bottom_ll;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.bug_price_tv;
            TextView bugPriceText = ViewBindings.findChildViewById(rootView, id);
            if (bugPriceText == null) {
                break missingId;
            }

            // Example: if the layout puts a TextView under buy_tv, this assignment throws
            // ClassCastException, because the variable is a LinearLayout, and the missing-view
            // message is never built.
            id = R.id.buy_tv;
            LinearLayout buyButton = ViewBindings.findChildViewById(rootView, id);
            if (buyButton == null) {
                break missingId;
            }

            id = R.id.coupon_ll;
            LinearLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
            if (couponLayout == null) {
                break missingId;
            }

            id = R.id.coupon_price_tv;
            TextView couponPriceText = ViewBindings.findChildViewById(rootView, id);
            if (couponPriceText == null) {
                break missingId;
            }

            id = R.id.coupon_time_tv;
            TextView couponTimeText = ViewBindings.findChildViewById(rootView, id);
            if (couponTimeText == null) {
                break missingId;
            }

            id = R.id.description_tv;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.goods_name_tv;
            TextView goodsNameText = ViewBindings.findChildViewById(rootView, id);
            if (goodsNameText == null) {
                break missingId;
            }

            id = R.id.load_data_view;
            LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
            if (loadDataView == null) {
                break missingId;
            }

            id = R.id.location_tv;
            TextView locationText = ViewBindings.findChildViewById(rootView, id);
            if (locationText == null) {
                break missingId;
            }

            id = R.id.logistics_tv;
            TextView logisticsText = ViewBindings.findChildViewById(rootView, id);
            if (logisticsText == null) {
                break missingId;
            }

            id = R.id.mean_up;
            ImageView meanUpIcon = ViewBindings.findChildViewById(rootView, id);
            if (meanUpIcon == null) {
                break missingId;
            }

            id = R.id.merchantinfo_collect_tv;
            TextView merchantInfoCollectText = ViewBindings.findChildViewById(rootView, id);
            if (merchantInfoCollectText == null) {
                break missingId;
            }

            id = R.id.original_price_tv;
            TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
            if (originalPriceText == null) {
                break missingId;
            }

            id = R.id.pageindicator;
            TextView pageIndicatorText = ViewBindings.findChildViewById(rootView, id);
            if (pageIndicatorText == null) {
                break missingId;
            }

            id = R.id.price_tv;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.product_detail_images_rl;
            RelativeLayout productDetailImagesLayout = ViewBindings.findChildViewById(rootView, id);
            if (productDetailImagesLayout == null) {
                break missingId;
            }

            // Example: if product_detail_images_vp is absent, id stays
            // R.id.product_detail_images_vp, the break skips the ten remaining lookups, and the
            // message names that ID.
            id = R.id.product_detail_images_vp;
            MyNestViewPager productDetailImagesPager = ViewBindings.findChildViewById(rootView, id);
            if (productDetailImagesPager == null) {
                break missingId;
            }

            id = R.id.product_details_tv;
            TextView productDetailsText = ViewBindings.findChildViewById(rootView, id);
            if (productDetailsText == null) {
                break missingId;
            }

            id = R.id.public_title_bar_layout;
            RelativeLayout publicTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (publicTitleBarLayout == null) {
                break missingId;
            }

            id = R.id.public_title_bar_layout_stabar;
            View publicTitleBarLayoutStabar = ViewBindings.findChildViewById(rootView, id);
            if (publicTitleBarLayoutStabar == null) {
                break missingId;
            }

            id = R.id.sales_volume_tv;
            TextView salesVolumeText = ViewBindings.findChildViewById(rootView, id);
            if (salesVolumeText == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.service_tv;
            TextView serviceText = ViewBindings.findChildViewById(rootView, id);
            if (serviceText == null) {
                break missingId;
            }

            id = R.id.share_price_tv;
            TextView sharePriceText = ViewBindings.findChildViewById(rootView, id);
            if (sharePriceText == null) {
                break missingId;
            }

            id = R.id.share_tv;
            LinearLayout shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.shop_img_iv;
            ImageView shopImage = ViewBindings.findChildViewById(rootView, id);
            if (shopImage == null) {
                break missingId;
            }

            id = R.id.shop_name_tv;
            TextView shopNameText = ViewBindings.findChildViewById(rootView, id);
            if (shopNameText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout. The arguments
            // must match the constructor's parameter order exactly, since many neighbors share a
            // type, such as the TextViews and ImageViews, and a swap would still compile.
            return new TaobaoProdDetailsActivityBinding((LinearLayout) rootView, titlebarCenterContainer,
                    titlebarCenterIcon, titlebarCenterMain, titlebarCenterText, titlebarLeftContainer,
                    titlebarLeftIcon, titlebarRightContainer, titlebarRightIcon, bottomLayout,
                    bugPriceText, buyButton, couponLayout, couponPriceText, couponTimeText,
                    descriptionText, goodsNameText, loadDataView, locationText, logisticsText,
                    meanUpIcon, merchantInfoCollectText, originalPriceText, pageIndicatorText,
                    priceText, productDetailImagesLayout, productDetailImagesPager, productDetailsText,
                    publicTitleBarLayout, publicTitleBarLayoutStabar, salesVolumeText, scrollView,
                    serviceText, sharePriceText, shareButton, shopImage, shopNameText);
        }
        // getResourceName yields the ID in package:type/entry form; an ID with no resource name
        // makes it throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing a NullPointerException rather than returning null means inflate and bind
        // callers see the failure at once and never hold a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
