/*
 * Wraps one inflated layout and gives typed, final references to its views, so callers avoid
 * repeated findViewById calls. Either inflate overload creates the view tree from
 * R.layout.optimization_activity_sub_type and passes it to bind. bind looks up each required child
 * by id, casts it to its expected widget type, and hands all references to the constructor. It
 * stops at the first lookup that returns null and throws a NullPointerException naming that id, so
 * a binding built by bind never holds a null view. The top of the tree must be a DrawerLayout, and
 * it also fills the drawerLayout field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.MyGridView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

/**
 * optimization_activity_sub_type.
 */
public final class OptimizationActivitySubTypeBinding {

  /**
   * Top of the inflated tree and the value getRoot returns. bind casts the passed view to
   * DrawerLayout, so a root of another type fails with ClassCastException before any instance
   * exists.
   */
  public final DrawerLayout rootView;

  public final TextView allScreenTv;

  public final AutoRefreshLayout autorefreshLayout;

  public final RelativeLayout barLayout;

  public final TextView cancelTv;

  public final ImageView changeModeIv;

  public final LinearLayout changeModeLayout;

  /**
   * Not looked up by id: bind assigns the root view itself here, so in a binding built by bind,
   * drawerLayout and rootView are the same object.
   */
  public final DrawerLayout drawerLayout;

  public final LinearLayout headLayout;

  public final ImageView ivLeft;

  public final LoadDataView loadView;

  public final TextView mechantNumTv;

  public final RelativeLayout priceLevelLayout;

  public final TextView priceLevelTv;

  /**
   * Declared as plain View because bind stores it without a cast; callers needing a subtype must
   * cast it themselves.
   */
  public final View priceLevelView;

  public final View publicTitleBarMlayout;

  public final RelativeLayout recommendLayout;

  public final TextView recommendTv;

  public final View recommendView;

  public final RelativeLayout saleNumLayout;

  public final TextView saleNumTv;

  public final View saleNumView;

  public final TextView screenCompleteTv;

  public final TextView screenResetTv;

  public final TextView screenTv;

  public final RelativeLayout screenTypeWindowLayout;

  public final RelativeLayout screentBottomLayout;

  public final MyGridView shoprangeScreenGv;

  public final View topnavLine;

  public final TextView tvCenterTitle;

  public final MyGridView typeScreenGv;

  /**
   * Stores the given references as they are, without null checks. bind is the path that guarantees
   * each one is non-null, so direct callers of this constructor must ensure that themselves.
   */
  public OptimizationActivitySubTypeBinding(DrawerLayout rootView,
                                             TextView allScreenTv,AutoRefreshLayout autorefreshLayout,RelativeLayout barLayout,TextView cancelTv,ImageView changeModeIv,LinearLayout changeModeLayout,DrawerLayout drawerLayout,LinearLayout headLayout,ImageView ivLeft,LoadDataView loadView,TextView mechantNumTv,RelativeLayout priceLevelLayout,TextView priceLevelTv,View priceLevelView,View publicTitleBarMlayout,RelativeLayout recommendLayout,TextView recommendTv,View recommendView,RelativeLayout saleNumLayout,TextView saleNumTv,View saleNumView,TextView screenCompleteTv,TextView screenResetTv,TextView screenTv,RelativeLayout screenTypeWindowLayout,RelativeLayout screentBottomLayout,MyGridView shoprangeScreenGv,View topnavLine,TextView tvCenterTitle,MyGridView typeScreenGv) {
    this.rootView = rootView;
    this.allScreenTv = allScreenTv;
    this.autorefreshLayout = autorefreshLayout;
    this.barLayout = barLayout;
    this.cancelTv = cancelTv;
    this.changeModeIv = changeModeIv;
    this.changeModeLayout = changeModeLayout;
    this.drawerLayout = drawerLayout;
    this.headLayout = headLayout;
    this.ivLeft = ivLeft;
    this.loadView = loadView;
    this.mechantNumTv = mechantNumTv;
    this.priceLevelLayout = priceLevelLayout;
    this.priceLevelTv = priceLevelTv;
    this.priceLevelView = priceLevelView;
    this.publicTitleBarMlayout = publicTitleBarMlayout;
    this.recommendLayout = recommendLayout;
    this.recommendTv = recommendTv;
    this.recommendView = recommendView;
    this.saleNumLayout = saleNumLayout;
    this.saleNumTv = saleNumTv;
    this.saleNumView = saleNumView;
    this.screenCompleteTv = screenCompleteTv;
    this.screenResetTv = screenResetTv;
    this.screenTv = screenTv;
    this.screenTypeWindowLayout = screenTypeWindowLayout;
    this.screentBottomLayout = screentBottomLayout;
    this.shoprangeScreenGv = shoprangeScreenGv;
    this.topnavLine = topnavLine;
    this.tvCenterTitle = tvCenterTitle;
    this.typeScreenGv = typeScreenGv;
  }

