/*
 * Binds a screen whose LinearLayout root holds five views found by id: a refresh layout, a loading
 * view, an image view, a relative layout and a tab layout. The inflate overloads inflate the
 * layout and hand its root to bind, and bind can also be called directly on a view tree that
 * already exists. bind finds the five children in a fixed order and throws a NullPointerException
 * naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class HotShopProdListBinding {
  public final LinearLayout rootView;

  @NonNull
  public final AutoRefreshLayout autorefreshLayout;

  @NonNull
  public final LoadDataView loadView;

  @NonNull
  public final ImageView shopcar;

  @NonNull
  public final RelativeLayout shopcarItem;

  @NonNull
  public final TabLayout tablayoutTitle;

  public HotShopProdListBinding(@NonNull LinearLayout rootView,
      @NonNull AutoRefreshLayout autorefreshLayout, @NonNull LoadDataView loadView,
      @NonNull ImageView shopcar, @NonNull RelativeLayout shopcarItem,
      @NonNull TabLayout tablayoutTitle) {
    this.rootView = rootView;
    this.autorefreshLayout = autorefreshLayout;
    this.loadView = loadView;
    this.shopcar = shopcar;
    this.shopcarItem = shopcarItem;
    this.tablayoutTitle = tablayoutTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotShopProdListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout parameters, and the caller
    // must add it to the view tree itself, for example through setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotShopProdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that inflate returns the root, not the parent, for bind to use.
    // When attachToParent is true the code adds the root itself, which needs a non-null parent.
    View root = inflater.inflate(R.layout.secondary_activity_hot_shop_prod_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotShopProdListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.autorefresh_layout;
      // findChildViewById is generic, so assigning its result to AutoRefreshLayout casts it. A
      // view of another class under this id throws ClassCastException here rather than returning
      // null.
      AutoRefreshLayout autorefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (autorefreshLayout == null) {
        break missingId;
      }

      id = R.id.load_view;
      LoadDataView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.shopcar;
      ImageView shopcar = ViewBindings.findChildViewById(rootView, id);
      if (shopcar == null) {
        break missingId;
      }

      id = R.id.shopcar_item;
      RelativeLayout shopcarItem = ViewBindings.findChildViewById(rootView, id);
      if (shopcarItem == null) {
        break missingId;
      }

      id = R.id.tablayout_title;
      TabLayout tablayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tablayoutTitle == null) {
        break missingId;
      }

      // The cast of the root happens last, after every child has been found.
      return new HotShopProdListBinding((LinearLayout) rootView, autorefreshLayout, loadView,
          shopcar, shopcarItem, tablayoutTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
