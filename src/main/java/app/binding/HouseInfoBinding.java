/*
 * Wraps the views of csl_activity_house_info: a LinearLayout root holding an AutoRefreshLayout, a
 * LoadDataView, an ImageView, a divider, three RelativeLayouts and three TextViews. inflate builds
 * the layout and passes its root to bind. bind finds each required child by id in a fixed order
 * and either returns the binding or throws with the resource name of the first absent id. The root
 * is cast to LinearLayout only at the end, after all lookups succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;


/**
 * Fields are final and set once by the constructor, so a binding keeps the same views for its
 * lifetime; a re-inflated layout needs a new binding.
 */
public final class HouseInfoBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AutoRefreshLayout autoRefreshLayout;

  /**
   * Held as plain View, so any view type under house_divider is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout sortFromLayout;

  @NonNull
  public final TextView sortFromText;

  @NonNull
  public final RelativeLayout sortMoneyLayout;

  @NonNull
  public final TextView sortRentText;

  @NonNull
  public final TextView sortRoomText;

  @NonNull
  public final RelativeLayout sortRoomTypeLayout;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final ImageView meanUpImage;

  /**
   * Performs no checks; three RelativeLayout and three TextView parameters sit side by side, so
   * argument order must match field order.
   */
  public HouseInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AutoRefreshLayout autoRefreshLayout, @NonNull View divider,
      @NonNull RelativeLayout sortFromLayout, @NonNull TextView sortFromText,
      @NonNull RelativeLayout sortMoneyLayout, @NonNull TextView sortRentText,
      @NonNull TextView sortRoomText, @NonNull RelativeLayout sortRoomTypeLayout,
      @NonNull LoadDataView loadDataView, @NonNull ImageView meanUpImage) {
    this.rootView = rootView;
    this.autoRefreshLayout = autoRefreshLayout;
    this.divider = divider;
    this.sortFromLayout = sortFromLayout;
    this.sortFromText = sortFromText;
    this.sortMoneyLayout = sortMoneyLayout;
    this.sortRentText = sortRentText;
    this.sortRoomText = sortRoomText;
    this.sortRoomTypeLayout = sortRoomTypeLayout;
    this.loadDataView = loadDataView;
    this.meanUpImage = meanUpImage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HouseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HouseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the inflated root; parent, when given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.csl_activity_house_info, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HouseInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported if several are missing; autorefresh_layout is
      // checked first, mean_up last.
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.house_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.house_sort_from_rl;
      RelativeLayout sortFromLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (sortFromLayout == null) {
        break missingId;
      }

      id = R.id.house_sort_from_tv;
      TextView sortFromText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sortFromText == null) {
        break missingId;
      }

      id = R.id.house_sort_money_rl;
      RelativeLayout sortMoneyLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (sortMoneyLayout == null) {
        break missingId;
      }

      id = R.id.house_sort_rent_tv;
      TextView sortRentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sortRentText == null) {
        break missingId;
      }

      id = R.id.house_sort_room_tv;
      TextView sortRoomText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sortRoomText == null) {
        break missingId;
      }

      id = R.id.house_sort_room_type_rl;
      RelativeLayout sortRoomTypeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (sortRoomTypeLayout == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      // Last lookup; once it passes, every required view is known to be present.
      id = R.id.mean_up;
      ImageView meanUpImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meanUpImage == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all lookups have
      // passed.
      return new HouseInfoBinding((LinearLayout) rootView, autoRefreshLayout, divider,
          sortFromLayout, sortFromText, sortMoneyLayout, sortRentText, sortRoomText,
          sortRoomTypeLayout, loadDataView, meanUpImage);
    }
    // id still holds the lookup that came back null; getResourceName gives its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
