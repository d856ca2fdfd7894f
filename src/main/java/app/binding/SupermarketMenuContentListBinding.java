/*
 * Binds the supermarket_menu_contentlist_layout view tree, whose root is itself the refresh
 * layout, to typed fields for that root, a content list and a load view. inflate builds the tree
 * and hands its root to bind. bind casts the root, looks up the two children, and throws naming
 * the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import androidx.viewbinding.ViewBindings;


public final class SupermarketMenuContentListBinding {
  public final SmartRefreshLayout rootLayout;

  /**
   * Holds the very same object as rootLayout, because bind casts rootView into both fields instead
   * of searching for it by id.
   */
  public final SmartRefreshLayout refreshLayout;

  public final AutoRefreshLayout contentListLayout;

  public final LoadDataView loadDataView;

  public SupermarketMenuContentListBinding(
     SmartRefreshLayout rootViewId,
     SmartRefreshLayout refreshLayout,
     AutoRefreshLayout contentListLayout,
     LoadDataView loadDataView) {
    this.rootLayout = rootViewId;
    this.refreshLayout = refreshLayout;
    this.contentListLayout = contentListLayout;
    this.loadDataView = loadDataView;
  }

  public SmartRefreshLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Only this three-argument form exists here. parent must be non-null when attachToParent is
   * true, and the inflater is never asked to attach, so bind gets the layout's root rather than
   * parent.
   */
  public static SupermarketMenuContentListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.supermarket_menu_contentlist_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SupermarketMenuContentListBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a SmartRefreshLayout fails with
      // ClassCastException here, ahead of any missing-view check.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.supermart_menu_contentlist_layout;
      AutoRefreshLayout contentListLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentListLayout == null) {
        break missingId;
      }

      id = R.id.supermart_menu_loadview;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      return new SupermarketMenuContentListBinding((SmartRefreshLayout) rootView, refreshLayout, contentListLayout, loadDataView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
