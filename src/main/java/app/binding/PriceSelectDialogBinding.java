/*
 * Binds a bottom price-selection dialog layout with a close icon, a confirm text, two
 * RecyclerViews, two linear containers and an empty-state view. inflate builds the layout and
 * calls bind. bind checks seven children by id and then builds the instance, throwing with the
 * first missing id's resource name if any is absent. The root is stored twice, as rootView and as
 * rootLayout. Both come from casting the same passed view, so either field reaches the same
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class PriceSelectDialogBinding {
    public final RelativeLayout rootView;

    public final LinearLayout bottomLl;

    public final ImageView closeIv;

    public final TextView confirmTv;

    public final LinearLayout contentLl;

    /**
     * Same object as rootView, not a separate child; bind fills it from the root itself.
     */
    public final RelativeLayout rootLayout;

    /**
     * Typed only as View, so a view of any class with this id passes bind without a cast.
     */
    public final View emptyView;

    /**
     * The two RecyclerViews are distinct required children; neither can stand in for the other.
     */
    public final RecyclerView recyclerviewPrice;

    public final RecyclerView recyclerviewType;

    public PriceSelectDialogBinding(RelativeLayout rootView, LinearLayout bottomLl,
            ImageView closeIv, TextView confirmTv, LinearLayout contentLl,
            RelativeLayout rootLayout, View emptyView,
            RecyclerView recyclerviewPrice, RecyclerView recyclerviewType) {
        this.rootView = rootView;
        this.bottomLl = bottomLl;
        this.closeIv = closeIv;
        this.confirmTv = confirmTv;
        this.contentLl = contentLl;
        this.rootLayout = rootLayout;
        this.emptyView = emptyView;
        this.recyclerviewPrice = recyclerviewPrice;
        this.recyclerviewType = recyclerviewType;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static PriceSelectDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with the parent only to obtain layout params, then attaches through addView when
     * asked; a null parent with attachToParent true throws NullPointerException there.
     */
    public static PriceSelectDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_bottom_select_price_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PriceSelectDialogBinding bind(View rootView) {
        // Required children are looked up in order; the first missing one is reported.
        int id;
        // Example: if bottom_ll and close_iv are found but confirm_tv is not, id remains
        // R.id.confirm_tv, and content_ll, empty_view and both RecyclerViews are never searched.
        missingId: {
            id = R.id.bottom_ll;
            LinearLayout bottomLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLl == null) {
                break missingId;
            }

            id = R.id.close_iv;
            ImageView closeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.confirm_tv;
            TextView confirmTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (confirmTv == null) {
                break missingId;
            }

            id = R.id.content_ll;
            LinearLayout contentLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLl == null) {
                break missingId;
            }

            // No lookup happens here, so this step cannot break out and leaves id unchanged;
            // because the cast runs before the later lookups, a root that is not a RelativeLayout
            // fails with ClassCastException before empty_view is searched.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.empty_view;
            // No cast is applied, so only the absence of the id can make this step fail.
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.recyclerview_price;
            RecyclerView recyclerviewPrice = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerviewPrice == null) {
                break missingId;
            }

            id = R.id.recyclerview_type;
            RecyclerView recyclerviewType = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerviewType == null) {
                break missingId;
            }

            // rootView is cast again here; it refers to the same object as rootLayout.
            return new PriceSelectDialogBinding((RelativeLayout) rootView, bottomLl, closeIv,
                    confirmTv, contentLl, rootLayout, emptyView, recyclerviewPrice,
                    recyclerviewType);
        }
        // The message carries the full resource name of whichever id failed last.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
