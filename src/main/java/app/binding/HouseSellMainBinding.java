/*
 * Gives typed access to the widgets of the house_activity_sell_main_layout layout, the only
 * binding in this package whose root is a FrameLayout. Three InformationScreenLayouts (area, city,
 * price) sit beside an InformationSearchLayout, an AutoRefreshLayout, a LoadDataView, two
 * LinearLayouts, two ImageViews and two bare Views. bind resolves twelve ids in a fixed order and
 * builds the instance only when all of them are found. Both inflate overloads create the tree
 * first and then funnel into bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import com.talsara.wodeshaoyang.widget.InformationScreenLayout;
import com.talsara.wodeshaoyang.widget.InformationSearchLayout;
import androidx.viewbinding.ViewBindings;


public final class HouseSellMainBinding {

  /**
   * Typed as FrameLayout, so the layout's root element must be a FrameLayout or bind fails on its
   * final cast.
   */
  public final FrameLayout rootView;

  public final InformationScreenLayout houseAreaLayout;

  public final AutoRefreshLayout houseAutorefreshLayout;

  public final InformationScreenLayout houseCityLayout;

  /**
   * Kept as a plain View with no cast; topnavLine is bound the same way.
   */
  public final View houseDivider;

  public final InformationScreenLayout housePriceLayout;

  public final LinearLayout houseScreenLayout;

  /**
   * Bound from the id load_data_view, whereas the two evaluate bindings in this package look up
   * loadDataView; these are separate ids, so a layout must use the one its binding expects.
   */
  public final LoadDataView loadDataView;

  public final LinearLayout mainLayout;

  public final ImageView meanUp;

  public final ImageView releasePostIv;

  public final InformationSearchLayout searchTitleLayout;

  public final View topnavLine;

  /**
   * Stores the twelve views and the root as given, with no checks.
   */
  public HouseSellMainBinding(FrameLayout rootView, InformationScreenLayout houseAreaLayout,
      AutoRefreshLayout houseAutorefreshLayout, InformationScreenLayout houseCityLayout,
      View houseDivider, InformationScreenLayout housePriceLayout, LinearLayout houseScreenLayout,
      LoadDataView loadDataView, LinearLayout mainLayout, ImageView meanUp,
      ImageView releasePostIv, InformationSearchLayout searchTitleLayout, View topnavLine) {
    this.rootView = rootView;
    this.houseAreaLayout = houseAreaLayout;
    this.houseAutorefreshLayout = houseAutorefreshLayout;
    this.houseCityLayout = houseCityLayout;
    this.houseDivider = houseDivider;
    this.housePriceLayout = housePriceLayout;
    this.houseScreenLayout = houseScreenLayout;
    this.loadDataView = loadDataView;
    this.mainLayout = mainLayout;
    this.meanUp = meanUp;
    this.releasePostIv = releasePostIv;
    this.searchTitleLayout = searchTitleLayout;
    this.topnavLine = topnavLine;
  }

  
  public FrameLayout getRootView() {
    return rootView;
  }

  
  /**
   * Shorthand for inflate(inflater, null, false): the root stays unattached and its layout
   * attributes are not converted to layout params.
   */
  public static HouseSellMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  
  public static HouseSellMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind needs; with
    // true the inflater would return parent instead.
    View root = inflater.inflate(R.layout.house_activity_sell_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step records the id before looking it up, so after a break id names the view that was
   * missing, not the last one found.
   */
  public static HouseSellMainBinding bind(View rootView) {
    // On the first missing view, leave the block with its id in "id".
    int id;
    missingId: {
      id = R.id.house_area_layout;
      InformationScreenLayout houseAreaLayout =
          (InformationScreenLayout) ViewBindings.findChildViewById(rootView, id);
      if (houseAreaLayout == null) {
        break missingId;
      }

      id = R.id.house_autorefresh_layout;
      AutoRefreshLayout houseAutorefreshLayout =
          (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (houseAutorefreshLayout == null) {
        break missingId;
      }

      id = R.id.house_city_layout;
      InformationScreenLayout houseCityLayout =
          (InformationScreenLayout) ViewBindings.findChildViewById(rootView, id);
      if (houseCityLayout == null) {
        break missingId;
      }

      id = R.id.house_divider;
      View houseDivider = ViewBindings.findChildViewById(rootView, id);
      if (houseDivider == null) {
        break missingId;
      }

      id = R.id.house_price_layout;
      InformationScreenLayout housePriceLayout =
          (InformationScreenLayout) ViewBindings.findChildViewById(rootView, id);
      if (housePriceLayout == null) {
        break missingId;
      }

      id = R.id.house_screen_layout;
      LinearLayout houseScreenLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (houseScreenLayout == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.mean_up;
      ImageView meanUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      id = R.id.release_post_iv;
      ImageView releasePostIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (releasePostIv == null) {
        break missingId;
      }

      id = R.id.search_title_layout;
      InformationSearchLayout searchTitleLayout =
          (InformationSearchLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchTitleLayout == null) {
        break missingId;
      }

      id = R.id.topnav_line;
      View topnavLine = ViewBindings.findChildViewById(rootView, id);
      if (topnavLine == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only here, so a LinearLayout root would pass every lookup
      // and then throw ClassCastException.
      return new HouseSellMainBinding((FrameLayout) rootView, houseAreaLayout,
          houseAutorefreshLayout, houseCityLayout, houseDivider, housePriceLayout,
          houseScreenLayout, loadDataView, mainLayout, meanUp, releasePostIv, searchTitleLayout,
          topnavLine);
    }
    // Example: if mean_up is absent, the eight lookups before it succeed, release_post_iv and the
    // ids after it are skipped, and the message ends with id/mean_up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
