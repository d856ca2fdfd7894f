/*
 * Binds a title-bar layout whose RelativeLayout root holds ten child views found by id: two
 * LinearLayouts, four ImageViews, a Button, a RelativeLayout, a plain View and a TextView. Only
 * bind is provided, so the view tree must already exist when it is called. bind looks the children
 * up in a fixed order and throws a NullPointerException naming the first missing id. It also
 * stores the root as both rootView and titleBar.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class TitleBarBinding8 {
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ivLeft;

  @NonNull
  public final ImageView ivLeftBack;

  @NonNull
  public final ImageView ivLeftClose;

  @NonNull
  public final LinearLayout ivRight;

  @NonNull
  public final ImageView ivRightRefresh;

  @NonNull
  public final ImageView ivRightShare;

  /**
   * The same object as rootView when built by bind.
   */
  @NonNull
  public final RelativeLayout titleBar;

  /**
   * Bound from the id right_msg_num, not tv_right_msg_num, so searching the layout for the field
   * name will not find it.
   */
  @NonNull
  public final Button tvRightMsgNum;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final View topnavLine;

  @NonNull
  public final TextView tvCenterTitle;

  public TitleBarBinding8(@NonNull RelativeLayout rootView, @NonNull LinearLayout ivLeft,
      @NonNull ImageView ivLeftBack, @NonNull ImageView ivLeftClose,
      @NonNull LinearLayout ivRight, @NonNull ImageView ivRightRefresh,
      @NonNull ImageView ivRightShare, @NonNull RelativeLayout titleBar,
      @NonNull Button tvRightMsgNum, @NonNull RelativeLayout rlRight, @NonNull View topnavLine,
      @NonNull TextView tvCenterTitle) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivLeftBack = ivLeftBack;
    this.ivLeftClose = ivLeftClose;
    this.ivRight = ivRight;
    this.ivRightRefresh = ivRightRefresh;
    this.ivRightShare = ivRightShare;
    this.titleBar = titleBar;
    this.tvRightMsgNum = tvRightMsgNum;
    this.rlRight = rlRight;
    this.topnavLine = topnavLine;
    this.tvCenterTitle = tvCenterTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding8 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_left;
      LinearLayout ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_left_back;
      ImageView ivLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBack == null) {
        break missingId;
      }

      id = R.id.iv_left_close;
      ImageView ivLeftClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftClose == null) {
        break missingId;
      }

      id = R.id.iv_right;
      LinearLayout ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_right_refresh;
      ImageView ivRightRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRightRefresh == null) {
        break missingId;
      }

      id = R.id.iv_right_share;
      ImageView ivRightShare = ViewBindings.findChildViewById(rootView, id);
      if (ivRightShare == null) {
        break missingId;
      }

      // Takes the root itself, with no id and no check. It runs after six lookups, so a root that
      // is not a RelativeLayout only fails here if those six views were found.
      RelativeLayout titleBar = (RelativeLayout) rootView;

      // A view under this id that is not a Button throws ClassCastException on assignment rather
      // than the missing-view error.
      id = R.id.right_msg_num;
      Button tvRightMsgNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRightMsgNum == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.topnav_line;
      View topnavLine = ViewBindings.findChildViewById(rootView, id);
      if (topnavLine == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      // Casts the root a second time; both casts yield the same object, so rootView and titleBar
      // are identical.
      return new TitleBarBinding8((RelativeLayout) rootView, ivLeft, ivLeftBack, ivLeftClose,
          ivRight, ivRightRefresh, ivRightShare, titleBar, tvRightMsgNum, rlRight, topnavLine,
          tvCenterTitle);
    }
    // Reports the id of the step that broke out, since the titleBar step never changes id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
