/*
 * Wraps the views of a coupon description popup: inflate builds the layout's view tree without
 * attaching it, adds it to the parent only on request, and passes the root to bind. bind finds a
 * back ImageView and a WebView by id and keeps them, with the root, in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class CouponDescriptionBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final WebView webView;

  public CouponDescriptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.webView = webView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout's own root, not the
    // parent, which is what bind needs. When attachToParent is true, parent must be non-null or
    // addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.ebussiness_popwindow_coupon_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponDescriptionBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so a missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CouponDescriptionBinding((LinearLayout) rootView, ivBack, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
