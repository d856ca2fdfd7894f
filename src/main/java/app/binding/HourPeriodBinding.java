/*
 * Binds the hour period item layout, whose LinearLayout root doubles as its row layout, plus an
 * ImageView and a TextView found by ID. inflate builds the view and forwards it to bind, which is
 * the only path that checks the children exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class HourPeriodBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView timeText;

  /**
   * root and rowLayout arrive as separate parameters, but bind passes the same object for both, so
   * both fields refer to one view.
   */
  public HourPeriodBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rowLayout,
      @NonNull ImageView rightIcon, @NonNull TextView timeText) {
    this.root = rootView;
    this.rowLayout = rowLayout;
    this.rightIcon = rightIcon;
    this.timeText = timeText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HourPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so attaching happens only through the addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_hour_peroid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HourPeriodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself serves as the row layout.
      LinearLayout rowLayout = (LinearLayout) rootView;

      id = R.id.right_iv;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The root cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before a missing child could be reported.
      return new HourPeriodBinding(rowLayout, rowLayout, rightIcon, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
