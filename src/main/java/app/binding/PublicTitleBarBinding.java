/*
 * Binds an existing title bar view tree, for example the title_bar view that ShoppingDetailBinding
 * finds in its own layout. bind fetches ten child views, casts the root itself to RelativeLayout
 * partway through, and stores the root and the children in final fields. The first absent id
 * raises a NullPointerException with its resource name.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class PublicTitleBarBinding {
  public final RelativeLayout rootView;

  public final ImageView ivLeft;

  public final ImageView ivRight;

  public final ImageView ivRightTwo;

  public final Button leftShortMsgNum;

  /**
   * Same object as rootView, because bind passes the cast root for both.
   */
  public final RelativeLayout publicTitleRoot;

  public final Button rightMsgNum;

  public final RelativeLayout rlRight;

  /**
   * Typed as a plain View, so any widget class with id topnav_line satisfies bind.
   */
  public final View topnavLine;

  public final TextView tvCenterTitle;

  public final ImageView uploadIcon;

  public final RelativeLayout uploadLy;

  public PublicTitleBarBinding(RelativeLayout rootView, ImageView ivLeft, ImageView ivRight,
      ImageView ivRightTwo, Button leftShortMsgNum, RelativeLayout publicTitleRoot,
      Button rightMsgNum, RelativeLayout rlRight, View topnavLine, TextView tvCenterTitle,
      ImageView uploadIcon, RelativeLayout uploadLy) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivRightTwo = ivRightTwo;
    this.leftShortMsgNum = leftShortMsgNum;
    this.publicTitleRoot = publicTitleRoot;
    this.rightMsgNum = rightMsgNum;
    this.rlRight = rlRight;
    this.topnavLine = topnavLine;
    this.tvCenterTitle = tvCenterTitle;
    this.uploadIcon = uploadIcon;
    this.uploadLy = uploadLy;
  }

  /**
   * Looks up iv_left, iv_right, iv_right_two and left_short_msg_num, then casts the root, then
   * looks up the remaining six ids.
   */
  public static PublicTitleBarBinding bind(View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_right_two;
      ImageView ivRightTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightTwo == null) {
        break missingId;
      }

      id = R.id.left_short_msg_num;
      Button leftShortMsgNum = (Button) ViewBindings.findChildViewById(rootView, id);
      if (leftShortMsgNum == null) {
        break missingId;
      }

      // Because this cast sits after four lookups, a missing iv_left is reported as a missing view
      // even when the root is not a RelativeLayout, while a root of the wrong type throws
      // ClassCastException before right_msg_num is checked.
      RelativeLayout publicTitleRoot = (RelativeLayout) rootView;

      id = R.id.right_msg_num;
      Button rightMsgNum = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rightMsgNum == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.topnav_line;
      // No cast is needed, because findChildViewById already returns a View.
      View topnavLine = ViewBindings.findChildViewById(rootView, id);
      if (topnavLine == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.upload_icon;
      ImageView uploadIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (uploadIcon == null) {
        break missingId;
      }

      id = R.id.upload_ly;
      RelativeLayout uploadLy = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (uploadLy == null) {
        break missingId;
      }

      return new PublicTitleBarBinding(publicTitleRoot, ivLeft, ivRight, ivRightTwo,
          leftShortMsgNum, publicTitleRoot, rightMsgNum, rlRight, topnavLine, tvCenterTitle,
          uploadIcon, uploadLy);
    }
    // When called from ShoppingDetailBinding.bind, this exception also propagates out of that
    // method and names the title bar child, e.g. upload_ly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
