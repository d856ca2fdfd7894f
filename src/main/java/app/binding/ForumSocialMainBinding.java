/*
 * Inflates or wraps the forum social main layout, whose root is an AutoRefreshLayout, and holds
 * typed references to the filter bar, the loading view and three image views found under it.
 * inflate hands the new root to bind. bind checks the required children in alphabetical order of
 * their id names and throws on the first one absent. A holder is therefore only built once every
 * child has been found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class ForumSocialMainBinding {
    public final AutoRefreshLayout rootLayout;

    public final FrameLayout filterBarLayout;

    /**
     * Points at the same object as rootLayout, because bind fills both from the root view.
     */
    public final AutoRefreshLayout refreshLayout;

    public final LoadDataView loadDataView;

    public final ImageView meanUpIv;

    public final ImageView releasePostIv;

    public final ImageView searchForumIv;

    public ForumSocialMainBinding(AutoRefreshLayout rootLayout, FrameLayout filterBarLayout,
            AutoRefreshLayout refreshLayout, LoadDataView loadDataView, ImageView meanUpIv,
            ImageView releasePostIv, ImageView searchForumIv) {
        this.rootLayout = rootLayout;
        this.filterBarLayout = filterBarLayout;
        this.refreshLayout = refreshLayout;
        this.loadDataView = loadDataView;
        this.meanUpIv = meanUpIv;
        this.releasePostIv = releasePostIv;
        this.searchForumIv = searchForumIv;
    }

    @androidx.annotation.NonNull
    public AutoRefreshLayout getRoot() {
        return rootLayout;
    }

    @androidx.annotation.NonNull
    public static ForumSocialMainBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout parameters to the new root, and attaching is left to the
        // check below. A true attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.forum_fragment_socail_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ForumSocialMainBinding bind(@androidx.annotation.NonNull View rootView) {
        // Leaving the block early keeps id set to the first view that was not found.
        int id;
        missingId: {
            id = R.id.forum_socail_filterbar_fl;
            FrameLayout filterBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (filterBarLayout == null) {
                break missingId;
            }

            // This view is not looked up by id. findChildViewById searches only below the root,
            // and this view is the root itself, so the root is cast instead. A root of another
            // type throws ClassCastException here rather than the missing-view error.
            AutoRefreshLayout refreshLayout = (AutoRefreshLayout) rootView;

            id = R.id.loadview;
            LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
            if (loadDataView == null) {
                break missingId;
            }

            id = R.id.mean_up;
            ImageView meanUpIv = ViewBindings.findChildViewById(rootView, id);
            if (meanUpIv == null) {
                break missingId;
            }

            id = R.id.release_post_iv;
            ImageView releasePostIv = ViewBindings.findChildViewById(rootView, id);
            if (releasePostIv == null) {
                break missingId;
            }

            id = R.id.search_forum_iv;
            ImageView searchForumIv = ViewBindings.findChildViewById(rootView, id);
            if (searchForumIv == null) {
                break missingId;
            }

            return new ForumSocialMainBinding((AutoRefreshLayout) rootView, filterBarLayout,
                    refreshLayout, loadDataView, meanUpIv, releasePostIv, searchForumIv);
        }
        // For example, if R.id.mean_up is absent, id still holds that value, and the message ends
        // with its full resource name ending in id/mean_up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
