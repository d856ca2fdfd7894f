/*
 * Binds the in-store home screen: a LinearLayout root holding title-bar, cart, map, search and
 * refresh views, a LoadDataView and two included sub-layouts. The included sections are not stored
 * as raw views; bind finds their roots by id and passes each one to InstoreItemBinding.bind or
 * GoodsSortBinding.bind, keeping the nested binding that results. bind walks eighteen ids in a
 * fixed order and either returns a binding with every field set or throws on the first absent id.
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

public final class InstoreModeHomeBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AutoRefreshLayout autoRefreshLayout;

  /**
   * Nested binding for the layout found under instore_condition; its own views are reached through
   * this object, not through fields of this class.
   */
  @NonNull
  public final InstoreItemBinding instoreCondition;

  /**
   * The lookup casts iv_center to TextView, so the element under that id must be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView ivCenter;

  @NonNull
  public final ImageView ivInstoreMap;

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
  public final GoodsSortBinding supplyCondition;

  /**
   * Typed as a plain View, so any element type under title_bar_bg is accepted without a cast.
   */
  @NonNull
  public final View titleBarBg;

  /**
   * bind passes these arguments positionally, so any change to the parameter order here must be
   * mirrored at the constructor call in bind.
   */
  public InstoreModeHomeBinding(@NonNull LinearLayout root,
      @NonNull AutoRefreshLayout autoRefreshLayout, @NonNull InstoreItemBinding instoreCondition,
      @NonNull TextView ivCenter, @NonNull ImageView ivInstoreMap, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRightMore, @NonNull ImageView ivRightType,
      @NonNull LoadDataView loadDataView, @NonNull ImageView meanUp,
      @NonNull RelativeLayout publicTitleBarLayout,
      @NonNull LinearLayout publicTitleBarLayoutLy, @NonNull RelativeLayout rlLeft,
      @NonNull RelativeLayout rlRight, @NonNull RelativeLayout searchLay, @NonNull ImageView shopcar,
      @NonNull RelativeLayout shopcarItem, @NonNull GoodsSortBinding supplyCondition,
      @NonNull View titleBarBg) {
    this.root = root;
    this.autoRefreshLayout = autoRefreshLayout;
    this.instoreCondition = instoreCondition;
    this.ivCenter = ivCenter;
    this.ivInstoreMap = ivInstoreMap;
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
    this.supplyCondition = supplyCondition;
    this.titleBarBg = titleBarBg;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static InstoreModeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // There is no overload without a parent; a caller with no parent passes null and must then
    // pass false, since addView is called on parent.
    View root = inflater.inflate(R.layout.ebussiness_instore_mode1_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstoreModeHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches below rootView, so these ids must belong to descendants; the
      // root's own id is never matched.
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      // The included layout is found as a generic View first and only handed to
      // InstoreItemBinding.bind after the null check passes.
      id = R.id.instore_condition;
      View instoreCondition = ViewBindings.findChildViewById(rootView, id);
      if (instoreCondition == null) {
        break missingId;
      }
      // The nested binding is built here, mid-sequence, so it runs before any later id is checked,
      // even when a later lookup then fails.
      InstoreItemBinding binding_instoreCondition = InstoreItemBinding.bind(instoreCondition);

      id = R.id.iv_center;
      TextView ivCenter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.iv_instore_map;
      ImageView ivInstoreMap = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInstoreMap == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right_more;
      ImageView ivRightMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightMore == null) {
        break missingId;
      }

      id = R.id.iv_right_type;
      ImageView ivRightType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightType == null) {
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

      id = R.id.public_title_bar_layout_ly;
      LinearLayout publicTitleBarLayoutLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayoutLy == null) {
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

      // Same pattern as instore_condition: a null result breaks out with id set to
      // supply_condition before GoodsSortBinding.bind is ever called.
      id = R.id.supply_condition;
      View supplyCondition = ViewBindings.findChildViewById(rootView, id);
      if (supplyCondition == null) {
        break missingId;
      }
      GoodsSortBinding binding_supplyCondition = GoodsSortBinding.bind(supplyCondition);

      id = R.id.title_bar_bg;
      View titleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBg == null) {
        break missingId;
      }

      // The cast requires a LinearLayout top element; any other root type throws
      // ClassCastException before the binding is built.
      return new InstoreModeHomeBinding((LinearLayout) rootView, autoRefreshLayout,
          binding_instoreCondition, ivCenter, ivInstoreMap, ivLeft, ivRightMore, ivRightType,
          loadDataView, meanUp, publicTitleBarLayout, publicTitleBarLayoutLy, rlLeft, rlRight,
          searchLay, shopcar, shopcarItem, binding_supplyCondition, titleBarBg);
    }
    // id holds whichever lookup failed first in the order above; for example, if both mean_up and
    // shopcar are missing, only mean_up is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
