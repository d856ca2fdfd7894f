/*
 * Holds typed references to an AutoRefreshLayout and a LoadDataView inside a LinearLayout-rooted
 * layout, so callers need no findViewById calls. Both inflate overloads end in bind, which checks
 * the two children in a fixed order, the refresh layout first. If a child is missing, bind throws
 * and names it. If both are missing, only the refresh layout's id is reported, because the first
 * failure ends the lookups.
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
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class PackingChargeBinding2 {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AutoRefreshLayout autorefreshlayoutPackingcharge;

    @NonNull
    public final LoadDataView loadviewPackingcharge;

    public PackingChargeBinding2(@NonNull LinearLayout rootView,
            @NonNull AutoRefreshLayout autorefreshlayoutPackingcharge,
            @NonNull LoadDataView loadviewPackingcharge) {
        this.rootView = rootView;
        this.autorefreshlayoutPackingcharge = autorefreshlayoutPackingcharge;
        this.loadviewPackingcharge = loadviewPackingcharge;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PackingChargeBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root's layout params come only
        // from the layout itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PackingChargeBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only shapes layout params here. Attaching happens in the next
        // step, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.uni_activity_packingcharge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PackingChargeBinding2 bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so after a break it holds exactly the id whose
        // lookup returned null.
        missingId: {
            id = R.id.autorefreshlayout_packingcharge;
            AutoRefreshLayout autorefreshlayoutPackingcharge = ViewBindings.findChildViewById(rootView, id);
            if (autorefreshlayoutPackingcharge == null) {
                break missingId;
            }

            id = R.id.loadview_packingcharge;
            LoadDataView loadviewPackingcharge = ViewBindings.findChildViewById(rootView, id);
            if (loadviewPackingcharge == null) {
                break missingId;
            }

            // The root is cast only after both children are found. A non-LinearLayout root that
            // lacks a child therefore fails with the missing-id message, not a ClassCastException.
            return new PackingChargeBinding2((LinearLayout) rootView, autorefreshlayoutPackingcharge,
                    loadviewPackingcharge);
        }
        // Runs only when a break left the labeled block. It converts id to its resource name, and
        // the NullPointerException it throws carries that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
