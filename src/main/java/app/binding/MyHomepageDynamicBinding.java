/*
 * Binds forum_fragment_myhomepage_dynamic_tab_item, a FrameLayout root holding an
 * AutoRefreshLayout, a LoadDataView and a NestedScrollView. inflate builds the tree from that
 * resource, optionally attaches it, and passes the root to bind. bind checks the three ids in turn
 * and throws a NullPointerException naming the first one it cannot find. Otherwise it builds the
 * binding with the root cast to FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

/**
 * forum_fragment_myhomepage_dynamic_tab_item.xml
 */
public final class MyHomepageDynamicBinding {
    @NonNull
    public final FrameLayout root;

    /**
     * Bound from R.id.forum_myhomepage_dynamic_list, not from autorefresh_layout as in the other
     * bindings shown.
     */
    @NonNull
    public final AutoRefreshLayout refreshLayout;

    @NonNull
    public final LoadDataView loadView;

    /**
     * A NestedScrollView bound from R.id.loadview_scroll, checked after loadView.
     */
    @NonNull
    public final NestedScrollView loadViewScroll;

    public MyHomepageDynamicBinding(@NonNull FrameLayout root,
            @NonNull AutoRefreshLayout refreshLayout, @NonNull LoadDataView loadView,
            @NonNull NestedScrollView loadViewScroll) {
        this.root = root;
        this.refreshLayout = refreshLayout;
        this.loadView = loadView;
        this.loadViewScroll = loadViewScroll;
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static MyHomepageDynamicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so that parent only supplies layout parameters. The addView
        // below attaches the root when asked.
        View root = inflater.inflate(R.layout.forum_fragment_myhomepage_dynamic_tab_item, parent,
                false);
        // When this is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyHomepageDynamicBinding bind(@NonNull View rootView) {
        // Stops at the first missing child and reports its resource name.
        int id;
        // Each lookup sets id before searching, so a break leaves id pointing at the child that
        // was absent. For example, a layout lacking loadview breaks on the second check and
        // reports loadview.
        missingId: {
            id = R.id.forum_myhomepage_dynamic_list;
            AutoRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.loadview;
            LoadDataView loadView = ViewBindings.findChildViewById(rootView, id);
            if (loadView == null) {
                break missingId;
            }

            id = R.id.loadview_scroll;
            NestedScrollView loadViewScroll = ViewBindings.findChildViewById(rootView, id);
            if (loadViewScroll == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed. The cast throws ClassCastException if
            // the root is not a FrameLayout.
            return new MyHomepageDynamicBinding((FrameLayout) rootView, refreshLayout, loadView,
                    loadViewScroll);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
