/*
 * Binds a layout whose root is itself an AutoRefreshLayout, so the same object fills both rootView
 * and refreshLayout. Only one child, a LoadDataView, is looked up. Unlike the other bindings here
 * it offers no single-argument inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import androidx.viewbinding.ViewBindings;


public final class SupermarketContentListBinding {
  public final AutoRefreshLayout rootView;

  /**
   * Same instance as rootView, so reading either field gives the same view.
   */
  public final AutoRefreshLayout refreshLayout;

  public final LoadDataView supermartMenuLoadview;

  public SupermarketContentListBinding(AutoRefreshLayout rootView,
      AutoRefreshLayout refreshLayout, LoadDataView supermartMenuLoadview) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.supermartMenuLoadview = supermartMenuLoadview;
  }

  public AutoRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Always needs a parent argument, though it may be null when attachToParent is false.
   */
  public static SupermarketContentListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.supermarket_mode2_contentlist_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SupermarketContentListBinding bind(View rootView) {
    int id;
    // The root cast runs before any id is recorded, so a root of another type throws
    // ClassCastException rather than the missing-view error.
    missingId: {
      // The root view itself is the refresh layout.
      AutoRefreshLayout refreshLayout = (AutoRefreshLayout) rootView;

      id = R.id.supermart_menu_loadview;
      LoadDataView supermartMenuLoadview = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (supermartMenuLoadview == null) {
        break missingId;
      }

      return new SupermarketContentListBinding(refreshLayout, refreshLayout,
          supermartMenuLoadview);
    }
    // Reached only when supermart_menu_loadview is absent from the tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
