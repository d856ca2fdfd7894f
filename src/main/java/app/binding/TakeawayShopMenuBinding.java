/*
 * Binds the takeaway shop menu layout, whose FrameLayout root holds six required views: an ad
 * showcase header, an AppBarLayout, an empty-state LoadDataView, two RecyclerViews and a main
 * LinearLayout. inflate creates the tree with the caller's parent and delegates to bind. bind
 * finds the six views by id in order and builds the binding only when all are present.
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
import com.talsara.wodeshaoyang.view.UniTakeawayShopAdShowcaseView;

public final class TakeawayShopMenuBinding {
  public final FrameLayout rootView;

  public final UniTakeawayShopAdShowcaseView adShowcaseView;

  public final AppBarLayout appBarLayout;

  /**
   * The field name and the id differ: this is the view with id empty_layout, typed as
   * LoadDataView.
   */
  public final LoadDataView emptyView;

  /**
   * contentListView takes the contentlistview id and headerListView the headerlistview id. Both
   * are RecyclerView, so swapping the assignments in bind would swap the lists with no error.
   */
  public final RecyclerView contentListView;

  public final RecyclerView headerListView;

  public final LinearLayout mainLayout;

  public TakeawayShopMenuBinding(FrameLayout rootView,
      UniTakeawayShopAdShowcaseView adShowcaseView, AppBarLayout appBarLayout,
      LoadDataView emptyView, RecyclerView contentListView, RecyclerView headerListView,
      LinearLayout mainLayout) {
    this.rootView = rootView;
    this.adShowcaseView = adShowcaseView;
    this.appBarLayout = appBarLayout;
    this.emptyView = emptyView;
    this.contentListView = contentListView;
    this.headerListView = headerListView;
    this.mainLayout = mainLayout;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent-free overload exists, so callers pass parent explicitly; it may be null only when
   * attachToParent is false.
   */
  public static TakeawayShopMenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.uni_fragment_takeaway_shopmenu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TakeawayShopMenuBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // A break leaves id at the failing lookup. For example, if the app bar is found but
    // empty_layout is not, the message carries the resource name of R.id.empty_layout.
    missingId: {
      id = R.id.adshowcase_header_layout;
      UniTakeawayShopAdShowcaseView adShowcaseView = ViewBindings.findChildViewById(rootView, id);
      if (adShowcaseView == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LoadDataView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_contaier_contentlistview;
      RecyclerView contentListView = ViewBindings.findChildViewById(rootView, id);
      if (contentListView == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_contaier_headerlistview;
      RecyclerView headerListView = ViewBindings.findChildViewById(rootView, id);
      if (headerListView == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_contaier_main;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // The root cast runs last, after all six lookups have passed.
      return new TakeawayShopMenuBinding((FrameLayout) rootView, adShowcaseView, appBarLayout,
          emptyView, contentListView, headerListView, mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
