/*
 * Binds the gl_web_view layout, a RelativeLayout root, to typed fields for an EmptyLayout, a title
 * bar container, a NumberProgressBar and a WebView. inflate creates the tree without letting the
 * inflater attach it, attaches it by hand if asked and passes the root to bind. bind then finds
 * the four children in order and constructs the holder, or throws an error naming the first absent
 * ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.EmptyLayout;
import com.talsara.wodeshaoyang.view.numberprogressbar.NumberProgressBar;
import androidx.viewbinding.ViewBindings;

public final class WebViewBinding {
  public final RelativeLayout rootView;

  public final EmptyLayout emptyView;

  public final LinearLayout titleBarLayout;

  public final NumberProgressBar progressBar;

  /**
   * A platform WebView found by the ID wv_webview; bind does no configuration of it, so any
   * settings are left to the caller.
   */
  public final WebView webView;

  public WebViewBinding(RelativeLayout rootView, EmptyLayout emptyView,
      LinearLayout titleBarLayout, NumberProgressBar progressBar,
      WebView webView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.titleBarLayout = titleBarLayout;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given layout parameters from a container.
   */
  public static WebViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WebViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gl_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebViewBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId:
    {
      id = R.id.empty_view;
      EmptyLayout emptyView = (EmptyLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.public_title_bar_mlayout;
      LinearLayout titleBarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.webview_progressbar;
      NumberProgressBar progressBar = (NumberProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.wv_webview;
      // Looked up last, so when several children are missing, an earlier ID such as empty_view is
      // the one reported.
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new WebViewBinding((RelativeLayout) rootView, emptyView, titleBarLayout, progressBar,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
