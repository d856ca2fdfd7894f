/*
 * Binds the fragment_expired_coupon_layout tree to a holder with its LinearLayout root, a refresh
 * container and a data-loading view. inflate creates the tree and passes its root to bind. bind
 * finds both required children by id and otherwise throws, naming the first one that is missing.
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


public final class FragmentExpiredCouponBinding {

    public final LinearLayout root;

    public final AutoRefreshLayout autoRefresh;

    public final LoadDataView loadDataView;

    /**
     * Stores the three views as given; only bind checks that they exist.
     */
    public FragmentExpiredCouponBinding(
            @androidx.annotation.NonNull LinearLayout root,
            @androidx.annotation.NonNull AutoRefreshLayout autoRefresh,
            @androidx.annotation.NonNull LoadDataView load_data_view) {
        this.root = root;
        this.autoRefresh = autoRefresh;
        this.loadDataView = load_data_view;
    }

    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static FragmentExpiredCouponBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is the layout root; attaching happens
        // below only on request and then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_expired_coupon_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentExpiredCouponBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // If autorefresh_layout is found but loadDataView is not, id holds R.id.loadDataView at
        // the break, so that name appears in the message.
        missingId:
        {
            id = R.id.autorefresh_layout;
            AutoRefreshLayout autoRefresh = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (autoRefresh == null) {
                break missingId;
            }

            id = R.id.loadDataView;
            LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
            if (loadDataView == null) {
                break missingId;
            }

            // Root is cast to LinearLayout; a different top-level type throws ClassCastException.
            return new FragmentExpiredCouponBinding((LinearLayout) rootView, autoRefresh, loadDataView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
