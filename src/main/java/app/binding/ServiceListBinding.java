/*
 * Binds the fragment_all_service_list_layout layout: a LinearLayout root, an AutoRefreshLayout, a
 * LoadDataView and three parallel groups for price level, recommend and sale num, each made of a
 * RelativeLayout, a TextView and a plain View. inflate creates the layout unattached and
 * optionally adds it to the parent before bind runs. bind looks up all eleven children by ID in a
 * fixed order and stops at the first one that is absent, throwing an exception that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;


public final class ServiceListBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AutoRefreshLayout autoRefreshLayout;

    @NonNull
    public final LoadDataView loadDataView;

    @NonNull
    public final RelativeLayout priceLevelLayout;

    @NonNull
    public final TextView priceLevelTv;

    /**
     * Typed as View, so bind accepts any view class under price_level_view without a cast; the
     * same holds for recommendView and saleNumView.
     */
    @NonNull
    public final View priceLevelView;

    @NonNull
    public final RelativeLayout recommendLayout;

    @NonNull
    public final TextView recommendTv;

    @NonNull
    public final View recommendView;

    @NonNull
    public final RelativeLayout saleNumLayout;

    @NonNull
    public final TextView saleNumTv;

    @NonNull
    public final View saleNumView;

    /**
     * Stores each argument as given, with no checks. bind passes values only after every lookup
     * has succeeded.
     */
    public ServiceListBinding(@NonNull LinearLayout rootView,
                              @NonNull AutoRefreshLayout autoRefreshLayout,
                              @NonNull LoadDataView loadDataView,
                              @NonNull RelativeLayout priceLevelLayout,
                              @NonNull TextView priceLevelTv, @NonNull View priceLevelView,
                              @NonNull RelativeLayout recommendLayout, @NonNull TextView recommendTv,
                              @NonNull View recommendView, @NonNull RelativeLayout saleNumLayout,
                              @NonNull TextView saleNumTv, @NonNull View saleNumView) {
        this.rootView = rootView;
        this.autoRefreshLayout = autoRefreshLayout;
        this.loadDataView = loadDataView;
        this.priceLevelLayout = priceLevelLayout;
        this.priceLevelTv = priceLevelTv;
        this.priceLevelView = priceLevelView;
        this.recommendLayout = recommendLayout;
        this.recommendTv = recommendTv;
        this.recommendView = recommendView;
        this.saleNumLayout = saleNumLayout;
        this.saleNumTv = saleNumTv;
        this.saleNumView = saleNumView;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ServiceListBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is this layout's root. With
        // attachToParent true, the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_all_service_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ServiceListBinding bind(@NonNull View rootView) {
        // id is set before every lookup, so after a break it holds the first missing ID in lookup
        // order. For example, if both price_level_tv and sale_num_view are absent, the message
        // names price_level_tv.
        int id;
        missingId:
        {
            id = R.id.autorefresh_layout;
            AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (autoRefreshLayout == null) {
                break missingId;
            }

            id = R.id.loadDataView;
            LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
            if (loadDataView == null) {
                break missingId;
            }

            id = R.id.price_level_layout;
            // The cast to RelativeLayout throws ClassCastException if a view with this ID exists
            // but is of another type, rather than reporting it as missing.
            RelativeLayout priceLevelLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (priceLevelLayout == null) {
                break missingId;
            }

            id = R.id.price_level_tv;
            TextView priceLevelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (priceLevelTv == null) {
                break missingId;
            }

            id = R.id.price_level_view;
            // No cast is applied, so only absence of the ID can fail this step.
            View priceLevelView = ViewBindings.findChildViewById(rootView, id);
            if (priceLevelView == null) {
                break missingId;
            }

            id = R.id.recommend_layout;
            RelativeLayout recommendLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (recommendLayout == null) {
                break missingId;
            }

            id = R.id.recommend_tv;
            TextView recommendTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (recommendTv == null) {
                break missingId;
            }

            id = R.id.recommend_view;
            View recommendView = ViewBindings.findChildViewById(rootView, id);
            if (recommendView == null) {
                break missingId;
            }

            id = R.id.sale_num_layout;
            RelativeLayout saleNumLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (saleNumLayout == null) {
                break missingId;
            }

            id = R.id.sale_num_tv;
            TextView saleNumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (saleNumTv == null) {
                break missingId;
            }

            id = R.id.sale_num_view;
            View saleNumView = ViewBindings.findChildViewById(rootView, id);
            if (saleNumView == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned non-null. The root must be a
            // LinearLayout, or the cast throws ClassCastException.
            return new ServiceListBinding((LinearLayout) rootView, autoRefreshLayout, loadDataView,
                    priceLevelLayout, priceLevelTv, priceLevelView, recommendLayout, recommendTv,
                    recommendView, saleNumLayout, saleNumTv, saleNumView);
        }
        // getResourceName maps the numeric ID to a name like package:id/sale_num_view, which is
        // appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
