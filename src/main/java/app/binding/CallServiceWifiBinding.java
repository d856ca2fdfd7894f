/*
 * Holds typed references to four views found under a LinearLayout root, so callers can reach them
 * without repeating id lookups. The only entry point is bind, which takes a view that was already
 * inflated elsewhere. It looks up each child id in alphabetical order and builds the holder only
 * when every lookup succeeds. Otherwise it throws, naming the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;


import com.talsara.wodeshaoyang.R;

/**
 * All fields are final and are set once, so an instance stays tied to the view tree it was built
 * from. A different tree needs a new bind call.
 */
public final class CallServiceWifiBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCallService;

  @NonNull
  public final TextView llCallServiceTv;

  @NonNull
  public final LinearLayout llWifi;

  @NonNull
  public final TextView llWifiTxt;

  /**
   * Stores the references exactly as given, without checking them. The non-null guarantee comes
   * from bind, which calls this only after every lookup has succeeded.
   */
  public CallServiceWifiBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCallService, @NonNull TextView llCallServiceTv,
      @NonNull LinearLayout llWifi, @NonNull TextView llWifiTxt) {
    this.rootView = rootView;
    this.llCallService = llCallService;
    this.llCallServiceTv = llCallServiceTv;
    this.llWifi = llWifi;
    this.llWifiTxt = llWifiTxt;
  }

  @NonNull
  public static CallServiceWifiBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing; its id names it in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return. Control lands on
    // the throw below while id still holds the id that was being searched.
    missingId: {
      id = R.id.ll_callService;
      LinearLayout llCallService = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCallService == null) {
        break missingId;
      }

      id = R.id.ll_callService_tv;
      TextView llCallServiceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (llCallServiceTv == null) {
        break missingId;
      }

      id = R.id.ll_wifi;
      LinearLayout llWifi = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWifi == null) {
        break missingId;
      }

      id = R.id.ll_wifi_txt;
      TextView llWifiTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (llWifiTxt == null) {
        break missingId;
      }

      // The root is cast without a check. A root that is not a LinearLayout fails here with
      // ClassCastException, even though all four children were found.
      return new CallServiceWifiBinding((LinearLayout) rootView, llCallService, llCallServiceTv,
          llWifi, llWifiTxt);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, a missing
    // ll_wifi produces a message ending in id/ll_wifi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
