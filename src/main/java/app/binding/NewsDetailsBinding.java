/*
 * Binds a layout whose RelativeLayout root holds a FrameLayout and a LoadDataView. The
 * one-argument inflate forwards to the three-argument form with no parent. That form inflates the
 * tree and passes its root to bind, which looks up both children and builds the binding, or throws
 * an error naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;

public final class NewsDetailsBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final FrameLayout newsDetailsFrameLayout;

    @NonNull
    public final LoadDataView newsLoaddataView;

    public NewsDetailsBinding(@NonNull RelativeLayout root,
            @NonNull FrameLayout newsDetailsFrameLayout, @NonNull LoadDataView newsLoaddataView) {
        this.root = root;
        this.newsDetailsFrameLayout = newsDetailsFrameLayout;
        this.newsLoaddataView = newsLoaddataView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static NewsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, no parent layout params are generated for the root. attachToParent
        // is false, so addView is never reached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.news_activity_details_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsDetailsBinding bind(@NonNull View rootView) {
        int id;
        // The two lookups run in order. If both children are absent, only
        // news_details_frame_layout is named in the error.
        missingId: {
            id = R.id.news_details_frame_layout;
            FrameLayout newsDetailsFrameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (newsDetailsFrameLayout == null) {
                break missingId;
            }

            id = R.id.news_loaddata_view;
            // The cast needs the view under news_loaddata_view to be a LoadDataView or a subclass
            // of it.
            LoadDataView newsLoaddataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
            if (newsLoaddataView == null) {
                break missingId;
            }

            // Casting rootView throws ClassCastException when the top-level view is not a
            // RelativeLayout.
            return new NewsDetailsBinding((RelativeLayout) rootView, newsDetailsFrameLayout,
                    newsLoaddataView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
