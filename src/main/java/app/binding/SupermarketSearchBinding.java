/*
 * Binds a search screen's views under a RelativeLayout root. These are a search box, history and
 * hot-search keyword flow layouts inside a scroll view, result refresh and loading views, and a
 * bottom bar held as a nested TakeawayShopMenuBottomBinding. inflate builds the layout and hands
 * its root to bind. bind looks up each view by id in a fixed order and either returns a binding
 * holding all of them or throws a NullPointerException naming the first id it could not find. The
 * root is stored twice, as rootLayout and rootView.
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

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.SearchBoxView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class SupermarketSearchBinding {
    /**
     * Returned by getRoot; when built by bind it is the same object as rootView.
     */
    public final RelativeLayout rootLayout;

    /** Search input box (SearchBoxView). */
    public final SearchBoxView searchBox;
    /** Bottom bar. */
    public final TakeawayShopMenuBottomBinding bottomBar;
    /** Scrollable search record content. */
    public final NestedScrollView searchRecordScroll;
    /** Flow layout of history-search keywords. */
    public final FlowLayout historySearchFl;
    /** Flow layout of hot-search keywords. */
    public final FlowLayout hotSearchFl;
    public final ImageView deleteHistoryIv;
    public final AutoRefreshLayout searchAutorefreshLayout;
    public final LoadDataView searchLoadingView;
    public final LinearLayout takeawayBottomTipsLayout;
    /**
     * Same reference as rootLayout, taken from the single cast in bind.
     */
    public final RelativeLayout rootView;
    /** Bottom reduce-tips text. */
    public final TextView takeawayReduceTipsBottomTv;
    /** Bottom shopcart frame. */
    public final FrameLayout takeawayShopcartFrameLayout;
    public final TextView takeawayShopmenuDestine;
    public final TextView takeawayShopmenuNoScore;
    public final View topnavLine;
    public final TextView tvPromptHistorySearch;
    public final TextView tvPromptHotSearch;

    /**
     * Assigns only. bind passes one object for rootLayout and rootView, but a direct caller
     * passing two different roots would leave getRoot and rootView disagreeing.
     */
    public SupermarketSearchBinding(RelativeLayout rootLayout,
            SearchBoxView searchBox, TakeawayShopMenuBottomBinding bottomBar,
            NestedScrollView searchRecordScroll,
            FlowLayout historySearchFl, FlowLayout hotSearchFl,
            ImageView deleteHistoryIv,
            AutoRefreshLayout searchAutorefreshLayout,
            LoadDataView searchLoadingView,
            LinearLayout takeawayBottomTipsLayout,
            RelativeLayout rootView,
            TextView takeawayReduceTipsBottomTv,
            FrameLayout takeawayShopcartFrameLayout,
            TextView takeawayShopmenuDestine,
            TextView takeawayShopmenuNoScore, View topnavLine,
            TextView tvPromptHistorySearch,
            TextView tvPromptHotSearch) {
        this.rootLayout = rootLayout;
        this.searchBox = searchBox;
        this.bottomBar = bottomBar;
        this.searchRecordScroll = searchRecordScroll;
        this.historySearchFl = historySearchFl;
        this.hotSearchFl = hotSearchFl;
        this.deleteHistoryIv = deleteHistoryIv;
        this.searchAutorefreshLayout = searchAutorefreshLayout;
        this.searchLoadingView = searchLoadingView;
        this.takeawayBottomTipsLayout = takeawayBottomTipsLayout;
        this.rootView = rootView;
        this.takeawayReduceTipsBottomTv = takeawayReduceTipsBottomTv;
        this.takeawayShopcartFrameLayout = takeawayShopcartFrameLayout;
        this.takeawayShopmenuDestine = takeawayShopmenuDestine;
        this.takeawayShopmenuNoScore = takeawayShopmenuNoScore;
        this.topnavLine = topnavLine;
        this.tvPromptHistorySearch = tvPromptHistorySearch;
        this.tvPromptHotSearch = tvPromptHotSearch;
    }

    /**
     * Returns rootLayout; because bind passes one reference for both root fields, rootView gives
     * the same view.
     */
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    public static SupermarketSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent to inflate while attaching false lets parent supply layout parameters without
     * adding the view; the add happens afterwards only when attachToParent is true, which requires
     * a non-null parent.
     */
    public static SupermarketSearchBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.uni_supermarket_activity_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id tracks the current lookup, so the message after the labeled block names the first absent
     * view; if both bottom and topnav_line are absent, only bottom is reported because it is
     * looked up earlier.
     */
    public static SupermarketSearchBinding bind(View rootView) {
        int id;
        findMissing: {
        id = R.id.SearchBoxView;
        SearchBoxView searchBox = ViewBindings.findChildViewById(rootView, id);
        if (searchBox == null) break findMissing;

        // The id bottom marks the root of an included layout; it is found as a plain View and then
        // wrapped by TakeawayShopMenuBottomBinding, whose views are reached through bottomBar.
        id = R.id.bottom;
        View bottom = ViewBindings.findChildViewById(rootView, id);
        if (bottom == null) break findMissing;
        TakeawayShopMenuBottomBinding bottomBar = TakeawayShopMenuBottomBinding.bind(bottom);

        // The view with id constraintlayout_search_record must be a NestedScrollView, because the
        // result is cast to that type on assignment; a view of another class here gives
        // ClassCastException, not the missing-view error.
        id = R.id.constraintlayout_search_record;
        NestedScrollView searchRecordScroll = ViewBindings.findChildViewById(rootView, id);
        if (searchRecordScroll == null) break findMissing;

        id = R.id.flowlayout_history_search;
        FlowLayout historySearchFl = ViewBindings.findChildViewById(rootView, id);
        if (historySearchFl == null) break findMissing;

        id = R.id.flowlayout_hot_search;
        FlowLayout hotSearchFl = ViewBindings.findChildViewById(rootView, id);
        if (hotSearchFl == null) break findMissing;

        id = R.id.iv_delete_history_record;
        ImageView deleteHistoryIv = ViewBindings.findChildViewById(rootView, id);
        if (deleteHistoryIv == null) break findMissing;

        id = R.id.search_autorefresh_layout;
        AutoRefreshLayout searchAutorefreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (searchAutorefreshLayout == null) break findMissing;

        id = R.id.search_loading_view;
        LoadDataView searchLoadingView = ViewBindings.findChildViewById(rootView, id);
        if (searchLoadingView == null) break findMissing;

        id = R.id.takeaway_bottom_tips_layout;
        LinearLayout takeawayBottomTipsLayout = ViewBindings.findChildViewById(rootView, id);
        if (takeawayBottomTipsLayout == null) break findMissing;

        // Cast midway, after nine lookups, so a wrong root type is reported only if those nine
        // views exist.
        RelativeLayout root = (RelativeLayout) rootView;

        id = R.id.takeaway_reduce_tips_bottom_tv;
        TextView takeawayReduceTipsBottomTv = ViewBindings.findChildViewById(rootView, id);
        if (takeawayReduceTipsBottomTv == null) break findMissing;

        id = R.id.takeaway_shopcart_frame_layout;
        FrameLayout takeawayShopcartFrameLayout = ViewBindings.findChildViewById(rootView, id);
        if (takeawayShopcartFrameLayout == null) break findMissing;

        id = R.id.takeaway_shopmenu_destine;
        TextView takeawayShopmenuDestine = ViewBindings.findChildViewById(rootView, id);
        if (takeawayShopmenuDestine == null) break findMissing;

        id = R.id.takeaway_shopmenu_no_score;
        TextView takeawayShopmenuNoScore = ViewBindings.findChildViewById(rootView, id);
        if (takeawayShopmenuNoScore == null) break findMissing;

        id = R.id.topnav_line;
        View topnavLine = ViewBindings.findChildViewById(rootView, id);
        if (topnavLine == null) break findMissing;

        id = R.id.tv_prompt_history_search;
        TextView tvPromptHistorySearch = ViewBindings.findChildViewById(rootView, id);
        if (tvPromptHistorySearch == null) break findMissing;

        id = R.id.tv_prompt_hot_search;
        TextView tvPromptHotSearch = ViewBindings.findChildViewById(rootView, id);
        if (tvPromptHotSearch == null) break findMissing;

        // root fills both the first and the eleventh parameter, which makes rootLayout and
        // rootView the same view.
        return new SupermarketSearchBinding(root, searchBox, bottomBar, searchRecordScroll,
                historySearchFl, hotSearchFl, deleteHistoryIv, searchAutorefreshLayout,
                searchLoadingView, takeawayBottomTipsLayout, root, takeawayReduceTipsBottomTv,
                takeawayShopcartFrameLayout, takeawayShopmenuDestine, takeawayShopmenuNoScore,
                topnavLine, tvPromptHistorySearch, tvPromptHotSearch);
        }
        // Reached only through a break; id still holds the failing lookup and is turned into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
