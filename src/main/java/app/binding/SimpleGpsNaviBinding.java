/*
 * Binds the navigation screen layout. It has a title bar made of left, center and right frame
 * containers, a radio group with bike, drive and walk route buttons, a TextureMapView and an
 * upload area. The inflate overloads inflate the layout and pass its root to bind. bind looks up
 * each of the nineteen required children by ID, casts it, and returns a binding only when none is
 * missing. The first missing ID ends bind with a NullPointerException naming it, while a view of
 * the wrong type at an ID fails its cast instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tencentmap.mapsdk.maps.TextureMapView;
import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;

public final class SimpleGpsNaviBinding {
  public final LinearLayout rootView;

  public final FrameLayout titlebarCenterContainer;

  public final FrameLayout titlebarLeftContainer;

  public final ImageView titlebarLeftIcon;

  public final FrameLayout titlebarLeftMain;

  public final FrameLayout titlebarRightContainer;

  public final FrameLayout titlebarRightMain;

  public final TextView titlebarRightTxt;

  /**
   * Plain View: bind does not cast it, so any view type at base_titlebar_status is accepted.
   */
  public final View titlebarStatus;

  public final Button leftShortMsgBtn;

  public final RadioGroup mapNavigationTypeRg;

  /**
   * Typed as TextureMapView from the map library. bind casts straight to it, so the layout must
   * place that class at navi_view.
   */
  public final TextureMapView naviView;

  public final RelativeLayout publicTitleBarLayout;

  /**
   * The three route buttons are exposed one by one as well as through mapNavigationTypeRg. This
   * class does not check that they are children of that group.
   */
  public final RadioButton routeTypeBike;

  public final RadioButton routeTypeDrive;

  public final RadioButton routeTypeWalk;

  /**
   * Both tab lines are plain View fields, taken uncast in bind.
   */
  public final View topnavTabLine1;

  public final View topnavTabLine2;

  public final ImageView uploadIcon;

  public final RelativeLayout uploadLayout;

  /**
   * Parameter order must match the call in bind. Runs of the same type, such as the four
   * FrameLayout containers or the three RadioButton fields, would compile if swapped but wire the
   * wrong views.
   */
  public SimpleGpsNaviBinding(LinearLayout rootView,
      FrameLayout titlebarCenterContainer, FrameLayout titlebarLeftContainer,
      ImageView titlebarLeftIcon, FrameLayout titlebarLeftMain,
      FrameLayout titlebarRightContainer, FrameLayout titlebarRightMain,
      TextView titlebarRightTxt, View titlebarStatus,
      Button leftShortMsgBtn, RadioGroup mapNavigationTypeRg,
      TextureMapView naviView, RelativeLayout publicTitleBarLayout,
      RadioButton routeTypeBike, RadioButton routeTypeDrive,
      RadioButton routeTypeWalk, View topnavTabLine1,
      View topnavTabLine2, ImageView uploadIcon,
      RelativeLayout uploadLayout) {
    this.rootView = rootView;
    this.titlebarCenterContainer = titlebarCenterContainer;
    this.titlebarLeftContainer = titlebarLeftContainer;
    this.titlebarLeftIcon = titlebarLeftIcon;
    this.titlebarLeftMain = titlebarLeftMain;
    this.titlebarRightContainer = titlebarRightContainer;
    this.titlebarRightMain = titlebarRightMain;
    this.titlebarRightTxt = titlebarRightTxt;
    this.titlebarStatus = titlebarStatus;
    this.leftShortMsgBtn = leftShortMsgBtn;
    this.mapNavigationTypeRg = mapNavigationTypeRg;
    this.naviView = naviView;
    this.publicTitleBarLayout = publicTitleBarLayout;
    this.routeTypeBike = routeTypeBike;
    this.routeTypeDrive = routeTypeDrive;
    this.routeTypeWalk = routeTypeWalk;
    this.topnavTabLine1 = topnavTabLine1;
    this.topnavTabLine2 = topnavTabLine2;
    this.uploadIcon = uploadIcon;
    this.uploadLayout = uploadLayout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SimpleGpsNaviBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add the root to a hierarchy.
    return inflate(inflater, null, false);
  }

  public static SimpleGpsNaviBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds to parent only when asked. This keeps root as the
    // layout's top view for the LinearLayout cast in bind.
    View root = inflater.inflate(R.layout.activity_simplegps_navi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SimpleGpsNaviBinding bind(View rootView) {
    // Each lookup records its ID first, so the first missing view is named in the exception below.
    int id;
    missingId: {
      // Lookups run in alphabetical order of ID name. When several views are missing, the
      // exception reports the one whose name sorts first, for example base_titlebar_left_icon
      // before route_type_walk.
      id = R.id.base_titlebar_center_container;
      FrameLayout titlebarCenterContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (titlebarCenterContainer == null) {
        break missingId;
      }

      id = R.id.base_titlebar_left_container;
      FrameLayout titlebarLeftContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (titlebarLeftContainer == null) {
        break missingId;
      }

      id = R.id.base_titlebar_left_icon;
      ImageView titlebarLeftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (titlebarLeftIcon == null) {
        break missingId;
      }

      id = R.id.base_titlebar_left_main;
      FrameLayout titlebarLeftMain = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (titlebarLeftMain == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_container;
      FrameLayout titlebarRightContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (titlebarRightContainer == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_main;
      FrameLayout titlebarRightMain = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (titlebarRightMain == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_txt;
      TextView titlebarRightTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titlebarRightTxt == null) {
        break missingId;
      }

      id = R.id.base_titlebar_status;
      View titlebarStatus = ViewBindings.findChildViewById(rootView, id);
      if (titlebarStatus == null) {
        break missingId;
      }

      id = R.id.left_short_msg_num;
      Button leftShortMsgBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (leftShortMsgBtn == null) {
        break missingId;
      }

      // The radio group is looked up before its buttons, but each lookup searches under rootView
      // on its own. Order therefore only decides which missing ID gets reported.
      id = R.id.map_navigation_type_rg;
      RadioGroup mapNavigationTypeRg = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (mapNavigationTypeRg == null) {
        break missingId;
      }

      id = R.id.navi_view;
      TextureMapView naviView = (TextureMapView) ViewBindings.findChildViewById(rootView, id);
      if (naviView == null) {
        break missingId;
      }

      // This ID name also appears in the hotel list binding. Lookups are scoped to this rootView,
      // so the two layouts do not interfere.
      id = R.id.public_title_bar_layout;
      RelativeLayout publicTitleBarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.route_type_bike;
      RadioButton routeTypeBike = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (routeTypeBike == null) {
        break missingId;
      }

      id = R.id.route_type_drive;
      RadioButton routeTypeDrive = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (routeTypeDrive == null) {
        break missingId;
      }

      id = R.id.route_type_walk;
      RadioButton routeTypeWalk = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (routeTypeWalk == null) {
        break missingId;
      }

      id = R.id.topnav_tab_line1;
      View topnavTabLine1 = ViewBindings.findChildViewById(rootView, id);
      if (topnavTabLine1 == null) {
        break missingId;
      }

      id = R.id.topnav_tab_line2;
      View topnavTabLine2 = ViewBindings.findChildViewById(rootView, id);
      if (topnavTabLine2 == null) {
        break missingId;
      }

      id = R.id.upload_icon;
      ImageView uploadIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (uploadIcon == null) {
        break missingId;
      }

      id = R.id.upload_ly;
      RelativeLayout uploadLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (uploadLayout == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups found a view, so no field of the new binding is
      // null.
      return new SimpleGpsNaviBinding((LinearLayout) rootView, titlebarCenterContainer,
          titlebarLeftContainer, titlebarLeftIcon, titlebarLeftMain, titlebarRightContainer,
          titlebarRightMain, titlebarRightTxt, titlebarStatus, leftShortMsgBtn, mapNavigationTypeRg,
          naviView, publicTitleBarLayout, routeTypeBike, routeTypeDrive, routeTypeWalk,
          topnavTabLine1, topnavTabLine2, uploadIcon, uploadLayout);
    }
    // id still holds the ID whose lookup returned null, because every later assignment was skipped
    // by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
