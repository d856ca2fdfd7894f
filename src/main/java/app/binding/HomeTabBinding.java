/*
 * Inflates the csl_activity_tab_newhome layout, or wraps a root inflated from it, and holds the
 * RelativeLayout root with four child views in final fields. The three-argument inflate hands its
 * root to bind. bind resolves autorefresh_layout, home_titlebar_layout, home_titlebar_layout_alpha
 * and mean_up in that order. It throws a NullPointerException naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import androidx.viewbinding.ViewBindings;


public final class HomeTabBinding {
  public final RelativeLayout rootView;

  /**
   * Typed as AutoRefreshLayout, so the view at autorefresh_layout must be of that class for the
   * cast in bind to succeed.
   */
  public final AutoRefreshLayout autoRefreshLayout;

  public final FrameLayout homeTitlebarLayout;

  public final FrameLayout homeTitlebarLayoutAlpha;

  public final ImageView meanUp;

  public HomeTabBinding(RelativeLayout rootView,
      AutoRefreshLayout autoRefreshLayout, FrameLayout homeTitlebarLayout,
      FrameLayout homeTitlebarLayoutAlpha, ImageView meanUp) {
    this.rootView = rootView;
    this.autoRefreshLayout = autoRefreshLayout;
    this.homeTitlebarLayout = homeTitlebarLayout;
    this.homeTitlebarLayoutAlpha = homeTitlebarLayoutAlpha;
    this.meanUp = meanUp;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload here, so callers always pass a parent and a flag; a null
   * parent works only with attachToParent false.
   */
  public static HomeTabBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root that bind casts to
    // RelativeLayout, rather than the parent.
    View root = inflater.inflate(R.layout.csl_activity_tab_newhome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeTabBinding bind(View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // A break skips the constructor call and falls to the lines after the block; if both title bar
    // layouts are missing, only home_titlebar_layout is named.
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autoRefreshLayout =
          (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.home_titlebar_layout;
      FrameLayout homeTitlebarLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeTitlebarLayout == null) {
        break missingId;
      }

      id = R.id.home_titlebar_layout_alpha;
      FrameLayout homeTitlebarLayoutAlpha = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeTitlebarLayoutAlpha == null) {
        break missingId;
      }

      id = R.id.mean_up;
      ImageView meanUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      return new HomeTabBinding((RelativeLayout) rootView, autoRefreshLayout,
          homeTitlebarLayout, homeTitlebarLayoutAlpha, meanUp);
    }
    // Converts the failed ID to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
