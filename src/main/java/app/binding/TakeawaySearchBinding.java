/*
 * Holds the 13 required child views of the takeaway search layout beside a LinearLayout root.
 * inflate builds the tree detached, adds it to parent when asked, and hands it to bind; bind
 * searches each id in field order and either returns a fully populated holder or throws a
 * NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.IListView;
import com.talsara.wodeshaoyang.view.SearchBoxView;

public final class TakeawaySearchBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SearchBoxView searchBox;

  @NonNull
  public final ImageView clearHistoryIv;

  @NonNull
  public final ImageView goodShopIv;

  @NonNull
  public final LinearLayout goodShopLl;

  @NonNull
  public final RecyclerView goodShopRv;

  @NonNull
  public final LinearLayout goodShopView;

  @NonNull
  public final LinearLayout gvHostSearchLy;

  @NonNull
  public final FlowLayout hostSearchFl;

  @NonNull
  public final IListView lvHostSearch;

  @NonNull
  public final LinearLayout lvHostSearchLy;

  /**
   * A second FlowLayout, separate from hostSearchFl; both are required and told apart only by id,
   * so swapping them in the constructor call would still compile.
   */
  @NonNull
  public final FlowLayout newHisSearchFl;

  @NonNull
  public final LinearLayout newHisSearchLl;

  @NonNull
  public final View topnavLine;

  /**
   * Takes the views as given with no null checks; positional arguments of the same type (five
   * LinearLayout children, two ImageViews, two FlowLayouts) must match field order.
   */
  public TakeawaySearchBinding(@NonNull LinearLayout rootView, @NonNull SearchBoxView searchBox,
      @NonNull ImageView clearHistoryIv, @NonNull ImageView goodShopIv,
      @NonNull LinearLayout goodShopLl, @NonNull RecyclerView goodShopRv,
      @NonNull LinearLayout goodShopView, @NonNull LinearLayout gvHostSearchLy,
      @NonNull FlowLayout hostSearchFl, @NonNull IListView lvHostSearch,
      @NonNull LinearLayout lvHostSearchLy, @NonNull FlowLayout newHisSearchFl,
      @NonNull LinearLayout newHisSearchLl, @NonNull View topnavLine) {
    this.rootView = rootView;
    this.searchBox = searchBox;
    this.clearHistoryIv = clearHistoryIv;
    this.goodShopIv = goodShopIv;
    this.goodShopLl = goodShopLl;
    this.goodShopRv = goodShopRv;
    this.goodShopView = goodShopView;
    this.gvHostSearchLy = gvHostSearchLy;
    this.hostSearchFl = hostSearchFl;
    this.lvHostSearch = lvHostSearch;
    this.lvHostSearchLy = lvHostSearchLy;
    this.newHisSearchFl = newHisSearchFl;
    this.newHisSearchLl = newHisSearchLl;
    this.topnavLine = topnavLine;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TakeawaySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root comes back unattached, and the layout parameters from the
    // XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakeawaySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout parameters, and attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_takeaway_search_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakeawaySearchBinding bind(@NonNull View rootView) {
    int id;
    // Example of the order: if good_shop_rv is missing, the first four lookups succeed, the fifth
    // breaks with id at R.id.good_shop_rv, and the message names it without checking the eight ids
    // after it.
    missingId: {
      id = R.id.SearchBoxView;
      SearchBoxView searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.clear_history_iv;
      ImageView clearHistoryIv = ViewBindings.findChildViewById(rootView, id);
      if (clearHistoryIv == null) {
        break missingId;
      }

      id = R.id.good_shop_iv;
      ImageView goodShopIv = ViewBindings.findChildViewById(rootView, id);
      if (goodShopIv == null) {
        break missingId;
      }

      id = R.id.good_shop_ll;
      LinearLayout goodShopLl = ViewBindings.findChildViewById(rootView, id);
      if (goodShopLl == null) {
        break missingId;
      }

      id = R.id.good_shop_rv;
      // A view under good_shop_rv that is not a RecyclerView throws ClassCastException at this
      // assignment instead of reaching the missing-view message.
      RecyclerView goodShopRv = ViewBindings.findChildViewById(rootView, id);
      if (goodShopRv == null) {
        break missingId;
      }

      id = R.id.good_shop_view;
      LinearLayout goodShopView = ViewBindings.findChildViewById(rootView, id);
      if (goodShopView == null) {
        break missingId;
      }

      id = R.id.gv_host_search_ly;
      LinearLayout gvHostSearchLy = ViewBindings.findChildViewById(rootView, id);
      if (gvHostSearchLy == null) {
        break missingId;
      }

      id = R.id.host_search_fl;
      FlowLayout hostSearchFl = ViewBindings.findChildViewById(rootView, id);
      if (hostSearchFl == null) {
        break missingId;
      }

      id = R.id.lv_host_search;
      IListView lvHostSearch = ViewBindings.findChildViewById(rootView, id);
      if (lvHostSearch == null) {
        break missingId;
      }

      id = R.id.lv_host_search_ly;
      LinearLayout lvHostSearchLy = ViewBindings.findChildViewById(rootView, id);
      if (lvHostSearchLy == null) {
        break missingId;
      }

      id = R.id.new_his_search_fl;
      FlowLayout newHisSearchFl = ViewBindings.findChildViewById(rootView, id);
      if (newHisSearchFl == null) {
        break missingId;
      }

      id = R.id.new_his_search_ll;
      LinearLayout newHisSearchLl = ViewBindings.findChildViewById(rootView, id);
      if (newHisSearchLl == null) {
        break missingId;
      }

      id = R.id.topnav_line;
      // Typed as View, so any view class under topnav_line passes; only its absence fails.
      View topnavLine = ViewBindings.findChildViewById(rootView, id);
      if (topnavLine == null) {
        break missingId;
      }

      // Root is cast, not searched for, so a non-LinearLayout root throws ClassCastException here
      // after all 13 children were found.
      return new TakeawaySearchBinding((LinearLayout) rootView, searchBox, clearHistoryIv,
          goodShopIv, goodShopLl, goodShopRv, goodShopView, gvHostSearchLy, hostSearchFl,
          lvHostSearch, lvHostSearchLy, newHisSearchFl, newHisSearchLl, topnavLine);
    }
    // id still holds the failed lookup's value; getResourceName gives its full name, such as one
    // ending in id/good_shop_rv, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
