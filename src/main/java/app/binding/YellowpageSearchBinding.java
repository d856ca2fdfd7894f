/*
 * Binds the yellowpage_activity_search tree, whose LinearLayout root holds a search box, an
 * auto-refresh list container, a load-state view, a divider and a result count label. inflate
 * creates the tree without attaching it, adds it to the parent only on request, then calls bind.
 * bind resolves the five children in order, throws a NullPointerException naming the first one
 * missing, and otherwise passes every reference to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.SearchBoxView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import androidx.viewbinding.ViewBindings;

public final class YellowpageSearchBinding {
    public final AutoRefreshLayout autorefreshLayout;

    public final LoadDataView loadDataView;

    /**
     * Found without a cast in bind, so this can be any view type.
     */
    public final View topnavLine;

    public final TextView searchResultNumber;

    public final LinearLayout rootView;

    /**
     * Bound from the resource ID named SearchBoxView, not from a snake_case ID like the others.
     */
    public final SearchBoxView searchBox;

    public YellowpageSearchBinding(LinearLayout rootView, SearchBoxView searchBox,
            AutoRefreshLayout autorefreshLayout, LoadDataView loadDataView, View topnavLine,
            TextView searchResultNumber) {
        this.rootView = rootView;
        this.searchBox = searchBox;
        this.autorefreshLayout = autorefreshLayout;
        this.loadDataView = loadDataView;
        this.topnavLine = topnavLine;
        this.searchResultNumber = searchResultNumber;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is returned detached and has no parent-derived layout
     * params.
     */
    public static YellowpageSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static YellowpageSearchBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach stays false so that the layout's own root comes back, even when a parent is given
        // for layout params.
        View root = inflater.inflate(R.layout.yellowpage_activity_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups search only the root's descendants, in the order below. For example, if load_view
     * and tv_search_result_number are both missing, the exception names load_view.
     */
    public static YellowpageSearchBinding bind(View rootView) {
        // On the first missing view, breaks out with id set to that view's ID.
        int id;
        missingId: {
            id = R.id.SearchBoxView;
            SearchBoxView searchBox = (SearchBoxView) ViewBindings.findChildViewById(rootView, id);
            if (searchBox == null) {
                break missingId;
            }

            id = R.id.autorefresh_layout;
            AutoRefreshLayout autorefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (autorefreshLayout == null) {
                break missingId;
            }

            id = R.id.load_view;
            LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
            if (loadDataView == null) {
                break missingId;
            }

            id = R.id.topnav_line;
            View topnavLine = ViewBindings.findChildViewById(rootView, id);
            if (topnavLine == null) {
                break missingId;
            }

            id = R.id.tv_search_result_number;
            TextView searchResultNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (searchResultNumber == null) {
                break missingId;
            }

            // The cast to LinearLayout comes after every lookup, so a root of another type throws
            // ClassCastException here.
            return new YellowpageSearchBinding((LinearLayout) rootView, searchBox,
                    autorefreshLayout, loadDataView, topnavLine, searchResultNumber);
        }
        // id names the lookup that failed; getResourceName turns it into the full resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