  /**
   * Returns the top view of the bound tree, which bind also stores as drawerLayout.
   */
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate.
   * @param inflater  inflater.
   * @return inflate data.
   */
  public static OptimizationActivitySubTypeBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params generated
    // from a parent and the caller decides where to place getRoot().
    return inflate(inflater, null, false);
  }

  /**
   * Inflate.
   * @param inflater  inflater.
   * @param root    root.
   * @param attachTo   attachTo.
   * @return  inflate data.
   */
  public static OptimizationActivitySubTypeBinding inflate(LayoutInflater inflater,
                                                           ViewGroup root, boolean attachTo) {
    // attachToRoot is always false here so that inflate returns the new layout's own root view
    // rather than the parent. When root is non-null, it still supplies layout params for that
    // view.
    View rootView = inflater.inflate(R.layout.optimization_activity_sub_type, root, false);
    // Attachment is done by hand after inflation; with attachTo true the root argument must be
    // non-null, since addView is called on it.
    if (attachTo) {
      root.addView(rootView);
    }
    // Delegates all lookups to bind, so an inflated layout that lacks a required id throws here
    // rather than returning a partial binding.
    return bind(rootView);
  }

  /**
   * Bind.
   * @param rootView  rootView.
   * @return bind data.
   */
  public static OptimizationActivitySubTypeBinding bind(View rootView) {
      TextView allScreenTv;
      // id is declared outside the labeled block so the code after the block can read which id was
      // being looked up when a break left it.
      int id;
    // The labeled block acts as a forward jump: each failed lookup breaks out of it, skipping the
    // constructor call and falling through to the error code below, while a normal run leaves
    // through the return instead.
    missingId: {
      // Each step stores the id first and only then searches, so after a break, id names exactly
      // the view that was missing.
      id = R.id.all_screen_tv;
      // findChildViewById returns null when no view with this id is found under rootView. A view
      // that is found but has a different type makes the cast throw ClassCastException instead of
      // breaking out.
      allScreenTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (allScreenTv == null) {
        break missingId;
      }

      id = R.id.autorefresh_layout;
      AutoRefreshLayout autorefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autorefreshLayout == null) {
        break missingId;
      }

      id = R.id.bar_layout;
      RelativeLayout barLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.change_mode_iv;
      ImageView changeModeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (changeModeIv == null) {
        break missingId;
      }

      id = R.id.change_mode_layout;
      LinearLayout changeModeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (changeModeLayout == null) {
        break missingId;
      }

      // The root itself is cast rather than searched for, so there is no null check here; a root
      // that is not a DrawerLayout throws ClassCastException at this point.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.head_layout;
      LinearLayout headLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.load_view;
      LoadDataView loadView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.mechant_num_tv;
      TextView mechantNumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mechantNumTv == null) {
        break missingId;
      }

      id = R.id.price_level_layout;
      RelativeLayout priceLevelLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (priceLevelLayout == null) {
        break missingId;
      }

      id = R.id.price_level_tv;
      TextView priceLevelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceLevelTv == null) {
        break missingId;
      }

      id = R.id.price_level_view;
      // No cast is applied, so this lookup fails only when the id is absent, never because of the
      // view's type.
      View priceLevelView = ViewBindings.findChildViewById(rootView, id);
      if (priceLevelView == null) {
        break missingId;
      }

      id = R.id.public_title_bar_mlayout;
      View publicTitleBarMlayout = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarMlayout == null) {
        break missingId;
      }

      id = R.id.recommend_layout;
      RelativeLayout recommendLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (recommendLayout == null) {
        break missingId;
      }

      id = R.id.recommend_tv;
      TextView recommendTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recommendTv == null) {
        break missingId;
      }

      id = R.id.recommend_view;
      View recommendView = ViewBindings.findChildViewById(rootView, id);
      if (recommendView == null) {
        break missingId;
      }

      id = R.id.sale_num_layout;
      RelativeLayout saleNumLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (saleNumLayout == null) {
        break missingId;
      }

      id = R.id.sale_num_tv;
      TextView saleNumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saleNumTv == null) {
        break missingId;
      }

      id = R.id.sale_num_view;
      View saleNumView = ViewBindings.findChildViewById(rootView, id);
      if (saleNumView == null) {
        break missingId;
      }

      id = R.id.screen_complete_tv;
      TextView screenCompleteTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (screenCompleteTv == null) {
        break missingId;
      }

      id = R.id.screen_reset_tv;
      TextView screenResetTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (screenResetTv == null) {
        break missingId;
      }

      id = R.id.screen_tv;
      TextView screenTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (screenTv == null) {
        break missingId;
      }

      id = R.id.screen_type_window_layout;
      RelativeLayout screenTypeWindowLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (screenTypeWindowLayout == null) {
        break missingId;
      }

      id = R.id.screent_bottom_layout;
      RelativeLayout screentBottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (screentBottomLayout == null) {
        break missingId;
      }

      id = R.id.shoprange_screen_gv;
      MyGridView shoprangeScreenGv = (MyGridView) ViewBindings.findChildViewById(rootView, id);
      if (shoprangeScreenGv == null) {
        break missingId;
      }

      id = R.id.topnav_line;
      View topnavLine = ViewBindings.findChildViewById(rootView, id);
      if (topnavLine == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.type_screen_gv;
      MyGridView typeScreenGv = (MyGridView) ViewBindings.findChildViewById(rootView, id);
      if (typeScreenGv == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. rootView is cast to DrawerLayout a second
      // time, giving the same object already held in drawerLayout.
      return new OptimizationActivitySubTypeBinding((DrawerLayout) rootView, allScreenTv, autorefreshLayout, barLayout, cancelTv, changeModeIv, changeModeLayout, drawerLayout, headLayout, ivLeft, loadView, mechantNumTv, priceLevelLayout, priceLevelTv, priceLevelView, publicTitleBarMlayout, recommendLayout, recommendTv, recommendView, saleNumLayout, saleNumTv, saleNumView, screenCompleteTv, screenResetTv, screenTv, screenTypeWindowLayout, screentBottomLayout, shoprangeScreenGv, topnavLine, tvCenterTitle, typeScreenGv);
    }
    // Reached only through a break. For example, if the view with R.id.load_view is absent, id was
    // set to that value just before the failed search, so getResourceName returns that resource's
    // full name and the message reports that view; lookups after it are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
