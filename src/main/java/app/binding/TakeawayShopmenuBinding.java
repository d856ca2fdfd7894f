/*
 * Binds a takeaway shop menu screen whose FrameLayout root contains an ad showcase header, an
 * AppBarLayout, a LoadDataView, a LinearLayout and two RecyclerViews. inflate builds the tree and
 * calls bind. bind resolves six ids and returns a binding only when all six are found. The first
 * missing id aborts construction with a NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.TakeawayShopAdShowcaseView;

public final class TakeawayShopmenuBinding {
  public final FrameLayout rootView;

  public final TakeawayShopAdShowcaseView adshowcaseHeaderLayout;

  public final AppBarLayout appbarLayout;

  public final LoadDataView emptyLayout;

  /**
   * contentListView, headerListView and mainLayout are found under the longer
   * takeaway_shopmenu_contaier_ ids, and those id names, not the field names, appear in any
   * missing-view message.
   */
  public final RecyclerView contentListView;

  public final RecyclerView headerListView;

  public final LinearLayout mainLayout;

  public TakeawayShopmenuBinding(FrameLayout rootView,
      TakeawayShopAdShowcaseView adshowcaseHeaderLayout, AppBarLayout appbarLayout,
      LoadDataView emptyLayout, RecyclerView contentListView, RecyclerView headerListView,
      LinearLayout mainLayout) {
    this.rootView = rootView;
    this.adshowcaseHeaderLayout = adshowcaseHeaderLayout;
    this.appbarLayout = appbarLayout;
    this.emptyLayout = emptyLayout;
    this.contentListView = contentListView;
    this.headerListView = headerListView;
    this.mainLayout = mainLayout;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static TakeawayShopmenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, if given, only informs inflation. The root is attached by hand when
    // attachToParent is true, so parent may be null only when it is false.
    View root = inflater.inflate(R.layout.fragment_takeaway_shopmenu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TakeawayShopmenuBinding bind(View rootView) {
    int id;
    // Each missing view breaks out with its id still set.
    missingId: {
      id = R.id.adshowcase_header_layout;
      // A view under this id that is not a TakeawayShopAdShowcaseView fails this cast with a
      // ClassCastException before its null check.
      TakeawayShopAdShowcaseView adshowcaseHeaderLayout =
          (TakeawayShopAdShowcaseView) ViewBindings.findChildViewById(rootView, id);
      if (adshowcaseHeaderLayout == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LoadDataView emptyLayout = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_contaier_contentlistview;
      RecyclerView contentListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (contentListView == null) {
        break missingId;
      }

      // The two RecyclerViews have distinct ids and the content list is checked first, so if both
      // are absent the message names the contentlistview id.
      id = R.id.takeaway_shopmenu_contaier_headerlistview;
      RecyclerView headerListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (headerListView == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_contaier_main;
      LinearLayout mainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // The FrameLayout cast of the root runs only here, after all six lookups succeed.
      return new TakeawayShopmenuBinding((FrameLayout) rootView, adshowcaseHeaderLayout, appbarLayout,
          emptyLayout, contentListView, headerListView, mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
