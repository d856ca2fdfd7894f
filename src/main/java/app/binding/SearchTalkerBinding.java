/*
 * Typed holder for a search screen rooted in a LinearLayout. It exposes a search box, two
 * LinearLayout entries, a FrameLayout result container, an IListView with its LinearLayout
 * wrapper, and a divider view. inflate builds the tree from its layout resource, and bind resolves
 * all seven children by id beneath the root. bind throws if any child is absent, so fields of a
 * bound instance need no null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IListView;
import com.talsara.wodeshaoyang.view.SearchBoxView;

public final class SearchTalkerBinding {

    public final LinearLayout rootView;

    public final SearchBoxView SearchBoxView;

    public final LinearLayout imSearchMyFans;

    public final LinearLayout imSearchMyFocus;

    public final FrameLayout imSearchTalkerResultContainer;

    public final IListView lvHostSearch;

    public final LinearLayout lvHostSearchLy;

    public final View topnavLine;

    public SearchTalkerBinding(
            LinearLayout rootView,
            SearchBoxView SearchBoxView,
            LinearLayout imSearchMyFans,
            LinearLayout imSearchMyFocus,
            FrameLayout imSearchTalkerResultContainer,
            IListView lvHostSearch,
            LinearLayout lvHostSearchLy,
            View topnavLine
    ) {
        this.rootView = rootView;
        this.SearchBoxView = SearchBoxView;
        this.imSearchMyFans = imSearchMyFans;
        this.imSearchMyFocus = imSearchMyFocus;
        this.imSearchTalkerResultContainer = imSearchTalkerResultContainer;
        this.lvHostSearch = lvHostSearch;
        this.lvHostSearchLy = lvHostSearchLy;
        this.topnavLine = topnavLine;
    }

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static SearchTalkerBinding bind(@NonNull View rootView) {
        @NonNull String resName;
        @IdRes int id;

        // Lookups run in this order and stop at the first null, so when several views are absent
        // the exception names only the first. For example, a layout lacking both im_search_myfocus
        // and topnav_line reports im_search_myfocus.
        missingId: {
        id = R.id.SearchBoxView;
        // findChildViewById searches the root's descendants, not the root itself. It returns null
        // both when no view has the id and when the root is not a ViewGroup.
        SearchBoxView SearchBoxView = ViewBindings.findChildViewById(rootView, id);
        if (SearchBoxView == null) break missingId;

        id = R.id.im_search_myfans;
        LinearLayout imSearchMyFans = ViewBindings.findChildViewById(rootView, id);
        if (imSearchMyFans == null) break missingId;

        id = R.id.im_search_myfocus;
        LinearLayout imSearchMyFocus = ViewBindings.findChildViewById(rootView, id);
        if (imSearchMyFocus == null) break missingId;

        id = R.id.im_search_talker_result_container;
        FrameLayout imSearchTalkerResultContainer = ViewBindings.findChildViewById(rootView, id);
        if (imSearchTalkerResultContainer == null) break missingId;

        id = R.id.lv_host_search;
        IListView lvHostSearch = ViewBindings.findChildViewById(rootView, id);
        if (lvHostSearch == null) break missingId;

        id = R.id.lv_host_search_ly;
        LinearLayout lvHostSearchLy = ViewBindings.findChildViewById(rootView, id);
        if (lvHostSearchLy == null) break missingId;

        id = R.id.topnav_line;
        View topnavLine = ViewBindings.findChildViewById(rootView, id);
        if (topnavLine == null) break missingId;

        // The root is cast only after every child was found. A root that is not a LinearLayout
        // therefore throws ClassCastException here, not the missing-view error.
        return new SearchTalkerBinding((LinearLayout) rootView, SearchBoxView, imSearchMyFans,
                imSearchMyFocus, imSearchTalkerResultContainer, lvHostSearch, lvHostSearchLy,
                topnavLine);
        }
        // getResourceName turns the numeric id left by the failed lookup into a readable name for
        // the message.
        resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    public static SearchTalkerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchTalkerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater take layout params from
        // parent without adding the view. addView below attaches the root only when requested, so
        // bind receives the same root either way.
        View root = inflater.inflate(R.layout.im_search_talker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
