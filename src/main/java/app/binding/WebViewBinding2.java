/*
 * Binds the csl_web_view layout, a RelativeLayout root holding an EmptyLayout, a LoadDataView, an
 * included title bar, a FrameLayout, a NumberProgressBar and a WebView. inflate delegates to bind,
 * which looks up six child IDs in order and wraps the title bar in TitleBarBinding8. bind throws a
 * NullPointerException naming the first ID it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.EmptyLayout;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.numberprogressbar.NumberProgressBar;

public final class WebViewBinding2 {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Typed as EmptyLayout here, so the empty_view ID in csl_web_view must carry that class or a
     * subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final EmptyLayout emptyView;

    @NonNull
    public final LoadDataView loadview;

    /**
     * A nested binding rather than a View; the title bar's children are reached through that
     * object.
     */
    @NonNull
    public final TitleBarBinding8 publicTitleBarLayout;


    @NonNull
    public final FrameLayout videoContainer;


    @NonNull
    public final NumberProgressBar webviewProgressbar;

    /**
     * Only located here; the binding sets no client, settings or content on the WebView.
     */
    @NonNull
    public final WebView wvWebview;

    public WebViewBinding2(@NonNull RelativeLayout rootView, @NonNull EmptyLayout emptyView,
            @NonNull LoadDataView loadview, @NonNull TitleBarBinding8 publicTitleBarLayout,
            @NonNull FrameLayout videoContainer,
            @NonNull NumberProgressBar webviewProgressbar, @NonNull WebView wvWebview) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.loadview = loadview;
        this.publicTitleBarLayout = publicTitleBarLayout;
        this.videoContainer = videoContainer;
        this.webviewProgressbar = webviewProgressbar;
        this.wvWebview = wvWebview;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebViewBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebViewBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachment off so the result is the layout's own RelativeLayout; attaching
        // happens afterward via addView, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.csl_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebViewBinding2 bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.empty_view;
            EmptyLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.loadview;
            LoadDataView loadview = ViewBindings.findChildViewById(rootView, id);
            if (loadview == null) {
                break missingId;
            }

            id = R.id.public_title_bar_layout;
            View publicTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (publicTitleBarLayout == null) {
                break missingId;
            }
            // TitleBarBinding8.bind runs on the found view before the remaining lookups, so an
            // exception from it surfaces ahead of any missing-view error for videoContainer,
            // webview_progressbar or wv_webview.
            TitleBarBinding8 publicTitleBarLayoutBinding = TitleBarBinding8.bind(publicTitleBarLayout);

            id = R.id.videoContainer;
            FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            id = R.id.webview_progressbar;
            NumberProgressBar webviewProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (webviewProgressbar == null) {
                break missingId;
            }

            id = R.id.wv_webview;
            WebView wvWebview = ViewBindings.findChildViewById(rootView, id);
            if (wvWebview == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the RelativeLayout cast is the last
            // check made.
            return new WebViewBinding2((RelativeLayout) rootView, emptyView, loadview,
                    publicTitleBarLayoutBinding, videoContainer, webviewProgressbar, wvWebview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
