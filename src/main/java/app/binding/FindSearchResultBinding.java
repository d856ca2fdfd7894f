/*
 * Wraps the search result layout, whose root view is itself an AutoRefreshLayout, so rootRefresh
 * and refreshLayout refer to the same object. inflate builds it from the layout resource, and bind
 * only checks and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

/**
 * 发现页搜索结果页面
 */
public final class FindSearchResultBinding {
    public final AutoRefreshLayout rootRefresh;

    public final AutoRefreshLayout refreshLayout;

    public FindSearchResultBinding(AutoRefreshLayout rootRefresh, AutoRefreshLayout refreshLayout) {
        this.rootRefresh = rootRefresh;
        this.refreshLayout = refreshLayout;
    }

    public AutoRefreshLayout getRoot() {
        return rootRefresh;
    }

    public static FindSearchResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FindSearchResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_find_search_result_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FindSearchResultBinding bind(View rootView) {
        // A null root throws with the parameter name; with no child lookups, no missing-view
        // message can arise here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both casts are of the same object; a root of another class fails with
        // ClassCastException.
        AutoRefreshLayout refreshLayout = (AutoRefreshLayout) rootView;

        return new FindSearchResultBinding((AutoRefreshLayout) rootView, refreshLayout);
    }
}
