/*
 * Holds typed references to each required view of the user_activity_login layout under a
 * FrameLayout root: the login and register title bar parts, the tab strip and pager, and a nested
 * RegisterViewBinding for the csl_register block. inflate creates the tree unattached, adds it to
 * a parent if asked, and passes it to bind. bind looks up the ids in a fixed order and stops at
 * the first one absent. It throws an error naming that id, and builds an instance only when all of
 * them are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;

public final class LoginBinding {
  public final FrameLayout rootView;

  public final TextView loginTitle;

  public final TextView registerTitle;

  public final ImageView loginIcon;

  public final ImageView registerIcon;

  public final View loginLine;

  public final View registerLine;

  public final LinearLayout loginMain;

  public final View loginStatus;

  public final RelativeLayout registerMain;

  public final FrameLayout rightLoginMain;

  public final FrameLayout rightRegisterMain;

  public final TextView rightLoginTxt;

  public final TextView rightRegisterTxt;

  /**
   * Holds the binding that RegisterViewBinding.bind makes from the view found under csl_register,
   * not the raw view, so callers reach that block's own children through it.
   */
  public final RegisterViewBinding cslRegister;

  public final LinearLayout main1;

  public final LinearLayout main2;

  public final ImageView userLoginAd;

  public final TabLayout loginTab;

  public final ViewPager loginViewPager;

  /**
   * Stores the references as given and checks none of them; only bind guarantees they are
   * non-null.
   */
  public LoginBinding(FrameLayout rootView,
      TextView loginTitle, TextView registerTitle,
      ImageView loginIcon, ImageView registerIcon,
      View loginLine, View registerLine,
      LinearLayout loginMain, View loginStatus,
      RelativeLayout registerMain,
      FrameLayout rightLoginMain,
      FrameLayout rightRegisterMain,
      TextView rightLoginTxt, TextView rightRegisterTxt,
      RegisterViewBinding cslRegister,
      LinearLayout main1, LinearLayout main2,
      ImageView userLoginAd, TabLayout loginTab,
      ViewPager loginViewPager) {
    this.rootView = rootView;
    this.loginTitle = loginTitle;
    this.registerTitle = registerTitle;
    this.loginIcon = loginIcon;
    this.registerIcon = registerIcon;
    this.loginLine = loginLine;
    this.registerLine = registerLine;
    this.loginMain = loginMain;
    this.loginStatus = loginStatus;
    this.registerMain = registerMain;
    this.rightLoginMain = rightLoginMain;
    this.rightRegisterMain = rightRegisterMain;
    this.rightLoginTxt = rightLoginTxt;
    this.rightRegisterTxt = rightRegisterTxt;
    this.cslRegister = cslRegister;
    this.main1 = main1;
    this.main2 = main2;
    this.userLoginAd = userLoginAd;
    this.loginTab = loginTab;
    this.loginViewPager = loginViewPager;
  }

  /**
   * Returns the layout's root, the same view bind was given, whether or not it was added to a
   * parent.
   */
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Parent-less form: the root is inflated with no parent and is left unattached.
   */
  public static LoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because, if the inflater attached the view, it would return the
    // parent, and bind would then search under the wrong view. Passing parent still lets the root
    // take layout params from it.
    View root = inflater.inflate(R.layout.user_activity_login, parent, false);
    // A true flag with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginBinding bind(View rootView) {
    // Each missing required child breaks out to the error below.
    int id;
    // Each lookup sets id before testing, so after a break id names the view that was not found.
    // Only the first missing id in this order is reported.
    missingId: {
      id = R.id.base_titlebar_center_txt_login;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.base_titlebar_center_txt_register;
      TextView registerTitle = ViewBindings.findChildViewById(rootView, id);
      if (registerTitle == null) {
        break missingId;
      }

      id = R.id.base_titlebar_left_icon_login;
      ImageView loginIcon = ViewBindings.findChildViewById(rootView, id);
      if (loginIcon == null) {
        break missingId;
      }

      id = R.id.base_titlebar_left_icon_register;
      ImageView registerIcon = ViewBindings.findChildViewById(rootView, id);
      if (registerIcon == null) {
        break missingId;
      }

      id = R.id.base_titlebar_lineview_login;
      View loginLine = ViewBindings.findChildViewById(rootView, id);
      if (loginLine == null) {
        break missingId;
      }

      id = R.id.base_titlebar_lineview_register;
      View registerLine = ViewBindings.findChildViewById(rootView, id);
      if (registerLine == null) {
        break missingId;
      }

      id = R.id.base_titlebar_main_login;
      LinearLayout loginMain = ViewBindings.findChildViewById(rootView, id);
      if (loginMain == null) {
        break missingId;
      }

      id = R.id.base_titlebar_main_login_status;
      View loginStatus = ViewBindings.findChildViewById(rootView, id);
      if (loginStatus == null) {
        break missingId;
      }

      id = R.id.base_titlebar_main_register;
      RelativeLayout registerMain = ViewBindings.findChildViewById(rootView, id);
      if (registerMain == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_main_login;
      FrameLayout rightLoginMain = ViewBindings.findChildViewById(rootView, id);
      if (rightLoginMain == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_main_register;
      FrameLayout rightRegisterMain = ViewBindings.findChildViewById(rootView, id);
      if (rightRegisterMain == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_txt_login;
      TextView rightLoginTxt = ViewBindings.findChildViewById(rootView, id);
      if (rightLoginTxt == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_txt_register;
      TextView rightRegisterTxt = ViewBindings.findChildViewById(rootView, id);
      if (rightRegisterTxt == null) {
        break missingId;
      }

      id = R.id.csl_register;
      View cslRegister = ViewBindings.findChildViewById(rootView, id);
      if (cslRegister == null) {
        break missingId;
      }
      // Runs before main1 and the later ids are checked, so the nested block is bound as soon as
      // its view is found.
      RegisterViewBinding binding_cslRegister = RegisterViewBinding.bind(cslRegister);

      id = R.id.main1;
      LinearLayout main1 = ViewBindings.findChildViewById(rootView, id);
      if (main1 == null) {
        break missingId;
      }

      id = R.id.main2;
      LinearLayout main2 = ViewBindings.findChildViewById(rootView, id);
      if (main2 == null) {
        break missingId;
      }

      id = R.id.user_login_main_ad;
      ImageView userLoginAd = ViewBindings.findChildViewById(rootView, id);
      if (userLoginAd == null) {
        break missingId;
      }

      id = R.id.user_login_main_tab;
      TabLayout loginTab = ViewBindings.findChildViewById(rootView, id);
      if (loginTab == null) {
        break missingId;
      }

      id = R.id.user_login_main_viewpager;
      ViewPager loginViewPager = ViewBindings.findChildViewById(rootView, id);
      if (loginViewPager == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout. Any other root type throws a
      // ClassCastException here, even when every child was found.
      return new LoginBinding((FrameLayout) rootView, loginTitle, registerTitle, loginIcon,
          registerIcon, loginLine, registerLine, loginMain, loginStatus, registerMain,
          rightLoginMain, rightRegisterMain, rightLoginTxt, rightRegisterTxt, binding_cslRegister,
          main1, main2, userLoginAd, loginTab, loginViewPager);
    }
    // getResourceName turns the numeric id into its resource name for the message. It throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
