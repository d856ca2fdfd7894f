/*
 * Holds direct references to the views of R.layout.super_vip_activity so callers can reach them
 * without repeated lookups. The inflate overloads build the view tree and pass its root to bind.
 * bind resolves 27 required child views by ID in a fixed order, then hands them and the root, cast
 * to LinearLayout, to the constructor. If any ID is not found, binding stops with a
 * NullPointerException naming that ID, so an instance exists only when every required view was
 * found. The fields are final and set once, so each binding mirrors one inflated tree for its
 * whole lifetime.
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

import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CarouselPageLineIndicatorView;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.IGridView;

public final class GalvoLioActivityBinding2 {
    /**
     * Root of the inflated tree; bind casts the view it receives to LinearLayout, so the layout's
     * top element must be one.
     */
    public final LinearLayout rootView;

    public final FrameLayout titlebarCenterContainer;

    public final TextView titlebarCenterText;

    public final ImageView titlebarLeftIcon;

    public final FrameLayout titlebarRightContainer;

    public final FrameLayout titlebarRightMain;

    public final LinearLayout belowLayout;

    public final LinearLayout buyLayout;

    public final TextView dateText;

    /**
     * Typed as plain View, so any view class carrying R.id.layout_stabar passes the lookup without
     * a cast failure.
     */
    public final View layoutStabar;

    public final FrameLayout leftContainer;

    public final CarouselPageLineIndicatorView merchantIndicatorLayout;

    public final CarouselPageLineIndicatorView merchantIndicatorLayout2;

    public final CircleImageView myHeadImage;

    public final TextView nextTimeText;

    public final LinearLayout packageLayout;

    public final TextView packageNumText;

    public final RelativeLayout publicTitleBarLayout;

    public final TextView renewalText;

    public final TextView shippingFeeDayCountText;

    public final LinearLayout shippingFeeLayout;

    public final TextView shippingFeeMonthCountText;

    public final TextView shippingFeeText;

    /**
     * Typed as the project's IGridView, so the view under R.id.shop_gv must be that class or a
     * subclass, or the assignment in bind throws ClassCastException.
     */
    public final IGridView shopGrid;

    public final LinearLayout shopLayout;

    public final TextView telephoneText;

    /**
     * typePager and typePager2 are separate ViewPager instances found under type_pager and
     * type_pager2; nothing in this class links them to the indicator fields, so that wiring is up
     * to the caller.
     */
    public final ViewPager typePager;

    public final ViewPager typePager2;

    /**
     * Stores each argument as given, with no null checks; bind is the path that guarantees every
     * argument is non-null, so a direct caller takes on that duty.
     */
    public GalvoLioActivityBinding2(LinearLayout rootView,
            FrameLayout titlebarCenterContainer, TextView titlebarCenterText,
            ImageView titlebarLeftIcon, FrameLayout titlebarRightContainer,
            FrameLayout titlebarRightMain, LinearLayout belowLayout,
            LinearLayout buyLayout, TextView dateText, View layoutStabar,
            FrameLayout leftContainer,
            CarouselPageLineIndicatorView merchantIndicatorLayout,
            CarouselPageLineIndicatorView merchantIndicatorLayout2,
            CircleImageView myHeadImage, TextView nextTimeText,
            LinearLayout packageLayout, TextView packageNumText,
            RelativeLayout publicTitleBarLayout, TextView renewalText,
            TextView shippingFeeDayCountText, LinearLayout shippingFeeLayout,
            TextView shippingFeeMonthCountText, TextView shippingFeeText,
            IGridView shopGrid, LinearLayout shopLayout,
            TextView telephoneText, ViewPager typePager, ViewPager typePager2) {
        this.rootView = rootView;
        this.titlebarCenterContainer = titlebarCenterContainer;
        this.titlebarCenterText = titlebarCenterText;
        this.titlebarLeftIcon = titlebarLeftIcon;
        this.titlebarRightContainer = titlebarRightContainer;
        this.titlebarRightMain = titlebarRightMain;
        this.belowLayout = belowLayout;
        this.buyLayout = buyLayout;
        this.dateText = dateText;
        this.layoutStabar = layoutStabar;
        this.leftContainer = leftContainer;
        this.merchantIndicatorLayout = merchantIndicatorLayout;
        this.merchantIndicatorLayout2 = merchantIndicatorLayout2;
        this.myHeadImage = myHeadImage;
        this.nextTimeText = nextTimeText;
        this.packageLayout = packageLayout;
        this.packageNumText = packageNumText;
        this.publicTitleBarLayout = publicTitleBarLayout;
        this.renewalText = renewalText;
        this.shippingFeeDayCountText = shippingFeeDayCountText;
        this.shippingFeeLayout = shippingFeeLayout;
        this.shippingFeeMonthCountText = shippingFeeMonthCountText;
        this.shippingFeeText = shippingFeeText;
        this.shopGrid = shopGrid;
        this.shopLayout = shopLayout;
        this.telephoneText = telephoneText;
        this.typePager = typePager;
        this.typePager2 = typePager2;
    }

    /**
     * Returns the rootView field, which is the top of the tree that inflate produced or that bind
     * was given.
     */
    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root element's layout attributes produce no
     * LayoutParams and the view stays detached until the caller adds it.
     */
    public static GalvoLioActivityBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GalvoLioActivityBinding2 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attachToParent is true, so the inflater returns the
        // layout's own root rather than parent, while parent, if given, still supplies
        // LayoutParams for it.
        View root = inflater.inflate(R.layout.super_vip_activity, parent, false);
        // Attaching is done by hand after inflation; parent must be non-null when attachToParent
        // is true, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so if a required view is missing, root has already been
        // added to parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Returns a binding only when all 27 lookups succeed; otherwise it throws, so callers never
     * receive a binding with null fields.
     */
    public static GalvoLioActivityBinding2 bind(View rootView) {
        // Holds the ID of the lookup in progress, so after a break it still names the view that
        // was not found.
        int id;
        // Each null check breaks out of this labeled block to the error path after it; getting
        // through the whole block means every lookup succeeded, and the method returns from inside
        // it.
        missingId: {
            id = R.id.base_titlebar_center_container;
            // findChildViewById searches the children of rootView. Its generic result is cast to
            // the variable's type, so a view of another class under this ID throws
            // ClassCastException here, not at the null check.
            FrameLayout titlebarCenterContainer = ViewBindings.findChildViewById(rootView, id);
            if (titlebarCenterContainer == null) {
                break missingId;
            }

            id = R.id.base_titlebar_center_txt;
            TextView titlebarCenterText = ViewBindings.findChildViewById(rootView, id);
            if (titlebarCenterText == null) {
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

            id = R.id.base_titlebar_right_main;
            FrameLayout titlebarRightMain = ViewBindings.findChildViewById(rootView, id);
            if (titlebarRightMain == null) {
                break missingId;
            }

            id = R.id.below_ll;
            LinearLayout belowLayout = ViewBindings.findChildViewById(rootView, id);
            if (belowLayout == null) {
                break missingId;
            }

            id = R.id.buy_ll;
            LinearLayout buyLayout = ViewBindings.findChildViewById(rootView, id);
            if (buyLayout == null) {
                break missingId;
            }

            // Example: if date_tv is absent, id becomes R.id.date_tv here, the check breaks out
            // after seven successful lookups, and the exception message carries that ID's resource
            // name.
            id = R.id.date_tv;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.layout_stabar;
            View layoutStabar = ViewBindings.findChildViewById(rootView, id);
            if (layoutStabar == null) {
                break missingId;
            }

            id = R.id.left_container;
            FrameLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
            if (leftContainer == null) {
                break missingId;
            }

            id = R.id.merchant_indicator_layout;
            CarouselPageLineIndicatorView merchantIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (merchantIndicatorLayout == null) {
                break missingId;
            }

            id = R.id.merchant_indicator_layout2;
            CarouselPageLineIndicatorView merchantIndicatorLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (merchantIndicatorLayout2 == null) {
                break missingId;
            }

            id = R.id.my_head_img;
            CircleImageView myHeadImage = ViewBindings.findChildViewById(rootView, id);
            if (myHeadImage == null) {
                break missingId;
            }

            id = R.id.next_time_tv;
            TextView nextTimeText = ViewBindings.findChildViewById(rootView, id);
            if (nextTimeText == null) {
                break missingId;
            }

            id = R.id.package_ll;
            LinearLayout packageLayout = ViewBindings.findChildViewById(rootView, id);
            if (packageLayout == null) {
                break missingId;
            }

            id = R.id.package_num_tv;
            TextView packageNumText = ViewBindings.findChildViewById(rootView, id);
            if (packageNumText == null) {
                break missingId;
            }

            id = R.id.public_title_bar_layout;
            RelativeLayout publicTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (publicTitleBarLayout == null) {
                break missingId;
            }

            id = R.id.renewal_tv;
            TextView renewalText = ViewBindings.findChildViewById(rootView, id);
            if (renewalText == null) {
                break missingId;
            }

            id = R.id.shipping_fee_day_cnt_tv;
            TextView shippingFeeDayCountText = ViewBindings.findChildViewById(rootView, id);
            if (shippingFeeDayCountText == null) {
                break missingId;
            }

            id = R.id.shipping_fee_ll;
            LinearLayout shippingFeeLayout = ViewBindings.findChildViewById(rootView, id);
            if (shippingFeeLayout == null) {
                break missingId;
            }

            id = R.id.shipping_fee_month_cnt_tv;
            TextView shippingFeeMonthCountText = ViewBindings.findChildViewById(rootView, id);
            if (shippingFeeMonthCountText == null) {
                break missingId;
            }

            id = R.id.shipping_fee_tv;
            TextView shippingFeeText = ViewBindings.findChildViewById(rootView, id);
            if (shippingFeeText == null) {
                break missingId;
            }

            id = R.id.shop_gv;
            IGridView shopGrid = ViewBindings.findChildViewById(rootView, id);
            if (shopGrid == null) {
                break missingId;
            }

            id = R.id.shop_ll;
            LinearLayout shopLayout = ViewBindings.findChildViewById(rootView, id);
            if (shopLayout == null) {
                break missingId;
            }

            id = R.id.telephone_tv;
            TextView telephoneText = ViewBindings.findChildViewById(rootView, id);
            if (telephoneText == null) {
                break missingId;
            }

            id = R.id.type_pager;
            ViewPager typePager = ViewBindings.findChildViewById(rootView, id);
            if (typePager == null) {
                break missingId;
            }

            id = R.id.type_pager2;
            ViewPager typePager2 = ViewBindings.findChildViewById(rootView, id);
            if (typePager2 == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout. The arguments
            // must follow the constructor's parameter order exactly, since many neighbors share a
            // type, such as the TextViews, and a swap would still compile.
            return new GalvoLioActivityBinding2((LinearLayout) rootView, titlebarCenterContainer,
                    titlebarCenterText, titlebarLeftIcon, titlebarRightContainer,
                    titlebarRightMain, belowLayout, buyLayout, dateText, layoutStabar,
                    leftContainer, merchantIndicatorLayout, merchantIndicatorLayout2,
                    myHeadImage, nextTimeText, packageLayout, packageNumText, publicTitleBarLayout,
                    renewalText, shippingFeeDayCountText, shippingFeeLayout, shippingFeeMonthCountText,
                    shippingFeeText, shopGrid, shopLayout, telephoneText, typePager, typePager2);
        }
        // getResourceName gives the ID in package:type/entry form; it throws
        // Resources.NotFoundException instead if the ID has no resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is reported by throwing rather than by returning null, so inflate and bind
        // either yield a complete binding or propagate this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
