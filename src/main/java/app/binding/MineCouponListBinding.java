/*
 * Wraps the root of the csl_mine_coupon_listview layout in a binding, and that root must itself be
 * an AutoRefreshLayout. inflate builds the view tree, attaches it to the parent only on request,
 * and hands the root to bind, which casts it and keeps it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class MineCouponListBinding {
    public final AutoRefreshLayout rootView;

    public final AutoRefreshLayout refreshView;

    public MineCouponListBinding(
            AutoRefreshLayout rootView,
            AutoRefreshLayout refreshView) {
        this.rootView = rootView;
        this.refreshView = refreshView;
    }

    public AutoRefreshLayout getRoot() {
        return rootView;
    }

    public static MineCouponListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MineCouponListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attaching is deferred so that inflate returns the layout root rather than parent. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.csl_mine_coupon_listview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MineCouponListBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the refresh view itself, so both fields hold the same object. A root of any
        // other class throws ClassCastException here.
        AutoRefreshLayout refreshView = (AutoRefreshLayout) rootView;

        return new MineCouponListBinding((AutoRefreshLayout) rootView, refreshView);
    }
}
