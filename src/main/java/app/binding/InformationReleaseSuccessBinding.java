/*
 * Gives typed access to the widgets of the information_release_success_layout layout: a
 * LinearLayout root with a bottom_share LinearLayout, four share TextViews, home and order-detail
 * TextViews, an info TextView and an ImageView. bind resolves the nine ids in order and calls the
 * constructor only when all of them are present. inflate, with or without a parent, builds the
 * tree first and then delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class InformationReleaseSuccessBinding {

  public final LinearLayout rootView;

  /**
   * Holds the bottom_share container; bind does not check which views sit inside it, only that
   * each id exists under rootView.
   */
  public final LinearLayout bottomShare;

  public final TextView homeTv;

  public final ImageView imgIv;

  public final TextView informationReleaseSuccessInfo;

  public final TextView orderDetailsTv;

  public final TextView shareQqTv;

  public final TextView shareQqzoneTv;

  public final TextView shareWxTv;

  public final TextView shareWxfTv;

  /**
   * Stores the nine views and the root exactly as passed.
   */
  public InformationReleaseSuccessBinding(LinearLayout rootView, LinearLayout bottomShare,
      TextView homeTv, ImageView imgIv, TextView informationReleaseSuccessInfo,
      TextView orderDetailsTv, TextView shareQqTv, TextView shareQqzoneTv, TextView shareWxTv,
      TextView shareWxfTv) {
    this.rootView = rootView;
    this.bottomShare = bottomShare;
    this.homeTv = homeTv;
    this.imgIv = imgIv;
    this.informationReleaseSuccessInfo = informationReleaseSuccessInfo;
    this.orderDetailsTv = orderDetailsTv;
    this.shareQqTv = shareQqTv;
    this.shareQqzoneTv = shareQqzoneTv;
    this.shareWxTv = shareWxTv;
    this.shareWxfTv = shareWxfTv;
  }

  
  public LinearLayout getRootView() {
    return rootView;
  }

  
  /**
   * Passes a null parent and false, so the caller must attach the returned root itself.
   */
  public static InformationReleaseSuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  
  public static InformationReleaseSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false here so that inflate returns the new root and not parent; attaching, when
    // asked for, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.information_release_success_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing id ends the lookups at once: if share_qq_tv is absent, the three share ids after it
   * are never checked.
   */
  public static InformationReleaseSuccessBinding bind(View rootView) {
    // On the first missing view, leave the block with its id in "id".
    int id;
    missingId: {
      id = R.id.bottom_share;
      LinearLayout bottomShare = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomShare == null) {
        break missingId;
      }

      id = R.id.home_tv;
      TextView homeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeTv == null) {
        break missingId;
      }

      id = R.id.img_iv;
      ImageView imgIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.information_release_success_info;
      TextView informationReleaseSuccessInfo =
          (TextView) ViewBindings.findChildViewById(rootView, id);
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

      // The root must be a LinearLayout; otherwise the cast here throws ClassCastException, even
      // though all nine children were found.
      return new InformationReleaseSuccessBinding((LinearLayout) rootView, bottomShare, homeTv,
          imgIv, informationReleaseSuccessInfo, orderDetailsTv, shareQqTv, shareQqzoneTv, shareWxTv,
          shareWxfTv);
    }
    // The message carries the resource name of the saved id, in the form package:id/entry, such as
    // package:id/share_qq_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
