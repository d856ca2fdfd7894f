/*
 * Wraps a title bar view tree rooted in a RelativeLayout, exposing that root under two fields and
 * eight children found by id. bind runs the lookups in a fixed order, casting the root partway
 * through. It either builds a new object through the constructor or throws naming the first id not
 * found. The object only holds these references afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;


public final class TitleBarBinding2 {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final Button leftShortMsgNum;

  /**
   * Refers to the same object as rootView; bind casts the one root for both.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  /**
   * Typed as plain View, so bind needs no cast and any view class under this id is accepted.
   */
  @NonNull
  public final View topnavLine;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final ImageView uploadIcon;

  @NonNull
  public final RelativeLayout uploadLy;

  public TitleBarBinding2(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull Button leftShortMsgNum,
      @NonNull RelativeLayout containerLayout, @NonNull View topnavLine,
      @NonNull TextView tvCenterTitle, @NonNull TextView tvRight, @NonNull ImageView uploadIcon,
      @NonNull RelativeLayout uploadLy) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.leftShortMsgNum = leftShortMsgNum;
    this.containerLayout = containerLayout;
    this.topnavLine = topnavLine;
    this.tvCenterTitle = tvCenterTitle;
    this.tvRight = tvRight;
    this.uploadIcon = uploadIcon;
    this.uploadLy = uploadLy;
  }

  @NonNull
  public static TitleBarBinding2 bind(@NonNull View rootView) {
    // Set before each lookup, so after an early exit it holds the id that came back null.
    int id;
    // The first missing view breaks out with its id to the exception below.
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

      id = R.id.left_short_msg_num;
      Button leftShortMsgNum = (Button) ViewBindings.findChildViewById(rootView, id);
      if (leftShortMsgNum == null) {
        break missingId;
      }

      // This cast follows three lookups. If one of those ids is missing, the NullPointerException
      // comes first, and only once all three are found does a root of another class fail here with
      // ClassCastException.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.topnav_line;
      View topnavLine = ViewBindings.findChildViewById(rootView, id);
      if (topnavLine == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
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

      // ivLeft, ivRight and uploadIcon are all ImageView and positional, so a swap among them
      // compiles; keep the order of the constructor parameters.
      return new TitleBarBinding2((RelativeLayout) rootView, ivLeft, ivRight, leftShortMsgNum,
          containerLayout, topnavLine, tvCenterTitle, tvRight, uploadIcon, uploadLy);
    }
    // getResourceName gives the package:type/entry name of the failed id; for example, a missing
    // tv_center_title is reported after four lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
