/*
 * Wraps the collect-list layout, whose root is an AutoRefreshLayout and which needs no child
 * lookups, so bind only checks for null and casts. Both fields end up holding the same view
 * instance. inflate attaches to group only when z is set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class MineCollectListBinding {

    public final AutoRefreshLayout refreshLayout;
    public final AutoRefreshLayout rootView;


    public MineCollectListBinding(AutoRefreshLayout refreshLayout, AutoRefreshLayout rootView) {
        this.refreshLayout = refreshLayout;
        this.rootView = rootView;
    }

    public AutoRefreshLayout getRoot() {
        return refreshLayout;
    }

    public static MineCollectListBinding inflate(LayoutInflater inflater, ViewGroup group, boolean z) {
        View view = inflater.inflate(R.layout.csl_mine_collect_list, group, false);
        if (z) {
            group.addView(view);
        }
        return bind(view);
    }

    public static MineCollectListBinding bind(View view) {
        // A null view is rejected before the cast, with "rootView" as the exception message.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // If the root is not an AutoRefreshLayout, this cast throws a ClassCastException.
        AutoRefreshLayout refreshLayout = (AutoRefreshLayout) view;
        return new MineCollectListBinding(refreshLayout, refreshLayout);
    }
}
