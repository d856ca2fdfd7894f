/*
 * Holds the views of the shop review list layout, found by id once when the layout is bound.
 * inflate builds the layout and hands it to bind, which looks up the refresh list, the load view
 * and the empty notice in turn and fails at the first one missing. Callers then reach the views
 * through the public fields.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

/**
 * Binding for the takeaway_comment_list layout: the shop's review list, its load view, and the
 * empty notice shown when the shop has no reviews.
 */
public final class CommentListBinding {

    public final FrameLayout rootView;

    public final AutoRefreshLayout refreshLayout;

    public final LoadDataView loadDataView;

    public final EmptyBinding emptyBinding;

    private CommentListBinding(@NonNull FrameLayout rootView, @NonNull AutoRefreshLayout refreshLayout,
                               @NonNull LoadDataView loadDataView, @NonNull EmptyBinding emptyBinding) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.loadDataView = loadDataView;
        this.emptyBinding = emptyBinding;
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static CommentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflating with parent but without attaching still gives the root layout params from
        // parent; the root is added by hand only when attachToParent is set.
        View root = inflater.inflate(R.layout.takeaway_comment_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentListBinding bind(@NonNull View rootView) {
        // id always holds the id looked up last, so when a lookup returns null the exception names
        // that view: with the refresh layout found but no load view, the message names
        // comment_load_data_view.
        int id = R.id.comment_refresh_layout;
        AutoRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (refreshLayout != null) {
            id = R.id.comment_load_data_view;
            LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
            if (loadDataView != null) {
                id = R.id.comment_empty_layout;
                LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
                if (emptyLayout != null) {
                    // The root of the layout must be a FrameLayout, or this cast fails.
                    return new CommentListBinding((FrameLayout) rootView, refreshLayout, loadDataView,
                            new EmptyBinding(emptyLayout));
                }
            }
        }
        // Reached only when one of the three lookups returned null; the resource name makes the
        // error readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The empty notice of the list. */
    public static final class EmptyBinding {

        public final LinearLayout rootView;

        /**
         * Package-private, so only bind creates it.
         */
        EmptyBinding(@NonNull LinearLayout rootView) {
            this.rootView = rootView;
        }

        @NonNull
        public LinearLayout getRootView() {
            return rootView;
        }
    }
}
