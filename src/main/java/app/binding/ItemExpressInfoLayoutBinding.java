/*
 * Binds the item_express_info_layout tree, a LinearLayout that holds three required TextViews with
 * ids info_tv, price_tv and specs_name_tv, so a caller can set their text without repeated
 * lookups. inflate creates the tree and passes the root to bind. bind finds the three views by id
 * and otherwise throws, naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class ItemExpressInfoLayoutBinding {

    public final LinearLayout root;

    public final TextView infoTv;

    public final TextView priceTv;

    public final TextView specsNameTv;

    /**
     * Stores the root and the three text views unchecked; bind is what ensures they exist.
     */
    public ItemExpressInfoLayoutBinding(
            @androidx.annotation.NonNull LinearLayout root,
            @androidx.annotation.NonNull TextView info_tv,
            @androidx.annotation.NonNull TextView price_tv,
            @androidx.annotation.NonNull TextView specs_name_tv) {
        this.root = root;
        this.infoTv = info_tv;
        this.priceTv = price_tv;
        this.specsNameTv = specs_name_tv;
    }

    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ItemExpressInfoLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the item root; a given parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.item_express_info_layout, parent, false);
        // A true attachToParent requires a non-null parent, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemExpressInfoLayoutBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // If info_tv and price_tv are found but specs_name_tv is not, id is R.id.specs_name_tv
        // when the break lands, so that name appears in the message.
        missingId:
        {
            id = R.id.info_tv;
            TextView infoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (infoTv == null) {
                break missingId;
            }

            id = R.id.price_tv;
            TextView priceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (priceTv == null) {
                break missingId;
            }

            id = R.id.specs_name_tv;
            TextView specsNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (specsNameTv == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast; otherwise ClassCastException is
            // thrown.
            return new ItemExpressInfoLayoutBinding((LinearLayout) rootView, infoTv, priceTv, specsNameTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
