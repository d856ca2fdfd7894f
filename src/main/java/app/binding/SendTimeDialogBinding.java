/*
 * Binds the uni_dialog_takeaway_send_time_layout tree, rooted in a RelativeLayout, to a cancel
 * TextView, two ListViews and a container field. bind looks up the three children by id and throws
 * naming the first one missing, while container is taken from the root itself.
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

public final class SendTimeDialogBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView cancelBottomLayout;

  /**
   * container refers to the same object as rootView, since both are set from the same root view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ListView takeawayDateLv;

  @NonNull
  public final ListView takeawayTimeLv;

  public SendTimeDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelBottomLayout, @NonNull RelativeLayout container,
      @NonNull ListView takeawayDateLv, @NonNull ListView takeawayTimeLv) {
    this.rootView = rootView;
    this.cancelBottomLayout = cancelBottomLayout;
    this.container = container;
    this.takeawayDateLv = takeawayDateLv;
    this.takeawayTimeLv = takeawayTimeLv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached root with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uni_dialog_takeaway_send_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendTimeDialogBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cancel_bottom_layout;
      TextView cancelBottomLayout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelBottomLayout == null) {
        break missingId;
      }

      // The container is the root, so it is cast from rootView rather than looked up among the
      // children, and no id or null check applies to it. A root that is not a RelativeLayout fails
      // here with ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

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

      return new SendTimeDialogBinding((RelativeLayout) rootView, cancelBottomLayout, container,
          takeawayDateLv, takeawayTimeLv);
    }
    // id is never set for the container step, so a failure reported here always names one of the
    // three looked-up children.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
