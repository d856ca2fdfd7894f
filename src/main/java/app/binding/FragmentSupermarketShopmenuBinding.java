/*
 * Binds the fragment_supermarket_shopmenu layout's views to typed fields, among them an app bar, a
 * vertical pager and a header list. bind looks up seven child ids in order and throws a
 * NullPointerException naming the first one that is absent. The root must be a RelativeLayout, and
 * it is stored both as root and as rootAlias.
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
import com.talsara.wodeshaoyang.view.TakeawayShopAdShowcaseView;

import me.kaelaela.verticalviewpager.VerticalViewPager;


public final class FragmentSupermarketShopmenuBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TakeawayShopAdShowcaseView adShowcaseView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final RecyclerView headerListView;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final VerticalViewPager contentPager;

  @NonNull
  public final FrameLayout contentListContainer;

  /**
   * Same object as root; bind derives it by casting rootView, not by looking up an id.
   */
  @NonNull
  public final RelativeLayout rootAlias;

  public FragmentSupermarketShopmenuBinding(@NonNull RelativeLayout rootView,
      @NonNull TakeawayShopAdShowcaseView adShowcaseView, @NonNull AppBarLayout appBarLayout,
      @NonNull LoadDataView loadDataView, @NonNull RecyclerView headerListView,
      @NonNull LinearLayout mainContainer, @NonNull VerticalViewPager contentPager,
      @NonNull FrameLayout contentListContainer, @NonNull RelativeLayout rootAlias) {
    this.root = rootView;
    this.adShowcaseView = adShowcaseView;
    this.appBarLayout = appBarLayout;
    this.loadDataView = loadDataView;
    this.headerListView = headerListView;
    this.mainContainer = mainContainer;
    this.contentPager = contentPager;
    this.contentListContainer = contentListContainer;
    this.rootAlias = rootAlias;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * A true attachToParent needs a non-null parent. Inflating with attach set to false, then adding
   * the root by hand, still gives the root LayoutParams from parent.
   */
  @NonNull
  public static FragmentSupermarketShopmenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_supermarket_shopmenu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all seven ids resolve under rootView; any missing one ends the
   * method with the exception below.
   */
  @NonNull
  public static FragmentSupermarketShopmenuBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // id is assigned before each lookup, so if this showcase view is missing, id still names
      // adshowcase_header_layout when the block is left.
      id = R.id.adshowcase_header_layout;
      TakeawayShopAdShowcaseView adShowcaseView =
          (TakeawayShopAdShowcaseView) ViewBindings.findChildViewById(rootView, id);
      if (adShowcaseView == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.loadview;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_contaier_headerlistview;
      RecyclerView headerListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (headerListView == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_contaier_main;
      LinearLayout mainContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_content_viewpager;
      VerticalViewPager contentPager = (VerticalViewPager) ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_contentlist_contaier;
      FrameLayout contentListContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentListContainer == null) {
        break missingId;
      }

      // This cast runs only after all seven lookups succeed, so a missing id is reported before a
      // wrong root class is. Both this cast and the one below act on rootView.
      RelativeLayout rootAlias = (RelativeLayout) rootView;

      return new FragmentSupermarketShopmenuBinding((RelativeLayout) rootView, adShowcaseView,
          appBarLayout, loadDataView, headerListView, mainContainer, contentPager,
          contentListContainer, rootAlias);
    }
    // Reached only through a break. id holds the lookup that returned null, and its resource name
    // is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
