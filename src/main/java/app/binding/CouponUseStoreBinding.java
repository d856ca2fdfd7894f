/*
 * Inflates the coupon store-usage layout and wraps its root LinearLayout and nine required child
 * views in one holder of final fields. Both inflate overloads inflate with attachToRoot false, add
 * the view to the parent themselves only when the flag is set, and then pass it to bind. bind
 * looks up each child by id in a fixed order and stops at the first one missing. Callers therefore
 * get either a fully populated binding or an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IGridView;

public final class CouponUseStoreBinding {
    public final LinearLayout root;
    public final TextView merchantDescribeTv;
    public final IGridView merchantGrid;
    public final LinearLayout merchantLayout;
    public final TextView merchantTv;
    public final TextView optimizationTv;
    public final TextView takeawayDescribeTv;
    public final IGridView takeawayGrid;
    public final LinearLayout takeawayLayout;
    public final TextView takeawayTv;

    public CouponUseStoreBinding(LinearLayout root, TextView merchantDescribeTv, IGridView merchantGrid, LinearLayout merchantLayout, TextView merchantTv, TextView optimizationTv, TextView takeawayDescribeTv,
            IGridView takeawayGrid, LinearLayout takeawayLayout, TextView takeawayTv) {
        this.root = root;
        this.merchantDescribeTv = merchantDescribeTv;
        this.merchantGrid = merchantGrid;
        this.merchantLayout = merchantLayout;
        this.merchantTv = merchantTv;
        this.optimizationTv = optimizationTv;
        this.takeawayDescribeTv = takeawayDescribeTv;
        this.takeawayGrid = takeawayGrid;
        this.takeawayLayout = takeawayLayout;
        this.takeawayTv = takeawayTv;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static CouponUseStoreBinding inflate(LayoutInflater inflater) {
        // Passing a null parent and false means the view is not attached, and the layout root's
        // own layout params get no parent to resolve against.
        return inflate(inflater, null, false);
    }

    public static CouponUseStoreBinding inflate(LayoutInflater inflater, ViewGroup group, boolean z) {
        View view = inflater.inflate(R.layout.coupon_activity_use_store, group, false);
        // When z is true, group must be non-null, or addView throws a NullPointerException.
        if (z) {
            group.addView(view);
        }
        return bind(view);
    }

    public static CouponUseStoreBinding bind(View view) {
        // id is reassigned before every lookup, so on failure it still holds the id of the first
        // missing view, which the error at the end reports. For example, if merchant_ll is absent,
        // the exception names merchant_ll and no later id is checked.
        int id = R.id.merchant_describe_tv;
        TextView merchantDescribeTv = (TextView) ViewBindings.findChildViewById(view, id);
        if (merchantDescribeTv != null) {
            id = R.id.merchant_gv;
            IGridView merchantGrid = (IGridView) ViewBindings.findChildViewById(view, id);
            if (merchantGrid != null) {
                id = R.id.merchant_ll;
                LinearLayout merchantLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (merchantLayout != null) {
                    id = R.id.merchant_tv;
                    TextView merchantTv = (TextView) ViewBindings.findChildViewById(view, id);
                    if (merchantTv != null) {
                        id = R.id.optimization_tv;
                        TextView optimizationTv = (TextView) ViewBindings.findChildViewById(view, id);
                        if (optimizationTv != null) {
                            id = R.id.takeaway_describe_tv;
                            TextView takeawayDescribeTv = (TextView) ViewBindings.findChildViewById(view, id);
                            if (takeawayDescribeTv != null) {
                                id = R.id.takeaway_gv;
                                IGridView takeawayGrid = (IGridView) ViewBindings.findChildViewById(view, id);
                                if (takeawayGrid != null) {
                                    id = R.id.takeaway_ll;
                                    LinearLayout takeawayLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (takeawayLayout != null) {
                                        id = R.id.takeaway_tv;
                                        TextView takeawayTv = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (takeawayTv != null) {
                                            // The root view is cast to LinearLayout, so a layout
                                            // whose root is another type fails here with a
                                            // ClassCastException rather than the missing-view
                                            // error.
                                            return new CouponUseStoreBinding((LinearLayout) view, merchantDescribeTv, merchantGrid, merchantLayout, merchantTv, optimizationTv,
                                                    takeawayDescribeTv, takeawayGrid, takeawayLayout, takeawayTv);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name so the message identifies
        // which view was missing.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
