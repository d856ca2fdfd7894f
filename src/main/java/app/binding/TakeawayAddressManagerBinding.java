/*
 * Holds typed references to four child views of a layout whose top view is a RelativeLayout: an
 * address row with its text, a refresh container and a loading view. The inflate overloads create
 * the view tree and pass it to bind. bind finds each id in order, then either builds the holder or
 * throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import androidx.viewbinding.ViewBindings;

public final class TakeawayAddressManagerBinding {

    
    /**
     * Unlike most bindings here the root is a RelativeLayout, so bind casts the bound view to that
     * type.
     */
    public final RelativeLayout root;

    
    /**
     * Filled from R.id.add_address, and addressTv from R.id.add_address_tv; the field names do not
     * match the ids.
     */
    public final RelativeLayout addressLayout;

    
    public final TextView addressTv;

    
    public final AutoRefreshLayout autoRefreshLayout;

    
    public final LoadDataView loadView;

    public TakeawayAddressManagerBinding(
        RelativeLayout root,
        RelativeLayout addressLayout,
        TextView addressTv,
        AutoRefreshLayout autoRefreshLayout,
        LoadDataView loadView
    ) {
        this.root = root;
        this.addressLayout = addressLayout;
        this.addressTv = addressTv;
        this.autoRefreshLayout = autoRefreshLayout;
        this.loadView = loadView;
    }

    
    public RelativeLayout getRoot() {
        return root;
    }

    
    /**
     * Uses a null parent and false, so nothing is attached and the inflater gets no parent layout
     * params.
     */
    public static TakeawayAddressManagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource. Throw
     * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
     */
    
    public static TakeawayAddressManagerBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches; a true attachToParent adds the view by hand, and bind still
        // runs afterwards.
        View root = inflater.inflate(R.layout.uni_activity_takeaway_address_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    
    public static TakeawayAddressManagerBinding bind(View view) {
        int id;
        missingId: {
            // Each null result exits the labeled block, leaving id set to that failing id for the
            // message after the block.
            id = R.id.add_address;
            RelativeLayout addAddress = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (addAddress == null) {
                break missingId;
            }

            id = R.id.add_address_tv;
            TextView addAddressTv = (TextView) ViewBindings.findChildViewById(view, id);
            if (addAddressTv == null) {
                break missingId;
            }

            id = R.id.autorefresh_layout;
            AutoRefreshLayout autorefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(view, id);
            if (autorefreshLayout == null) {
                break missingId;
            }

            id = R.id.load_view;
            LoadDataView loadView = (LoadDataView) ViewBindings.findChildViewById(view, id);
            if (loadView == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the bound view is not a RelativeLayout.
            return new TakeawayAddressManagerBinding((RelativeLayout) view, addAddress, addAddressTv,
                    autorefreshLayout, loadView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
