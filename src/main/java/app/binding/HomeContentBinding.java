/*
 * Holds typed references to the views of the home main content layout: a pager with its tab strip,
 * a loading view, and a title bar made of left, center, right and search parts plus a message
 * count button. inflate builds the tree from the layout resource and passes it to bind. bind finds
 * all fifteen required children by id in a fixed order and either returns the holder or throws
 * naming the first id it could not find. Every reference is final and set once in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;

public final class HomeContentBinding {
  public final RelativeLayout rootLayout;

  public final ViewPager pager;

  public final TabLayout tabLayout;

  public final TextView centerText;

  public final ImageView leftIcon;

  public final ImageView leftLogo;

  /**
   * Typed as a plain View, so bind casts nothing for it and any view class in the layout is
   * accepted.
   */
  public final View leftLogoVerified;

  public final ImageView rightIcon;

  public final ImageView rightMoreIcon;

  public final LoadDataView loadDataView;

  public final RelativeLayout titleBarLayout;

  public final RelativeLayout leftLayout;

  public final RelativeLayout rightLayout;

  public final RelativeLayout searchLayout;

  public final Button shortMsgButton;

  public final View titleBgView;

  /**
   * The parameter named rootView is stored in rootLayout; no argument is checked here.
   */
  public HomeContentBinding(RelativeLayout rootView, ViewPager pager, TabLayout tabLayout,
      TextView centerText, ImageView leftIcon, ImageView leftLogo, View leftLogoVerified,
      ImageView rightIcon, ImageView rightMoreIcon, LoadDataView loadDataView,
      RelativeLayout titleBarLayout, RelativeLayout leftLayout, RelativeLayout rightLayout,
      RelativeLayout searchLayout, Button shortMsgButton, View titleBgView) {
    this.rootLayout = rootView;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.centerText = centerText;
    this.leftIcon = leftIcon;
    this.leftLogo = leftLogo;
    this.leftLogoVerified = leftLogoVerified;
    this.rightIcon = rightIcon;
    this.rightMoreIcon = rightMoreIcon;
    this.loadDataView = loadDataView;
    this.titleBarLayout = titleBarLayout;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.searchLayout = searchLayout;
    this.shortMsgButton = shortMsgButton;
    this.titleBgView = titleBgView;
  }

  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * The only inflate offered; a true attachToParent needs a non-null parent or the addView call
   * throws.
   */
  public static HomeContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so bind receives the inflated root; the parent still shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.ebussiness_home_maincontent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeContentBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the absent view; with
      // several absent, the earliest in this order is reported.
      id = R.id.home_content_pager;
      ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.home_title_tab;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.iv_center;
      // The id reads like an image, but the view is cast to TextView, so the layout must declare a
      // TextView or this cast throws ClassCastException.
      TextView centerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (centerText == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.iv_left_logo;
      ImageView leftLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftLogo == null) {
        break missingId;
      }

      id = R.id.iv_left_logo_v;
      View leftLogoVerified = ViewBindings.findChildViewById(rootView, id);
      if (leftLogoVerified == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_more;
      ImageView rightMoreIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightMoreIcon == null) {
        break missingId;
      }

      id = R.id.loadDataView;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout;
      RelativeLayout titleBarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout leftLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rightLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.search_lay;
      RelativeLayout searchLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.short_msg_num;
      Button shortMsgButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (shortMsgButton == null) {
        break missingId;
      }

      id = R.id.title_bg_view;
      // Kept as a plain View like leftLogoVerified, so no cast can fail for it.
      View titleBgView = ViewBindings.findChildViewById(rootView, id);
      if (titleBgView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a rootView that is not a RelativeLayout throws
      // ClassCastException here.
      return new HomeContentBinding((RelativeLayout) rootView, pager, tabLayout, centerText,
          leftIcon, leftLogo, leftLogoVerified, rightIcon, rightMoreIcon, loadDataView,
          titleBarLayout, leftLayout, rightLayout, searchLayout, shortMsgButton, titleBgView);
    }
    // Reached only through a break, so id is the view whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
