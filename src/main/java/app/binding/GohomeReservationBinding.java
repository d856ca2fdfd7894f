/*
 * Builds a binding for the activity_gohome_reservation_layout view tree, which has a LinearLayout
 * root and holds a map view, text inputs, a RecyclerView, a scroll view and price and coupon rows.
 * Both inflate overloads end in bind. bind resolves every field by resource ID in declaration
 * order and then calls the constructor. If any required view is absent, bind throws a
 * NullPointerException naming the first missing ID. The binding owns no state beyond these final
 * references. Callers read the public fields directly, or take getRootView to hand the tree to an
 * activity or parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;


import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

/**
 * Instances come only from bind, directly or through inflate. Each field is non-null once
 * construction succeeds, because bind breaks out before the constructor whenever a lookup returns
 * null.
 */
public final class GohomeReservationBinding {
    public final RelativeLayout addPicRl;

    public final TextView addressFlagDesTv;

    /**
     * Bound from the amap_view ID and typed as the map SDK's MapView.
     */
    public final MapView amapView;

    public final ImageView arrowRightIv;

    public final RelativeLayout bottomRl;

    public final ImageView cartIv;

    public final TextView couponMoneyTv;

    public final ImageView delIv;

    /**
     * Kept as a plain View: bind looks it up without a cast, so any view class under
     * detail_titlebar is accepted.
     */
    public final View detailTitlebar;

    public final EditText etContact;

    public final EditText etDetailAddress;

    public final EditText etRemark;

    public final EditText etTel;

    public final RelativeLayout extendPicRl;

    /**
     * Typed as the app's RoundedImageView, so the view under extend_riv must be that class or a
     * subclass, or bind fails with ClassCastException.
     */
    public final RoundedImageView extendRiv;

    public final ImageView ivLeft;

    public final ImageView ivRight;

    public final NestedScrollView mainNsv;

    public final LinearLayout packageLl;

    public final TextView payTv;

    public final RecyclerView recyclerviewService;

    public final TextView reserDescTv;

    public final TextView selectAddressTv;

    public final ImageView timeArrowIv;

    public final TextView timeDescTv;

    public final RelativeLayout timeRl;

    public final TextView timeTv;

    /**
     * Like detailTitlebar, a plain View with no cast in bind.
     */
    public final View titleBarBg;

    public final TextView titleNameTv;

    public final RelativeLayout toCouponListRl;

    public final TextView totalPriceTv;

    /**
     * The root cast to LinearLayout in bind; a root of any other type makes bind throw
     * ClassCastException after all lookups have succeeded.
     */
    public final LinearLayout rootView;

    /**
     * Only assigns the arguments and performs no checks; the non-null guarantee comes from bind.
     * Direct callers must keep the argument order, because many adjacent parameters share a type,
     * such as the four EditTexts.
     */
    public GohomeReservationBinding(LinearLayout rootView, RelativeLayout addPicRl,
            TextView addressFlagDesTv, MapView amapView, ImageView arrowRightIv,
            RelativeLayout bottomRl, ImageView cartIv, TextView couponMoneyTv, ImageView delIv,
            View detailTitlebar, EditText etContact, EditText etDetailAddress, EditText etRemark,
            EditText etTel, RelativeLayout extendPicRl, RoundedImageView extendRiv, ImageView ivLeft,
            ImageView ivRight, NestedScrollView mainNsv, LinearLayout packageLl, TextView payTv,
            RecyclerView recyclerviewService, TextView reserDescTv, TextView selectAddressTv,
            ImageView timeArrowIv, TextView timeDescTv, RelativeLayout timeRl, TextView timeTv,
            View titleBarBg, TextView titleNameTv, RelativeLayout toCouponListRl,
            TextView totalPriceTv) {
        this.rootView = rootView;
        this.addPicRl = addPicRl;
        this.addressFlagDesTv = addressFlagDesTv;
        this.amapView = amapView;
        this.arrowRightIv = arrowRightIv;
        this.bottomRl = bottomRl;
        this.cartIv = cartIv;
        this.couponMoneyTv = couponMoneyTv;
        this.delIv = delIv;
        this.detailTitlebar = detailTitlebar;
        this.etContact = etContact;
        this.etDetailAddress = etDetailAddress;
        this.etRemark = etRemark;
        this.etTel = etTel;
        this.extendPicRl = extendPicRl;
        this.extendRiv = extendRiv;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.mainNsv = mainNsv;
        this.packageLl = packageLl;
        this.payTv = payTv;
        this.recyclerviewService = recyclerviewService;
        this.reserDescTv = reserDescTv;
        this.selectAddressTv = selectAddressTv;
        this.timeArrowIv = timeArrowIv;
        this.timeDescTv = timeDescTv;
        this.timeRl = timeRl;
        this.timeTv = timeTv;
        this.titleBarBg = titleBarBg;
        this.titleNameTv = titleNameTv;
        this.toCouponListRl = toCouponListRl;
        this.totalPriceTv = totalPriceTv;
    }

