/*
 * Wraps the ant_town_select_city_activity_search_layout tree, a LinearLayout root with seven
 * required descendants: a line view, a ListView, a LoadDataView, an EditText, an ImageView, a
 * CardView and a TextView. Both inflate overloads lead to bind. bind searches the ids in
 * constructor order and throws a NullPointerException naming the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;

/**
 Binding for the ant_town_select_city_activity_search_layout layout.
 */
public final class TownSelectCitySearchBinding {
  /**
   The view this binding is associated with, of type {@link LinearLayout}.
   */
  public final LinearLayout rootView;

  /**
   ID: base_titlebar_line
   Reference: com.talsara.wodeshaoyang.R.id.base_titlebar_line
   */
  public final View titlebarLine;

  /**
   ID: list_search
   Reference: com.talsara.wodeshaoyang.R.id.list_search
   */
  public final ListView listSearch;

  /**
   ID: load_data_view
   Reference: com.talsara.wodeshaoyang.R.id.load_data_view
   */
  public final LoadDataView loadDataView;

  /**
   ID: search_city_et
   Reference: com.talsara.wodeshaoyang.R.id.search_city_et
   */
  public final EditText searchCityEditText;

  /**
   ID: search_city_et_clear
   Reference: com.talsara.wodeshaoyang.R.id.search_city_et_clear
   */
  public final ImageView searchCityClearImage;

  /**
   ID: search_cv
   Reference: com.talsara.wodeshaoyang.R.id.search_cv
   */
  public final CardView searchCardView;

  /**
   ID: tv_desc
   Reference: com.talsara.wodeshaoyang.R.id.tv_desc
   */
  public final TextView descText;

  /**
   * Stores references as given and checks none for null. The non-null guarantee comes from bind,
   * which calls this only after every lookup succeeded.
   */
  public TownSelectCitySearchBinding(@NonNull LinearLayout rootView, @NonNull View titlebarLine,
      @NonNull ListView listSearch, @NonNull LoadDataView loadDataView,
      @NonNull EditText searchCityEditText, @NonNull ImageView searchCityClearImage,
      @NonNull CardView searchCardView, @NonNull TextView descText) {
    this.rootView = rootView;
    this.titlebarLine = titlebarLine;
    this.listSearch = listSearch;
    this.loadDataView = loadDataView;
    this.searchCityEditText = searchCityEditText;
    this.searchCityClearImage = searchCityClearImage;
    this.searchCardView = searchCardView;
    this.descText = descText;
  }

  @NonNull
  public static TownSelectCitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent: the layout root gets no layout params from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TownSelectCitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the layout's own LinearLayout, and bind
    // below receives it rather than parent.
    final View root = inflater.inflate(R.layout.ant_town_select_city_activity_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  @NonNull
  public static TownSelectCitySearchBinding bind(@NonNull View rootView) {
    int viewId;
    missingId: {
      viewId = com.talsara.wodeshaoyang.R.id.base_titlebar_line;
      // Plain View lookup with no cast, so any view class carrying base_titlebar_line is accepted.
      final View titlebarLine = ViewBindings.findChildViewById(rootView, viewId);
      if (titlebarLine == null) {
        break missingId;
      }

      viewId = com.talsara.wodeshaoyang.R.id.list_search;
      final ListView listSearch = (ListView) ViewBindings.findChildViewById(rootView, viewId);
      if (listSearch == null) {
        break missingId;
      }

      viewId = com.talsara.wodeshaoyang.R.id.load_data_view;
      // load_data_view is the same id constant MainActivityBinding searches, but each binding
      // searches only under its own root, so the two lookups do not see each other's views.
      final LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, viewId);
      if (loadDataView == null) {
        break missingId;
      }

      viewId = com.talsara.wodeshaoyang.R.id.search_city_et;
      // EditText cast: a view with this id that is a TextView but not an EditText throws
      // ClassCastException here.
      final EditText searchCityEditText = (EditText) ViewBindings.findChildViewById(rootView, viewId);
      if (searchCityEditText == null) {
        break missingId;
      }

      viewId = com.talsara.wodeshaoyang.R.id.search_city_et_clear;
      final ImageView searchCityClearImage = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
      if (searchCityClearImage == null) {
        break missingId;
      }

      viewId = com.talsara.wodeshaoyang.R.id.search_cv;
      // CardView comes from the androidx cardview library, and the layout must use that class or a
      // subclass of it for this id.
      final CardView searchCardView = (CardView) ViewBindings.findChildViewById(rootView, viewId);
      if (searchCardView == null) {
        break missingId;
      }

      viewId = com.talsara.wodeshaoyang.R.id.tv_desc;
      // Last lookup; if this is the only absent id, the message names tv_desc after all six
      // earlier views were already found.
      final TextView descText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
      if (descText == null) {
        break missingId;
      }

      // The root cast comes after all seven children are found, so a root that is not a
      // LinearLayout shows up as ClassCastException only for an otherwise complete layout.
      return new TownSelectCitySearchBinding((LinearLayout) rootView, titlebarLine, listSearch,
          loadDataView, searchCityEditText, searchCityClearImage, searchCardView, descText);
    }
    final String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }
}
