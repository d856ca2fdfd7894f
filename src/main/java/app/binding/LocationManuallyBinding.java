/*
 * Binds peldalin_location_manually to twenty typed child references plus its root. Either inflate
 * overload builds the view tree without attaching it and then calls bind; the one-argument form
 * supplies no parent at all. bind looks up each id in the order the fields are declared and stops
 * at the first one not found, throwing a NullPointerException with that id's resource name. A
 * binding is returned only when all twenty views are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

/**
 * Binding for peldalin_location_manually. Its root is a RelativeLayout, so getRoot and the cast in
 * bind use that type rather than LinearLayout.
 */
public final class LocationManuallyBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FlowLayout cityFl;

  @NonNull
  public final LinearLayout cityRl;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final ImageView locationIc;

  @NonNull
  public final RelativeLayout locationRl;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final RelativeLayout myAddressRl;

  @NonNull
  public final RecyclerView myAddressRv;

  @NonNull
  public final TextView myAddressTv;

  @NonNull
  public final TextView repositionTv;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final View rlTitleBarBg;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final EditText searchAddressEdit;

  @NonNull
  public final RelativeLayout searchAddressRl;

  @NonNull
  public final ImageView searchDeleteIv;

  @NonNull
  public final AutoRefreshLayout searchListview;

  @NonNull
  public final LoadDataView searchLoadView;

  @NonNull
  public final RelativeLayout searchRl;

  @NonNull
  public final TextView searchTv;

  /**
   * Stores the given views as they are, with no checks; bind is the path that ensures none of them
   * is null.
   */
  public LocationManuallyBinding(@NonNull RelativeLayout rootView, @NonNull FlowLayout cityFl,
      @NonNull LinearLayout cityRl, @NonNull ImageView leftIv, @NonNull ImageView locationIc,
      @NonNull RelativeLayout locationRl, @NonNull TextView locationTv,
      @NonNull RelativeLayout myAddressRl, @NonNull RecyclerView myAddressRv,
      @NonNull TextView myAddressTv, @NonNull TextView repositionTv,
      @NonNull RelativeLayout rlTitleBar, @NonNull View rlTitleBarBg,
      @NonNull NestedScrollView scrollView, @NonNull EditText searchAddressEdit,
      @NonNull RelativeLayout searchAddressRl, @NonNull ImageView searchDeleteIv,
      @NonNull AutoRefreshLayout searchListview, @NonNull LoadDataView searchLoadView,
      @NonNull RelativeLayout searchRl, @NonNull TextView searchTv) {
    this.rootView = rootView;
    this.cityFl = cityFl;
    this.cityRl = cityRl;
    this.leftIv = leftIv;
    this.locationIc = locationIc;
    this.locationRl = locationRl;
    this.locationTv = locationTv;
    this.myAddressRl = myAddressRl;
    this.myAddressRv = myAddressRv;
    this.myAddressTv = myAddressTv;
    this.repositionTv = repositionTv;
    this.rlTitleBar = rlTitleBar;
    this.rlTitleBarBg = rlTitleBarBg;
    this.scrollView = scrollView;
    this.searchAddressEdit = searchAddressEdit;
    this.searchAddressRl = searchAddressRl;
    this.searchDeleteIv = searchDeleteIv;
    this.searchListview = searchListview;
    this.searchLoadView = searchLoadView;
    this.searchRl = searchRl;
    this.searchTv = searchTv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationManuallyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from, so they are
    // left for whoever later adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationManuallyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root, which bind then casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.peldalin_location_manually, parent, false);
    // attachToParent true needs a non-null parent. The one-argument overload always passes false,
    // so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationManuallyBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path below can report exactly which id was missing.
    int id;
    // Each null result breaks to the shared throw after the block, so the error is written only
    // once. Reaching the return inside means all twenty views were found.
    missingId: {
      id = R.id.city_fl;
      // findChildViewById is generic, so the cast to FlowLayout happens at this assignment. A
      // city_fl view of another class throws ClassCastException here rather than taking the
      // missing-id path.
      FlowLayout cityFl = ViewBindings.findChildViewById(rootView, id);
      if (cityFl == null) {
        break missingId;
      }

      id = R.id.city_rl;
      LinearLayout cityRl = ViewBindings.findChildViewById(rootView, id);
      if (cityRl == null) {
        break missingId;
      }

      id = R.id.left_iv;
      ImageView leftIv = ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.location_ic;
      ImageView locationIc = ViewBindings.findChildViewById(rootView, id);
      if (locationIc == null) {
        break missingId;
      }

      id = R.id.location_rl;
      RelativeLayout locationRl = ViewBindings.findChildViewById(rootView, id);
      if (locationRl == null) {
        break missingId;
      }

      id = R.id.location_tv;
      TextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.my_address_rl;
      RelativeLayout myAddressRl = ViewBindings.findChildViewById(rootView, id);
      if (myAddressRl == null) {
        break missingId;
      }

      id = R.id.my_address_rv;
      RecyclerView myAddressRv = ViewBindings.findChildViewById(rootView, id);
      if (myAddressRv == null) {
        break missingId;
      }

      id = R.id.my_address_tv;
      TextView myAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (myAddressTv == null) {
        break missingId;
      }

      id = R.id.reposition_tv;
      TextView repositionTv = ViewBindings.findChildViewById(rootView, id);
      if (repositionTv == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.rl_title_bar_bg;
      View rlTitleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBarBg == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search_address_edit;
      EditText searchAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchAddressEdit == null) {
        break missingId;
      }

      id = R.id.search_address_rl;
      RelativeLayout searchAddressRl = ViewBindings.findChildViewById(rootView, id);
      if (searchAddressRl == null) {
        break missingId;
      }

      id = R.id.search_delete_iv;
      ImageView searchDeleteIv = ViewBindings.findChildViewById(rootView, id);
      if (searchDeleteIv == null) {
        break missingId;
      }

      id = R.id.search_listview;
      AutoRefreshLayout searchListview = ViewBindings.findChildViewById(rootView, id);
      if (searchListview == null) {
        break missingId;
      }

      id = R.id.search_load_view;
      LoadDataView searchLoadView = ViewBindings.findChildViewById(rootView, id);
      if (searchLoadView == null) {
        break missingId;
      }

      id = R.id.search_rl;
      RelativeLayout searchRl = ViewBindings.findChildViewById(rootView, id);
      if (searchRl == null) {
        break missingId;
      }

      id = R.id.search_tv;
      TextView searchTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly. The cast to
      // RelativeLayout throws ClassCastException if the layout root is another type.
      return new LocationManuallyBinding((RelativeLayout) rootView, cityFl, cityRl, leftIv,
          locationIc, locationRl, locationTv, myAddressRl, myAddressRv, myAddressTv, repositionTv,
          rlTitleBar, rlTitleBarBg, scrollView, searchAddressEdit, searchAddressRl, searchDeleteIv,
          searchListview, searchLoadView, searchRl, searchTv);
    }
    // For example, when only search_tv is absent, nineteen lookups succeed and the last breaks
    // with id set to search_tv. The message then ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
