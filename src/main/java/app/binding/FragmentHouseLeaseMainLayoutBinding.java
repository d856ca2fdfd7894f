/*
 * Holds typed references to the views of one inflated layout whose root is a LinearLayout, so
 * callers reach its eleven named children without repeated lookups. inflate builds the view tree
 * from R.layout.house_fragment_lease_main_layout and passes its root to bind. bind resolves every
 * required child by id in a fixed order, then either builds the holder or throws, naming the first
 * id it could not find. The constructor only stores what bind found, so every field is final and
 * set exactly once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import com.talsara.wodeshaoyang.widget.InformationScreenLayout;
import com.talsara.wodeshaoyang.widget.InformationSearchLayout;

/**
 * Instances come from bind, or from the public constructor when a caller already holds every view;
 * nothing here changes after construction.
 */
public final class FragmentHouseLeaseMainLayoutBinding {
  /**
   * Root of the tree; bind casts the passed view to LinearLayout only after all children are
   * found, so a root of another type fails late with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Four fields share the InformationScreenLayout type (area, city, price, type); each is looked
   * up under its own id, so they are never the same object unless the layout reuses an id.
   */
  @NonNull
  public final InformationScreenLayout houseAreaLayout;

  @NonNull
  public final AutoRefreshLayout houseAutorefreshLayout;

  @NonNull
  public final InformationScreenLayout houseCityLayout;

  @NonNull
  public final View houseDivider;

  @NonNull
  public final InformationScreenLayout housePriceLayout;

  @NonNull
  public final LinearLayout houseScreenLayout;

  @NonNull
  public final InformationScreenLayout houseTypeLayout;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final ImageView meanUp;

  @NonNull
  public final InformationSearchLayout searchTitleLayout;

  @NonNull
  public final View topnavLine;

  public FragmentHouseLeaseMainLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull InformationScreenLayout houseAreaLayout,
      @NonNull AutoRefreshLayout houseAutorefreshLayout,
      @NonNull InformationScreenLayout houseCityLayout, @NonNull View houseDivider,
      @NonNull InformationScreenLayout housePriceLayout, @NonNull LinearLayout houseScreenLayout,
      @NonNull InformationScreenLayout houseTypeLayout, @NonNull LoadDataView loadDataView,
      @NonNull ImageView meanUp, @NonNull InformationSearchLayout searchTitleLayout,
      @NonNull View topnavLine) {
    this.rootView = rootView;
    this.houseAreaLayout = houseAreaLayout;
    this.houseAutorefreshLayout = houseAutorefreshLayout;
    this.houseCityLayout = houseCityLayout;
    this.houseDivider = houseDivider;
    this.housePriceLayout = housePriceLayout;
    this.houseScreenLayout = houseScreenLayout;
    this.houseTypeLayout = houseTypeLayout;
    this.loadDataView = loadDataView;
    this.meanUp = meanUp;
    this.searchTitleLayout = searchTitleLayout;
    this.topnavLine = topnavLine;
  }

  /**
   * Returns the same object held in rootView, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHouseLeaseMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it, while false keeps the
    // view detached so attaching stays under this method's control.
    View root = inflater.inflate(R.layout.house_fragment_lease_main_layout, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here; with
    // false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown even though the
    // root is already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHouseLeaseMainLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block acts as an early exit: each break skips the constructor call and falls
    // through to the error path, with id still holding the id just searched for.
    missingId: {
      // id is set before each lookup so the error path names the failing view; for example, if
      // house_area_layout is found but house_autorefresh_layout is not, id equals
      // R.id.house_autorefresh_layout at the break.
      id = R.id.house_area_layout;
      InformationScreenLayout houseAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (houseAreaLayout == null) {
        break missingId;
      }

      id = R.id.house_autorefresh_layout;
      AutoRefreshLayout houseAutorefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (houseAutorefreshLayout == null) {
        break missingId;
      }

      id = R.id.house_city_layout;
      InformationScreenLayout houseCityLayout = ViewBindings.findChildViewById(rootView, id);
      if (houseCityLayout == null) {
        break missingId;
      }

      id = R.id.house_divider;
      View houseDivider = ViewBindings.findChildViewById(rootView, id);
      if (houseDivider == null) {
        break missingId;
      }

      id = R.id.house_price_layout;
      InformationScreenLayout housePriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (housePriceLayout == null) {
        break missingId;
      }

      id = R.id.house_screen_layout;
      LinearLayout houseScreenLayout = ViewBindings.findChildViewById(rootView, id);
      if (houseScreenLayout == null) {
        break missingId;
      }

      id = R.id.house_type_layout;
      InformationScreenLayout houseTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (houseTypeLayout == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.mean_up;
      ImageView meanUp = ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      id = R.id.search_title_layout;
      InformationSearchLayout searchTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchTitleLayout == null) {
        break missingId;
      }

      id = R.id.topnav_line;
      View topnavLine = ViewBindings.findChildViewById(rootView, id);
      if (topnavLine == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded.
      return new FragmentHouseLeaseMainLayoutBinding((LinearLayout) rootView, houseAreaLayout,
          houseAutorefreshLayout, houseCityLayout, houseDivider, housePriceLayout,
          houseScreenLayout, houseTypeLayout, loadDataView, meanUp, searchTitleLayout, topnavLine);
    }
    // getResourceName gives the full name in package:type/entry form, so the message reads like
    // "Missing required view with ID: <package>:id/house_autorefresh_layout".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate need no throws clause or
    // catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
