/*
 * Gives typed access to the views of the R.layout.activity_ecom_super layout, whose root is a
 * RelativeLayout. The inflate overloads build the view tree and pass its root to bind. bind looks
 * up fifteen child views by id in a fixed order and hands them, with the root, to the constructor.
 * The resulting object only holds those references in public final fields. Callers that already
 * have an inflated tree call bind directly, and getRoot returns the view to put on screen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;

public final class ActivityEcomSuperBinding {
  /**
   * The layout root, cast from the view given to bind; getRoot returns this same object.
   */
  public final RelativeLayout rootView;

  public final FrameLayout baseTitlebarCenterContainer;

  public final TextView baseTitlebarCenterTxt;

  public final ImageView baseTitlebarLeftIcon;

  public final FrameLayout baseTitlebarRightContainer;

  public final FrameLayout baseTitlebarRightMain;

  public final View layoutStabar;

  public final FrameLayout leftContainer;

  public final RecyclerView levelRv;

  public final TextView myExpireTv;

  /**
   * Declared as the app's CircleImageView rather than a plain ImageView, so the view with id
   * my_head_img must be that class or bind's typed assignment throws ClassCastException.
   */
  public final CircleImageView myHeadImg;

  public final TextView myNicknameTv;

  public final FrameLayout newsBaseContentLayout;

  public final RelativeLayout publicTitleBarLayout;

  public final NestedScrollView superScrollView;

  public final RelativeLayout userProfileRl;

  /**
   * Stores each argument as given, with no null checks; going through bind is what makes every
   * reference non-null.
   */
  public ActivityEcomSuperBinding(RelativeLayout rootView,
      FrameLayout baseTitlebarCenterContainer, TextView baseTitlebarCenterTxt,
      ImageView baseTitlebarLeftIcon, FrameLayout baseTitlebarRightContainer,
      FrameLayout baseTitlebarRightMain, View layoutStabar,
      FrameLayout leftContainer, RecyclerView levelRv,
      TextView myExpireTv, CircleImageView myHeadImg,
      TextView myNicknameTv, FrameLayout newsBaseContentLayout,
      RelativeLayout publicTitleBarLayout, NestedScrollView superScrollView,
      RelativeLayout userProfileRl) {
    this.rootView = rootView;
    this.baseTitlebarCenterContainer = baseTitlebarCenterContainer;
    this.baseTitlebarCenterTxt = baseTitlebarCenterTxt;
    this.baseTitlebarLeftIcon = baseTitlebarLeftIcon;
    this.baseTitlebarRightContainer = baseTitlebarRightContainer;
    this.baseTitlebarRightMain = baseTitlebarRightMain;
    this.layoutStabar = layoutStabar;
    this.leftContainer = leftContainer;
    this.levelRv = levelRv;
    this.myExpireTv = myExpireTv;
    this.myHeadImg = myHeadImg;
    this.myNicknameTv = myNicknameTv;
    this.newsBaseContentLayout = newsBaseContentLayout;
    this.publicTitleBarLayout = publicTitleBarLayout;
    this.superScrollView = superScrollView;
    this.userProfileRl = userProfileRl;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityEcomSuperBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  public static ActivityEcomSuperBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself; a non-null
    // parent still supplies layout params for it, and addView then attaches it when asked. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ecom_super, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with a NullPointerException naming the first missing id in lookup order; for example, if
   * both level_rv and my_head_img are absent, level_rv is reported because it is checked earlier.
   */
  public static ActivityEcomSuperBinding bind(View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Each failed lookup breaks out of this block and skips the return, so control reaches the
    // throw with id still holding the id that was not found.
    missingId: {
      id = R.id.base_titlebar_center_container;
      // The result goes into a typed variable, so a view of a different class under this id throws
      // ClassCastException here instead of breaking out with the missing-id message.
      FrameLayout baseTitlebarCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarCenterContainer == null) {
        break missingId;
      }

      id = R.id.base_titlebar_center_txt;
      TextView baseTitlebarCenterTxt = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarCenterTxt == null) {
        break missingId;
      }

      id = R.id.base_titlebar_left_icon;
      ImageView baseTitlebarLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLeftIcon == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_container;
      FrameLayout baseTitlebarRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarRightContainer == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_main;
      FrameLayout baseTitlebarRightMain = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarRightMain == null) {
        break missingId;
      }

      id = R.id.layout_stabar;
      View layoutStabar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStabar == null) {
        break missingId;
      }

      id = R.id.left_container;
      FrameLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.level_rv;
      RecyclerView levelRv = ViewBindings.findChildViewById(rootView, id);
      if (levelRv == null) {
        break missingId;
      }

      id = R.id.my_expire_tv;
      TextView myExpireTv = ViewBindings.findChildViewById(rootView, id);
      if (myExpireTv == null) {
        break missingId;
      }

      id = R.id.my_head_img;
      CircleImageView myHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (myHeadImg == null) {
        break missingId;
      }

      id = R.id.my_nickname_tv;
      TextView myNicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (myNicknameTv == null) {
        break missingId;
      }

      id = R.id.news_base_content_layout;
      FrameLayout newsBaseContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsBaseContentLayout == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout;
      RelativeLayout publicTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.super_scroll_view;
      NestedScrollView superScrollView = ViewBindings.findChildViewById(rootView, id);
      if (superScrollView == null) {
        break missingId;
      }

      id = R.id.user_profile_rl;
      RelativeLayout userProfileRl = ViewBindings.findChildViewById(rootView, id);
      if (userProfileRl == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view; the cast requires the layout root to
      // be a RelativeLayout.
      return new ActivityEcomSuperBinding((RelativeLayout) rootView, baseTitlebarCenterContainer,
          baseTitlebarCenterTxt, baseTitlebarLeftIcon, baseTitlebarRightContainer,
          baseTitlebarRightMain, layoutStabar, leftContainer, levelRv, myExpireTv, myHeadImg,
          myNicknameTv, newsBaseContentLayout, publicTitleBarLayout, superScrollView, userProfileRl);
    }
    // getResourceName gives the full package:type/entry form, so the message ends in something
    // like id/level_rv rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
