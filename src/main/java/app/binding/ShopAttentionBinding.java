/*
 * Binds a LinearLayout screen made of a TabLayout, a ViewPager and a plain View, each found by ID
 * under the root. inflate creates the tree with the parent's layout params, optionally adds it to
 * that parent, then calls bind. bind builds the instance or throws a NullPointerException naming
 * the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;

public final class ShopAttentionBinding {
  public final LinearLayout rootView;

  public final TabLayout deliveryTab;

  public final ViewPager deliveryViewpager;

  /**
   * Typed only as View, so a caller has no widget-specific methods on it without a cast.
   */
  public final View tabLineView;

  public ShopAttentionBinding(LinearLayout rootView, TabLayout deliveryTab,
      ViewPager deliveryViewpager, View tabLineView) {
    this.rootView = rootView;
    this.deliveryTab = deliveryTab;
    this.deliveryViewpager = deliveryViewpager;
    this.tabLineView = tabLineView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ShopAttentionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShopAttentionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent supply layout params without the inflater attaching the
    // view; the attach happens once, below, and only when asked.
    View root = inflater.inflate(R.layout.shop_attention_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShopAttentionBinding bind(View rootView) {
    int id;
    // Lookups run in the order tab, pager, line view. The id written before each lookup is what
    // the error message reports after a break.
    missingId: {
      id = R.id.delivery_tab;
      TabLayout deliveryTab = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTab == null) {
        break missingId;
      }

      id = R.id.delivery_viewpager;
      ViewPager deliveryViewpager = ViewBindings.findChildViewById(rootView, id);
      if (deliveryViewpager == null) {
        break missingId;
      }

      id = R.id.tab_line_view;
      View tabLineView = ViewBindings.findChildViewById(rootView, id);
      if (tabLineView == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException for any other root, and it runs only after
      // all three children were found.
      return new ShopAttentionBinding((LinearLayout) rootView, deliveryTab, deliveryViewpager,
          tabLineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
