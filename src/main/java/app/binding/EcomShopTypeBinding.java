/*
 * Inflates and binds the shop type screen from R.layout.fragment_ecom_shop_type into a
 * RelativeLayout root, with typed fields for its title bar, search, cart, keyword scroller and
 * list views. Either inflate overload produces the view tree and hands it to bind. bind looks up
 * the children in a fixed order, wraps the condition subtree in a TabTitleBinding, and stops at
 * the first absent ID with a NullPointerException that names it. The root is stored twice, as root
 * and as shoppingCartContainerLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;

import me.kaelaela.verticalviewpager.VerticalViewPager;


public final class EcomShopTypeBinding {
  /**
   * Returned by getRoot. It is the very object also held in shoppingCartContainerLayout, so
   * changes through either field affect the same view.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * A nested binding over the condition subtree rather than a single view; its own fields reach
   * inside that subtree.
   */
  @NonNull
  public final TabTitleBinding condition;

  @NonNull
  public final TextView ivCenter;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LimitScrollerView keywordsListView;

  @NonNull
  public final RecyclerView menuContaierHeaderlistview;

  @NonNull
  public final LinearLayout menuContaierMain;

  @NonNull
  public final VerticalViewPager menuContentViewpager;

  @NonNull
  public final RelativeLayout publicTitleBarLayout;

  @NonNull
  public final LinearLayout publicTitleBarLayoutLy;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final TextView searchBtn;

  @NonNull
  public final RelativeLayout searchLay;

  @NonNull
  public final ImageView shopcar;

  @NonNull
  public final RelativeLayout shopcarItem;

  @NonNull
  public final RelativeLayout shoppingCartContainerLayout;

  /**
   * Typed as plain View, so bind accepts any view class under title_bar_bg without a cast.
   */
  @NonNull
  public final View titleBarBg;

  @NonNull
  public final LinearLayout typeAllLl;

  @NonNull
  public final RecyclerView typeRecyclerview;

  public EcomShopTypeBinding(@NonNull RelativeLayout rootView, @NonNull TabTitleBinding condition,
      @NonNull TextView ivCenter, @NonNull ImageView ivLeft, @NonNull ImageView ivSearch,
      @NonNull LimitScrollerView keywordsListView, @NonNull RecyclerView menuContaierHeaderlistview,
      @NonNull LinearLayout menuContaierMain, @NonNull VerticalViewPager menuContentViewpager,
      @NonNull RelativeLayout publicTitleBarLayout, @NonNull LinearLayout publicTitleBarLayoutLy,
      @NonNull RelativeLayout rlLeft, @NonNull TextView searchBtn,
      @NonNull RelativeLayout searchLay, @NonNull ImageView shopcar,
      @NonNull RelativeLayout shopcarItem, @NonNull RelativeLayout shoppingCartContainerLayout,
      @NonNull View titleBarBg, @NonNull LinearLayout typeAllLl,
      @NonNull RecyclerView typeRecyclerview) {
    this.root = rootView;
    this.condition = condition;
    this.ivCenter = ivCenter;
    this.ivLeft = ivLeft;
    this.ivSearch = ivSearch;
    this.keywordsListView = keywordsListView;
    this.menuContaierHeaderlistview = menuContaierHeaderlistview;
    this.menuContaierMain = menuContaierMain;
    this.menuContentViewpager = menuContentViewpager;
    this.publicTitleBarLayout = publicTitleBarLayout;
    this.publicTitleBarLayoutLy = publicTitleBarLayoutLy;
    this.rlLeft = rlLeft;
    this.searchBtn = searchBtn;
    this.searchLay = searchLay;
    this.shopcar = shopcar;
    this.shopcarItem = shopcarItem;
    this.shoppingCartContainerLayout = shoppingCartContainerLayout;
    this.titleBarBg = titleBarBg;
    this.typeAllLl = typeAllLl;
    this.typeRecyclerview = typeRecyclerview;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with a null parent. LayoutInflater then does not turn the root element's layout_
   * attributes into layout parameters, and the view is returned unattached.
   */
  @NonNull
  public static EcomShopTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false, so the returned view is the layout's own root
   * rather than the parent, which is what bind needs. The parent, when given, is still passed so
   * the root's layout parameters are built for it. When attachToParent is true, the view is then
   * added by hand, and parent must not be null in that case.
   */
  @NonNull
  public static EcomShopTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ecom_shop_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each found child is cast to its declared type. A null result breaks out to the throw with id
   * still set to the failing ID, and only a complete set reaches the constructor.
   */
  @NonNull
  public static EcomShopTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.condition;
      // Fetched as a plain View because it is wrapped in a binding next rather than kept directly.
      View condition = ViewBindings.findChildViewById(rootView, id);
      if (condition == null) {
        break missingId;
      }
      // Runs before any later lookup, so whatever TabTitleBinding.bind raises for this subtree
      // surfaces before iv_center and the rest are checked.
      TabTitleBinding binding_condition = TabTitleBinding.bind(condition);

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

      id = R.id.iv_search;
      ImageView ivSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.keywords_listView;
      // The cast requires the view under this ID to be a LimitScrollerView or a subclass. Any
      // other class throws ClassCastException rather than the missing-view error.
      LimitScrollerView keywordsListView = (LimitScrollerView) ViewBindings.findChildViewById(rootView, id);
      if (keywordsListView == null) {
        break missingId;
      }

      id = R.id.menu_contaier_headerlistview;
      RecyclerView menuContaierHeaderlistview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (menuContaierHeaderlistview == null) {
        break missingId;
      }

      id = R.id.menu_contaier_main;
      LinearLayout menuContaierMain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuContaierMain == null) {
        break missingId;
      }

      id = R.id.menu_content_viewpager;
      VerticalViewPager menuContentViewpager = (VerticalViewPager) ViewBindings.findChildViewById(rootView, id);
      if (menuContentViewpager == null) {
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

      id = R.id.search_btn;
      TextView searchBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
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

      // The root layout is also exposed as its own field
      RelativeLayout shoppingCartContainerLayout = (RelativeLayout) rootView;

      // By this point the root has already been cast to RelativeLayout, so a root of another class
      // throws ClassCastException before this lookup runs.
      id = R.id.title_bar_bg;
      View titleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBg == null) {
        break missingId;
      }

      id = R.id.type_all_ll;
      LinearLayout typeAllLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (typeAllLl == null) {
        break missingId;
      }

      id = R.id.type_recyclerview;
      RecyclerView typeRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (typeRecyclerview == null) {
        break missingId;
      }

      return new EcomShopTypeBinding((RelativeLayout) rootView, binding_condition, ivCenter, ivLeft,
          ivSearch, keywordsListView, menuContaierHeaderlistview, menuContaierMain,
          menuContentViewpager, publicTitleBarLayout, publicTitleBarLayoutLy, rlLeft, searchBtn,
          searchLay, shopcar, shopcarItem, shoppingCartContainerLayout, titleBarBg, typeAllLl,
          typeRecyclerview);
    }
    // Worked case: a layout without type_all_ll passes every earlier lookup and leaves id as
    // R.id.type_all_ll, so the message ends with <package>:id/type_all_ll. type_recyclerview is
    // then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
