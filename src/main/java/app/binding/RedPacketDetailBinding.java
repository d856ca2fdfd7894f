/*
 * Inflates csl_activity_redpacket_get_detail and holds nine child views in public final fields
 * under a RelativeLayout root: an AutoRefreshLayout, a LoadDataView, four image views, a title
 * LinearLayout, a plain View and a text view. Both inflate overloads pass the inflated root to
 * bind, which looks the children up by id in a fixed order and stops at the first null. It then
 * throws a NullPointerException naming that id, and constructs the object only when all nine are
 * found.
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

public final class RedPacketDetailBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AutoRefreshLayout autoRefreshLayout;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final ImageView redpacketDetailLink;

  @NonNull
  public final ImageView redpacketDetailShare;

  @NonNull
  public final ImageView redpacketDetailShop;

  @NonNull
  public final ImageView redpacketDetailTitleBack;

  @NonNull
  public final LinearLayout redpacketDetailTitleLl;

  /**
   * Typed as a plain View, so bind accepts any widget with this id without a type mismatch.
   */
  @NonNull
  public final View redpacketDetailTitleLlStatus;

  @NonNull
  public final TextView redpacketPointTitle;

  public RedPacketDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoRefreshLayout autoRefreshLayout, @NonNull LoadDataView loadDataView,
      @NonNull ImageView redpacketDetailLink, @NonNull ImageView redpacketDetailShare,
      @NonNull ImageView redpacketDetailShop, @NonNull ImageView redpacketDetailTitleBack,
      @NonNull LinearLayout redpacketDetailTitleLl, @NonNull View redpacketDetailTitleLlStatus,
      @NonNull TextView redpacketPointTitle) {
    this.rootView = rootView;
    this.autoRefreshLayout = autoRefreshLayout;
    this.loadDataView = loadDataView;
    this.redpacketDetailLink = redpacketDetailLink;
    this.redpacketDetailShare = redpacketDetailShare;
    this.redpacketDetailShop = redpacketDetailShop;
    this.redpacketDetailTitleBack = redpacketDetailTitleBack;
    this.redpacketDetailTitleLl = redpacketDetailTitleLl;
    this.redpacketDetailTitleLlStatus = redpacketDetailTitleLlStatus;
    this.redpacketPointTitle = redpacketPointTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPacketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the root is neither attached nor given container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedPacketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. When attaching is asked for, addView below does it, and it
    // throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.csl_activity_redpacket_get_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketDetailBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so on a break it names the view whose lookup returned null.
    int id;
    missingId: {
      id = R.id.autorefresh_layout;
      // findChildViewById returns null when no view below the root has the id. The assignment
      // casts to the custom AutoRefreshLayout type, so a different view under the id throws
      // ClassCastException instead of reaching the break.
      AutoRefreshLayout autoRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.redpacket_detail_link;
      ImageView redpacketDetailLink = ViewBindings.findChildViewById(rootView, id);
      if (redpacketDetailLink == null) {
        break missingId;
      }

      id = R.id.redpacket_detail_share;
      ImageView redpacketDetailShare = ViewBindings.findChildViewById(rootView, id);
      if (redpacketDetailShare == null) {
        break missingId;
      }

      id = R.id.redpacket_detail_shop;
      ImageView redpacketDetailShop = ViewBindings.findChildViewById(rootView, id);
      if (redpacketDetailShop == null) {
        break missingId;
      }

      id = R.id.redpacket_detail_title_back;
      ImageView redpacketDetailTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (redpacketDetailTitleBack == null) {
        break missingId;
      }

      id = R.id.redpacket_detail_title_ll;
      LinearLayout redpacketDetailTitleLl = ViewBindings.findChildViewById(rootView, id);
      if (redpacketDetailTitleLl == null) {
        break missingId;
      }

      id = R.id.redpacket_detail_title_ll_status;
      // The target type here is View, so only absence, not the widget type, can fail this step.
      View redpacketDetailTitleLlStatus = ViewBindings.findChildViewById(rootView, id);
      if (redpacketDetailTitleLlStatus == null) {
        break missingId;
      }

      id = R.id.redpacket_point_title;
      TextView redpacketPointTitle = ViewBindings.findChildViewById(rootView, id);
      if (redpacketPointTitle == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a root other than a RelativeLayout throws
      // ClassCastException here after all nine children were found.
      return new RedPacketDetailBinding((RelativeLayout) rootView, autoRefreshLayout, loadDataView,
          redpacketDetailLink, redpacketDetailShare, redpacketDetailShop, redpacketDetailTitleBack,
          redpacketDetailTitleLl, redpacketDetailTitleLlStatus, redpacketPointTitle);
    }
    // Only the first missing id in lookup order is reported; for instance, a layout missing both
    // load_data_view and redpacket_point_title reports load_data_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
