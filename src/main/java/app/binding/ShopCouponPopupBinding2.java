/*
 * Holds typed references to the views of the shop coupon popup layout: a close icon, an inner
 * layout, the coupon RecyclerView, a title and a top view. inflate builds the tree from the layout
 * resource and passes it to bind. bind finds each of the five children by id and either returns
 * the holder or throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * 商家优惠券弹窗
 */
public final class ShopCouponPopupBinding2 {
    public final LinearLayout rootLayout;

    public final ImageView closeIcon;

    public final LinearLayout windowLayout;

    public final RecyclerView couponList;

    public final TextView titleText;

    public final View topView;

    public ShopCouponPopupBinding2(LinearLayout rootLayout, ImageView closeIcon,
            LinearLayout windowLayout, RecyclerView couponList, TextView titleText, View topView) {
        this.rootLayout = rootLayout;
        this.closeIcon = closeIcon;
        this.windowLayout = windowLayout;
        this.couponList = couponList;
        this.titleText = titleText;
        this.topView = topView;
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * The only inflate offered; with attachToParent true the parent must be non-null, and it is
     * added to only after inflation with attachToRoot false.
     */
    public static ShopCouponPopupBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.ebussiness_popwindow_shop_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShopCouponPopupBinding2 bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // id is assigned before each lookup so that after a break it names the absent view;
            // the order of the five checks decides which one is reported.
            id = R.id.iv_close;
            ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.ll_window_height;
            LinearLayout windowLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (windowLayout == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView couponList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (couponList == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.v_top;
            // Kept as a plain View, so whatever class the layout uses for it is accepted without a
            // cast.
            View topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            // The root is cast directly, so a rootView that is not a LinearLayout fails with
            // ClassCastException instead of the missing-view message.
            return new ShopCouponPopupBinding2((LinearLayout) rootView, closeIcon, windowLayout,
                    couponList, titleText, topView);
        }
        // Reached only through a break; the id is turned into its resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
