/*
 * Binds the dialog_bottom_select_specs_layout layout, whose RelativeLayout root holds an
 * AutoRefreshLayout, two LinearLayouts, an ImageView, a TextView, a FrameLayout, a plain View and
 * a LoadDataView. inflate delegates to bind. bind looks up eight child IDs in order and keeps the
 * root itself as rootLayout. The first missing ID ends the search with a NullPointerException
 * naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class SelectSpecsBottomBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AutoRefreshLayout autorefreshLayout;

    @NonNull
    public final LinearLayout bottomLl;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final TextView confirmTv;

    @NonNull
    public final LinearLayout contentLl;

    /**
     * Same object as rootView, stored a second time under this name; bind fills it by casting the
     * root, not by ID lookup.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Plain View type, so any widget may sit under empty_view in this layout.
     */
    @NonNull
    public final View emptyView;

    @NonNull
    public final FrameLayout listFl;

    @NonNull
    public final LoadDataView loadDataView;

    public SelectSpecsBottomBinding(@NonNull RelativeLayout rootView,
            @NonNull AutoRefreshLayout autorefreshLayout, @NonNull LinearLayout bottomLl,
            @NonNull ImageView closeIv, @NonNull TextView confirmTv,
            @NonNull LinearLayout contentLl, @NonNull RelativeLayout rootLayout,
            @NonNull View emptyView, @NonNull FrameLayout listFl,
            @NonNull LoadDataView loadDataView) {
        this.rootView = rootView;
        this.autorefreshLayout = autorefreshLayout;
        this.bottomLl = bottomLl;
        this.closeIv = closeIv;
        this.confirmTv = confirmTv;
        this.contentLl = contentLl;
        this.rootLayout = rootLayout;
        this.emptyView = emptyView;
        this.listFl = listFl;
        this.loadDataView = loadDataView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectSpecsBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectSpecsBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent but never attached by the inflater, so the returned View is the
        // layout's root RelativeLayout that bind expects; addView attaches it afterward, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_bottom_select_specs_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectSpecsBottomBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first missing one is reported by its ID.
        int id;
        // Example: if close_iv is missing, autorefresh_layout and bottom_ll are found, id becomes
        // close_iv's value, the lookup returns null, and the message ends in the resource name of
        // close_iv; confirm_tv onward are not checked.
        missingId: {
            id = R.id.autorefresh_layout;
            AutoRefreshLayout autorefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (autorefreshLayout == null) {
                break missingId;
            }

            id = R.id.bottom_ll;
            LinearLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
            if (bottomLl == null) {
                break missingId;
            }

            id = R.id.close_iv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.confirm_tv;
            TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
            if (confirmTv == null) {
                break missingId;
            }

            id = R.id.content_ll;
            LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
            if (contentLl == null) {
                break missingId;
            }

            // Taken from the root by cast, since findChildViewById searches only below rootView;
            // this cast sits between lookups, so a root of the wrong class throws
            // ClassCastException before empty_view, list_fl and loadDataView are checked.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.empty_view;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.list_fl;
            FrameLayout listFl = ViewBindings.findChildViewById(rootView, id);
            if (listFl == null) {
                break missingId;
            }

            id = R.id.loadDataView;
            // The widget under loadDataView must be that class or a subclass, or the typed
            // assignment throws ClassCastException instead of reporting a missing view.
            LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
            if (loadDataView == null) {
                break missingId;
            }

            return new SelectSpecsBottomBinding((RelativeLayout) rootView, autorefreshLayout,
                    bottomLl, closeIv, confirmTv, contentLl, rootLayout, emptyView, listFl,
                    loadDataView);
        }
        // Reached only by break; id is the ID whose lookup just returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
