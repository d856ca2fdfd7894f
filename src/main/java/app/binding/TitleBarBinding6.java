/*
 * Binds an existing LinearLayout root to typed references for twenty-four child views found by id.
 * Only bind is provided, so the caller must supply a view that was inflated elsewhere. bind checks
 * the ids one after another, stops at the first missing one with a NullPointerException naming it,
 * and otherwise passes every view to the constructor, which stores them in final fields. rootView
 * and titleBarRoot end up as the same object.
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

public final class TitleBarBinding6 {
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

  /**
   * The field is typed as plain View, so any view with this id satisfies the lookup; only its
   * absence makes bind fail.
   */
  @NonNull
  public final View baseTitlebarLine;

  @NonNull
  public final FrameLayout baseTitlebarRightContainer;

  @NonNull
  public final ImageView baseTitlebarRightIcon;

  @NonNull
  public final ImageView baseTitlebarRightIcon1;

  @NonNull
  public final FrameLayout baseTitlebarRightMain;

  @NonNull
  public final Button baseTitlebarRightMsgicon;

  @NonNull
  public final TextView baseTitlebarRightTxt;

  @NonNull
  public final Button leftShortMsgNum;

  @NonNull
  public final TextView listModeTv;

  @NonNull
  public final TextView mapModeTv;

  @NonNull
  public final RelativeLayout publicTitleBarLayout;

  /**
   * Like baseTitlebarLine, this field is a plain View, so bind checks only that this id is present
   * and not the view's class.
   */
  @NonNull
  public final View publicTitleBarLayoutStabar;

  /**
   * This is the same object as rootView, because bind assigns the root cast under both names.
   */
  @NonNull
  public final LinearLayout titleBarRoot;

  @NonNull
  public final ImageView uploadIcon;

  @NonNull
  public final RelativeLayout uploadLy;

  /**
   * There are twenty-six parameters, many of the same type (FrameLayout, ImageView, TextView,
   * Button), so swapping two of them compiles and silently binds the wrong views; keep the order
   * aligned with the call in bind.
   */
  public TitleBarBinding6(@NonNull LinearLayout rootView,
      @NonNull FrameLayout baseTitlebarCenterContainer, @NonNull ImageView baseTitlebarCenterIcon,
      @NonNull FrameLayout baseTitlebarCenterMain, @NonNull TextView baseTitlebarCenterTxt,
      @NonNull FrameLayout baseTitlebarLeftContainer, @NonNull ImageView baseTitlebarLeftIcon,
      @NonNull ImageView baseTitlebarLeftIcon1, @NonNull FrameLayout baseTitlebarLeftMain,
      @NonNull Button baseTitlebarLeftMsgicon, @NonNull TextView baseTitlebarLeftTxt,
      @NonNull View baseTitlebarLine, @NonNull FrameLayout baseTitlebarRightContainer,
      @NonNull ImageView baseTitlebarRightIcon, @NonNull ImageView baseTitlebarRightIcon1,
      @NonNull FrameLayout baseTitlebarRightMain, @NonNull Button baseTitlebarRightMsgicon,
      @NonNull TextView baseTitlebarRightTxt, @NonNull Button leftShortMsgNum,
      @NonNull TextView listModeTv, @NonNull TextView mapModeTv,
      @NonNull RelativeLayout publicTitleBarLayout, @NonNull View publicTitleBarLayoutStabar,
      @NonNull LinearLayout titleBarRoot, @NonNull ImageView uploadIcon,
      @NonNull RelativeLayout uploadLy) {
    // The constructor does no checking and stores whatever it is given. The non-null guarantee
    // comes from bind, and a direct caller must uphold the @NonNull annotations itself.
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
    this.baseTitlebarLine = baseTitlebarLine;
    this.baseTitlebarRightContainer = baseTitlebarRightContainer;
    this.baseTitlebarRightIcon = baseTitlebarRightIcon;
    this.baseTitlebarRightIcon1 = baseTitlebarRightIcon1;
    this.baseTitlebarRightMain = baseTitlebarRightMain;
    this.baseTitlebarRightMsgicon = baseTitlebarRightMsgicon;
    this.baseTitlebarRightTxt = baseTitlebarRightTxt;
    this.leftShortMsgNum = leftShortMsgNum;
    this.listModeTv = listModeTv;
    this.mapModeTv = mapModeTv;
    this.publicTitleBarLayout = publicTitleBarLayout;
    this.publicTitleBarLayoutStabar = publicTitleBarLayoutStabar;
    this.titleBarRoot = titleBarRoot;
    this.uploadIcon = uploadIcon;
    this.uploadLy = uploadLy;
  }

  /**
   * The root must be a LinearLayout, and every id below must resolve to a child of the matching
   * class, or this method throws instead of returning.
   */
  @NonNull
  public static TitleBarBinding6 bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a break reports the missing one.
    int id;
    // The ids are checked in alphabetical order of their names. If both base_titlebar_left_icon1
    // and upload_ly are missing, the break at left_icon1 fires first, the message names it, and
    // upload_ly is never searched.
    missingId: {
      id = R.id.base_titlebar_center_container;
      // findChildViewById is generic, so a view with this id but another class throws
      // ClassCastException on this assignment rather than being reported as missing.
      FrameLayout baseTitlebarCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarCenterContainer == null) {
        break missingId;
      }

      id = R.id.base_titlebar_center_icon;
      ImageView baseTitlebarCenterIcon = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarCenterIcon == null) {
        break missingId;
      }

      id = R.id.base_titlebar_center_main;
      FrameLayout baseTitlebarCenterMain = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarCenterMain == null) {
        break missingId;
      }

      id = R.id.base_titlebar_center_txt;
      TextView baseTitlebarCenterTxt = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarCenterTxt == null) {
        break missingId;
      }

      id = R.id.base_titlebar_left_container;
      FrameLayout baseTitlebarLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLeftContainer == null) {
        break missingId;
      }

      id = R.id.base_titlebar_left_icon;
      ImageView baseTitlebarLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLeftIcon == null) {
        break missingId;
      }

      id = R.id.base_titlebar_left_icon1;
      ImageView baseTitlebarLeftIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLeftIcon1 == null) {
        break missingId;
      }

      id = R.id.base_titlebar_left_main;
      FrameLayout baseTitlebarLeftMain = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLeftMain == null) {
        break missingId;
      }

      id = R.id.base_titlebar_left_msgicon;
      Button baseTitlebarLeftMsgicon = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLeftMsgicon == null) {
        break missingId;
      }

      id = R.id.base_titlebar_left_txt;
      TextView baseTitlebarLeftTxt = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLeftTxt == null) {
        break missingId;
      }

      id = R.id.base_titlebar_line;
      View baseTitlebarLine = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLine == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_container;
      FrameLayout baseTitlebarRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarRightContainer == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_icon;
      ImageView baseTitlebarRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarRightIcon == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_icon1;
      ImageView baseTitlebarRightIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarRightIcon1 == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_main;
      FrameLayout baseTitlebarRightMain = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarRightMain == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_msgicon;
      Button baseTitlebarRightMsgicon = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarRightMsgicon == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_txt;
      TextView baseTitlebarRightTxt = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarRightTxt == null) {
        break missingId;
      }

      id = R.id.left_short_msg_num;
      // This id is looked up as a Button, like the two msgicon views; a plain TextView under it
      // fails with ClassCastException.
      Button leftShortMsgNum = ViewBindings.findChildViewById(rootView, id);
      if (leftShortMsgNum == null) {
        break missingId;
      }

      id = R.id.list_mode_tv;
      TextView listModeTv = ViewBindings.findChildViewById(rootView, id);
      if (listModeTv == null) {
        break missingId;
      }

      id = R.id.map_mode_tv;
      TextView mapModeTv = ViewBindings.findChildViewById(rootView, id);
      if (mapModeTv == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout;
      RelativeLayout publicTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout_stabar;
      View publicTitleBarLayoutStabar = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayoutStabar == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children, so the root itself is taken by a
      // cast. This step cannot report a missing id.
      LinearLayout titleBarRoot = (LinearLayout) rootView;

      id = R.id.upload_icon;
      ImageView uploadIcon = ViewBindings.findChildViewById(rootView, id);
      if (uploadIcon == null) {
        break missingId;
      }

      id = R.id.upload_ly;
      RelativeLayout uploadLy = ViewBindings.findChildViewById(rootView, id);
      if (uploadLy == null) {
        break missingId;
      }

      // The root is cast a second time for rootView. Both casts need a LinearLayout, and the
      // earlier cast for titleBarRoot would already have thrown otherwise.
      return new TitleBarBinding6((LinearLayout) rootView, baseTitlebarCenterContainer,
          baseTitlebarCenterIcon, baseTitlebarCenterMain, baseTitlebarCenterTxt,
          baseTitlebarLeftContainer, baseTitlebarLeftIcon, baseTitlebarLeftIcon1,
          baseTitlebarLeftMain, baseTitlebarLeftMsgicon, baseTitlebarLeftTxt, baseTitlebarLine,
          baseTitlebarRightContainer, baseTitlebarRightIcon, baseTitlebarRightIcon1,
          baseTitlebarRightMain, baseTitlebarRightMsgicon, baseTitlebarRightTxt, leftShortMsgNum,
          listModeTv, mapModeTv, publicTitleBarLayout, publicTitleBarLayoutStabar, titleBarRoot,
          uploadIcon, uploadLy);
    }
    // This line is reached only through a break, so id still holds the lookup that returned null.
    // getResourceName turns it into the package:id/name form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
