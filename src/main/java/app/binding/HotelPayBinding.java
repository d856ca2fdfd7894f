/*
 * Binds the payment screen's inflated layout to typed fields, so callers reach each view without
 * their own lookups. Callers either go through inflate, which builds the layout and passes it to
 * bind, or call bind on a view they already hold. bind looks up twenty-five child ids in a fixed
 * order and wraps the title bar view in its own TitleBarBinding7. It then passes all of them, with
 * the root, to the constructor. The first id that is not found aborts the whole bind with an
 * exception naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.BalancePaymentView;
import com.talsara.wodeshaoyang.view.IListView;

/**
 * Holds references only: every field is final and set once by the constructor, so a binding stays
 * tied to the one view tree it was built from.
 */
public final class HotelPayBinding {
    /**
     * The inflated layout's top view; bind casts it to LinearLayout, so the layout must have that
     * type at its root.
     */
    public final LinearLayout root;
    public final BalancePaymentView balancePaymentView;
    /**
     * Nested binding built from the view with id base_titlebar_layout, kept instead of the raw
     * view itself.
     */
    public final TitleBarBinding7 titleBar;
    public final RelativeLayout getAddressImportRl;
    public final RelativeLayout getAddressRl;
    public final TextView getAddressTv;
    public final ImageView getImg;
    public final TextView getNameTv;
    public final TextView getPhoneTv;
    public final TextView orderNoTv;
    public final TextView orderPriceTv;
    public final TextView paidTv;
    /**
     * Uses the app's own IListView type, so the view found under pay_way_lv must be that class, or
     * the assignment in bind throws ClassCastException.
     */
    public final IListView payWayLv;
    public final TextView priceTv;
    public final ScrollView scroll;
    public final RelativeLayout sendAddressImportRl;
    public final RelativeLayout sendAddressRl;
    public final TextView sendAddressTv;
    public final TextView sendNameTv;
    public final TextView sendPhoneTv;
    public final ImageView sendImg;
    public final RelativeLayout surePayRl;
    public final TextView timeMin1Tv;
    public final TextView timeMin2Tv;
    public final TextView timeSe1Tv;
    public final TextView timeSe2Tv;

    /**
     * Stores the views as given, without checks; bind is the path that guarantees none of them is
     * null.
     */
    public HotelPayBinding(LinearLayout root, BalancePaymentView balancePaymentView, TitleBarBinding7 titleBar, RelativeLayout getAddressImportRl, RelativeLayout getAddressRl, TextView getAddressTv, ImageView getImg, TextView getNameTv, TextView getPhoneTv, TextView orderNoTv, TextView orderPriceTv,
            TextView paidTv, IListView payWayLv, TextView priceTv, ScrollView scroll, RelativeLayout sendAddressImportRl, RelativeLayout sendAddressRl, TextView sendAddressTv, TextView sendNameTv, TextView sendPhoneTv, ImageView sendImg, RelativeLayout surePayRl,
            TextView timeMin1Tv, TextView timeMin2Tv, TextView timeSe1Tv, TextView timeSe2Tv) {
        this.root = root;
        this.balancePaymentView = balancePaymentView;
        this.titleBar = titleBar;
        this.getAddressImportRl = getAddressImportRl;
        this.getAddressRl = getAddressRl;
        this.getAddressTv = getAddressTv;
        this.getImg = getImg;
        this.getNameTv = getNameTv;
        this.getPhoneTv = getPhoneTv;
        this.orderNoTv = orderNoTv;
        this.orderPriceTv = orderPriceTv;
        this.paidTv = paidTv;
        this.payWayLv = payWayLv;
        this.priceTv = priceTv;
        this.scroll = scroll;
        this.sendAddressImportRl = sendAddressImportRl;
        this.sendAddressRl = sendAddressRl;
        this.sendAddressTv = sendAddressTv;
        this.sendNameTv = sendNameTv;
        this.sendPhoneTv = sendPhoneTv;
        this.sendImg = sendImg;
        this.surePayRl = surePayRl;
        this.timeMin1Tv = timeMin1Tv;
        this.timeMin2Tv = timeMin2Tv;
        this.timeSe1Tv = timeSe1Tv;
        this.timeSe2Tv = timeSe2Tv;
    }

