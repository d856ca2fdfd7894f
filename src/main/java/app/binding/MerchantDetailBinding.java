/*
 * Collects typed references to six named children of R.layout.find_fragment_merchant_detail_dlk
 * under a RelativeLayout root. inflate creates the tree without attaching it, adds it to the
 * parent only on request, and then calls bind. bind searches the ids in order and stops at the
 * first one that is absent. A successful bind yields an instance whose final fields all hold
 * non-null views. A failed one throws a NullPointerException with the resource name of the absent
 * id instead of returning.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class MerchantDetailBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AutoRefreshLayout autorefreshLayout;

  @NonNull
  public final LinearLayout llCallService;

  @NonNull
  public final LinearLayout llFindMerchantBottom;

  @NonNull
  public final LinearLayout llWifi;

  @NonNull
  public final TextView llWifiTxt;

  @NonNull
  public final FrameLayout screentTopbarLayoutFl;

  public MerchantDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoRefreshLayout autorefreshLayout, @NonNull LinearLayout llCallService,
      @NonNull LinearLayout llFindMerchantBottom, @NonNull LinearLayout llWifi,
      @NonNull TextView llWifiTxt, @NonNull FrameLayout screentTopbarLayoutFl) {
    this.rootView = rootView;
    this.autorefreshLayout = autorefreshLayout;
    this.llCallService = llCallService;
    this.llFindMerchantBottom = llFindMerchantBottom;
    this.llWifi = llWifi;
    this.llWifiTxt = llWifiTxt;
    this.screentTopbarLayoutFl = screentTopbarLayoutFl;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MerchantDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here. When attachToParent is true the root
    // is added afterwards by addView, which needs the parent to be non-null.
    View root = inflater.inflate(R.layout.find_fragment_merchant_detail_dlk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MerchantDetailBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so the exception can name the missing view.
    int id;
    // Each id is set just before its search, so after all six checks pass, id holds
    // screent_topbar_layout_fl. An earlier failure, say at ll_wifi, leaves id there and skips
    // ll_wifi_txt and screent_topbar_layout_fl.
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autorefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (autorefreshLayout == null) {
        break missingId;
      }

      id = R.id.ll_callService;
      LinearLayout llCallService = ViewBindings.findChildViewById(rootView, id);
      if (llCallService == null) {
        break missingId;
      }

      id = R.id.ll_find_merchant_bottom;
      LinearLayout llFindMerchantBottom = ViewBindings.findChildViewById(rootView, id);
      if (llFindMerchantBottom == null) {
        break missingId;
      }

      id = R.id.ll_wifi;
      LinearLayout llWifi = ViewBindings.findChildViewById(rootView, id);
      if (llWifi == null) {
        break missingId;
      }

      id = R.id.ll_wifi_txt;
      // ll_wifi_txt is bound as a TextView. A view of another type under that id fails with
      // ClassCastException at this assignment rather than taking the missing-view branch.
      TextView llWifiTxt = ViewBindings.findChildViewById(rootView, id);
      if (llWifiTxt == null) {
        break missingId;
      }

      id = R.id.screent_topbar_layout_fl;
      FrameLayout screentTopbarLayoutFl = ViewBindings.findChildViewById(rootView, id);
      if (screentTopbarLayoutFl == null) {
        break missingId;
      }

      return new MerchantDetailBinding((RelativeLayout) rootView, autorefreshLayout, llCallService,
          llFindMerchantBottom, llWifi, llWifiTxt, screentTopbarLayoutFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
