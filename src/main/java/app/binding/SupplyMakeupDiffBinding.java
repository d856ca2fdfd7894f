/*
 * Binds one layout whose LinearLayout root holds two required children, a refresh container and a
 * load view. inflate delegates to bind, which checks the two ids in order and throws a
 * NullPointerException naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for layout <code>activity_supply_makeup_diff_layout.xml</code>.
 */
public final class SupplyMakeupDiffBinding {
    
    public SupplyMakeupDiffBinding(
            LinearLayout root,
            AutoRefreshLayout autoRefreshLayout,
            LoadDataView loadDataView
    ) {
        this.root = root;
        this.autoRefreshLayout = autoRefreshLayout;
        this.loadDataView = loadDataView;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public final LinearLayout root;

    public final AutoRefreshLayout autoRefreshLayout;

    public final LoadDataView loadDataView;

    public static SupplyMakeupDiffBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SupplyMakeupDiffBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false, so it only supplies layout params. The
        // explicit addView attaches the view, and it needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.activity_supply_makeup_diff_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SupplyMakeupDiffBinding bind(View rootView) {
        int id;
        missingId: {
            // The autoRefreshLayout field comes from the id list_autolayout, not the
            // autorefresh_layout id that other bindings here use for a field of the same name.
            id = R.id.list_autolayout;
            AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (autoRefreshLayout == null) {
                break missingId;
            }
            id = R.id.load_data_view;
            LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
            if (loadDataView == null) {
                break missingId;
            }

            return new SupplyMakeupDiffBinding((LinearLayout) rootView, autoRefreshLayout, loadDataView);
        }
        // If both views are absent, only list_autolayout is named, since it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