    public @NonNull LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes from the XML are not applied and
     * nothing is attached.
     */
    public static @NonNull HotelPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull HotelPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach false even when attaching is requested, because inflating with
        // attach true would return parent instead of the new view, and bind needs the layout root.
        View root = inflater.inflate(R.layout.hotel_activity_pay, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches only below rootView through ViewBindings.findChildViewById, so the root itself is
     * never matched against an id; the order of lookups decides which id is reported when several
     * are missing.
     */
    public static @NonNull HotelPayBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            // findChildViewById returns null rather than throwing when the id is absent, which
            // lets each check below turn a missing view into a break.
            id = R.id.balance_payment_view;
            BalancePaymentView balancePaymentView = ViewBindings.findChildViewById(rootView, id);
            if (balancePaymentView == null) {
                break missingId;
            }

            // Only the title bar is looked up as a plain View, because it is handed to
            // TitleBarBinding7.bind instead of being stored directly.
            id = R.id.base_titlebar_layout;
            View base_titlebar_layout = ViewBindings.findChildViewById(rootView, id);
            if (base_titlebar_layout == null) {
                break missingId;
            }
            // Anything thrown inside TitleBarBinding7.bind is not caught here, so it propagates as
            // is instead of being reported through missingId.
            TitleBarBinding7 titleBar = TitleBarBinding7.bind(base_titlebar_layout);

            id = R.id.get_address_import_rl;
            RelativeLayout getAddressImportRl = ViewBindings.findChildViewById(rootView, id);
            if (getAddressImportRl == null) {
                break missingId;
            }

            id = R.id.get_address_rl;
            RelativeLayout getAddressRl = ViewBindings.findChildViewById(rootView, id);
            if (getAddressRl == null) {
                break missingId;
            }

            id = R.id.get_address_tv;
            TextView getAddressTv = ViewBindings.findChildViewById(rootView, id);
            if (getAddressTv == null) {
                break missingId;
            }

            id = R.id.get_img;
            ImageView getImg = ViewBindings.findChildViewById(rootView, id);
            if (getImg == null) {
                break missingId;
            }

            id = R.id.get_name_tv;
            TextView getNameTv = ViewBindings.findChildViewById(rootView, id);
            if (getNameTv == null) {
                break missingId;
            }

            id = R.id.get_phone_tv;
            TextView getPhoneTv = ViewBindings.findChildViewById(rootView, id);
            if (getPhoneTv == null) {
                break missingId;
            }

            id = R.id.order_no_tv;
            TextView orderNoTv = ViewBindings.findChildViewById(rootView, id);
            if (orderNoTv == null) {
                break missingId;
            }

            id = R.id.order_price_tv;
            TextView orderPriceTv = ViewBindings.findChildViewById(rootView, id);
            if (orderPriceTv == null) {
                break missingId;
            }

            id = R.id.paid_tv;
            TextView paidTv = ViewBindings.findChildViewById(rootView, id);
            if (paidTv == null) {
                break missingId;
            }

            id = R.id.pay_way_lv;
            IListView payWayLv = ViewBindings.findChildViewById(rootView, id);
            if (payWayLv == null) {
                break missingId;
            }

            id = R.id.price_tv;
            TextView priceTv = ViewBindings.findChildViewById(rootView, id);
            if (priceTv == null) {
                break missingId;
            }

            id = R.id.scroll;
            ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.send_address_import_rl;
            RelativeLayout sendAddressImportRl = ViewBindings.findChildViewById(rootView, id);
            if (sendAddressImportRl == null) {
                break missingId;
            }

            id = R.id.send_address_rl;
            RelativeLayout sendAddressRl = ViewBindings.findChildViewById(rootView, id);
            if (sendAddressRl == null) {
                break missingId;
            }

            id = R.id.send_address_tv;
            TextView sendAddressTv = ViewBindings.findChildViewById(rootView, id);
            if (sendAddressTv == null) {
                break missingId;
            }

            id = R.id.send_name_tv;
            TextView sendNameTv = ViewBindings.findChildViewById(rootView, id);
            if (sendNameTv == null) {
                break missingId;
            }

            id = R.id.send_phone_tv;
            TextView sendPhoneTv = ViewBindings.findChildViewById(rootView, id);
            if (sendPhoneTv == null) {
                break missingId;
            }

            // sendImg is read from the id sned_img, so the layout must use that exact id.
            id = R.id.sned_img;
            ImageView sendImg = ViewBindings.findChildViewById(rootView, id);
            if (sendImg == null) {
                break missingId;
            }

            id = R.id.sure_pay_rl;
            RelativeLayout surePayRl = ViewBindings.findChildViewById(rootView, id);
            if (surePayRl == null) {
                break missingId;
            }

            id = R.id.time_min1_tv;
            TextView timeMin1Tv = ViewBindings.findChildViewById(rootView, id);
            if (timeMin1Tv == null) {
                break missingId;
            }

            id = R.id.time_min2_tv;
            TextView timeMin2Tv = ViewBindings.findChildViewById(rootView, id);
            if (timeMin2Tv == null) {
                break missingId;
            }

            id = R.id.time_se1_tv;
            TextView timeSe1Tv = ViewBindings.findChildViewById(rootView, id);
            if (timeSe1Tv == null) {
                break missingId;
            }

            id = R.id.time_se2_tv;
            TextView timeSe2Tv = ViewBindings.findChildViewById(rootView, id);
            if (timeSe2Tv == null) {
                break missingId;
            }

            // Reached only when all twenty-five lookups succeeded; the argument order must match
            // the constructor's parameter order, since many neighbours share the TextView type and
            // a swap would still compile.
            return new HotelPayBinding((LinearLayout) rootView, balancePaymentView, titleBar, getAddressImportRl,
                    getAddressRl, getAddressTv, getImg, getNameTv, getPhoneTv, orderNoTv,
                    orderPriceTv, paidTv, payWayLv, priceTv, scroll, sendAddressImportRl,
                    sendAddressRl, sendAddressTv, sendNameTv, sendPhoneTv, sendImg, surePayRl,
                    timeMin1Tv, timeMin2Tv, timeSe1Tv, timeSe2Tv);
        }
        // id still holds the value assigned just before the failing lookup; for example, if
        // get_img is absent, every earlier lookup passed, id equals R.id.get_img, and the message
        // ends with that resource's full name in package:id/get_img form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
