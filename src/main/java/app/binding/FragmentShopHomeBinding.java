/*
 * Collects the eighteen views of the shop home fragment under a RelativeLayout root, plus a nested
 * binding for the included condition layout. The views cover the title bar views, the search views
 * and keyword scroller, the cart and coupon views, the refresh layout and the load data view.
 * inflate builds the tree, using the parent for layout params, and delegates to bind. bind walks
 * the ids in a fixed order and builds the nested TabTitleBinding as soon as the condition view is
 * found. Only the three-argument inflate exists here, so callers must always give the parent and
 * the attach choice. Any absent view aborts with a NullPointerException that names its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;

/**
 * Holds the views of fragment_shop_home.
 */
public final class FragmentShopHomeBinding {
  public final RelativeLayout rootView;

  public final RelativeLayout shopcarItem;

  /**
   * Wraps the views inside the included layout whose id is condition. The field name differs from
   * the id, so match it to the XML through R.id.condition.
   */
  public final TabTitleBinding conditionBinding;

  public final ImageView meanUp;

  public final AutoRefreshLayout autoRefreshLayout;

  public final RelativeLayout publicTitleBarLayout;

  public final ImageView ivLeft;

  public final ImageView ivRightMore;

  public final ImageView ivSearch;

  public final RelativeLayout searchLay;

  public final LimitScrollerView keywordsListView;

  public final TextView searchBtn;

  public final ImageView shopcar;

  public final RelativeLayout couponGetLayout;

  public final LoadDataView loadDataView;

  public final TextView tvTitle;

  public final TextView tvSubtitle;

  public final View publicTitleBarLayoutBg;

  /**
   * Typed as TextView even though its name starts with iv. The lookup in bind assigns it to a
   * TextView, so the layout must declare a TextView for iv_center.
   */
  public final TextView ivCenter;

  public FragmentShopHomeBinding(RelativeLayout rootView, RelativeLayout shopcarItem,
      TabTitleBinding conditionBinding, ImageView meanUp, AutoRefreshLayout autoRefreshLayout,
      RelativeLayout publicTitleBarLayout, ImageView ivLeft, ImageView ivRightMore, ImageView
      ivSearch, RelativeLayout searchLay, LimitScrollerView keywordsListView, TextView searchBtn,
      ImageView shopcar, RelativeLayout couponGetLayout, LoadDataView loadDataView, TextView
      tvTitle, TextView tvSubtitle, View publicTitleBarLayoutBg, TextView ivCenter) {
    this.rootView = rootView;
    this.shopcarItem = shopcarItem;
    this.conditionBinding = conditionBinding;
    this.meanUp = meanUp;
    this.autoRefreshLayout = autoRefreshLayout;
    this.publicTitleBarLayout = publicTitleBarLayout;
    this.ivLeft = ivLeft;
    this.ivRightMore = ivRightMore;
    this.ivSearch = ivSearch;
    this.searchLay = searchLay;
    this.keywordsListView = keywordsListView;
    this.searchBtn = searchBtn;
    this.shopcar = shopcar;
    this.couponGetLayout = couponGetLayout;
    this.loadDataView = loadDataView;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.publicTitleBarLayoutBg = publicTitleBarLayoutBg;
    this.ivCenter = ivCenter;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater is called with attach false and the root is attached by hand, so the value bound
   * is the fragment layout rather than parent, while parent still shapes its layout params. A null
   * parent with attachToParent true fails at addView.
   */
  public static FragmentShopHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shop_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentShopHomeBinding bind(View rootView) {
    // The first view that is missing ends the lookups; its id is reported.
    int id;
    missingId: {
      id = R.id.shopcar_item;
      RelativeLayout shopcarItem = ViewBindings.findChildViewById(rootView, id);
      if (shopcarItem == null) {
        break missingId;
      }

      id = R.id.condition;
      // Only the included view is checked here; TabTitleBinding.bind binds its children.
      View conditionBindingView = ViewBindings.findChildViewById(rootView, id);
      if (conditionBindingView == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so anything TabTitleBinding.bind throws comes
      // ahead of the checks for mean_up and every view after it.
      TabTitleBinding conditionBinding = TabTitleBinding.bind(conditionBindingView);

      id = R.id.mean_up;
      ImageView meanUp = ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      id = R.id.autorefresh_layout;
      AutoRefreshLayout autoRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout;
      RelativeLayout publicTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayout == null) {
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

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.search_lay;
      RelativeLayout searchLay = ViewBindings.findChildViewById(rootView, id);
      if (searchLay == null) {
        break missingId;
      }

      id = R.id.keywords_listView;
      LimitScrollerView keywordsListView = ViewBindings.findChildViewById(rootView, id);
      if (keywordsListView == null) {
        break missingId;
      }

      id = R.id.search_btn;
      TextView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.shopcar;
      ImageView shopcar = ViewBindings.findChildViewById(rootView, id);
      if (shopcar == null) {
        break missingId;
      }

      // The field name and the id differ here as well: couponGetLayout is read from coupon_get_rl.
      id = R.id.coupon_get_rl;
      RelativeLayout couponGetLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponGetLayout == null) {
        break missingId;
      }

      id = R.id.loadDataView;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout_bg;
      // Declared as plain View, so any view class with this id passes bind; a caller that needs a
      // subtype must cast it.
      View publicTitleBarLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayoutBg == null) {
        break missingId;
      }

      id = R.id.iv_center;
      TextView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      // To reach this line, all eighteen lookups have returned a view. The root cast still throws
      // ClassCastException if the view passed to bind is not a RelativeLayout.
      return new FragmentShopHomeBinding((RelativeLayout) rootView, shopcarItem, conditionBinding,
          meanUp, autoRefreshLayout, publicTitleBarLayout, ivLeft, ivRightMore, ivSearch, searchLay,
          keywordsListView, searchBtn, shopcar, couponGetLayout, loadDataView, tvTitle, tvSubtitle,
          publicTitleBarLayoutBg, ivCenter);
    }
    // For example, if search_lay is absent, the eight lookups from shopcar_item through iv_search
    // succeed and id is left at R.id.search_lay. The message then ends with id/search_lay, and
    // keywords_listView and the ids after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
