/*
 * Collects the twenty-five child views of R.layout.runerrands_location_map_layout into final
 * fields. Among them are a map view, a search edit box with its result refresh layout and load
 * view, a list view, a recycler view, and plain status and title-bar background views. inflate
 * builds the tree and defers to bind, which looks up each child below the root in the order the
 * fields are declared and passes them all to the constructor. The first absent child ends bind
 * with a NullPointerException carrying its resource name, and later children are not looked up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.SideBarView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class RunErrandsLocationMapBinding {
  public final LinearLayout rootView;

  public final LinearLayout amapLl;

  /**
   * Held only as a reference. Nothing in this type forwards lifecycle calls to the map view.
   */
  public final MapView amapView;

  public final TextView areaTv;

  public final ImageView arrowsIv;

  public final SideBarView barList;

  public final ImageView leftIv;

  /**
   * Bound from R.id.location, so renaming this field does not change which view is looked up.
   */
  public final ImageView locationIv;

  public final LinearLayout locationLl;

  public final TextView locationTv;

  public final RelativeLayout titleBar;

  /**
   * Typed as plain View, so bind stores it without a cast, and any view class at that id is
   * accepted.
   */
  public final View titleBarBg;

  public final EditText searchAddressEdit;

  public final LinearLayout searchAddressLl;

  /**
   * Bound from R.id.search_address_result_autolayout, whose name differs from this field's.
   */
  public final AutoRefreshLayout searchAddressResultLayout;

  public final RelativeLayout searchAddressRl;

  public final ImageView searchDeleteIv;

  public final LoadDataView searchLoadView;

  public final RelativeLayout searchRl;

  public final TextView searchTv;

  public final ListView selcityList;

  public final RecyclerView selectAreaList;

  public final RelativeLayout selectAreaLl;

  public final LinearLayout selectLl;

  public final View statusView;

  public final TextView titleTv;

  /**
   * Stores the given references as they are, with no null checks. bind is the path that guarantees
   * every argument is non-null.
   */
  public RunErrandsLocationMapBinding(LinearLayout rootView,
      LinearLayout amapLl, MapView amapView, TextView areaTv,
      ImageView arrowsIv, SideBarView barList, ImageView leftIv,
      ImageView locationIv, LinearLayout locationLl,
      TextView locationTv, RelativeLayout titleBar, View titleBarBg,
      EditText searchAddressEdit, LinearLayout searchAddressLl,
      AutoRefreshLayout searchAddressResultLayout,
      RelativeLayout searchAddressRl, ImageView searchDeleteIv,
      LoadDataView searchLoadView, RelativeLayout searchRl,
      TextView searchTv, ListView selcityList,
      RecyclerView selectAreaList, RelativeLayout selectAreaLl,
      LinearLayout selectLl, View statusView, TextView titleTv) {
    this.rootView = rootView;
    this.amapLl = amapLl;
    this.amapView = amapView;
    this.areaTv = areaTv;
    this.arrowsIv = arrowsIv;
    this.barList = barList;
    this.leftIv = leftIv;
    this.locationIv = locationIv;
    this.locationLl = locationLl;
    this.locationTv = locationTv;
    this.titleBar = titleBar;
    this.titleBarBg = titleBarBg;
    this.searchAddressEdit = searchAddressEdit;
    this.searchAddressLl = searchAddressLl;
    this.searchAddressResultLayout = searchAddressResultLayout;
    this.searchAddressRl = searchAddressRl;
    this.searchDeleteIv = searchDeleteIv;
    this.searchLoadView = searchLoadView;
    this.searchRl = searchRl;
    this.searchTv = searchTv;
    this.selcityList = selcityList;
    this.selectAreaList = selectAreaList;
    this.selectAreaLl = selectAreaLl;
    this.selectLl = selectLl;
    this.statusView = statusView;
    this.titleTv = titleTv;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static RunErrandsLocationMapBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is created detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static RunErrandsLocationMapBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout's own root, which is what bind casts.
    // Attaching happens below.
    View root = inflater.inflate(R.layout.runerrands_location_map_layout, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static RunErrandsLocationMapBinding bind(View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are absent. With both amap_view
      // and title_tv missing, the message names amap_view, because title_tv is never reached.
      id = R.id.amap_ll;
      LinearLayout amapLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (amapLl == null) {
        break missingId;
      }

      id = R.id.amap_view;
      // Each cast assumes the layout declares that view class for the id. A different class gives
      // ClassCastException rather than the missing-view error.
      MapView amapView = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (amapView == null) {
        break missingId;
      }

      id = R.id.area_tv;
      TextView areaTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (areaTv == null) {
        break missingId;
      }

      id = R.id.arrows_iv;
      ImageView arrowsIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowsIv == null) {
        break missingId;
      }

      id = R.id.bar_list;
      SideBarView barList = (SideBarView) ViewBindings.findChildViewById(rootView, id);
      if (barList == null) {
        break missingId;
      }

      id = R.id.left_iv;
      ImageView leftIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.location;
      ImageView locationIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (locationIv == null) {
        break missingId;
      }

      id = R.id.location_ll;
      LinearLayout locationLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (locationLl == null) {
        break missingId;
      }

      id = R.id.location_tv;
      TextView locationTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout titleBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.rl_title_bar_bg;
      // No cast here: titleBarBg, like statusView, is accepted as any View.
      View titleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBg == null) {
        break missingId;
      }

      id = R.id.search_address_edit;
      EditText searchAddressEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchAddressEdit == null) {
        break missingId;
      }

      id = R.id.search_address_ll;
      LinearLayout searchAddressLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchAddressLl == null) {
        break missingId;
      }

      id = R.id.search_address_result_autolayout;
      AutoRefreshLayout searchAddressResultLayout =
          (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchAddressResultLayout == null) {
        break missingId;
      }

      id = R.id.search_address_rl;
      RelativeLayout searchAddressRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchAddressRl == null) {
        break missingId;
      }

      id = R.id.search_delete_iv;
      ImageView searchDeleteIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchDeleteIv == null) {
        break missingId;
      }

      id = R.id.search_load_view;
      LoadDataView searchLoadView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (searchLoadView == null) {
        break missingId;
      }

      id = R.id.search_rl;
      RelativeLayout searchRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchRl == null) {
        break missingId;
      }

      id = R.id.search_tv;
      TextView searchTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.selcity_list;
      ListView selcityList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (selcityList == null) {
        break missingId;
      }

      id = R.id.select_area_list;
      RecyclerView selectAreaList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (selectAreaList == null) {
        break missingId;
      }

      id = R.id.select_area_ll;
      RelativeLayout selectAreaLl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectAreaLl == null) {
        break missingId;
      }

      id = R.id.select_ll;
      LinearLayout selectLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectLl == null) {
        break missingId;
      }

      id = R.id.status_view;
      // Like titleBarBg, this child is kept as a plain View with no cast, so only its absence can
      // fail.
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout. The arguments must
      // follow the constructor's parameter order, since many neighbours share a type and a swap
      // would still compile but put views in the wrong fields.
      return new RunErrandsLocationMapBinding((LinearLayout) rootView, amapLl, amapView, areaTv,
          arrowsIv, barList, leftIv, locationIv, locationLl, locationTv, titleBar, titleBarBg,
          searchAddressEdit, searchAddressLl, searchAddressResultLayout, searchAddressRl,
          searchDeleteIv, searchLoadView, searchRl, searchTv, selcityList, selectAreaList,
          selectAreaLl, selectLl, statusView, titleTv);
    }
    // getResourceName turns the int id back into its package:id/name text. This runs only after a
    // break, when id holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
