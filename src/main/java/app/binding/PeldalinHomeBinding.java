/*
 * Collects typed references for twenty-four IDs in the fragment_peldalin_home layout, plus its
 * RelativeLayout root, into one holder with final fields. inflate creates the tree detached,
 * optionally adds it to the parent and passes the new root to bind. bind searches for each ID in
 * turn, wraps the included instore_condition view in a DistanceViewBinding and builds the holder
 * only once every lookup succeeds. The first missing ID stops the search and is reported by
 * resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.talsara.wodeshaoyang.widget.LimitScrollerView;

/**
 * viewbinding for R.layout.fragment_peldalin_home
 */
public final class PeldalinHomeBinding {
  /**
   * Top element of the layout. bind casts the received view to RelativeLayout, and getRoot returns
   * this same instance.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AutoRefreshLayout autoRefreshLayout;

  /**
   * A nested binding over the included view with ID instore_condition, not the view itself. Its
   * children are reached through DistanceViewBinding's own fields.
   */
  @NonNull
  public final DistanceViewBinding instoreCondition;

  /**
   * Declared and looked up as a TextView, so only TextView members are available through it.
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
  public final ImageView ivSearch;

  @NonNull
  public final LimitScrollerView keywordsListView;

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
  public final TextView searchBtn;

  @NonNull
  public final FrameLayout searchFrame;

  @NonNull
  public final RelativeLayout searchLay;

  @NonNull
  public final ImageView shopcar;

  @NonNull
  public final RelativeLayout shopcarItem;

  /**
   * Typed as a plain View, so the lookup accepts any view class under title_bar_bg and callers get
   * only View methods, such as those for background or visibility.
   */
  @NonNull
  public final View titleBarBg;

  @NonNull
  public final RelativeLayout titleBarLayout;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns the twenty-five arguments in declaration order without checks. bind is the path that
   * ensures each is non-null and comes from the same tree.
   */
  public PeldalinHomeBinding(@NonNull RelativeLayout root,
      @NonNull AutoRefreshLayout autoRefreshLayout, @NonNull DistanceViewBinding instoreCondition,
      @NonNull TextView ivCenter, @NonNull ImageView ivInstoreMap, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRightMore, @NonNull ImageView ivRightType, @NonNull ImageView ivSearch,
      @NonNull LimitScrollerView keywordsListView, @NonNull LoadDataView loadDataView,
      @NonNull ImageView meanUp, @NonNull RelativeLayout publicTitleBarLayout,
      @NonNull LinearLayout publicTitleBarLayoutLy, @NonNull RelativeLayout rlLeft,
      @NonNull RelativeLayout rlRight, @NonNull TextView searchBtn,
      @NonNull FrameLayout searchFrame, @NonNull RelativeLayout searchLay,
      @NonNull ImageView shopcar, @NonNull RelativeLayout shopcarItem, @NonNull View titleBarBg,
      @NonNull RelativeLayout titleBarLayout, @NonNull TextView tvLocation,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.autoRefreshLayout = autoRefreshLayout;
    this.instoreCondition = instoreCondition;
    this.ivCenter = ivCenter;
    this.ivInstoreMap = ivInstoreMap;
    this.ivLeft = ivLeft;
    this.ivRightMore = ivRightMore;
    this.ivRightType = ivRightType;
    this.ivSearch = ivSearch;
    this.keywordsListView = keywordsListView;
    this.loadDataView = loadDataView;
    this.meanUp = meanUp;
    this.publicTitleBarLayout = publicTitleBarLayout;
    this.publicTitleBarLayoutLy = publicTitleBarLayoutLy;
    this.rlLeft = rlLeft;
    this.rlRight = rlRight;
    this.searchBtn = searchBtn;
    this.searchFrame = searchFrame;
    this.searchLay = searchLay;
    this.shopcar = shopcar;
    this.shopcarItem = shopcarItem;
    this.titleBarBg = titleBarBg;
    this.titleBarLayout = titleBarLayout;
    this.tvLocation = tvLocation;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * There is no one-argument overload here, so a caller without a parent passes null and false
   * explicitly.
   */
  @NonNull
  public static PeldalinHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view the layout root, which bind expects; the parent
    // only supplies layout params. Passing attachToParent true with a null parent ends in a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_peldalin_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeldalinHomeBinding bind(@NonNull View rootView) {
    // Set to the searched ID just before each lookup, so after a break it identifies the first
    // absent view. For example, if search_btn and tv_title are both missing, the message names
    // search_btn.
    int id;
    missingId: {
      // autorefresh_layout and loadDataView use the same IDs as the order-serve layout. The search
      // covers only rootView's descendants, so these shared IDs resolve to this layout's own
      // views.
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autoRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.instore_condition;
      View instoreCondition = ViewBindings.findChildViewById(rootView, id);
      if (instoreCondition == null) {
        break missingId;
      }
      // Wraps the found include at once, so DistanceViewBinding.bind runs before any of the
      // remaining lookups below.
      DistanceViewBinding binding_instoreCondition = DistanceViewBinding.bind(instoreCondition);

      id = R.id.iv_center;
      TextView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.iv_instore_map;
      ImageView ivInstoreMap = ViewBindings.findChildViewById(rootView, id);
      if (ivInstoreMap == null) {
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

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.keywords_listView;
      LimitScrollerView keywordsListView = ViewBindings.findChildViewById(rootView, id);
      if (keywordsListView == null) {
        break missingId;
      }

      id = R.id.loadDataView;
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

      id = R.id.search_btn;
      TextView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.search_frame;
      FrameLayout searchFrame = ViewBindings.findChildViewById(rootView, id);
      if (searchFrame == null) {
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

      id = R.id.title_bar_layout;
      RelativeLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the top-level element is not a RelativeLayout;
      // that case never reaches the missing-ID message.
      return new PeldalinHomeBinding((RelativeLayout) rootView, autoRefreshLayout,
          binding_instoreCondition, ivCenter, ivInstoreMap, ivLeft, ivRightMore, ivRightType,
          ivSearch, keywordsListView, loadDataView, meanUp, publicTitleBarLayout,
          publicTitleBarLayoutLy, rlLeft, rlRight, searchBtn, searchFrame, searchLay, shopcar,
          shopcarItem, titleBarBg, titleBarLayout, tvLocation, tvTitle);
    }
    // Reached only by a break. getResourceName maps the numeric ID to its full package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
