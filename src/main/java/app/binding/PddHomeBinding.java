/*
 * Binds the views of a home-screen layout to final typed fields. The layout has a RelativeLayout
 * root and contains title-bar containers and icons, a TabLayout and a ViewPager. inflate builds
 * the tree with the inflater's own attaching turned off, adds it to the parent when asked, and
 * passes the root to bind. bind finds 15 views by ID in a fixed order and builds the object only
 * after all of them are found, so callers never receive a binding with a null field. The first
 * missing ID is reported in a NullPointerException.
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

import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;

/** View binding for res/layout/pdd_home_activity.xml. */
public final class PddHomeBinding {
  /**
   * Root of the layout. bind sets it by casting the view it was given to RelativeLayout.
   */
  public final RelativeLayout root;

  public final FrameLayout centerContainer;

  public final ImageView centerIcon;

  public final FrameLayout centerMain;

  public final TextView centerTxt;

  public final FrameLayout leftContainer;

  public final ImageView leftIcon;

  public final FrameLayout rightContainer;

  public final ImageView rightIcon;

  public final LinearLayout headLayout;

  public final LoadDataView loadDataView;

  public final RelativeLayout titleBarLayout;

  /**
   * titleBarStatusBar and tabLineView are plain Views. bind only checks that they exist and casts
   * neither of them.
   */
  public final View titleBarStatusBar;

  public final View tabLineView;

  /**
   * Must be the Material TabLayout class or a subclass, since bind casts the view found at its ID
   * to that type.
   */
  public final TabLayout homeTabLayout;

  /**
   * Cast to the androidx ViewPager, so the layout element at its ID must be that class or a
   * subclass of it.
   */
  public final ViewPager homeViewPager;

  /**
   * Copies the views into the fields without validation. Only bind checks beforehand that none of
   * them is null.
   */
  public PddHomeBinding(RelativeLayout root, FrameLayout centerContainer,
      ImageView centerIcon, FrameLayout centerMain, TextView centerTxt,
      FrameLayout leftContainer, ImageView leftIcon,
      FrameLayout rightContainer, ImageView rightIcon,
      LinearLayout headLayout, LoadDataView loadDataView,
      RelativeLayout titleBarLayout, View titleBarStatusBar,
      View tabLineView, TabLayout homeTabLayout,
      ViewPager homeViewPager) {
    this.root = root;
    this.centerContainer = centerContainer;
    this.centerIcon = centerIcon;
    this.centerMain = centerMain;
    this.centerTxt = centerTxt;
    this.leftContainer = leftContainer;
    this.leftIcon = leftIcon;
    this.rightContainer = rightContainer;
    this.rightIcon = rightIcon;
    this.headLayout = headLayout;
    this.loadDataView = loadDataView;
    this.titleBarLayout = titleBarLayout;
    this.titleBarStatusBar = titleBarStatusBar;
    this.tabLineView = tabLineView;
    this.homeTabLayout = homeTabLayout;
    this.homeViewPager = homeViewPager;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Only the three-argument form is offered here. Passing attachToParent as true with a null
   * parent fails at addView. Passing false returns an unattached root, with LayoutParams built
   * from parent when a parent was given.
   */
  public static PddHomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated root instead of the parent, and bind needs that
    // root to cast it to RelativeLayout.
    View root = inflater.inflate(R.layout.pdd_home_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, for the final cast, and must contain each of the 15 IDs
   * looked up below.
   */
  public static PddHomeBinding bind(View rootView) {
    // Looks up each required view in order; breaks out on the first one that is missing.
    int id;
    // Lookups run from the title-bar containers and icons down to the tabs and pager. For example,
    // if both base_titlebar_left_icon and head_ll were absent, the left icon would be reported,
    // because it is tried first.
    missingId: {
      id = R.id.base_titlebar_center_container;
      // findChildViewById gives null for an absent ID, which triggers the break. A view that is
      // present but of another class fails at this cast instead.
      FrameLayout centerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (centerContainer == null) {
        break missingId;
      }

      id = R.id.base_titlebar_center_icon;
      ImageView centerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (centerIcon == null) {
        break missingId;
      }

      id = R.id.base_titlebar_center_main;
      FrameLayout centerMain = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (centerMain == null) {
        break missingId;
      }

      id = R.id.base_titlebar_center_txt;
      TextView centerTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (centerTxt == null) {
        break missingId;
      }

      id = R.id.base_titlebar_left_container;
      FrameLayout leftContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.base_titlebar_left_icon;
      ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_container;
      FrameLayout rightContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_icon;
      ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.head_ll;
      LinearLayout headLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout;
      RelativeLayout titleBarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout_stabar;
      View titleBarStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBarStatusBar == null) {
        break missingId;
      }

      id = R.id.tab_line_view;
      View tabLineView = ViewBindings.findChildViewById(rootView, id);
      if (tabLineView == null) {
        break missingId;
      }

      id = R.id.taobao_home_tab;
      TabLayout homeTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeTabLayout == null) {
        break missingId;
      }

      id = R.id.taobao_home_viewpager;
      ViewPager homeViewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (homeViewPager == null) {
        break missingId;
      }

      // Reached only when all 15 views are non-null. The root cast is the last check made.
      return new PddHomeBinding((RelativeLayout) rootView, centerContainer, centerIcon,
          centerMain, centerTxt, leftContainer, leftIcon, rightContainer, rightIcon, headLayout,
          loadDataView, titleBarLayout, titleBarStatusBar, tabLineView, homeTabLayout,
          homeViewPager);
    }
    // id holds the ID of the failed lookup. getResourceName turns it into package:id/entry text
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
