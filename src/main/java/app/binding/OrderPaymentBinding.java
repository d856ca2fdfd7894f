/*
 * Holds the views of the fragment_order_payment_layout layout: the root LinearLayout plus an
 * AutoRefreshLayout and a LoadDataView found beneath it. inflate builds the layout unattached,
 * optionally adds it to the parent, and then bind finds both children by ID and throws if either
 * is absent.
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

/**
 * 订单支付
 */
public final class OrderPaymentBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AutoRefreshLayout autoRefreshLayout;

    @NonNull
    public final LoadDataView loadDataView;

    public OrderPaymentBinding(@NonNull LinearLayout rootView,
                               @NonNull AutoRefreshLayout autoRefreshLayout,
                               @NonNull LoadDataView loadDataView) {
        this.rootView = rootView;
        this.autoRefreshLayout = autoRefreshLayout;
        this.loadDataView = loadDataView;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * Only this three-argument form exists here. attachToParent true requires a non-null parent,
     * since addView is called on it directly.
     */
    @NonNull
    public static OrderPaymentBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_order_payment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderPaymentBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so the exception after the labelled block can report which
        // ID failed. autorefresh_layout is checked before loadDataView, so if both are missing,
        // the first is the one named.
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

            // The root must be a LinearLayout; any other type throws ClassCastException here,
            // after both children were found.
            return new OrderPaymentBinding((LinearLayout) rootView, autoRefreshLayout, loadDataView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
