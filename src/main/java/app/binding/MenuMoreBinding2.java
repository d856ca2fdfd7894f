/*
 * Binds the csl_activity_menumore1 layout, whose LinearLayout root holds an ImageView, a
 * RecyclerView, a RelativeLayout, three TextViews and a plain View. inflate builds the view tree
 * and hands it to bind, which looks up the seven child IDs in a fixed order. bind then either
 * builds the binding or throws a NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class MenuMoreBinding2 {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;


    /**
     * The binding sets neither an adapter nor a layout manager on it, and a RecyclerView shows no
     * items until both are set.
     */
    @NonNull
    public final RecyclerView recyclerviewMenu;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView tvClear;

    @NonNull
    public final TextView tvCouponTakeaway;

    @NonNull
    public final TextView tvEdit;

    /**
     * A plain View, so the layout may put any widget class under v_line_1.
     */
    @NonNull
    public final View vLine1;

    /**
     * Assigns the eight references as given with no validation, which is why bind is the normal
     * way to build one.
     */
    public MenuMoreBinding2(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull RecyclerView recyclerviewMenu, @NonNull RelativeLayout rlTitle,
            @NonNull TextView tvClear, @NonNull TextView tvCouponTakeaway,
            @NonNull TextView tvEdit, @NonNull View vLine1) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.recyclerviewMenu = recyclerviewMenu;
        this.rlTitle = rlTitle;
        this.tvClear = tvClear;
        this.tvCouponTakeaway = tvCouponTakeaway;
        this.tvEdit = tvEdit;
        this.vLine1 = vLine1;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuMoreBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because attachment is done by
     * parent.addView after inflating with attachment off.
     */
    @NonNull
    public static MenuMoreBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.csl_activity_menumore1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuMoreBinding2 bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first missing one is reported by its ID.
        int id;
        // Example: with iv_back and recyclerview_menu present but rl_title absent, id holds
        // rl_title's value when the break runs and the message names that ID; tv_clear and later
        // IDs are never checked.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.recyclerview_menu;
            RecyclerView recyclerviewMenu = ViewBindings.findChildViewById(rootView, id);
            if (recyclerviewMenu == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.tv_clear;
            TextView tvClear = ViewBindings.findChildViewById(rootView, id);
            if (tvClear == null) {
                break missingId;
            }

            id = R.id.tv_coupon_takeaway;
            TextView tvCouponTakeaway = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponTakeaway == null) {
                break missingId;
            }

            id = R.id.tv_edit;
            TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }

            id = R.id.v_line_1;
            View vLine1 = ViewBindings.findChildViewById(rootView, id);
            if (vLine1 == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only after all seven children were found, so a wrong
            // root class shows up as ClassCastException, not as a missing view.
            return new MenuMoreBinding2((LinearLayout) rootView, ivBack, recyclerviewMenu, rlTitle,
                    tvClear, tvCouponTakeaway, tvEdit, vLine1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
