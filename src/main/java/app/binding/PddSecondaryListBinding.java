/*
 * Wraps one inflated layout whose root is a RelativeLayout and holds typed references to a title
 * bar, a head row, a LoadDataView, a TabLayout with a separate line view, and a ViewPager. Both
 * inflate overloads end in bind, which looks up every child by id, stops at the first one absent,
 * and only then calls the constructor. The fields are final, so an instance stays tied to the
 * single view tree it was built from.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;

public final class PddSecondaryListBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout baseTitlebarCenterContainer;

  @NonNull
  public final FrameLayout baseTitlebarCenterMain;

  @NonNull
  public final TextView baseTitlebarCenterTxt;

  @NonNull
  public final FrameLayout baseTitlebarLeftContainer;

  @NonNull
  public final ImageView baseTitlebarLeftIcon;

  @NonNull
  public final FrameLayout baseTitlebarRightContainer;

  @NonNull
  public final ImageView baseTitlebarRightIcon;

  @NonNull
  public final LinearLayout headLl;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final RelativeLayout publicTitleBarLayout;

  @NonNull
  public final View publicTitleBarLayoutStabar;

  @NonNull
  public final View tabLineView;

  @NonNull
  public final TabLayout taobaoHomeTab;

  @NonNull
  public final ViewPager taobaoHomeViewpager;

  public PddSecondaryListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout baseTitlebarCenterContainer,
      @NonNull FrameLayout baseTitlebarCenterMain, @NonNull TextView baseTitlebarCenterTxt,
      @NonNull FrameLayout baseTitlebarLeftContainer, @NonNull ImageView baseTitlebarLeftIcon,
      @NonNull FrameLayout baseTitlebarRightContainer, @NonNull ImageView baseTitlebarRightIcon,
      @NonNull LinearLayout headLl, @NonNull LoadDataView loadDataView,
      @NonNull RelativeLayout publicTitleBarLayout, @NonNull View publicTitleBarLayoutStabar,
      @NonNull View tabLineView, @NonNull TabLayout taobaoHomeTab,
      @NonNull ViewPager taobaoHomeViewpager) {
    this.rootView = rootView;
    this.baseTitlebarCenterContainer = baseTitlebarCenterContainer;
    this.baseTitlebarCenterMain = baseTitlebarCenterMain;
    this.baseTitlebarCenterTxt = baseTitlebarCenterTxt;
    this.baseTitlebarLeftContainer = baseTitlebarLeftContainer;
    this.baseTitlebarLeftIcon = baseTitlebarLeftIcon;
    this.baseTitlebarRightContainer = baseTitlebarRightContainer;
    this.baseTitlebarRightIcon = baseTitlebarRightIcon;
    this.headLl = headLl;
    this.loadDataView = loadDataView;
    this.publicTitleBarLayout = publicTitleBarLayout;
    this.publicTitleBarLayoutStabar = publicTitleBarLayoutStabar;
    this.tabLineView = tabLineView;
    this.taobaoHomeTab = taobaoHomeTab;
    this.taobaoHomeViewpager = taobaoHomeViewpager;
  }

  @NonNull
  public RelativeLayout getRoot() {
    // The root comes back already typed as RelativeLayout, so callers can use it as a content view
    // or add it to a parent without a cast.
    return rootView;
  }

  @NonNull
  public static PddSecondaryListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no LayoutParams from a parent, so its
    // layout attributes take effect only once the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PddSecondaryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams from the root's layout
    // attributes; attach stays false because attaching here would make inflate return the parent,
    // and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.pdd_secondary_list_activity, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView before bind
    // is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PddSecondaryListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break anywhere in this block skips the return at its end and falls through to the error
    // lines after it, so reaching them always means some lookup returned null.
    missingId: {
      // id is set before each lookup so that it still names the failed view at any break; if the
      // first seven ids resolve and head_ll does not, id equals R.id.head_ll and the later
      // children are never searched.
      id = R.id.base_titlebar_center_container;
      // findChildViewById searches below the root but not the root itself; if a view with this id
      // exists but is not a FrameLayout, the cast throws ClassCastException before the null check
      // runs.
      FrameLayout baseTitlebarCenterContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarCenterContainer == null) {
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

      id = R.id.head_ll;
      LinearLayout headLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headLl == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout;
      RelativeLayout publicTitleBarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout_stabar;
      // The field is typed as plain View, so a view of any class with this id is accepted and no
      // cast can fail.
      View publicTitleBarLayoutStabar = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayoutStabar == null) {
        break missingId;
      }

      id = R.id.tab_line_view;
      View tabLineView = ViewBindings.findChildViewById(rootView, id);
      if (tabLineView == null) {
        break missingId;
      }

      id = R.id.taobao_home_tab;
      TabLayout taobaoHomeTab = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (taobaoHomeTab == null) {
        break missingId;
      }

      id = R.id.taobao_home_viewpager;
      ViewPager taobaoHomeViewpager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (taobaoHomeViewpager == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeds, so a root that is not a
      // RelativeLayout is reported last, as a ClassCastException.
      return new PddSecondaryListBinding((RelativeLayout) rootView, baseTitlebarCenterContainer,
          baseTitlebarCenterMain, baseTitlebarCenterTxt, baseTitlebarLeftContainer,
          baseTitlebarLeftIcon, baseTitlebarRightContainer, baseTitlebarRightIcon, headLl,
          loadDataView, publicTitleBarLayout, publicTitleBarLayoutStabar, tabLineView, taobaoHomeTab,
          taobaoHomeViewpager);
    }
    // getResourceName turns the numeric id into a "package:type/name" string for the message; it
    // throws Resources.NotFoundException instead if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means no caller ever receives a partly filled
    // instance, and the exception also passes out through both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
