/*
 * Builds the binding for a screen made of a web view, a button and a progress bar, either by
 * inflating its layout or by binding an existing view tree. Both inflate overloads end in bind,
 * which finds the three children by id and fails with a NullPointerException naming the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.numberprogressbar.NumberProgressBar;

/**
 * Holds the views of privotec_activity_driver_main: a WebView, a Button and a NumberProgressBar,
 * under a RelativeLayout root.
 */
public final class DriverMainBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final WebView driverWebView;

  @NonNull
  public final Button privotecDriverMainApplybtn;

  @NonNull
  public final NumberProgressBar webviewProgressbar;

  public DriverMainBinding(@NonNull RelativeLayout rootView, @NonNull WebView driverWebView,
      @NonNull Button privotecDriverMainApplybtn,
      @NonNull NumberProgressBar webviewProgressbar) {
    this.rootView = rootView;
    this.driverWebView = driverWebView;
    this.privotecDriverMainApplybtn = privotecDriverMainApplybtn;
    this.webviewProgressbar = webviewProgressbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand afterwards; a given parent
    // still supplies layout parameters for the root. Passing attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.privotec_activity_driver_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.driver_webView;
      WebView driverWebView = ViewBindings.findChildViewById(rootView, id);
      if (driverWebView == null) {
        break missingId;
      }

      id = R.id.privotec_driver_main_applybtn;
      Button privotecDriverMainApplybtn = ViewBindings.findChildViewById(rootView, id);
      if (privotecDriverMainApplybtn == null) {
        break missingId;
      }

      id = R.id.webview_progressbar;
      NumberProgressBar webviewProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (webviewProgressbar == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root that is not a
      // RelativeLayout surfaces as ClassCastException here.
      return new DriverMainBinding((RelativeLayout) rootView, driverWebView,
          privotecDriverMainApplybtn, webviewProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