    /**
     * Returns the same LinearLayout that bind received, not a copy.
     */
    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attach, so the root gets no layout params from a parent
     * and stays detached until the caller adds it.
     */
    public static GohomeReservationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true needs a non-null parent, since parent.addView is then called on
     * it.
     */
    public static GohomeReservationBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false while still passing parent. The parent then
        // only supplies layout params, and the inflater returns the layout's own root rather than
        // the parent, which bind needs as its LinearLayout.
        View root = inflater.inflate(R.layout.activity_gohome_reservation_layout, parent, false);
        if (attachToParent) {
            // Adding the root here, instead of letting the inflater attach it, keeps root pointing
            // at the inflated layout root in both cases.
            parent.addView(root);
        }
        // Any missing view makes this throw after the view may already have been added to parent.
        return bind(root);
    }

    /**
     * Checks run in field order, so when several views are missing the exception names the
     * earliest. For example, if both cart_iv and et_tel are absent, the message names cart_iv.
     * Lookups search the root's descendants only.
     */
    public static GohomeReservationBinding bind(View rootView) {
        // On the first missing view, breaks out with id set to that view's ID.
        int id;
        missingId: {
            id = R.id.add_pic_rl;
            RelativeLayout addPicRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (addPicRl == null) {
                break missingId;
            }

            id = R.id.address_flag_des_tv;
            TextView addressFlagDesTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (addressFlagDesTv == null) {
                break missingId;
            }

            id = R.id.amap_view;
            MapView amapView = (MapView) ViewBindings.findChildViewById(rootView, id);
            if (amapView == null) {
                break missingId;
            }

            id = R.id.arrow_right_iv;
            ImageView arrowRightIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrowRightIv == null) {
                break missingId;
            }

            id = R.id.bottom_rl;
            RelativeLayout bottomRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomRl == null) {
                break missingId;
            }

            id = R.id.cart_iv;
            ImageView cartIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cartIv == null) {
                break missingId;
            }

            id = R.id.coupon_money_tv;
            TextView couponMoneyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (couponMoneyTv == null) {
                break missingId;
            }

            id = R.id.del_iv;
            ImageView delIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (delIv == null) {
                break missingId;
            }

            id = R.id.detail_titlebar;
            // No cast is applied, so the lookup only has to find some view with this ID.
            View detailTitlebar = ViewBindings.findChildViewById(rootView, id);
            if (detailTitlebar == null) {
                break missingId;
            }

            id = R.id.et_contact;
            EditText etContact = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etContact == null) {
                break missingId;
            }

            // The ID et_detailaddress feeds the etDetailAddress field; IDs and field names do not
            // always match letter for letter.
            id = R.id.et_detailaddress;
            EditText etDetailAddress = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etDetailAddress == null) {
                break missingId;
            }

            id = R.id.et_remark;
            EditText etRemark = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etRemark == null) {
                break missingId;
            }

            id = R.id.et_tel;
            EditText etTel = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etTel == null) {
                break missingId;
            }

            id = R.id.extend_pic_rl;
            RelativeLayout extendPicRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (extendPicRl == null) {
                break missingId;
            }

            id = R.id.extend_riv;
            // A view under extend_riv that is not a RoundedImageView throws ClassCastException
            // here instead of the missing-view exception.
            RoundedImageView extendRiv = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (extendRiv == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView ivLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.main_nsv;
            // The cast to NestedScrollView requires the main_nsv view to be that androidx class or
            // a subclass.
            NestedScrollView mainNsv = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (mainNsv == null) {
                break missingId;
            }

            id = R.id.package_ll;
            LinearLayout packageLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (packageLl == null) {
                break missingId;
            }

            id = R.id.pay_tv;
            TextView payTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (payTv == null) {
                break missingId;
            }

            id = R.id.recyclerview_service;
            // recyclerview_service must be an androidx RecyclerView; no adapter or layout manager
            // is set here, so that is left to the caller.
            RecyclerView recyclerviewService = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerviewService == null) {
                break missingId;
            }

            id = R.id.reser_desc_tv;
            TextView reserDescTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (reserDescTv == null) {
                break missingId;
            }

            id = R.id.select_address_tv;
            TextView selectAddressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (selectAddressTv == null) {
                break missingId;
            }

            id = R.id.time_arrow_iv;
            ImageView timeArrowIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (timeArrowIv == null) {
                break missingId;
            }

            id = R.id.time_desc_tv;
            TextView timeDescTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeDescTv == null) {
                break missingId;
            }

            id = R.id.time_rl;
            RelativeLayout timeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (timeRl == null) {
                break missingId;
            }

            id = R.id.time_tv;
            TextView timeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            id = R.id.title_bar_bg;
            // Like detail_titlebar, found without a cast, so any view type is accepted.
            View titleBarBg = ViewBindings.findChildViewById(rootView, id);
            if (titleBarBg == null) {
                break missingId;
            }

            id = R.id.title_name_tv;
            TextView titleNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleNameTv == null) {
                break missingId;
            }

            id = R.id.to_coupon_list_rl;
            RelativeLayout toCouponListRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (toCouponListRl == null) {
                break missingId;
            }

            id = R.id.total_price_tv;
            TextView totalPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (totalPriceTv == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, which matches the field order. The cast on
            // rootView is the last check, so a wrong root type surfaces only after all thirty-one
            // lookups succeed.
            return new GohomeReservationBinding((LinearLayout) rootView, addPicRl, addressFlagDesTv,
                    amapView, arrowRightIv, bottomRl, cartIv, couponMoneyTv, delIv, detailTitlebar,
                    etContact, etDetailAddress, etRemark, etTel, extendPicRl, extendRiv, ivLeft,
                    ivRight, mainNsv, packageLl, payTv, recyclerviewService, reserDescTv,
                    selectAddressTv, timeArrowIv, timeDescTv, timeRl, timeTv, titleBarBg,
                    titleNameTv, toCouponListRl, totalPriceTv);
        }
        // Resolves the failing ID to its full resource name through the root's Resources, so the
        // message shows the name rather than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
