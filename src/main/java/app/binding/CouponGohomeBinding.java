/*
 * Binds the activity_coupon_gohome_layout layout: a LinearLayout root holding a refresh layout, an
 * included title bar and a LoadDataView. inflate ends in bind, which finds the three children in
 * order and fails with a NullPointerException naming the first absent id.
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

public final class CouponGohomeBinding {
    public final LinearLayout root;

    public final AutoRefreshLayout autoRefreshLayout;

    /**
     * Binding object for the included title bar rather than a view; the title bar's own views are
     * reached through it.
     */
    public final BaseTitlebarBinding baseTitlebar;

    public final LoadDataView loadDataView;

    public CouponGohomeBinding(LinearLayout root, AutoRefreshLayout autoRefreshLayout,
            BaseTitlebarBinding baseTitlebar, LoadDataView loadDataView) {
        this.root = root;
        this.autoRefreshLayout = autoRefreshLayout;
        this.baseTitlebar = baseTitlebar;
        this.loadDataView = loadDataView;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static CouponGohomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CouponGohomeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the root afterwards only when asked; attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_coupon_gohome_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CouponGohomeBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.autorefresh_layout;
            AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (autoRefreshLayout == null) {
                break missingId;
            }

            id = R.id.base_titlebar_layout;
            View baseTitlebar = ViewBindings.findChildViewById(rootView, id);
            if (baseTitlebar == null) {
                break missingId;
            }
            // The title bar view is passed to BaseTitlebarBinding.bind before loadDataView is
            // checked, so anything that call throws surfaces first and the missing-id message
            // below is not reached.
            BaseTitlebarBinding binding_baseTitlebar = BaseTitlebarBinding.bind(baseTitlebar);

            id = R.id.loadDataView;
            LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
            if (loadDataView == null) {
                break missingId;
            }

            return new CouponGohomeBinding((LinearLayout) rootView, autoRefreshLayout,
                    binding_baseTitlebar, loadDataView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
