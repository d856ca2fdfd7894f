/*
 * Binds a RelativeLayout root and its three TextViews into final fields through bind, which uses
 * the root for both rootView and rlCountDown and throws NullPointerException naming the first
 * missing id.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;

public final class CountDownBinding {
  public final RelativeLayout rootView;

  public final RelativeLayout rlCountDown;

  public final TextView titleTv;

  public final TextView tvCountDownName;

  public final TextView tvCountDownTime;

  public CountDownBinding(RelativeLayout rootView, RelativeLayout rlCountDown,
      TextView titleTv, TextView tvCountDownName, TextView tvCountDownTime) {
    this.rootView = rootView;
    this.rlCountDown = rlCountDown;
    this.titleTv = titleTv;
    this.tvCountDownName = tvCountDownName;
    this.tvCountDownTime = tvCountDownTime;
  }

  public static CountDownBinding bind(View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root of another type fails with
      // ClassCastException even when every child is present.
      RelativeLayout rlCountDown = (RelativeLayout) rootView;

      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_count_down_name;
      TextView tvCountDownName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownName == null) {
        break missingId;
      }

      id = R.id.tv_count_down_time;
      TextView tvCountDownTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTime == null) {
        break missingId;
      }

      return new CountDownBinding(rlCountDown, rlCountDown, titleTv, tvCountDownName,
          tvCountDownTime);
    }
    // id still holds the value set just before the failed lookup, e.g. R.id.tv_count_down_name if
    // only title_tv was found, so getResourceName reports that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
