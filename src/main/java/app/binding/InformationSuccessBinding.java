/*
 * Gives typed access to the seven id-bearing views of the information_top_success_layout layout.
 * Either inflate method reads the layout and calls bind, which looks up each view in turn and
 * builds the object. The first missing id aborts with a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class InformationSuccessBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomShare;

  @NonNull
  public final TextView informationReleaseSuccessInfo;

  @NonNull
  public final TextView orderDetailsTv;

  @NonNull
  public final TextView shareQqTv;

  @NonNull
  public final TextView shareQqzoneTv;

  @NonNull
  public final TextView shareWxTv;

  @NonNull
  public final TextView shareWxfTv;

  public InformationSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomShare, @NonNull TextView informationReleaseSuccessInfo,
      @NonNull TextView orderDetailsTv, @NonNull TextView shareQqTv,
      @NonNull TextView shareQqzoneTv, @NonNull TextView shareWxTv,
      @NonNull TextView shareWxfTv) {
    this.rootView = rootView;
    this.bottomShare = bottomShare;
    this.informationReleaseSuccessInfo = informationReleaseSuccessInfo;
    this.orderDetailsTv = orderDetailsTv;
    this.shareQqTv = shareQqTv;
    this.shareQqzoneTv = shareQqzoneTv;
    this.shareWxTv = shareWxTv;
    this.shareWxfTv = shareWxfTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InformationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflation is always unattached, so bind receives the layout root and not the parent.
   * attachToParent true needs a non-null parent, and the view is added before bind can fail.
   */
  @NonNull
  public static InformationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.information_top_success_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, since it is cast to one at construction; a child of the wrong
   * class at an id throws ClassCastException.
   */
  @NonNull
  public static InformationSuccessBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its resource name.
    int id;
    // Each assignment to id comes before its lookup, so a break leaves id on the first view not
    // found, in the order below.
    missingId: {
      id = R.id.bottom_share;
      LinearLayout bottomShare = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomShare == null) {
        break missingId;
      }

      id = R.id.information_release_success_info;
      TextView informationReleaseSuccessInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (informationReleaseSuccessInfo == null) {
        break missingId;
      }

      id = R.id.order_details_tv;
      TextView orderDetailsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsTv == null) {
        break missingId;
      }

      id = R.id.share_qq_tv;
      TextView shareQqTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shareQqTv == null) {
        break missingId;
      }

      id = R.id.share_qqzone_tv;
      TextView shareQqzoneTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shareQqzoneTv == null) {
        break missingId;
      }

      id = R.id.share_wx_tv;
      TextView shareWxTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shareWxTv == null) {
        break missingId;
      }

      id = R.id.share_wxf_tv;
      TextView shareWxfTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shareWxfTv == null) {
        break missingId;
      }

      // Runs only when all seven lookups returned a view.
      return new InformationSuccessBinding((LinearLayout) rootView, bottomShare,
          informationReleaseSuccessInfo, orderDetailsTv, shareQqTv, shareQqzoneTv, shareWxTv,
          shareWxfTv);
    }
    // For example, a missing order_details_tv gives a message ending in id/order_details_tv, in
    // the package:type/entry form of getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
