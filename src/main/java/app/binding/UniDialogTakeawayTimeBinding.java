/*
 * Binds uni_dialog_takeaway_tostaio_time_layout, a RelativeLayout that holds a title, a bottom
 * cancel text and two ListViews for dates and times. inflate leads into bind, which resolves four
 * children by id in order and throws for the first absent one. The container field is never looked
 * up: it is the root itself, so container and rootView hold the same object.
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

public final class UniDialogTakeawayTimeBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView cancelBottomTv;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ListView dateList;

  @NonNull
  public final ListView timeList;

  @NonNull
  public final TextView titleTv;

  public UniDialogTakeawayTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelBottomTv, @NonNull RelativeLayout container,
      @NonNull ListView dateList, @NonNull ListView timeList, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelBottomTv = cancelBottomTv;
    this.container = container;
    this.dateList = dateList;
    this.timeList = timeList;
    this.titleTv = titleTv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UniDialogTakeawayTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniDialogTakeawayTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the inflated RelativeLayout, and parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.uni_dialog_takeaway_tostaio_time_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniDialogTakeawayTimeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // cancelBottomTv is read from the id cancel_bottom_layout. A view there that is not a
      // TextView fails the cast with ClassCastException.
      id = R.id.cancel_bottom_layout;
      TextView cancelBottomTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelBottomTv == null) {
        break missingId;
      }

      // This cast sits between two lookups. A root that is not a RelativeLayout fails here, after
      // cancel_bottom_layout was already found and before the lists are checked.
      RelativeLayout container = (RelativeLayout) rootView;

      // dateList is found before timeList, so if both are absent only takeaway_date_lv is named.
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
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // container and rootView are both the root cast to RelativeLayout, so the constructor
      // receives the same view twice.
      return new UniDialogTakeawayTimeBinding((RelativeLayout) rootView, cancelBottomTv, container,
          dateList, timeList, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
