/*
 * Holds the views of a title bar layout whose root is a RelativeLayout. This type has no inflate
 * method or getRootView, so callers inflate the layout themselves and pass its root to bind. bind
 * looks up ten children below the root in a fixed order and throws a NullPointerException naming
 * the first one absent. The root itself is stored twice, as rootView and as titleBar.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;


public final class TitleBarBinding3 {
  public final RelativeLayout rootView;

  /**
   * Bound to R.id.iv_center and cast to TextView, so the view at that id must be a TextView or
   * bind throws ClassCastException.
   */
  public final TextView centerTv;

  public final ImageView leftIv;

  public final ImageView rightIv;

  public final Button rightMsgIconBtn;

  public final ImageView searchIv;

  public final RelativeLayout searchLayout;

  public final View searchView;

  public final ImageView takeawayFocusImgIv;

  public final View titleBarBg;

  /**
   * The same object as rootView; bind takes it from the root by cast, not by lookup.
   */
  public final RelativeLayout titleBar;

  public final TextView titleBarTv;

  public TitleBarBinding3(RelativeLayout rootView, TextView centerTv,
      ImageView leftIv, ImageView rightIv, Button rightMsgIconBtn,
      ImageView searchIv, RelativeLayout searchLayout, View searchView,
      ImageView takeawayFocusImgIv, View titleBarBg,
      RelativeLayout titleBar, TextView titleBarTv) {
    this.rootView = rootView;
    this.centerTv = centerTv;
    this.leftIv = leftIv;
    this.rightIv = rightIv;
    this.rightMsgIconBtn = rightMsgIconBtn;
    this.searchIv = searchIv;
    this.searchLayout = searchLayout;
    this.searchView = searchView;
    this.takeawayFocusImgIv = takeawayFocusImgIv;
    this.titleBarBg = titleBarBg;
    this.titleBar = titleBar;
    this.titleBarTv = titleBarTv;
  }

  /**
   * Precondition: rootView is the layout's RelativeLayout root. A null root finds no children and
   * ends in a NullPointerException when the error message is built.
   */
  public static TitleBarBinding3 bind(View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_center;
      TextView centerTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (centerTv == null) {
        break missingId;
      }

      id = R.id.left_iv;
      ImageView leftIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.right_iv;
      ImageView rightIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.right_msgicon_btn;
      Button rightMsgIconBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rightMsgIconBtn == null) {
        break missingId;
      }

      id = R.id.search_iv;
      ImageView searchIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_view;
      // search_view and title_bar_bg are kept as plain View, so no cast can fail for them.
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.takeaway_focus_img_iv;
      ImageView takeawayFocusImgIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (takeawayFocusImgIv == null) {
        break missingId;
      }

      id = R.id.title_bar_bg;
      View titleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBg == null) {
        break missingId;
      }

      // Taken from the root by cast, so it needs no null check and leaves id unchanged. A root
      // that is not a RelativeLayout throws ClassCastException here instead of the missing-view
      // error.
      RelativeLayout titleBar = (RelativeLayout) rootView;

      id = R.id.title_bar_tv;
      TextView titleBarTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleBarTv == null) {
        break missingId;
      }

      // The arguments must follow the constructor's order: several neighbours share the ImageView
      // or View type, so a swap would still compile but put views in the wrong fields.
      return new TitleBarBinding3((RelativeLayout) rootView, centerTv, leftIv, rightIv,
          rightMsgIconBtn, searchIv, searchLayout, searchView, takeawayFocusImgIv, titleBarBg,
          titleBar, titleBarTv);
    }
    // Runs only after a break. If title_bar_tv is absent, id holds R.id.title_bar_tv, because the
    // titleBar step just before it does not touch id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
