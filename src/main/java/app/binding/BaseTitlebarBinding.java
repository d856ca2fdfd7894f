/*
 * Holds typed references to twenty-four views of an existing view tree whose root must be a
 * LinearLayout: twenty-two descendants found by id, the root as rootView, and the same root again
 * as rootLayout. No inflate method is present, so callers must pass an already inflated view to
 * bind. bind resolves the descendants in a fixed order, casting the root between the last three
 * lookups, and constructs the binding only when all are found. When one is absent, the search
 * stops and a NullPointerException names its id. The instance keeps no other state.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class BaseTitlebarBinding {
  /**
   * Always the same object as rootLayout, since bind passes the cast root for both.
   */
  public final LinearLayout rootView;

  public final FrameLayout baseTitlebarCenterContainer;

  public final ImageView baseTitlebarCenterIcon;

  public final FrameLayout baseTitlebarCenterMain;

  public final TextView baseTitlebarCenterTxt;

  public final FrameLayout baseTitlebarLeftContainer;

  public final ImageView baseTitlebarLeftIcon;

  public final ImageView baseTitlebarLeftIcon1;

  public final FrameLayout baseTitlebarLeftMain;

  public final Button baseTitlebarLeftMsgicon;

  public final TextView baseTitlebarLeftTxt;

  public final View baseTitlebarLine;

  public final FrameLayout baseTitlebarRightContainer;

  public final ImageView baseTitlebarRightIcon;

  public final ImageView baseTitlebarRightIcon1;

  public final FrameLayout baseTitlebarRightMain;

  public final Button baseTitlebarRightMsgicon;

  public final TextView baseTitlebarRightTxt;

  public final Button leftShortMsgNum;

  public final RelativeLayout publicTitleBarLayout;

  public final View publicTitleBarLayoutStabar;

  /**
   * Never looked up by id; bind fills it with the root view itself.
   */
  public final LinearLayout rootLayout;

  public final ImageView uploadIcon;

  public final RelativeLayout uploadLy;

  /**
   * Only assigns its arguments and checks nothing; bind is what guarantees non-null views, so a
   * direct call with nulls yields a binding with null fields.
   */
  public BaseTitlebarBinding(LinearLayout rootView,
      FrameLayout baseTitlebarCenterContainer, ImageView baseTitlebarCenterIcon,
      FrameLayout baseTitlebarCenterMain, TextView baseTitlebarCenterTxt,
      FrameLayout baseTitlebarLeftContainer, ImageView baseTitlebarLeftIcon,
      ImageView baseTitlebarLeftIcon1, FrameLayout baseTitlebarLeftMain,
      Button baseTitlebarLeftMsgicon, TextView baseTitlebarLeftTxt,
      View baseTitlebarLine, FrameLayout baseTitlebarRightContainer,
      ImageView baseTitlebarRightIcon, ImageView baseTitlebarRightIcon1,
      FrameLayout baseTitlebarRightMain, Button baseTitlebarRightMsgicon,
      TextView baseTitlebarRightTxt, Button leftShortMsgNum,
      RelativeLayout publicTitleBarLayout, View publicTitleBarLayoutStabar,
      LinearLayout rootLayout, ImageView uploadIcon,
      RelativeLayout uploadLy) {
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
    this.publicTitleBarLayout = publicTitleBarLayout;
    this.publicTitleBarLayoutStabar = publicTitleBarLayoutStabar;
    this.rootLayout = rootLayout;
    this.uploadIcon = uploadIcon;
    this.uploadLy = uploadLy;
  }

  /**
   * Returns the root passed to bind, which is also rootLayout.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each step stores its resource id in id before the search, so when a lookup returns null and
   * breaks out of the labeled block, id names the view that was absent. Example: if every lookup
   * through base_titlebar_left_txt succeeds and base_titlebar_line is not found, id stays at
   * R.id.base_titlebar_line. The eleven later lookups are then skipped, and that name appears in
   * the exception message. The order of the steps decides which absent view is reported when
   * several are absent.
   */
  public static BaseTitlebarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.base_titlebar_center_container;
      // findChildViewById looks through the children of rootView and their descendants, not
      // rootView itself, and returns null when none has the id; its generic result is cast to
      // FrameLayout here, so a different view class at this id throws ClassCastException.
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
      // A separate id from base_titlebar_left_icon; both must be present, and each is checked on
      // its own.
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
      // Shares the same failure path: a null result breaks out with id set to
      // R.id.left_short_msg_num.
      Button leftShortMsgNum = ViewBindings.findChildViewById(rootView, id);
      if (leftShortMsgNum == null) {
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

      // The root is taken by cast, not by lookup, because findChildViewById only searches below
      // rootView and would never return the root. id is left unchanged. Because this cast runs
      // before the upload lookups, a root that is not a LinearLayout throws ClassCastException
      // here, even when upload_icon or upload_ly is also absent.
      LinearLayout rootLayout = (LinearLayout) rootView;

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

      // The root is cast again for rootView, giving the same object that rootLayout already holds.
      return new BaseTitlebarBinding((LinearLayout) rootView, baseTitlebarCenterContainer,
          baseTitlebarCenterIcon, baseTitlebarCenterMain, baseTitlebarCenterTxt,
          baseTitlebarLeftContainer, baseTitlebarLeftIcon, baseTitlebarLeftIcon1,
          baseTitlebarLeftMain, baseTitlebarLeftMsgicon, baseTitlebarLeftTxt, baseTitlebarLine,
          baseTitlebarRightContainer, baseTitlebarRightIcon, baseTitlebarRightIcon1,
          baseTitlebarRightMain, baseTitlebarRightMsgicon, baseTitlebarRightTxt, leftShortMsgNum,
          publicTitleBarLayout, publicTitleBarLayoutStabar, rootLayout, uploadIcon, uploadLy);
    }
    // Reached only through a break; getResourceName converts the id left by the failed step into
    // its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
