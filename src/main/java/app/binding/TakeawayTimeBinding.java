/*
 * Binds the views of dialog_takeaway_tostaio_time_layout: a RelativeLayout root, two ListViews and
 * two TextViews. inflate builds the layout and passes its root to bind. bind finds each child by
 * id and throws naming the first id not found. bind stores the root in both rootView and
 * container, so those fields refer to one view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;


/**
 * dialog_takeaway_tostaio_time_layout.xml
 */
public final class TakeawayTimeBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView cancelText;

  /**
   * Same object as rootView when built by bind.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ListView dateList;

  @NonNull
  public final ListView timeList;

  @NonNull
  public final TextView titleText;

  public TakeawayTimeBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelText,
      @NonNull RelativeLayout container, @NonNull ListView dateList,
      @NonNull ListView timeList, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.container = container;
    this.dateList = dateList;
    this.timeList = timeList;
    this.titleText = titleText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TakeawayTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakeawayTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root comes back; parent, if any, only lends layout
    // params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_takeaway_tostaio_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakeawayTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_bottom_layout;
      // cancel_bottom_layout is looked up as a TextView; another view type there throws
      // ClassCastException.
      TextView cancelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // The root is cast before the remaining lookups, so a root of the wrong type fails here even
      // if later ids are absent.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.takeaway_date_lv;
      ListView dateList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (dateList == null) {
        break missingId;
      }

      id = R.id.takeaway_time_lv;
      ListView timeList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (timeList == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new TakeawayTimeBinding(container, cancelText, container, dateList,
          timeList, titleText);
    }
    // id holds the lookup that returned null, for example takeaway_time_lv when the date list was
    // found but the time list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
