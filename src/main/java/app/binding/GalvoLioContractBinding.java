/*
 * Binds the activity_super_vip_contract_layout tree, rooted in a RelativeLayout, to seven typed
 * fields, one of which is itself a binding for an included title bar. inflate builds the tree and
 * defers to bind. bind looks up each child in order, delegates the included bar to
 * TitleBarBinding8.bind, and throws naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.EmptyLayout;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.numberprogressbar.NumberProgressBar;

public final class GalvoLioContractBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView agreeTv;

  @NonNull
  public final EmptyLayout emptyView;

  @NonNull
  public final LoadDataView loadview;

  /**
   * Holds the nested binding rather than the raw included view, so title bar children are reached
   * through that binding's own fields.
   */
  @NonNull
  public final TitleBarBinding8 publicTitleBarLayout;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final NumberProgressBar webviewProgressbar;

  @NonNull
  public final WebView wvWebview;

  public GalvoLioContractBinding(@NonNull RelativeLayout rootView, @NonNull TextView agreeTv,
      @NonNull EmptyLayout emptyView, @NonNull LoadDataView loadview,
      @NonNull TitleBarBinding8 publicTitleBarLayout, @NonNull FrameLayout videoContainer,
      @NonNull NumberProgressBar webviewProgressbar, @NonNull WebView wvWebview) {
    this.rootView = rootView;
    this.agreeTv = agreeTv;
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
  public static GalvoLioContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalvoLioContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and is only added to parent when attachToParent is true, which
    // then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_super_vip_contract_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalvoLioContractBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.agree_tv;
      TextView agreeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (agreeTv == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyLayout emptyView = (EmptyLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loadview;
      LoadDataView loadview = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadview == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout;
      // The included layout is first found as a plain View so its presence can be checked before
      // its own binding is built.
      View publicTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayout == null) {
        break missingId;
      }
      // TitleBarBinding8.bind runs in the middle of the sequence, so any exception it throws for
      // its own children occurs before videoContainer and the later views are checked.
      TitleBarBinding8 publicTitleBarLayoutBinding = TitleBarBinding8.bind(publicTitleBarLayout);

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

      id = R.id.wv_webview;
      WebView wvWebview = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (wvWebview == null) {
        break missingId;
      }

      // Only a RelativeLayout root passes this cast; the seven looked-up values are passed in the
      // same order as the constructor parameters.
      return new GalvoLioContractBinding((RelativeLayout) rootView, agreeTv, emptyView, loadview,
          publicTitleBarLayoutBinding, videoContainer, webviewProgressbar, wvWebview);
    }
    // id is always assigned before each null check, so it holds the id whose lookup returned null
    // when control arrives here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
