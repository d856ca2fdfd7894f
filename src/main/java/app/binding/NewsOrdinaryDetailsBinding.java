/*
 * Binds the views under a RelativeLayout root: a refresh layout, a bottom comment view, a load
 * view, a LinearLayout, a FrameLayout named videoContainer, and two included sub-layouts that get
 * their own binding objects. inflate creates the tree detached, optionally adds it to the parent
 * and passes it to bind. bind resolves every id in order and throws on the first one not found.
 * Once built, the object only exposes its final fields and getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.NewsBottomCommentView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

/**
 * View Binding for news_fragment_ordinary_details.xml
 * 可以视频播放的详情页面
 */
public final class NewsOrdinaryDetailsBinding {
    /** Root RelativeLayout. */
    public final RelativeLayout root;

    /** news_auto_refreshlayout AutoRefreshLayout */
    public final AutoRefreshLayout autoRefreshLayout;

    /** news_comment_input NewsBottomCommentView */
    public final NewsBottomCommentView newsCommentInput;

    /** news_detail_bottom_layout NewsActionBarBinding */
    public final NewsActionBarBinding detailBottomLayout;

    /** news_load_view LoadDataView */
    public final LoadDataView loadDataView;

    /** news_title_bar TitleBarBinding8 */
    public final TitleBarBinding8 titleBar;

    /** public_title_bar_mlayout LinearLayout */
    public final LinearLayout publicTitleBarMlayout;

    /** videoContainer FrameLayout */
    public final FrameLayout videoContainer;

    /**
     * Takes the two nested bindings as built objects rather than raw views, so callers reach the
     * included layouts' children through detailBottomLayout and titleBar.
     */
    public NewsOrdinaryDetailsBinding(RelativeLayout root,
            AutoRefreshLayout autoRefreshLayout,
            NewsBottomCommentView newsCommentInput,
            NewsActionBarBinding detailBottomLayout,
            LoadDataView loadDataView,
            TitleBarBinding8 titleBar,
            LinearLayout publicTitleBarMlayout,
            FrameLayout videoContainer) {
        this.root = root;
        this.autoRefreshLayout = autoRefreshLayout;
        this.newsCommentInput = newsCommentInput;
        this.detailBottomLayout = detailBottomLayout;
        this.loadDataView = loadDataView;
        this.titleBar = titleBar;
        this.publicTitleBarMlayout = publicTitleBarMlayout;
        this.videoContainer = videoContainer;
    }

    /**
     * Resolves the seven ids in declaration order. id always holds the id being looked up at that
     * moment, which is what the exception at the end reports.
     */
    public static NewsOrdinaryDetailsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.news_auto_refreshlayout;
            AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (autoRefreshLayout == null) {
                break missingId;
            }

            id = R.id.news_comment_input;
            NewsBottomCommentView newsCommentInput = (NewsBottomCommentView) ViewBindings.findChildViewById(rootView, id);
            if (newsCommentInput == null) {
                break missingId;
            }

            id = R.id.news_detail_bottom_layout;
            // The include is found as a plain View with no cast. Only its presence is checked
            // here, and typed access to its children comes from the nested binding built next.
            View detailBottomLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (detailBottomLayoutView == null) {
                break missingId;
            }

            // Runs before news_load_view is looked up, so anything NewsActionBarBinding.bind
            // throws leaves the later ids unchecked.
            NewsActionBarBinding detailBottomLayout = NewsActionBarBinding.bind(detailBottomLayoutView);

            id = R.id.news_load_view;
            LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
            if (loadDataView == null) {
                break missingId;
            }

            id = R.id.news_title_bar;
            View titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }

            // Follows the same pattern as detailBottomLayout: the found view goes to
            // TitleBarBinding8.bind, and the field stores that binding in place of the raw view.
            TitleBarBinding8 titleBar = TitleBarBinding8.bind(titleBarView);

            id = R.id.public_title_bar_mlayout;
            LinearLayout publicTitleBarMlayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (publicTitleBarMlayout == null) {
                break missingId;
            }

            id = R.id.videoContainer;
            FrameLayout videoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            // The root must be a RelativeLayout. Any other root class fails this cast with
            // ClassCastException.
            return new NewsOrdinaryDetailsBinding((RelativeLayout) rootView, autoRefreshLayout,
                    newsCommentInput, detailBottomLayout, loadDataView, titleBar, publicTitleBarMlayout, videoContainer);
        }
        // This is reached only through a break. Example: if only videoContainer is absent, every
        // earlier lookup has already set id in turn, so the message names videoContainer.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }

    public static NewsOrdinaryDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so a non-null parent supplies only layout params here.
        View rootView = inflater.inflate(R.layout.news_fragment_ordinary_details, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true. The view is added before
            // bind, so it remains attached if bind throws.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Returns the RelativeLayout that bind cast from rootView.
     */
    public RelativeLayout getRoot() {
        return root;
    }
}
