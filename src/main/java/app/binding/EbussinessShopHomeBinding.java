/*
 * Gathers typed references for the ebussiness_shop_home view tree: a RelativeLayout root and
 * sixteen descendants found by ID. One of them, condition, is exposed as a nested
 * ProductSortHeaderBinding instead of a plain view. inflate produces the root and passes it to
 * bind, which resolves each ID in turn and builds the nested binding as soon as condition is
 * found. It returns only when every step succeeds, and the first ID that cannot be found ends the
 * process with an exception naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class EbussinessShopHomeBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AutoRefreshLayout autorefreshLayout;

  /**
   * Holds the nested binding built from the view with ID condition, not that view itself.
   */
  @NonNull
  public final ProductSortHeaderBinding condition;

  @NonNull
  public final TextView ivCenter;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRightMore;

  @NonNull
  public final ImageView ivRightType;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final ImageView meanUp;

  @NonNull
  public final RelativeLayout publicTitleBarLayout;

  @NonNull
  public final LinearLayout publicTitleBarLayoutLy;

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

  @NonNull
  public final View titleBarBg;

  /**
   * Assigns the arguments without checks. Only bind makes sure each one was found under the root.
   */
  public EbussinessShopHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoRefreshLayout autorefreshLayout, @NonNull ProductSortHeaderBinding condition,
      @NonNull TextView ivCenter, @NonNull ImageView ivLeft, @NonNull ImageView ivRightMore,
      @NonNull ImageView ivRightType, @NonNull LoadDataView loadDataView,
      @NonNull ImageView meanUp, @NonNull RelativeLayout publicTitleBarLayout,
      @NonNull LinearLayout publicTitleBarLayoutLy, @NonNull RelativeLayout rlLeft,
      @NonNull RelativeLayout rlRight, @NonNull RelativeLayout searchLay,
      @NonNull ImageView shopcar, @NonNull RelativeLayout shopcarItem,
      @NonNull View titleBarBg) {
    this.rootView = rootView;
    this.autorefreshLayout = autorefreshLayout;
    this.condition = condition;
    this.ivCenter = ivCenter;
    this.ivLeft = ivLeft;
    this.ivRightMore = ivRightMore;
    this.ivRightType = ivRightType;
    this.loadDataView = loadDataView;
    this.meanUp = meanUp;
    this.publicTitleBarLayout = publicTitleBarLayout;
    this.publicTitleBarLayoutLy = publicTitleBarLayoutLy;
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
  public static EbussinessShopHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated root, which bind needs, not parent. A
    // true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.ebussiness_shop_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbussinessShopHomeBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block to the single exception after it, with id still
    // holding the ID that failed.
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autorefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (autorefreshLayout == null) {
        break missingId;
      }

      id = R.id.condition;
      // Kept as a plain View because only its subtree is used: it is handed straight to the nested
      // bind.
      View condition = ViewBindings.findChildViewById(rootView, id);
      if (condition == null) {
        break missingId;
      }
      // The nested bind runs before the remaining fourteen IDs are checked. Anything it throws
      // passes straight out, not through the missing-ID message below.
      ProductSortHeaderBinding binding_condition = ProductSortHeaderBinding.bind(condition);

      id = R.id.iv_center;
      // The generic lookup is cast to TextView on assignment. The view carrying iv_center must be
      // a TextView, or this line throws ClassCastException.
      TextView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right_more;
      ImageView ivRightMore = ViewBindings.findChildViewById(rootView, id);
      if (ivRightMore == null) {
        break missingId;
      }

      id = R.id.iv_right_type;
      ImageView ivRightType = ViewBindings.findChildViewById(rootView, id);
      if (ivRightType == null) {
        break missingId;
      }

      id = R.id.loadDataView;
      // This lookup uses the loadDataView ID, the same one EbussinessActivitysBinding uses for its
      // LoadDataView.
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.mean_up;
      ImageView meanUp = ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout;
      RelativeLayout publicTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout_ly;
      LinearLayout publicTitleBarLayoutLy = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayoutLy == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.search_lay;
      RelativeLayout searchLay = ViewBindings.findChildViewById(rootView, id);
      if (searchLay == null) {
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

      id = R.id.title_bar_bg;
      View titleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBg == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all sixteen lookups succeed, so a root of
      // another type fails here with ClassCastException.
      return new EbussinessShopHomeBinding((RelativeLayout) rootView, autorefreshLayout,
          binding_condition, ivCenter, ivLeft, ivRightMore, ivRightType, loadDataView, meanUp,
          publicTitleBarLayout, publicTitleBarLayoutLy, rlLeft, rlRight, searchLay, shopcar,
          shopcarItem, titleBarBg);
    }
    // For example, if search_lay is absent, id still equals R.id.search_lay at this point, so the
    // message names search_lay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
