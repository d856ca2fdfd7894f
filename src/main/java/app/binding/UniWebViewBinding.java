/*
 * Binds a layout rooted in a LinearLayout that holds a WebView and a NumberProgressBar. inflate
 * builds the layout and calls bind, which requires both views and throws naming the first id not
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
import com.talsara.wodeshaoyang.view.numberprogressbar.NumberProgressBar;

public final class UniWebViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final NumberProgressBar progressBar;

  public UniWebViewBinding(@NonNull LinearLayout rootView, @NonNull WebView webView,
      @NonNull NumberProgressBar progressBar) {
    this.rootView = rootView;
    this.webView = webView;
    this.progressBar = progressBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UniWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation so root is the layout's own top view for bind; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.uni_takeaway_activity_webview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id takeaway_webView is checked first, so if both views are absent the message names
      // it.
      id = R.id.takeaway_webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webview_progressbar;
      NumberProgressBar progressBar = (NumberProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, throwing ClassCastException for any other root type.
      return new UniWebViewBinding((LinearLayout) rootView, webView, progressBar);
    }
    // Converts the failing integer id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
