/*
 * Binds the views of an already inflated tree: it takes a root view and returns a holder of final
 * references to twenty-five of its descendants plus the root. There is no inflate method, so the
 * caller must create the views first and pass the root to bind. bind resolves the children by id
 * in order and throws a NullPointerException naming the first one absent. Otherwise it passes
 * everything to the constructor. The root is stored twice, as rootView and as rootCopy, and both
 * refer to the same LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;


public final class TitleBarBinding {
  /**
   * Same object as rootCopy; both come from the single cast in bind.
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

  /**
   * A second left ImageView, read from base_titlebar_left_icon1. It is distinct from
   * baseTitlebarLeftIcon, and bind requires both.
   */
  @NonNull
  public final ImageView baseTitlebarLeftIcon1;

  @NonNull
  public final FrameLayout baseTitlebarLeftMain;

  /**
   * Declared as Button and read from base_titlebar_left_msgicon; a view of another class under
   * that id makes bind's cast throw a ClassCastException.
   */
  @NonNull
  public final Button baseTitlebarLeftMsgIcon;

  @NonNull
  public final TextView baseTitlebarLeftTxt;

  /**
   * A plain View with no cast, like publicTitleBarLayoutStabar, so the layout may use any view
   * class for it.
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
  public final Button baseTitlebarRightMsgIcon;

  @NonNull
  public final TextView baseTitlebarRightTxt;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final Button leftShortMsgNum;

  @NonNull
  public final RelativeLayout publicTitleBarLayout;

  @NonNull
  public final View publicTitleBarLayoutStabar;

  /**
   * Holds the root itself, not a child found by id; the constructor receives it both as the first
   * argument and as rootCopy.
   */
  @NonNull
  public final LinearLayout rootCopy;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final RelativeLayout searchLay;

  @NonNull
  public final ImageView uploadIcon;

  @NonNull
  public final RelativeLayout uploadLy;

  public TitleBarBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout baseTitlebarCenterContainer, @NonNull ImageView baseTitlebarCenterIcon,
      @NonNull FrameLayout baseTitlebarCenterMain, @NonNull TextView baseTitlebarCenterTxt,
      @NonNull FrameLayout baseTitlebarLeftContainer, @NonNull ImageView baseTitlebarLeftIcon,
      @NonNull ImageView baseTitlebarLeftIcon1, @NonNull FrameLayout baseTitlebarLeftMain,
      @NonNull Button baseTitlebarLeftMsgIcon, @NonNull TextView baseTitlebarLeftTxt,
      @NonNull View baseTitlebarLine, @NonNull FrameLayout baseTitlebarRightContainer,
      @NonNull ImageView baseTitlebarRightIcon, @NonNull ImageView baseTitlebarRightIcon1,
      @NonNull FrameLayout baseTitlebarRightMain, @NonNull Button baseTitlebarRightMsgIcon,
      @NonNull TextView baseTitlebarRightTxt, @NonNull EditText etSearch,
      @NonNull Button leftShortMsgNum, @NonNull RelativeLayout publicTitleBarLayout,
      @NonNull View publicTitleBarLayoutStabar, @NonNull LinearLayout rootCopy,
      @NonNull ImageView searchIv, @NonNull RelativeLayout searchLay,
      @NonNull ImageView uploadIcon, @NonNull RelativeLayout uploadLy) {
    this.rootView = rootView;
    this.baseTitlebarCenterContainer = baseTitlebarCenterContainer;
    this.baseTitlebarCenterIcon = baseTitlebarCenterIcon;
    this.baseTitlebarCenterMain = baseTitlebarCenterMain;
    this.baseTitlebarCenterTxt = baseTitlebarCenterTxt;
    this.baseTitlebarLeftContainer = baseTitlebarLeftContainer;
    this.baseTitlebarLeftIcon = baseTitlebarLeftIcon;
    this.baseTitlebarLeftIcon1 = baseTitlebarLeftIcon1;
    this.baseTitlebarLeftMain = baseTitlebarLeftMain;
    this.baseTitlebarLeftMsgIcon = baseTitlebarLeftMsgIcon;
    this.baseTitlebarLeftTxt = baseTitlebarLeftTxt;
    this.baseTitlebarLine = baseTitlebarLine;
    this.baseTitlebarRightContainer = baseTitlebarRightContainer;
    this.baseTitlebarRightIcon = baseTitlebarRightIcon;
    this.baseTitlebarRightIcon1 = baseTitlebarRightIcon1;
    this.baseTitlebarRightMain = baseTitlebarRightMain;
    this.baseTitlebarRightMsgIcon = baseTitlebarRightMsgIcon;
    this.baseTitlebarRightTxt = baseTitlebarRightTxt;
    this.etSearch = etSearch;
    this.leftShortMsgNum = leftShortMsgNum;
    this.publicTitleBarLayout = publicTitleBarLayout;
    this.publicTitleBarLayoutStabar = publicTitleBarLayoutStabar;
    this.rootCopy = rootCopy;
    this.searchIv = searchIv;
    this.searchLay = searchLay;
    this.uploadIcon = uploadIcon;
    this.uploadLy = uploadLy;
  }

  /**
   * Returns the LinearLayout that bind cast from its argument; it is the same reference as
   * rootCopy.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The given view must be the root of the tree holding these ids, because the search starts from
   * it. Passing a different view that lacks them ends in the missing-view exception.
   */
  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    // Tracks the id of the latest lookup, so when a break leaves the labeled block the code after
    // it can report which view was missing.
    int id;
    missingId: {
      id = R.id.base_titlebar_center_container;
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
      Button baseTitlebarLeftMsgIcon = (Button) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLeftMsgIcon == null) {
        break missingId;
      }

      id = R.id.base_titlebar_left_txt;
      TextView baseTitlebarLeftTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLeftTxt == null) {
        break missingId;
      }

      id = R.id.base_titlebar_line;
      // No cast here, because the field is a plain View.
      View baseTitlebarLine = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLine == null) {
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

      id = R.id.base_titlebar_right_main;
      FrameLayout baseTitlebarRightMain = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarRightMain == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_msgicon;
      Button baseTitlebarRightMsgIcon = (Button) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarRightMsgIcon == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_txt;
      TextView baseTitlebarRightTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarRightTxt == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.left_short_msg_num;
      Button leftShortMsgNum = (Button) ViewBindings.findChildViewById(rootView, id);
      if (leftShortMsgNum == null) {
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

      // The root is cast between lookups. A root that is not a LinearLayout therefore throws a
      // ClassCastException after the first twenty-one ids have resolved, and before search_iv is
      // searched.
      LinearLayout rootCopy = (LinearLayout) rootView;

      id = R.id.search_iv;
      ImageView searchIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.search_lay;
      RelativeLayout searchLay = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchLay == null) {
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

      // rootCopy fills both the first parameter and the rootCopy parameter, so getRoot and the
      // rootCopy field yield one object.
      return new TitleBarBinding(rootCopy, baseTitlebarCenterContainer,
          baseTitlebarCenterIcon, baseTitlebarCenterMain, baseTitlebarCenterTxt,
          baseTitlebarLeftContainer, baseTitlebarLeftIcon, baseTitlebarLeftIcon1,
          baseTitlebarLeftMain, baseTitlebarLeftMsgIcon, baseTitlebarLeftTxt, baseTitlebarLine,
          baseTitlebarRightContainer, baseTitlebarRightIcon, baseTitlebarRightIcon1,
          baseTitlebarRightMain, baseTitlebarRightMsgIcon, baseTitlebarRightTxt, etSearch,
          leftShortMsgNum, publicTitleBarLayout, publicTitleBarLayoutStabar, rootCopy, searchIv,
          searchLay, uploadIcon, uploadLy);
    }
    // Reached only after a break. Example: if only upload_ly is absent, the twenty-four earlier
    // lookups and the root cast succeed, id equals R.id.upload_ly, and the message ends with that
    // id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
