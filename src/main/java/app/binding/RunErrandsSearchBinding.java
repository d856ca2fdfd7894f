/*
 * Binds a search screen's views under a LinearLayout root: a search box, an auto-refresh layout, a
 * load-data view and a divider line. inflate creates the layout and passes its root to bind. bind
 * looks up each view by id and, if one is absent, throws a NullPointerException naming the first
 * absent id. getRoot returns the LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.SearchBoxView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

/** View binding for [R.layout.activity_runerrands_search_address]. */
public final class RunErrandsSearchBinding {
    public final LinearLayout root;

    /** Search input box (SearchBoxView). */
    public final SearchBoxView searchBox;
    public final AutoRefreshLayout autorefreshLayout;
    public final LoadDataView loadDataView;
    /** Divider line. */
    public final View topnavLine;

    /**
     * Stores the views as given and checks nothing, so only bind guarantees that the fields are
     * non-null.
     */
    public RunErrandsSearchBinding(LinearLayout root, SearchBoxView searchBox,
            AutoRefreshLayout autorefreshLayout, LoadDataView loadDataView,
            View topnavLine) {
        this.root = root;
        this.searchBox = searchBox;
        this.autorefreshLayout = autorefreshLayout;
        this.loadDataView = loadDataView;
        this.topnavLine = topnavLine;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static RunErrandsSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent is applied by a separate addView after inflation, so the returned binding's
     * root is always the inflated layout, never parent.
     */
    public static RunErrandsSearchBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_runerrands_search_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is assigned before each lookup so that the error path after the labeled block can name
     * whichever view was absent first.
     */
    public static RunErrandsSearchBinding bind(View rootView) {
        int id;
        findMissing: {
        // The layout id is SearchBoxView, spelled like the class name rather than in the
        // snake_case used by the other ids.
        id = R.id.SearchBoxView;
        SearchBoxView searchBox = ViewBindings.findChildViewById(rootView, id);
        if (searchBox == null) break findMissing;

        id = R.id.autorefresh_layout;
        AutoRefreshLayout autorefreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (autorefreshLayout == null) break findMissing;

        id = R.id.load_data_view;
        LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
        if (loadDataView == null) break findMissing;

        id = R.id.topnav_line;
        View topnavLine = ViewBindings.findChildViewById(rootView, id);
        if (topnavLine == null) break findMissing;

        // The cast requires a LinearLayout root; a different root type throws ClassCastException
        // after all four lookups succeed.
        return new RunErrandsSearchBinding((LinearLayout) rootView, searchBox, autorefreshLayout,
                loadDataView, topnavLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
