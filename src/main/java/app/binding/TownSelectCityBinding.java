/*
 * Binds the town city picker screen. inflate builds the layout and passes its LinearLayout root to
 * bind. bind resolves ten required children under that root in a fixed order and keeps them in
 * final fields. Any one absent id aborts binding with a NullPointerException that names it, so the
 * holder is either complete or never created. Two of the children share the FlowLayout type and
 * are told apart only by their ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.LoadDataView;

/**
 * 小镇选择城市
 */
public final class TownSelectCityBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * cityNearVisit and cityNearbyList are both FlowLayout and are distinguished only by id, so
   * swapping the ids in the layout would swap them without any error.
   */
  @NonNull
  public final FlowLayout cityNearVisit;

  @NonNull
  public final FlowLayout cityNearbyList;

  @NonNull
  public final LinearLayout cityNearbyLy;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final TextView locationCityDesc;

  @NonNull
  public final TextView locationCityLabel;

  @NonNull
  public final LinearLayout locationCityLy;

  /**
   * Only needs to be a TextView or subclass at location_city_relocation_btn; a Button there would
   * also satisfy the lookup, since Button extends TextView.
   */
  @NonNull
  public final TextView locationCityRelocationBtn;

  @NonNull
  public final CardView searchCv;

  @NonNull
  public final TextView tvVisitDesc;

  public TownSelectCityBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout cityNearVisit,
      @NonNull FlowLayout cityNearbyList, @NonNull LinearLayout cityNearbyLy,
      @NonNull LoadDataView loadDataView, @NonNull TextView locationCityDesc,
      @NonNull TextView locationCityLabel, @NonNull LinearLayout locationCityLy,
      @NonNull TextView locationCityRelocationBtn, @NonNull CardView searchCv,
      @NonNull TextView tvVisitDesc) {
    this.rootView = rootView;
    this.cityNearVisit = cityNearVisit;
    this.cityNearbyList = cityNearbyList;
    this.cityNearbyLy = cityNearbyLy;
    this.loadDataView = loadDataView;
    this.locationCityDesc = locationCityDesc;
    this.locationCityLabel = locationCityLabel;
    this.locationCityLy = locationCityLy;
    this.locationCityRelocationBtn = locationCityRelocationBtn;
    this.searchCv = searchCv;
    this.tvVisitDesc = tvVisitDesc;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TownSelectCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attach, so the root comes back detached
    // and without layout params generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TownSelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even when attachToParent is true, the inflater is told not to attach; the explicit addView
    // below does that, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.ant_town_select_city_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TownSelectCityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the resource name can be reported.
    int id;
    missingId: {
      // findChildViewById looks below the root, so each of these ten ids must belong to a
      // descendant; an id placed on the root itself is not found.
      id = R.id.city_near_visit;
      FlowLayout cityNearVisit = ViewBindings.findChildViewById(rootView, id);
      if (cityNearVisit == null) {
        break missingId;
      }

      id = R.id.city_nearby_list;
      FlowLayout cityNearbyList = ViewBindings.findChildViewById(rootView, id);
      if (cityNearbyList == null) {
        break missingId;
      }

      id = R.id.city_nearby_ly;
      LinearLayout cityNearbyLy = ViewBindings.findChildViewById(rootView, id);
      if (cityNearbyLy == null) {
        break missingId;
      }

      // Shares the id load_data_view with the default icon screen; that causes no clash, since
      // each lookup only searches its own root.
      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.location_city_desc;
      TextView locationCityDesc = ViewBindings.findChildViewById(rootView, id);
      if (locationCityDesc == null) {
        break missingId;
      }

      id = R.id.location_city_label;
      TextView locationCityLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationCityLabel == null) {
        break missingId;
      }

      id = R.id.location_city_ly;
      LinearLayout locationCityLy = ViewBindings.findChildViewById(rootView, id);
      if (locationCityLy == null) {
        break missingId;
      }

      id = R.id.location_city_relocation_btn;
      TextView locationCityRelocationBtn = ViewBindings.findChildViewById(rootView, id);
      if (locationCityRelocationBtn == null) {
        break missingId;
      }

      id = R.id.search_cv;
      // The cast to CardView happens at assignment, so a different view type at search_cv throws
      // ClassCastException rather than taking the error path below.
      CardView searchCv = ViewBindings.findChildViewById(rootView, id);
      if (searchCv == null) {
        break missingId;
      }

      id = R.id.tv_visit_desc;
      TextView tvVisitDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitDesc == null) {
        break missingId;
      }

      return new TownSelectCityBinding((LinearLayout) rootView,
          cityNearVisit, cityNearbyList, cityNearbyLy, loadDataView, locationCityDesc,
          locationCityLabel, locationCityLy, locationCityRelocationBtn, searchCv, tvVisitDesc);
    }
    // Example: with city_nearby_ly and search_cv both absent, the third lookup breaks first, so
    // the message names city_nearby_ly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
