/*
 * Collects the views of a shop list screen: a title bar with left, center and right controls, a
 * cart icon, a search area, a filter bar kept as its own nested binding, an AutoRefreshLayout and
 * a LoadDataView. inflate builds the layout and passes its root to bind. bind resolves every child
 * by id in the order listed and throws a NullPointerException naming the first one it cannot find.
 * The object holds only these final references, set once in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;


public final class ShopListBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AutoRefreshLayout autoRefreshLayout;

  /**
   * Holds the ProductFilterBarBinding that bind builds from the view with id condition, not that
   * view itself.
   */
  @NonNull
  public final ProductFilterBarBinding condition;

  @NonNull
  public final TextView ivCenter;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRightSearch;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final ImageView meanUp;

  @NonNull
  public final RelativeLayout publicTitleBarLayout;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final RelativeLayout searchLay;

  @NonNull
  public final ImageView shopcar;

  @NonNull
  public final RelativeLayout shopcarItem;

  /**
   * Typed as plain View, unlike its neighbours, so bind applies no cast when it fills this field.
   */
  @NonNull
  public final View titleBarBg;

  public ShopListBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoRefreshLayout autoRefreshLayout, @NonNull ProductFilterBarBinding condition,
      @NonNull TextView ivCenter, @NonNull ImageView ivLeft, @NonNull ImageView ivRightSearch,
      @NonNull LoadDataView loadDataView, @NonNull ImageView meanUp,
      @NonNull RelativeLayout publicTitleBarLayout, @NonNull RelativeLayout rlLeft,
      @NonNull RelativeLayout rlRight, @NonNull RelativeLayout searchLay,
      @NonNull ImageView shopcar, @NonNull RelativeLayout shopcarItem, @NonNull View titleBarBg) {
    this.rootView = rootView;
    this.autoRefreshLayout = autoRefreshLayout;
    this.condition = condition;
    this.ivCenter = ivCenter;
    this.ivLeft = ivLeft;
    this.ivRightSearch = ivRightSearch;
    this.loadDataView = loadDataView;
    this.meanUp = meanUp;
    this.publicTitleBarLayout = publicTitleBarLayout;
    this.rlLeft = rlLeft;
    this.rlRight = rlRight;
    this.searchLay = searchLay;
    this.shopcar = shopcar;
    this.shopcarItem = shopcarItem;
    this.titleBarBg = titleBarBg;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater still uses parent for the root's layout params and
    // returns the root, not parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ebussiness_firsttype_shoplist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopListBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and reports its resource name.
    int id;
    // id keeps the last id tried, so after any break the exception names that view; e.g. if only
    // shopcar_item is absent, the message ends in id/shopcar_item.
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.condition;
      // Fetched as a plain View because it is handed to ProductFilterBarBinding.bind rather than
      // stored.
      View condition = ViewBindings.findChildViewById(rootView, id);
      if (condition == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never sees null; an exception thrown
      // inside it leaves this method before the remaining lookups run.
      ProductFilterBarBinding binding_condition = ProductFilterBarBinding.bind(condition);

      id = R.id.iv_center;
      TextView ivCenter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right_search;
      ImageView ivRightSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightSearch == null) {
        break missingId;
      }

      id = R.id.loadDataView;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.mean_up;
      ImageView meanUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout;
      RelativeLayout publicTitleBarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout rlLeft = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.search_lay;
      RelativeLayout searchLay = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchLay == null) {
        break missingId;
      }

      id = R.id.shopcar;
      ImageView shopcar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shopcar == null) {
        break missingId;
      }

      id = R.id.shopcar_item;
      RelativeLayout shopcarItem = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (shopcarItem == null) {
        break missingId;
      }

      id = R.id.title_bar_bg;
      // No cast: the field is declared as View, so any view type with this id is accepted.
      View titleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBg == null) {
        break missingId;
      }

      // rootView is cast only here, so a root that is not a RelativeLayout passes every lookup and
      // then throws ClassCastException. Arguments must follow the constructor's order, since
      // several neighbours share a type and a swap would still compile.
      return new ShopListBinding((RelativeLayout) rootView, autoRefreshLayout, binding_condition,
          ivCenter, ivLeft, ivRightSearch, loadDataView, meanUp, publicTitleBarLayout, rlLeft,
          rlRight, searchLay, shopcar, shopcarItem, titleBarBg);
    }
    // getResourceName gives the package:type/entry form, so the message ends in something like
    // id/title_bar_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
