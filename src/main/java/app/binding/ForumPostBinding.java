/*
 * Wraps the views of the forum_activity_post_main layout so callers reach them through fields
 * instead of repeated lookups. Either inflate method builds the layout without attaching it, adds
 * it to the parent only when asked, and hands the root to bind. bind looks up six children by ID
 * in a fixed order and throws as soon as one is missing. The root itself must be an
 * AutoRefreshLayout, and that one object is stored in both rootView and autoRefreshLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;


public final class ForumPostBinding {
    @NonNull
    public final AutoRefreshLayout rootView;

    @NonNull
    public final TextView bannedTv;

    @NonNull
    public final FrameLayout forumScreenTypeFrame;

    @NonNull
    public final ImageView goToTopIv;

    /**
     * When built by bind, this is the same object as rootView rather than a separate child.
     */
    @NonNull
    public final AutoRefreshLayout autoRefreshLayout;

    @NonNull
    public final ImageView releasePostIv;

    @NonNull
    public final RelativeLayout rlayoutBanned;

    @NonNull
    public final ImageView searchForumIv;

    public ForumPostBinding(@NonNull AutoRefreshLayout rootView, @NonNull TextView bannedTv,
                            @NonNull FrameLayout forumScreenTypeFrame, @NonNull ImageView goToTopIv,
                            @NonNull AutoRefreshLayout autoRefreshLayout,
                            @NonNull ImageView releasePostIv, @NonNull RelativeLayout rlayoutBanned,
                            @NonNull ImageView searchForumIv) {
        this.rootView = rootView;
        this.bannedTv = bannedTv;
        this.forumScreenTypeFrame = forumScreenTypeFrame;
        this.goToTopIv = goToTopIv;
        this.autoRefreshLayout = autoRefreshLayout;
        this.releasePostIv = releasePostIv;
        this.rlayoutBanned = rlayoutBanned;
        this.searchForumIv = searchForumIv;
    }

    @NonNull
    public AutoRefreshLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ForumPostBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the result is not attached and the inflater has no
        // parent to derive layout parameters from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForumPostBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the layout's own root rather than
        // the parent, and attaching is done by hand below. With attachToParent true the parent
        // must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.forum_activity_post_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ForumPostBinding bind(@NonNull View rootView) {
        // Holds the ID of the latest lookup so that, after a break, the error message names
        // exactly the view that was not found.
        int id;
        missingId:
        {
            id = R.id.banned_tv;
            TextView bannedTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bannedTv == null) {
                break missingId;
            }

            id = R.id.forum_screen_type_frame;
            FrameLayout forumScreenTypeFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (forumScreenTypeFrame == null) {
                break missingId;
            }

            id = R.id.go_to_top;
            ImageView goToTopIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (goToTopIv == null) {
                break missingId;
            }

            // The root view itself is the refresh layout
            AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) rootView;

            // Reached only after the root has been cast to AutoRefreshLayout. A root of any other
            // type fails with ClassCastException before this lookup, not with the missing-view
            // error.
            id = R.id.release_post_iv;
            ImageView releasePostIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (releasePostIv == null) {
                break missingId;
            }

            id = R.id.rlayout_banned;
            RelativeLayout rlayoutBanned = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlayoutBanned == null) {
                break missingId;
            }

            id = R.id.search_forum_iv;
            ImageView searchForumIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (searchForumIv == null) {
                break missingId;
            }

            return new ForumPostBinding((AutoRefreshLayout) rootView, bannedTv, forumScreenTypeFrame,
                    goToTopIv, autoRefreshLayout, releasePostIv, rlayoutBanned, searchForumIv);
        }
        // Turns the numeric ID into its resource name in the form package:id/entry, so a missing
        // banned_tv is reported by that name rather than by a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
