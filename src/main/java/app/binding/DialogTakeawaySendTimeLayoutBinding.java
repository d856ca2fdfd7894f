/*
 * Inflates or wraps a dialog layout whose relative-layout root holds a title, a cancel text and
 * two list views. bind looks up those four children in order and records the root a second time as
 * rootLayout. It then returns the filled holder, or throws naming the first child it could not
 * find.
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


public final class DialogTakeawaySendTimeLayoutBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView cancelBottomLayout;

  /**
   * Same object as rootView, set by casting the root rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ListView takeawayDateLv;

  @NonNull
  public final ListView takeawayTimeLv;

  @NonNull
  public final TextView titleTv;

  public DialogTakeawaySendTimeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelBottomLayout, @NonNull RelativeLayout rootLayout,
      @NonNull ListView takeawayDateLv, @NonNull ListView takeawayTimeLv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelBottomLayout = cancelBottomLayout;
    this.rootLayout = rootLayout;
    this.takeawayDateLv = takeawayDateLv;
    this.takeawayTimeLv = takeawayTimeLv;
    this.titleTv = titleTv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTakeawaySendTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTakeawaySendTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the root's layout params here; attaching happens by addView below, so a
    // null parent works only with attachToParent false.
    View root = inflater.inflate(R.layout.dialog_takeaway_send_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTakeawaySendTimeLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // id always holds the id of the lookup in progress. If cancel_bottom_layout and
    // takeaway_date_lv are found but takeaway_time_lv is not, the break leaves id at
    // takeaway_time_lv and the error names it.
    missingId: {
      id = R.id.cancel_bottom_layout;
      TextView cancelBottomLayout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelBottomLayout == null) {
        break missingId;
      }

      // This cast needs no id, so id still holds cancel_bottom_layout here. It is reassigned
      // before the next lookup, so a later failure still reports the right view.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.takeaway_date_lv;
      ListView takeawayDateLv = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (takeawayDateLv == null) {
        break missingId;
      }

      id = R.id.takeaway_time_lv;
      ListView takeawayTimeLv = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (takeawayTimeLv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogTakeawaySendTimeLayoutBinding((RelativeLayout) rootView, cancelBottomLayout,
          rootLayout, takeawayDateLv, takeawayTimeLv, titleTv);
    }
    // getResourceName expands the stored id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
