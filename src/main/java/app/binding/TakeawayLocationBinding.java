/*
 * Gathers the views of layout R.layout.activity_takeaway_location_manually into one holder of
 * final references. Either inflate overload builds the view tree and passes its root to bind. bind
 * looks up twenty-two children by id in a fixed order, then casts the root to LinearLayout and
 * calls the constructor. The first id not found ends the search and is reported by name in a
 * NullPointerException, so a layout lacking any of these views cannot produce a binding. Field
 * names do not always match their ids: addTv, for one, is read from add_address_tv.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.SideBarView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;


public final class TakeawayLocationBinding {
  /**
   * The root passed to bind after its cast to LinearLayout; it is the same object, not a copy.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from the id add_address_tv, not add_tv; renaming either the field or the id must keep
   * that pairing in bind.
   */
  @NonNull
  public final TextView addTv;

  @NonNull
  public final TextView areaTv;

  @NonNull
  public final ImageView arrowsIv;

  @NonNull
  public final SideBarView barList;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final LinearLayout locationLl;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final RelativeLayout rlTitleBar;

  /**
   * Typed as a plain View, so bind applies no cast and accepts a widget of any class under
   * rl_title_bar_bg.
   */
  @NonNull
  public final View rlTitleBarBg;

  @NonNull
  public final EditText searchAddressEdit;

  @NonNull
  public final RelativeLayout searchAddressRl;

  @NonNull
  public final ImageView searchDeleteIv;

  /**
   * Declared as AutoRefreshLayout. If the view under search_listview is of another class, bind's
   * cast throws a ClassCastException instead of the missing-view NullPointerException.
   */
  @NonNull
  public final AutoRefreshLayout searchListview;

  @NonNull
  public final LoadDataView searchLoadView;

  @NonNull
  public final RelativeLayout searchRl;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final RecyclerView selectAreaList;

  @NonNull
  public final RelativeLayout selectAreaLl;

  @NonNull
  public final LinearLayout selectLl;

  /**
   * A second AutoRefreshLayout, found under its own id, takeaway_address_listview; bind requires
   * it as well as searchListview.
   */
  @NonNull
  public final AutoRefreshLayout takeawayAddressListview;

  @NonNull
  public final TextView titleTv;

  /**
   * Assigns each of the twenty-three arguments to the field of the same name. No checks run here,
   * so direct callers must pass views already verified as non-null.
   */
  public TakeawayLocationBinding(@NonNull LinearLayout rootView, @NonNull TextView addTv,
      @NonNull TextView areaTv, @NonNull ImageView arrowsIv, @NonNull SideBarView barList,
      @NonNull ImageView leftIv, @NonNull LinearLayout locationLl, @NonNull TextView locationTv,
      @NonNull RelativeLayout rlRight, @NonNull RelativeLayout rlTitleBar,
      @NonNull View rlTitleBarBg, @NonNull EditText searchAddressEdit,
      @NonNull RelativeLayout searchAddressRl, @NonNull ImageView searchDeleteIv,
      @NonNull AutoRefreshLayout searchListview, @NonNull LoadDataView searchLoadView,
      @NonNull RelativeLayout searchRl, @NonNull TextView searchTv,
      @NonNull RecyclerView selectAreaList, @NonNull RelativeLayout selectAreaLl,
      @NonNull LinearLayout selectLl, @NonNull AutoRefreshLayout takeawayAddressListview,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.addTv = addTv;
    this.areaTv = areaTv;
    this.arrowsIv = arrowsIv;
    this.barList = barList;
    this.leftIv = leftIv;
    this.locationLl = locationLl;
    this.locationTv = locationTv;
    this.rlRight = rlRight;
    this.rlTitleBar = rlTitleBar;
    this.rlTitleBarBg = rlTitleBarBg;
    this.searchAddressEdit = searchAddressEdit;
    this.searchAddressRl = searchAddressRl;
    this.searchDeleteIv = searchDeleteIv;
    this.searchListview = searchListview;
    this.searchLoadView = searchLoadView;
    this.searchRl = searchRl;
    this.searchTv = searchTv;
    this.selectAreaList = selectAreaList;
    this.selectAreaLl = selectAreaLl;
    this.selectLl = selectLl;
    this.takeawayAddressListview = takeawayAddressListview;
    this.titleTv = titleTv;
  }

  /**
   * Returns the same object bind was given, so changes made through it show in the live view tree.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TakeawayLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakeawayLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root rather than parent, while
    // parent, when present, still shapes the layout params. Passing true requires a non-null
    // parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_takeaway_location_manually, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakeawayLocationBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup. A successful run returns from inside the labeled block,
    // so the code after the block runs only when a break left it with id naming the missing view.
    int id;
    missingId: {
      id = R.id.add_address_tv;
      TextView addTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addTv == null) {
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

      // Cast to SideBarView; a view of another class under bar_list throws a ClassCastException
      // here, before the later ids are checked.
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

      id = R.id.rl_right;
      RelativeLayout rlRight = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.rl_title_bar_bg;
      // No cast is needed, because the field is declared as View.
      View rlTitleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBarBg == null) {
        break missingId;
      }

      id = R.id.search_address_edit;
      EditText searchAddressEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchAddressEdit == null) {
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

      id = R.id.search_listview;
      AutoRefreshLayout searchListview = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchListview == null) {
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

      id = R.id.takeaway_address_listview;
      AutoRefreshLayout takeawayAddressListview = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (takeawayAddressListview == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast comes only after all twenty-two children were found, so a wrong root type
      // shows up as a ClassCastException, not as a missing-id error.
      return new TakeawayLocationBinding((LinearLayout) rootView, addTv, areaTv, arrowsIv, barList,
          leftIv, locationLl, locationTv, rlRight, rlTitleBar, rlTitleBarBg, searchAddressEdit,
          searchAddressRl, searchDeleteIv, searchListview, searchLoadView, searchRl, searchTv,
          selectAreaList, selectAreaLl, selectLl, takeawayAddressListview, titleTv);
    }
    // Example: if search_tv is the first id absent, the sixteen earlier lookups have passed, id
    // equals R.id.search_tv, and the message ends with the resource name that getResourceName
    // returns for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
