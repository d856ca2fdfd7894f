/*
 * Holds typed references into a rental-listing screen whose root is a LinearLayout. Its children
 * include three InformationScreenLayout filters, a search bar, an AutoRefreshLayout, a
 * LoadDataView, two plain views and an image. inflate builds the tree from its layout and hands
 * the root to bind. bind looks up ten ids in a fixed order and either returns a fully populated
 * binding or throws a NullPointerException carrying the first missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import com.talsara.wodeshaoyang.widget.InformationScreenLayout;
import com.talsara.wodeshaoyang.widget.InformationSearchLayout;
import androidx.viewbinding.ViewBindings;

public final class HouseFragmentShopRentalBinding {
  /**
   * The only field not found by id: it is the view passed to bind, cast to LinearLayout.
   */
  public final LinearLayout rootView;

  public final InformationScreenLayout houseAreaLayout;

  public final AutoRefreshLayout houseAutorefreshLayout;

  public final InformationScreenLayout houseCityLayout;

  /**
   * houseDivider and topnavLine are typed as plain View, so bind accepts any view class under
   * those ids.
   */
  public final View houseDivider;

  public final InformationScreenLayout housePriceLayout;

  public final LinearLayout houseScreenLayout;

  public final LoadDataView loadDataView;

  public final ImageView meanUp;

  public final InformationSearchLayout searchTitleLayout;

  public final View topnavLine;

  public HouseFragmentShopRentalBinding(LinearLayout rootView,
      InformationScreenLayout houseAreaLayout, AutoRefreshLayout houseAutorefreshLayout,
      InformationScreenLayout houseCityLayout, View houseDivider,
      InformationScreenLayout housePriceLayout, LinearLayout houseScreenLayout,
      LoadDataView loadDataView, ImageView meanUp, InformationSearchLayout searchTitleLayout,
      View topnavLine) {
    this.rootView = rootView;
    this.houseAreaLayout = houseAreaLayout;
    this.houseAutorefreshLayout = houseAutorefreshLayout;
    this.houseCityLayout = houseCityLayout;
    this.houseDivider = houseDivider;
    this.housePriceLayout = housePriceLayout;
    this.houseScreenLayout = houseScreenLayout;
    this.loadDataView = loadDataView;
    this.meanUp = meanUp;
    this.searchTitleLayout = searchTitleLayout;
    this.topnavLine = topnavLine;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload here, so callers always supply both parent and
   * attachToParent.
   */
  public static HouseFragmentShopRentalBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching, while the parent still lets it derive layout params
    // for the root. The manual addView below runs only when attachToParent is true, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.house_fragment_shop_rental_mian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HouseFragmentShopRentalBinding bind(View rootView) {
    int id;
    // Each missing view breaks out with its id still set.
    missingId: {
      // A view found under house_area_layout that is not an InformationScreenLayout throws a
      // ClassCastException here rather than the missing-view error.
      id = R.id.house_area_layout;
      InformationScreenLayout houseAreaLayout = (InformationScreenLayout) ViewBindings.findChildViewById(rootView, id);
      if (houseAreaLayout == null) {
        break missingId;
      }

      id = R.id.house_autorefresh_layout;
      AutoRefreshLayout houseAutorefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (houseAutorefreshLayout == null) {
        break missingId;
      }

      id = R.id.house_city_layout;
      InformationScreenLayout houseCityLayout = (InformationScreenLayout) ViewBindings.findChildViewById(rootView, id);
      if (houseCityLayout == null) {
        break missingId;
      }

      id = R.id.house_divider;
      View houseDivider = ViewBindings.findChildViewById(rootView, id);
      if (houseDivider == null) {
        break missingId;
      }

      id = R.id.house_price_layout;
      InformationScreenLayout housePriceLayout = (InformationScreenLayout) ViewBindings.findChildViewById(rootView, id);
      if (housePriceLayout == null) {
        break missingId;
      }

      id = R.id.house_screen_layout;
      LinearLayout houseScreenLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (houseScreenLayout == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      // If load_data_view is absent, the error names it even when later ids such as mean_up or
      // topnav_line are also absent, because checking stops at the first null.
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.mean_up;
      ImageView meanUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      id = R.id.search_title_layout;
      InformationSearchLayout searchTitleLayout = (InformationSearchLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchTitleLayout == null) {
        break missingId;
      }

      id = R.id.topnav_line;
      View topnavLine = ViewBindings.findChildViewById(rootView, id);
      if (topnavLine == null) {
        break missingId;
      }

      // The root is cast only here, after all ten lookups have succeeded.
      return new HouseFragmentShopRentalBinding((LinearLayout) rootView, houseAreaLayout,
          houseAutorefreshLayout, houseCityLayout, houseDivider, housePriceLayout, houseScreenLayout,
          loadDataView, meanUp, searchTitleLayout, topnavLine);
    }
    // The message names exactly the view whose lookup returned null, for example
    // package:id/search_title_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
