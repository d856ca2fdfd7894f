/*
 * Binds a layout with a LinearLayout root to twenty-three views found by id under it. The root is
 * also kept a second time as rootLayout. Only bind is offered, so the caller must already hold the
 * inflated view. bind looks up each id in a fixed order and returns a binding only when all are
 * found; otherwise it throws NullPointerException with the first missing id. There is no getRoot,
 * so callers reach the root through the rootView field.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;


import com.talsara.wodeshaoyang.R;

public final class TitleBarBinding7 {
  /**
   * Public root reference; callers read this field directly because the class has no getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout baseTitlebarCenterContainer;

  @NonNull
  public final ImageView baseTitlebarCenterIcon;

  @NonNull
  public final FrameLayout baseTitlebarCenterMain;

  @NonNull
  public final TextView baseTitlebarCenterTxt;

  @NonNull
  public final FrameLayout baseTitlebarLeftContainer;

  @NonNull
  public final ImageView baseTitlebarLeftIcon;

  @NonNull
  public final ImageView baseTitlebarLeftIcon1;

  @NonNull
  public final FrameLayout baseTitlebarLeftMain;

  @NonNull
  public final Button baseTitlebarLeftMsgicon;

  @NonNull
  public final TextView baseTitlebarLeftTxt;

  @NonNull
  public final FrameLayout baseTitlebarRightContainer;

  @NonNull
  public final ImageView baseTitlebarRightIcon;

  @NonNull
  public final ImageView baseTitlebarRightIcon1;

  @NonNull
  public final ImageView baseTitlebarRightIcon2;

  @NonNull
  public final FrameLayout baseTitlebarRightMain;

  @NonNull
  public final Button baseTitlebarRightMsgicon;

  @NonNull
  public final TextView baseTitlebarRightTxt;

  @NonNull
  public final Button leftShortMsgNum;

  /**
   * Held as a plain View, so any view class under msg_cnt_view is accepted without a cast.
   */
  @NonNull
  public final View msgCntView;

  @NonNull
  public final RelativeLayout publicTitleBarLayout;

  /**
   * Also typed as plain View; bind does no cast for it, so no ClassCastException can come from
   * this id.
   */
  @NonNull
  public final View publicTitleBarLayoutStabar;

  /**
   * Same object as rootView: bind fills it by casting the root, not by lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView uploadIcon;

  @NonNull
  public final RelativeLayout uploadLy;

  /**
   * Twenty-five parameters in field order, stored unchecked. bind checks each looked-up view for
   * null before calling this.
   */
  public TitleBarBinding7(@NonNull LinearLayout rootView,
      @NonNull FrameLayout baseTitlebarCenterContainer,
      @NonNull ImageView baseTitlebarCenterIcon, @NonNull FrameLayout baseTitlebarCenterMain,
      @NonNull TextView baseTitlebarCenterTxt, @NonNull FrameLayout baseTitlebarLeftContainer,
      @NonNull ImageView baseTitlebarLeftIcon, @NonNull ImageView baseTitlebarLeftIcon1,
      @NonNull FrameLayout baseTitlebarLeftMain, @NonNull Button baseTitlebarLeftMsgicon,
      @NonNull TextView baseTitlebarLeftTxt, @NonNull FrameLayout baseTitlebarRightContainer,
      @NonNull ImageView baseTitlebarRightIcon, @NonNull ImageView baseTitlebarRightIcon1,
      @NonNull ImageView baseTitlebarRightIcon2, @NonNull FrameLayout baseTitlebarRightMain,
      @NonNull Button baseTitlebarRightMsgicon, @NonNull TextView baseTitlebarRightTxt,
      @NonNull Button leftShortMsgNum, @NonNull View msgCntView,
      @NonNull RelativeLayout publicTitleBarLayout, @NonNull View publicTitleBarLayoutStabar,
      @NonNull LinearLayout rootLayout, @NonNull ImageView uploadIcon,
      @NonNull RelativeLayout uploadLy) {
    this.rootView = rootView;
    this.baseTitlebarCenterContainer = baseTitlebarCenterContainer;
    this.baseTitlebarCenterIcon = baseTitlebarCenterIcon;
    this.baseTitlebarCenterMain = baseTitlebarCenterMain;
    this.baseTitlebarCenterTxt = baseTitlebarCenterTxt;
    this.baseTitlebarLeftContainer = baseTitlebarLeftContainer;
    this.baseTitlebarLeftIcon = baseTitlebarLeftIcon;
    this.baseTitlebarLeftIcon1 = baseTitlebarLeftIcon1;
    this.baseTitlebarLeftMain = baseTitlebarLeftMain;
    this.baseTitlebarLeftMsgicon = baseTitlebarLeftMsgicon;
    this.baseTitlebarLeftTxt = baseTitlebarLeftTxt;
    this.baseTitlebarRightContainer = baseTitlebarRightContainer;
    this.baseTitlebarRightIcon = baseTitlebarRightIcon;
    this.baseTitlebarRightIcon1 = baseTitlebarRightIcon1;
    this.baseTitlebarRightIcon2 = baseTitlebarRightIcon2;
    this.baseTitlebarRightMain = baseTitlebarRightMain;
    this.baseTitlebarRightMsgicon = baseTitlebarRightMsgicon;
    this.baseTitlebarRightTxt = baseTitlebarRightTxt;
    this.leftShortMsgNum = leftShortMsgNum;
    this.msgCntView = msgCntView;
    this.publicTitleBarLayout = publicTitleBarLayout;
    this.publicTitleBarLayoutStabar = publicTitleBarLayoutStabar;
    this.rootLayout = rootLayout;
    this.uploadIcon = uploadIcon;
    this.uploadLy = uploadLy;
  }

  @NonNull
  public static TitleBarBinding7 bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is assigned before each lookup, so a break leaves the id of the first view not found. The
    // lookups follow the constructor's parameter order, from base_titlebar_center_container first
    // to upload_ly last, which decides the reported id when several are missing.
    missingId: {
      id = R.id.base_titlebar_center_container;
      // findChildViewById searches the root's descendants and returns null when nothing has the
      // id. A view of another class under the id throws ClassCastException here instead of being
      // reported missing.
      FrameLayout baseTitlebarCenterContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarCenterContainer == null) {
        break missingId;
      }

      id = R.id.base_titlebar_center_icon;
      ImageView baseTitlebarCenterIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarCenterIcon == null) {
        break missingId;
      }

      id = R.id.base_titlebar_center_main;
      FrameLayout baseTitlebarCenterMain = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarCenterMain == null) {
        break missingId;
      }

      id = R.id.base_titlebar_center_txt;
      TextView baseTitlebarCenterTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarCenterTxt == null) {
        break missingId;
      }

      id = R.id.base_titlebar_left_container;
      FrameLayout baseTitlebarLeftContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLeftContainer == null) {
        break missingId;
      }

      id = R.id.base_titlebar_left_icon;
      ImageView baseTitlebarLeftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLeftIcon == null) {
        break missingId;
      }

      // A separate id from base_titlebar_left_icon, so it is reported as missing even when that
      // view was found.
      id = R.id.base_titlebar_left_icon1;
      ImageView baseTitlebarLeftIcon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLeftIcon1 == null) {
        break missingId;
      }

      id = R.id.base_titlebar_left_main;
      FrameLayout baseTitlebarLeftMain = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLeftMain == null) {
        break missingId;
      }

      id = R.id.base_titlebar_left_msgicon;
      Button baseTitlebarLeftMsgicon = (Button) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLeftMsgicon == null) {
        break missingId;
      }

      id = R.id.base_titlebar_left_txt;
      TextView baseTitlebarLeftTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLeftTxt == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_container;
      FrameLayout baseTitlebarRightContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarRightContainer == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_icon;
      ImageView baseTitlebarRightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarRightIcon == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_icon1;
      ImageView baseTitlebarRightIcon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarRightIcon1 == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_icon2;
      ImageView baseTitlebarRightIcon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarRightIcon2 == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_main;
      FrameLayout baseTitlebarRightMain = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarRightMain == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_msgicon;
      Button baseTitlebarRightMsgicon = (Button) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarRightMsgicon == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_txt;
      TextView baseTitlebarRightTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarRightTxt == null) {
        break missingId;
      }

      id = R.id.left_short_msg_num;
      Button leftShortMsgNum = (Button) ViewBindings.findChildViewById(rootView, id);
      if (leftShortMsgNum == null) {
        break missingId;
      }

      id = R.id.msg_cnt_view;
      // No cast is applied, so the result is kept as the View it is returned as.
      View msgCntView = ViewBindings.findChildViewById(rootView, id);
      if (msgCntView == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout;
      RelativeLayout publicTitleBarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout_stabar;
      View publicTitleBarLayoutStabar = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayoutStabar == null) {
        break missingId;
      }

      // The root is cast here between lookups without changing id, so a later failure still
      // reports the right id. A root that is not a LinearLayout throws ClassCastException before
      // upload_icon is looked up.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.upload_icon;
      ImageView uploadIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (uploadIcon == null) {
        break missingId;
      }

      // Last lookup. When only upload_ly is missing, id holds R.id.upload_ly and the message ends
      // in <package>:id/upload_ly.
      id = R.id.upload_ly;
      RelativeLayout uploadLy = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (uploadLy == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded. rootView is cast again here and is
      // the same object as rootLayout.
      return new TitleBarBinding7((LinearLayout) rootView, baseTitlebarCenterContainer,
          baseTitlebarCenterIcon, baseTitlebarCenterMain, baseTitlebarCenterTxt,
          baseTitlebarLeftContainer, baseTitlebarLeftIcon, baseTitlebarLeftIcon1,
          baseTitlebarLeftMain, baseTitlebarLeftMsgicon, baseTitlebarLeftTxt,
          baseTitlebarRightContainer, baseTitlebarRightIcon, baseTitlebarRightIcon1,
          baseTitlebarRightIcon2, baseTitlebarRightMain, baseTitlebarRightMsgicon,
          baseTitlebarRightTxt, leftShortMsgNum, msgCntView, publicTitleBarLayout,
          publicTitleBarLayoutStabar, rootLayout, uploadIcon, uploadLy);
    }
    // getResourceName gives the package:type/entry form of the failing id, which is appended to
    // the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
