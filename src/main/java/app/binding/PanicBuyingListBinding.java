/*
 * Binds the csl_activity_home_panicbuyinglist layout under a LinearLayout root. Five child views
 * are found by id and kept as fields. The included title bar view is found and passed to
 * TopNavBinding.bind, so it is exposed as a nested binding rather than a plain view. inflate
 * builds the tree and calls bind, which either returns a complete binding or throws a
 * NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class PanicBuyingListBinding {
  public final LinearLayout rootView;

  public final AutoRefreshLayout autoRefreshLayout;

  /**
   * Holds a binding object rather than a view, so the title bar's own root and children are
   * reached through it.
   */
  public final TopNavBinding everydayShoppingTitleBar;

  public final LoadDataView loadDataView;

  public final ImageView meanUp;

  public final LinearLayout publicTitleBarLayout;

  public final FrameLayout topTabbarCopyContainer;

  public PanicBuyingListBinding(LinearLayout rootView,
      AutoRefreshLayout autoRefreshLayout, TopNavBinding everydayShoppingTitleBar,
      LoadDataView loadDataView, ImageView meanUp,
      LinearLayout publicTitleBarLayout, FrameLayout topTabbarCopyContainer) {
    this.rootView = rootView;
    this.autoRefreshLayout = autoRefreshLayout;
    this.everydayShoppingTitleBar = everydayShoppingTitleBar;
    this.loadDataView = loadDataView;
    this.meanUp = meanUp;
    this.publicTitleBarLayout = publicTitleBarLayout;
    this.topTabbarCopyContainer = topTabbarCopyContainer;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PanicBuyingListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PanicBuyingListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done below so bind sees the inflated root, and a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.csl_activity_home_panicbuyinglist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PanicBuyingListBinding bind(View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // A break from any lookup leaves id at the view that failed and skips the return.
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autoRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.everyday_shopping_title_bar;
      View everydayShoppingTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (everydayShoppingTitleBar == null) {
        break missingId;
      }
      // Runs as soon as the title bar view is found and before the remaining lookups, so it is
      // called even when a later lookup then fails; how it handles its own subtree is decided
      // inside TopNavBinding.
      TopNavBinding binding_everydayShoppingTitleBar = TopNavBinding.bind(everydayShoppingTitleBar);

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.mean_up;
      ImageView meanUp = ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      // The field publicTitleBarLayout comes from the id public_title_bar_mlayout, and
      // autoRefreshLayout comes from autorefresh_layout.
      id = R.id.public_title_bar_mlayout;
      LinearLayout publicTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.top_tabbar_copy_container;
      FrameLayout topTabbarCopyContainer = ViewBindings.findChildViewById(rootView, id);
      if (topTabbarCopyContainer == null) {
        break missingId;
      }

      return new PanicBuyingListBinding((LinearLayout) rootView, autoRefreshLayout,
          binding_everydayShoppingTitleBar, loadDataView, meanUp, publicTitleBarLayout,
          topTabbarCopyContainer);
    }
    // Example: if autorefresh_layout is present but everyday_shopping_title_bar is not, id here is
    // R.id.everyday_shopping_title_bar and the nested bind is never called.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
