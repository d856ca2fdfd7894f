/*
 * Binds a layout with a RelativeLayout root to seven views found under it: a
 * UniTakeawayShopAdShowcaseView, an AppBarLayout, a LoadDataView, a RecyclerView, a LinearLayout,
 * a VerticalViewPager and a FrameLayout. inflate, called with an explicit parent, builds the tree
 * and passes its root to bind. bind looks up each id in a fixed order and throws on the first one
 * missing. The root is held twice, as rootView and as takeawayShopmenuRootLayoutContaier, which
 * are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;


import com.google.android.material.appbar.AppBarLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.UniTakeawayShopAdShowcaseView;

import me.kaelaela.verticalviewpager.VerticalViewPager;

public final class SupermarketShopmenuBinding {
  /**
   * The bound layout root; bind also stores it in takeawayShopmenuRootLayoutContaier.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final UniTakeawayShopAdShowcaseView adshowcaseHeaderLayout;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final LoadDataView loadview;

  @NonNull
  public final RecyclerView takeawayShopmenuContaierHeaderlistview;

  @NonNull
  public final LinearLayout takeawayShopmenuContaierMain;

  @NonNull
  public final VerticalViewPager takeawayShopmenuContentViewpager;

  @NonNull
  public final FrameLayout takeawayShopmenuContentlistContaier;

  /**
   * Not looked up: bind fills it with the root view itself, since findChildViewById only searches
   * below the root.
   */
  @NonNull
  public final RelativeLayout takeawayShopmenuRootLayoutContaier;

  public SupermarketShopmenuBinding(@NonNull RelativeLayout rootView,
      @NonNull UniTakeawayShopAdShowcaseView adshowcaseHeaderLayout,
      @NonNull AppBarLayout appbarLayout, @NonNull LoadDataView loadview,
      @NonNull RecyclerView takeawayShopmenuContaierHeaderlistview,
      @NonNull LinearLayout takeawayShopmenuContaierMain,
      @NonNull VerticalViewPager takeawayShopmenuContentViewpager,
      @NonNull FrameLayout takeawayShopmenuContentlistContaier,
      @NonNull RelativeLayout takeawayShopmenuRootLayoutContaier) {
    this.rootView = rootView;
    this.adshowcaseHeaderLayout = adshowcaseHeaderLayout;
    this.appbarLayout = appbarLayout;
    this.loadview = loadview;
    this.takeawayShopmenuContaierHeaderlistview = takeawayShopmenuContaierHeaderlistview;
    this.takeawayShopmenuContaierMain = takeawayShopmenuContaierMain;
    this.takeawayShopmenuContentViewpager = takeawayShopmenuContentViewpager;
    this.takeawayShopmenuContentlistContaier = takeawayShopmenuContentlistContaier;
    this.takeawayShopmenuRootLayoutContaier = takeawayShopmenuRootLayoutContaier;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupermarketShopmenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. A true attachToParent then
    // adds it by hand and requires parent to be non-null.
    View root = inflater.inflate(R.layout.uni_fragment_supermarket_shopmenu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupermarketShopmenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so a break leaves the first missing id. The order is
    // adshowcase_header_layout, appbar_layout, loadview, then the four takeaway_shopmenu ids.
    missingId: {
      id = R.id.adshowcase_header_layout;
      // A view found under this id but of another class throws ClassCastException rather than
      // reporting a missing id.
      UniTakeawayShopAdShowcaseView adshowcaseHeaderLayout =
          (UniTakeawayShopAdShowcaseView) ViewBindings.findChildViewById(rootView, id);
      if (adshowcaseHeaderLayout == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.loadview;
      LoadDataView loadview = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadview == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_contaier_headerlistview;
      RecyclerView takeawayShopmenuContaierHeaderlistview =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopmenuContaierHeaderlistview == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_contaier_main;
      LinearLayout takeawayShopmenuContaierMain =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopmenuContaierMain == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_content_viewpager;
      VerticalViewPager takeawayShopmenuContentViewpager =
          (VerticalViewPager) ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopmenuContentViewpager == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_contentlist_contaier;
      FrameLayout takeawayShopmenuContentlistContaier =
          (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopmenuContentlistContaier == null) {
        break missingId;
      }

      // This cast needs no id and cannot break out, so placing it after the lookups does not
      // change which id is reported.
      RelativeLayout takeawayShopmenuRootLayoutContaier = (RelativeLayout) rootView;

      return new SupermarketShopmenuBinding((RelativeLayout) rootView, adshowcaseHeaderLayout,
          appbarLayout, loadview, takeawayShopmenuContaierHeaderlistview, takeawayShopmenuContaierMain,
          takeawayShopmenuContentViewpager, takeawayShopmenuContentlistContaier,
          takeawayShopmenuRootLayoutContaier);
    }
    // For example, with every view present except the viewpager, id holds
    // takeaway_shopmenu_content_viewpager and the message ends in its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
