/*
 * Holds direct references to the input views of one LinearLayout-rooted layout. bind finds five
 * child views by id, casts each to its field type and passes them with the root to the
 * constructor, which keeps them in final fields. The root itself fills both rootView and
 * batteryPublishLayout. An absent id stops binding with a NullPointerException naming that id, and
 * a view of another type fails its cast instead.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;

public final class BatteryPublishBinding {
  public final LinearLayout rootView;

  public final EditText batteryPublishBackEt;

  public final EditText batteryPublishCountEt;

  /**
   * Refers to the same LinearLayout as rootView, because bind passes the cast root for both
   * constructor arguments.
   */
  public final LinearLayout batteryPublishLayout;

  public final EditText batteryPublishNameEt;

  public final TextView batteryPublishOnlinetimeEt;

  public final LinearLayout batteryPublishOnlinetimeLy;

  public BatteryPublishBinding(LinearLayout rootView, EditText batteryPublishBackEt,
      EditText batteryPublishCountEt, LinearLayout batteryPublishLayout,
      EditText batteryPublishNameEt, TextView batteryPublishOnlinetimeEt,
      LinearLayout batteryPublishOnlinetimeLy) {
    this.rootView = rootView;
    this.batteryPublishBackEt = batteryPublishBackEt;
    this.batteryPublishCountEt = batteryPublishCountEt;
    this.batteryPublishLayout = batteryPublishLayout;
    this.batteryPublishNameEt = batteryPublishNameEt;
    this.batteryPublishOnlinetimeEt = batteryPublishOnlinetimeEt;
    this.batteryPublishOnlinetimeLy = batteryPublishOnlinetimeLy;
  }

  public static BatteryPublishBinding bind(View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    // A break here skips the return and lands on the throw below, with id still set to the lookup
    // that failed.
    missingId: {
      id = R.id.battery_publish_back_et;
      EditText batteryPublishBackEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (batteryPublishBackEt == null) {
        break missingId;
      }

      id = R.id.battery_publish_count_et;
      EditText batteryPublishCountEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (batteryPublishCountEt == null) {
        break missingId;
      }

      // No lookup happens here; the root is cast directly, so a non-LinearLayout root throws
      // ClassCastException, but only after the back and count views were found.
      LinearLayout batteryPublishLayout = (LinearLayout) rootView;

      id = R.id.battery_publish_name_et;
      EditText batteryPublishNameEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (batteryPublishNameEt == null) {
        break missingId;
      }

      id = R.id.battery_publish_onlinetime_et;
      TextView batteryPublishOnlinetimeEt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (batteryPublishOnlinetimeEt == null) {
        break missingId;
      }

      id = R.id.battery_publish_onlinetime_ly;
      LinearLayout batteryPublishOnlinetimeLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (batteryPublishOnlinetimeLy == null) {
        break missingId;
      }

      return new BatteryPublishBinding(batteryPublishLayout, batteryPublishBackEt,
          batteryPublishCountEt, batteryPublishLayout, batteryPublishNameEt,
          batteryPublishOnlinetimeEt, batteryPublishOnlinetimeLy);
    }
    // For example, if battery_publish_name_et is absent while the two views before it exist, id
    // holds that resource and the message ends with its package:id/ name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
