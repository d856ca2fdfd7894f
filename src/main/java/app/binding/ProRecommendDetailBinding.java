/*
 * Gives typed access to the views of the ebussiness_prorecommend_detail layout: a ScrollView root
 * with seven descendants, including a grid, an image, a web view, a frame container and a progress
 * bar. It can be created by inflating the layout or by binding an existing view. Both paths go
 * through bind, which looks up the seven ids in alphabetical order. bind returns a holder only
 * when all of them resolve, and otherwise throws with the first unresolved id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IGridView;
import com.talsara.wodeshaoyang.view.numberprogressbar.NumberProgressBar;

/**
 * The fields keep references to live views and do not copy them, so changes made through a field
 * are visible in the view tree that bind received.
 */
public final class ProRecommendDetailBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final IGridView gridView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView more;

  @NonNull
  public final LinearLayout moreLl;

  @NonNull
  public final WebView webView;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final NumberProgressBar webviewProgressbar;

  /**
   * Assigns the eight references in parameter order, without checks. Callers other than bind must
   * supply non-null views of the declared types.
   */
  public ProRecommendDetailBinding(@NonNull ScrollView rootView, @NonNull IGridView gridView,
      @NonNull ImageView img, @NonNull TextView more, @NonNull LinearLayout moreLl,
      @NonNull WebView webView, @NonNull FrameLayout videoContainer,
      @NonNull NumberProgressBar webviewProgressbar) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.img = img;
    this.more = more;
    this.moreLl = moreLl;
    this.webView = webView;
    this.videoContainer = videoContainer;
    this.webviewProgressbar = webviewProgressbar;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProRecommendDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent and no attachment returns a standalone root. The caller later
    // decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProRecommendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing here, whatever attachToParent is. This lets bind always
    // receive the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.ebussiness_prorecommend_detail, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProRecommendDetailBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing; its id names it in the exception.
    int id;
    // Each failed lookup leaves this block by break, so only a complete set of views reaches the
    // return.
    missingId: {
      // Lookups run in alphabetical id order, so the reported id is the first missing one
      // alphabetically, not by position in the layout. For example, if both videoContainer and the
      // gridView id are absent, the gridView id is reported.
      id = R.id.ebussiness_prorecommend_detail_gridView;
      IGridView gridView = (IGridView) ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.ebussiness_prorecommend_detail_img;
      ImageView img = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ebussiness_prorecommend_detail_more;
      TextView more = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.ebussiness_prorecommend_detail_more_ll;
      LinearLayout moreLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (moreLl == null) {
        break missingId;
      }

      id = R.id.ebussiness_prorecommend_detail_webView;
      // The result is cast to WebView, so a view of another class under this id throws
      // ClassCastException instead of the missing-view message.
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      FrameLayout videoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.webview_progressbar;
      // NumberProgressBar is a project view class; the cast fails with ClassCastException if the
      // view under this id is a different class.
      NumberProgressBar webviewProgressbar = (NumberProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (webviewProgressbar == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so binding a view whose top element is of another type
      // throws ClassCastException at this point.
      return new ProRecommendDetailBinding((ScrollView) rootView, gridView, img, more, moreLl,
          webView, videoContainer, webviewProgressbar);
    }
    // The resource name includes the type and entry, for example ending in id/webview_progressbar
    // when that view is the one that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
