/*
 * Binds the join_super_vip_activity layout. A FrameLayout root and ten required children are kept
 * as final fields: four FrameLayouts, two plain Views, a TextView, an ImageView, a RelativeLayout
 * and a ViewPager. The one-argument inflate passes a null parent without attaching, and the
 * three-argument form lets a caller supply one. Both end in bind, which checks the ten ids in
 * order and throws on the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;

public final class JoinGalvoLioBinding3 {
  public final FrameLayout rootView;

  /**
   * Typed as a plain View, so any view class carrying background_ll satisfies bind; callers
   * needing subclass methods must cast it.
   */
  public final View backgroundLayout;

  public final FrameLayout baseTitlebarCenterContainer;

  public final TextView baseTitlebarCenterTxt;

  public final ImageView baseTitlebarLeftIcon;

  public final FrameLayout baseTitlebarRightContainer;

  public final FrameLayout baseTitlebarRightMain;

  /**
   * Comes from the id layout_stabar and is likewise held only as a plain View.
   */
  public final View layoutStatabar;

  public final FrameLayout leftContainer;

  public final RelativeLayout publicTitleBarLayout;

  public final ViewPager viewpager;

  public JoinGalvoLioBinding3(FrameLayout rootView, View backgroundLayout,
      FrameLayout baseTitlebarCenterContainer, TextView baseTitlebarCenterTxt,
      ImageView baseTitlebarLeftIcon, FrameLayout baseTitlebarRightContainer,
      FrameLayout baseTitlebarRightMain, View layoutStatabar, FrameLayout leftContainer,
      RelativeLayout publicTitleBarLayout, ViewPager viewpager) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.baseTitlebarCenterContainer = baseTitlebarCenterContainer;
    this.baseTitlebarCenterTxt = baseTitlebarCenterTxt;
    this.baseTitlebarLeftIcon = baseTitlebarLeftIcon;
    this.baseTitlebarRightContainer = baseTitlebarRightContainer;
    this.baseTitlebarRightMain = baseTitlebarRightMain;
    this.layoutStatabar = layoutStatabar;
    this.leftContainer = leftContainer;
    this.publicTitleBarLayout = publicTitleBarLayout;
    this.viewpager = viewpager;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout params from the layout file get no parent to resolve
   * against. false keeps the null parent from ever reaching addView.
   */
  public static JoinGalvoLioBinding3 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static JoinGalvoLioBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // A null parent is accepted here only when attachToParent is false; otherwise the addView call
    // below throws NullPointerException.
    View root = inflater.inflate(R.layout.join_super_vip_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids must sit below the root. The root itself is not checked against any id; it is only
   * cast to FrameLayout at the end.
   */
  public static JoinGalvoLioBinding3 bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.background_ll;
      View backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.base_titlebar_center_container;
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
      View layoutStatabar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatabar == null) {
        break missingId;
      }

      id = R.id.left_container;
      FrameLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout;
      RelativeLayout publicTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed, so a root of the wrong type throws
      // ClassCastException only when the layout is otherwise complete.
      return new JoinGalvoLioBinding3((FrameLayout) rootView, backgroundLayout,
          baseTitlebarCenterContainer, baseTitlebarCenterTxt, baseTitlebarLeftIcon,
          baseTitlebarRightContainer, baseTitlebarRightMain, layoutStatabar, leftContainer,
          publicTitleBarLayout, viewpager);
    }
    // id holds the lookup that failed. For example, a missing viewpager gives a message ending in
    // :id/viewpager, and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
