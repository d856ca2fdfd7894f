/*
 * Binds a web page screen rooted in a LinearLayout, with a LoadDataView, a WebView and a
 * NumberProgressBar. inflate builds the layout and calls bind, which finds the three views by id
 * in order and throws naming the first one absent. The constructor runs only after all three are
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.numberprogressbar.NumberProgressBar;

public final class TakeawayWebViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final WebView takeawayWebView;

  @NonNull
  public final NumberProgressBar webviewProgressBar;

  public TakeawayWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull LoadDataView loadDataView, @NonNull WebView takeawayWebView,
      @NonNull NumberProgressBar webviewProgressBar) {
    this.rootView = rootView;
    this.loadDataView = loadDataView;
    this.takeawayWebView = takeawayWebView;
    this.webviewProgressBar = webviewProgressBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TakeawayWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so bind receives the layout root; when attachToParent is true the
   * non-null parent gets it via addView.
   */
  @NonNull
  public static TakeawayWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.takeaway_activity_webview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakeawayWebViewBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and reaches the throw with id still set to the lookup that failed.
    missingId: {
      id = R.id.load_data_view;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.takeaway_webView;
      WebView takeawayWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (takeawayWebView == null) {
        break missingId;
      }

      id = R.id.webview_progressbar;
      NumberProgressBar webviewProgressBar = (NumberProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (webviewProgressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new TakeawayWebViewBinding((LinearLayout) rootView, loadDataView, takeawayWebView,
          webviewProgressBar);
    }
    // If load_data_view is missing, the first lookup breaks and the message names that id; later
    // views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
