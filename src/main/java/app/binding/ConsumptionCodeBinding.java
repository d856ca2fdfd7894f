/*
 * Holds direct references to the views of the ebussiness_activity_use_consumption_code layout, so
 * callers can reach them without repeated id lookups. Callers either inflate the layout through
 * one of the inflate overloads, which end in bind, or pass an already inflated root to bind. bind
 * looks up thirteen child ids in a fixed order and casts each to its declared type. It builds the
 * instance only when every one is found; the first absent id ends the lookup with a
 * NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.tencent.tencentmap.mapsdk.maps.TextureMapView;
import com.talsara.wodeshaoyang.R;

public final class ConsumptionCodeBinding {
    /**
     * Same object as the view passed to bind, cast to LinearLayout; getRoot returns it.
     */
    public final LinearLayout root;

    public final TextureMapView amapView;

    public final CardView cardview;

    public final ImageView closeBtn;

    public final TextView consumeEndNum;

    public final TextView consumptionCode;

    public final ImageView consumptionIcon;

    public final TextView consumptionNavigation;

    public final ImageView consumptionQrCode;

    public final TextView consumptionState;

    public final TextView copy;

    /**
     * Typed as plain View, so bind accepts any view class at head_view and casts nothing.
     */
    public final View headView;

    public final TextView orderNo;

    public final TextView refresh;

    /**
     * Stores the given references as they are, with no null or type checks; only bind enforces
     * that every view exists.
     */
    public ConsumptionCodeBinding(LinearLayout root, TextureMapView amapView,
            CardView cardview, ImageView closeBtn,
            TextView consumeEndNum, TextView consumptionCode,
            ImageView consumptionIcon, TextView consumptionNavigation,
            ImageView consumptionQrCode, TextView consumptionState,
            TextView copy, View headView, TextView orderNo,
            TextView refresh) {
        this.root = root;
        this.amapView = amapView;
        this.cardview = cardview;
        this.closeBtn = closeBtn;
        this.consumeEndNum = consumeEndNum;
        this.consumptionCode = consumptionCode;
        this.consumptionIcon = consumptionIcon;
        this.consumptionNavigation = consumptionNavigation;
        this.consumptionQrCode = consumptionQrCode;
        this.consumptionState = consumptionState;
        this.copy = copy;
        this.headView = headView;
        this.orderNo = orderNo;
        this.refresh = refresh;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ConsumptionCodeBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // container until it is added to one later.
        return inflate(inflater, null, false);
    }

    public static ConsumptionCodeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the root by hand below; a non-null parent still
        // supplies layout params to the inflated root. If attachToParent is true, parent must be
        // non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.ebussiness_activity_use_consumption_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConsumptionCodeBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each step assigns id before looking it up, so when a check breaks out of this labelled
        // block, id still names the view that was missing. Example: if amap_view and cardview are
        // found but close_btn_iv is not, id holds R.id.close_btn_iv, the message below names it,
        // and the later ids are never checked.
        missingId: {
            id = R.id.amap_view;
            // Only null is checked; a view of another class at this id throws ClassCastException
            // from the cast instead of the missing-id error.
            TextureMapView amapView = (TextureMapView) ViewBindings.findChildViewById(rootView, id);
            if (amapView == null) {
                break missingId;
            }

            id = R.id.cardview;
            CardView cardview = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardview == null) {
                break missingId;
            }

            id = R.id.close_btn_iv;
            ImageView closeBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.consume_end_num_tv;
            TextView consumeEndNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (consumeEndNum == null) {
                break missingId;
            }

            id = R.id.consumption_code_tv;
            TextView consumptionCode = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (consumptionCode == null) {
                break missingId;
            }

            id = R.id.consumption_icon;
            ImageView consumptionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (consumptionIcon == null) {
                break missingId;
            }

            id = R.id.consumption_navigation_tv;
            TextView consumptionNavigation = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (consumptionNavigation == null) {
                break missingId;
            }

            id = R.id.consumption_qr_code_iv;
            ImageView consumptionQrCode = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (consumptionQrCode == null) {
                break missingId;
            }

            id = R.id.consumption_state_tv;
            TextView consumptionState = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (consumptionState == null) {
                break missingId;
            }

            id = R.id.copy_tv;
            TextView copy = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (copy == null) {
                break missingId;
            }

            id = R.id.head_view;
            View headView = ViewBindings.findChildViewById(rootView, id);
            if (headView == null) {
                break missingId;
            }

            id = R.id.order_no_tv;
            TextView orderNo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (orderNo == null) {
                break missingId;
            }

            id = R.id.refresh_tv;
            TextView refresh = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded; the root cast throws
            // ClassCastException if the layout root is not a LinearLayout.
            return new ConsumptionCodeBinding((LinearLayout) rootView, amapView, cardview, closeBtn,
                    consumeEndNum, consumptionCode, consumptionIcon, consumptionNavigation,
                    consumptionQrCode, consumptionState, copy, headView, orderNo, refresh);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the error text
        // shows a resource name instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
