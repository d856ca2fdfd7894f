/*
 * Binds the item_hotel_sub_filter row, a LinearLayout holding a name TextView and a selection
 * ImageView. inflate builds the row and hands it to bind, which finds both children by ID. bind
 * throws, naming the first absent child; otherwise it returns a binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class HotelSubFilterBinding {

    public final LinearLayout root;
    /**
     * When built by bind, this is always the same object as root, so changes made through either
     * field act on one view.
     */
    public final LinearLayout container;
    public final android.widget.TextView filterNameTv;
    public final android.widget.ImageView selectedIv;

    public HotelSubFilterBinding(LinearLayout root, LinearLayout container, android.widget.TextView filterNameTv, android.widget.ImageView selectedIv) {
        this.root = root;
        this.container = container;
        this.filterNameTv = filterNameTv;
        this.selectedIv = selectedIv;
    }

    @NonNull
    public static HotelSubFilterBinding bind(@NonNull View view) {
        // The root layout doubles as the container view
        @NonNull LinearLayout container = (LinearLayout) view;
        int id = R.id.filter_name_tv;
        missingId: {
            // filter_name_tv is checked before selected_iv; if both are missing, only
            // filter_name_tv is named.
            android.widget.TextView filterNameTv = ViewBindings.findChildViewById(view, id);
            if (filterNameTv == null) break missingId;
            id = R.id.selected_iv;
            android.widget.ImageView selectedIv = ViewBindings.findChildViewById(view, id);
            if (selectedIv == null) break missingId;
            // container fills both the root and container parameters. The cast above runs before
            // any lookup, so a root of the wrong type throws ClassCastException even when both
            // children exist.
            return new HotelSubFilterBinding(container, container, filterNameTv, selectedIv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static HotelSubFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_hotel_sub_filter, parent, false);
        // parent must be non-null when this is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
