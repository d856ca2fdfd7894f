/*
 * Gives typed, final references to the views of one screen layout built around a map view, a
 * RecyclerView, two EditTexts and a set of text, image and container views, so callers avoid
 * repeated id lookups. Both inflate overloads build the layout from its resource and hand the root
 * to bind. bind looks up twenty-two child ids in a fixed order and either constructs the binding
 * or throws, naming the first id it could not find. The root must be a RelativeLayout, because
 * bind casts it once every child has been found. The constructor only stores what it is given and
 * performs no lookups of its own.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.talsara.wodeshaoyang.R;

public final class LocationChooseBinding {
  /**
   * Root of the inflated layout and the view getRoot returns; every other field is a descendant
   * that bind found beneath it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView addressRecyclerview;

  @NonNull
  public final View bootHead;

  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final CoordinatorLayout coordinatorlayout;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout listLl;

  @NonNull
  public final RelativeLayout mapRl;

  @NonNull
  public final MapView mapview;

  @NonNull
  public final TextView putOrdderTv;

  @NonNull
  public final ImageView searchDelIv;

  @NonNull
  public final EditText searchInputEt;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final RelativeLayout searchLay;

  @NonNull
  public final RelativeLayout searchRl;

  @NonNull
  public final TextView selPoiAddress;

  @NonNull
  public final EditText selPoiDetailaddressEt;

  @NonNull
  public final LinearLayout selPoiDetailaddressLy;

  @NonNull
  public final TextView selPoiName;

  @NonNull
  public final LinearLayout takeawayOrderMainOther;

  @NonNull
  public final View viewSliding;

  public LocationChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView addressRecyclerview, @NonNull View bootHead,
      @NonNull RelativeLayout bottomSheet, @NonNull TextView cancelTv,
      @NonNull CoordinatorLayout coordinatorlayout, @NonNull ImageView ivBottom,
      @NonNull ImageView ivSearch, @NonNull LinearLayout listLl, @NonNull RelativeLayout mapRl,
      @NonNull MapView mapview, @NonNull TextView putOrdderTv, @NonNull ImageView searchDelIv,
      @NonNull EditText searchInputEt, @NonNull ImageView searchIv,
      @NonNull RelativeLayout searchLay, @NonNull RelativeLayout searchRl,
      @NonNull TextView selPoiAddress, @NonNull EditText selPoiDetailaddressEt,
      @NonNull LinearLayout selPoiDetailaddressLy, @NonNull TextView selPoiName,
      @NonNull LinearLayout takeawayOrderMainOther, @NonNull View viewSliding) {
    this.rootView = rootView;
    this.addressRecyclerview = addressRecyclerview;
    this.bootHead = bootHead;
    this.bottomSheet = bottomSheet;
    this.cancelTv = cancelTv;
    this.coordinatorlayout = coordinatorlayout;
    this.ivBottom = ivBottom;
    this.ivSearch = ivSearch;
    this.listLl = listLl;
    this.mapRl = mapRl;
    this.mapview = mapview;
    this.putOrdderTv = putOrdderTv;
    this.searchDelIv = searchDelIv;
    this.searchInputEt = searchInputEt;
    this.searchIv = searchIv;
    this.searchLay = searchLay;
    this.searchRl = searchRl;
    this.selPoiAddress = selPoiAddress;
    this.selPoiDetailaddressEt = selPoiDetailaddressEt;
    this.selPoiDetailaddressLy = selPoiDetailaddressLy;
    this.selPoiName = selPoiName;
    this.takeawayOrderMainOther = takeawayOrderMainOther;
    this.viewSliding = viewSliding;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static LocationChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root parent's layout
    // params, yet returns the inflated root itself rather than parent, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.activity_location_choose_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationChooseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // A null lookup breaks out of this block with id still holding the failing id; the block ends
    // in a return, so the code after it runs only on a miss. For example, if list_ll and mapview
    // are both absent, list_ll is reached first, so it alone is reported and mapview is never
    // searched for.
    missingId: {
      id = R.id.address_recyclerview;
      // Each typed lookup is an unchecked generic cast, so a view with the right id but a
      // different class throws ClassCastException at the assignment instead of breaking out.
      RecyclerView addressRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (addressRecyclerview == null) {
        break missingId;
      }

      // Declared as a plain View, so any view class carrying this id satisfies the lookup.
      id = R.id.boot_head;
      View bootHead = ViewBindings.findChildViewById(rootView, id);
      if (bootHead == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      RelativeLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.coordinatorlayout;
      CoordinatorLayout coordinatorlayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorlayout == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.list_ll;
      LinearLayout listLl = ViewBindings.findChildViewById(rootView, id);
      if (listLl == null) {
        break missingId;
      }

      id = R.id.map_rl;
      RelativeLayout mapRl = ViewBindings.findChildViewById(rootView, id);
      if (mapRl == null) {
        break missingId;
      }

      id = R.id.mapview;
      MapView mapview = ViewBindings.findChildViewById(rootView, id);
      if (mapview == null) {
        break missingId;
      }

      id = R.id.put_ordder_tv;
      TextView putOrdderTv = ViewBindings.findChildViewById(rootView, id);
      if (putOrdderTv == null) {
        break missingId;
      }

      id = R.id.search_del_iv;
      ImageView searchDelIv = ViewBindings.findChildViewById(rootView, id);
      if (searchDelIv == null) {
        break missingId;
      }

      id = R.id.search_input_et;
      EditText searchInputEt = ViewBindings.findChildViewById(rootView, id);
      if (searchInputEt == null) {
        break missingId;
      }

      id = R.id.search_iv;
      ImageView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.search_lay;
      RelativeLayout searchLay = ViewBindings.findChildViewById(rootView, id);
      if (searchLay == null) {
        break missingId;
      }

      id = R.id.search_rl;
      RelativeLayout searchRl = ViewBindings.findChildViewById(rootView, id);
      if (searchRl == null) {
        break missingId;
      }

      id = R.id.sel_poi_address;
      TextView selPoiAddress = ViewBindings.findChildViewById(rootView, id);
      if (selPoiAddress == null) {
        break missingId;
      }

      id = R.id.sel_poi_detailaddress_et;
      EditText selPoiDetailaddressEt = ViewBindings.findChildViewById(rootView, id);
      if (selPoiDetailaddressEt == null) {
        break missingId;
      }

      id = R.id.sel_poi_detailaddress_ly;
      LinearLayout selPoiDetailaddressLy = ViewBindings.findChildViewById(rootView, id);
      if (selPoiDetailaddressLy == null) {
        break missingId;
      }

      id = R.id.sel_poi_name;
      TextView selPoiName = ViewBindings.findChildViewById(rootView, id);
      if (selPoiName == null) {
        break missingId;
      }

      id = R.id.takeaway_order_main_other;
      LinearLayout takeawayOrderMainOther = ViewBindings.findChildViewById(rootView, id);
      if (takeawayOrderMainOther == null) {
        break missingId;
      }

      id = R.id.view_sliding;
      View viewSliding = ViewBindings.findChildViewById(rootView, id);
      if (viewSliding == null) {
        break missingId;
      }

      // The root is cast only after all twenty-two lookups succeed; a root that is not a
      // RelativeLayout throws ClassCastException here instead of the missing-id error.
      return new LocationChooseBinding((RelativeLayout) rootView, addressRecyclerview, bootHead,
          bottomSheet, cancelTv, coordinatorlayout, ivBottom, ivSearch, listLl, mapRl, mapview,
          putOrdderTv, searchDelIv, searchInputEt, searchIv, searchLay, searchRl, selPoiAddress,
          selPoiDetailaddressEt, selPoiDetailaddressLy, selPoiName, takeawayOrderMainOther,
          viewSliding);
    }
    // getResourceName turns the integer id into its qualified package:type/entry name, so a
    // missing cancel_tv yields a message ending in id/cancel_tv rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as a NullPointerException carrying that name, so a caller sees which view
    // the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
