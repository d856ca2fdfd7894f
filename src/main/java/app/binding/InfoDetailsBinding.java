/*
 * Binds a screen layout that shows content in a WebView together with a comment input and commit
 * text, a share icon, a video container, a number progress bar, an empty-state view and an
 * included title bar. inflate builds the view and hands it to bind. bind looks up ten children
 * below the root: nine as typed views and one, the title bar, whose found view is passed to
 * TitleBarBinding8.bind to make a nested binding. The instance stores that nested binding rather
 * than the title bar view, so callers reach title bar children through publicTitleBar. If any
 * required child is absent, bind throws with that child's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.EmptyLayout;
import com.talsara.wodeshaoyang.view.numberprogressbar.NumberProgressBar;

public final class InfoDetailsBinding {
    public final RelativeLayout rootView;

    public final ScrollView bottomScrollView;

    public final TextView discussCommitTv;

    public final EditText discussInputTv;

    public final EmptyLayout emptyView;

    public final WebView newsWebView;

    /**
     * Holds a binding for the included title bar, not a View; it is built from the child with id
     * public_title_bar_layout.
     */
    public final TitleBarBinding8 publicTitleBar;

    /**
     * A separate LinearLayout with its own id, looked up apart from the nested title bar binding.
     */
    public final LinearLayout publicTitleBarMlayout;

    public final ImageView shareIv;

    public final FrameLayout videoContainer;

    public final NumberProgressBar webviewProgressbar;

    public InfoDetailsBinding(RelativeLayout rootView,
            ScrollView bottomScrollView, TextView discussCommitTv,
            EditText discussInputTv, EmptyLayout emptyView,
            WebView newsWebView, TitleBarBinding8 publicTitleBar,
            LinearLayout publicTitleBarMlayout, ImageView shareIv,
            FrameLayout videoContainer, NumberProgressBar webviewProgressbar) {
        this.rootView = rootView;
        this.bottomScrollView = bottomScrollView;
        this.discussCommitTv = discussCommitTv;
        this.discussInputTv = discussInputTv;
        this.emptyView = emptyView;
        this.newsWebView = newsWebView;
        this.publicTitleBar = publicTitleBar;
        this.publicTitleBarMlayout = publicTitleBarMlayout;
        this.shareIv = shareIv;
        this.videoContainer = videoContainer;
        this.webviewProgressbar = webviewProgressbar;
    }

    /**
     * Same object bind cast from its argument, typed as RelativeLayout.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root is neither attached nor given layout params from a
     * container.
     */
    public static InfoDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to the inflater only for layout params; attaching is done afterwards
     * through addView, which throws NullPointerException when attachToParent is true and parent is
     * null.
     */
    public static InfoDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.csl_activity_info_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InfoDetailsBinding bind(View rootView) {
        // Required children are looked up in order; the first missing one is reported.
        int id;
        // Example: if bottom_sv, discuss_commit_tv and discuss_input_tv are found but empty_view
        // is not, id stays R.id.empty_view, and news_webView and every later id are never
        // searched.
        missingId: {
            id = R.id.bottom_sv;
            ScrollView bottomScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (bottomScrollView == null) {
                break missingId;
            }

            id = R.id.discuss_commit_tv;
            TextView discussCommitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (discussCommitTv == null) {
                break missingId;
            }

            id = R.id.discuss_input_tv;
            EditText discussInputTv = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (discussInputTv == null) {
                break missingId;
            }

            id = R.id.empty_view;
            EmptyLayout emptyView = (EmptyLayout) ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.news_webView;
            WebView newsWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (newsWebView == null) {
                break missingId;
            }

            id = R.id.public_title_bar_layout;
            // Kept as an untyped View because it is only handed on to TitleBarBinding8.bind.
            View publicTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (publicTitleBar == null) {
                break missingId;
            }
            // The nested binding is made right away, before the remaining lookups, so anything it
            // raises comes before public_title_bar_mlayout and the later ids are checked.
            TitleBarBinding8 binding_publicTitleBar = TitleBarBinding8.bind(publicTitleBar);

            id = R.id.public_title_bar_mlayout;
            LinearLayout publicTitleBarMlayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (publicTitleBarMlayout == null) {
                break missingId;
            }

            id = R.id.share_iv;
            ImageView shareIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (shareIv == null) {
                break missingId;
            }

            id = R.id.videoContainer;
            FrameLayout videoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            id = R.id.webview_progressbar;
            NumberProgressBar webviewProgressbar = (NumberProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (webviewProgressbar == null) {
                break missingId;
            }

            // Passes the nested binding, not the found view, into the publicTitleBar slot.
            return new InfoDetailsBinding((RelativeLayout) rootView, bottomScrollView, discussCommitTv,
                    discussInputTv, emptyView, newsWebView, binding_publicTitleBar,
                    publicTitleBarMlayout, shareIv, videoContainer, webviewProgressbar);
        }
        // id holds the last id searched, which is the missing one, because every step assigns it
        // before its lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
