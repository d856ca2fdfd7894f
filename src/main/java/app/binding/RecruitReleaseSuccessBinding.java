/*
 * Wraps the views of R.layout.recruit_release_success_layout so callers reach them through final
 * fields instead of repeated lookups. Both inflate overloads build the tree and pass its root to
 * bind. bind finds eight children below the root in a fixed order, and the constructor only stores
 * what bind found. If a child is absent, bind stops at the first one and throws a
 * NullPointerException naming its resource.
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

public final class RecruitReleaseSuccessBinding {
  /**
   * The same object as the view passed to bind, cast to LinearLayout; getRootView returns it.
   */
  public final LinearLayout rootView;

  public final LinearLayout bottomShare;

  public final TextView homeTv;

  public final ImageView imgIv;

  public final TextView orderDetailsTv;

  public final TextView shareQqTv;

  public final TextView shareQqzoneTv;

  public final TextView shareWxTv;

  public final TextView shareWxfTv;

  public RecruitReleaseSuccessBinding(LinearLayout rootView,
      LinearLayout bottomShare, TextView homeTv, ImageView imgIv,
      TextView orderDetailsTv, TextView shareQqTv,
      TextView shareQqzoneTv, TextView shareWxTv, TextView shareWxfTv) {
    this.rootView = rootView;
    this.bottomShare = bottomShare;
    this.homeTv = homeTv;
    this.imgIv = imgIv;
    this.orderDetailsTv = orderDetailsTv;
    this.shareQqTv = shareQqTv;
    this.shareQqzoneTv = shareQqzoneTv;
    this.shareWxTv = shareWxTv;
    this.shareWxfTv = shareWxfTv;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static RecruitReleaseSuccessBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is created detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static RecruitReleaseSuccessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing true here would make the inflater return the parent, which bind would then cast.
    // Adding by hand keeps the root the layout's own top view, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.recruit_release_success_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecruitReleaseSuccessBinding bind(View rootView) {
    // Any missing child breaks out with its id for the error below.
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

      // Reached only when all eight lookups returned non-null, so every field is set. The root
      // cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new RecruitReleaseSuccessBinding((LinearLayout) rootView, bottomShare, homeTv, imgIv,
          orderDetailsTv, shareQqTv, shareQqzoneTv, shareWxTv, shareWxfTv);
    }
    // Runs only after a break. For example, if share_qq_tv is absent, id still holds
    // R.id.share_qq_tv from that step, so getResourceName yields its package:id/name text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
