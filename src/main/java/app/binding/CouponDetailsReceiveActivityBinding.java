/*
 * Holds typed references to an ImageView, a WebView and a NumberProgressBar from the
 * coupon_details_receive_activity layout, under a LinearLayout root. inflate builds the tree and
 * passes it to bind. bind finds the three views by id in order and constructs the binding only
 * when all are present; otherwise it throws a NullPointerException naming the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.numberprogressbar.NumberProgressBar;

public final class CouponDetailsReceiveActivityBinding {
  public final LinearLayout rootView;

  public final ImageView backIv;

  public final WebView takeawayWebView;

  public final NumberProgressBar webviewProgressbar;

  public CouponDetailsReceiveActivityBinding(LinearLayout rootView,
      ImageView backIv, WebView takeawayWebView,
      NumberProgressBar webviewProgressbar) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.takeawayWebView = takeawayWebView;
    this.webviewProgressbar = webviewProgressbar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static CouponDetailsReceiveActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CouponDetailsReceiveActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the LayoutParams; attachment is left to the next lines, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.coupon_details_receive_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each search, so a break reports the view that failed. Example: if back_iv is
   * found but takeaway_webView is not, id stays at R.id.takeaway_webView and webview_progressbar
   * is never searched.
   */
  public static CouponDetailsReceiveActivityBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.takeaway_webView;
      WebView takeawayWebView = ViewBindings.findChildViewById(rootView, id);
      if (takeawayWebView == null) {
        break missingId;
      }

      id = R.id.webview_progressbar;
      NumberProgressBar webviewProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (webviewProgressbar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new CouponDetailsReceiveActivityBinding((LinearLayout) rootView, backIv,
          takeawayWebView, webviewProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
