/*
 * Provides typed references to a LinearLayout-rooted screen containing an AutoRefreshLayout and a
 * LoadDataView. inflate builds the tree from its layout and calls bind. bind looks both views up
 * by id beneath the root and throws naming the first missing id, so a binding returned by bind has
 * no null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class UsedCouponBinding {

    public final LinearLayout rootView;

    public final AutoRefreshLayout autoRefreshLayout;

    public final LoadDataView loadDataView;

    public UsedCouponBinding(
            LinearLayout rootView,
            AutoRefreshLayout autoRefreshLayout,
            LoadDataView loadDataView
    ) {
        this.rootView = rootView;
        this.autoRefreshLayout = autoRefreshLayout;
        this.loadDataView = loadDataView;
    }

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static UsedCouponBinding bind(@NonNull View rootView) {
        @NonNull String resName;
        @IdRes int id;

        // autorefresh_layout is checked first, so a layout missing both views reports that id. The
        // LoadDataView is found under the mixed-case id loadDataView.
        missingId: {
        id = R.id.autorefresh_layout;
        AutoRefreshLayout autoRefreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (autoRefreshLayout == null) break missingId;

        id = R.id.loadDataView;
        LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
        if (loadDataView == null) break missingId;

        return new UsedCouponBinding((LinearLayout) rootView, autoRefreshLayout, loadDataView);
        }
        resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    public static UsedCouponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the inflated root for bind; addView
        // does the attaching instead. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_used_coupon_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
