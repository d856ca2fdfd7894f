/*
 * Binds the item_facility_layout row. inflate builds it from that layout and passes its
 * LinearLayout root to bind, which finds the RecyclerView pic_rv and the TextView type_tv. bind
 * throws with the first missing ID's resource name, or else returns a binding that holds all three
 * views.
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

public final class FacilityItemBinding {

    public final LinearLayout root;
    public final androidx.recyclerview.widget.RecyclerView picRv;
    public final android.widget.TextView typeTv;

    public FacilityItemBinding(LinearLayout root, androidx.recyclerview.widget.RecyclerView picRv, android.widget.TextView typeTv) {
        this.root = root;
        this.picRv = picRv;
        this.typeTv = typeTv;
    }

    @NonNull
    public static FacilityItemBinding bind(@NonNull View view) {
        // pic_rv is checked before type_tv, so if both are absent only pic_rv is named in the
        // exception.
        int id = R.id.pic_rv;
        missingId: {
            androidx.recyclerview.widget.RecyclerView picRv = ViewBindings.findChildViewById(view, id);
            if (picRv == null) break missingId;
            id = R.id.type_tv;
            android.widget.TextView typeTv = ViewBindings.findChildViewById(view, id);
            if (typeTv == null) break missingId;
            return new FacilityItemBinding((LinearLayout) view, picRv, typeTv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FacilityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_facility_layout, parent, false);
        // A true attachToParent needs a non-null parent, because the row is added to it directly;
        // bind still receives the row, not the parent.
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
