/*
 * Binds the fragment_notification_info layout: a title bar of left, center and right parts plus a
 * line, and then a message-count button, a LoadDataView, a pull-to-refresh list, the title bar
 * container and an upload area. inflate always ends in bind, which resolves the title-bar ids
 * first and the rest afterwards, then builds the object. Any missing id stops construction with a
 * NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;

/**
 * All fields are public final references set once in the constructor, and callers read them
 * directly instead of calling findViewById.
 */
public final class NotificationInfoBinding {
  /**
   * Root of the layout; bind casts its argument to LinearLayout, so a different root type throws
   * ClassCastException.
   */
  public final LinearLayout rootView;

  public final Button leftShortMsgNum;

  public final LoadDataView loadDataView;

  /**
   * Typed as PullToRefreshListView, so the view under R.id.notification_list must be that class or
   * a subclass for the cast in bind to pass.
   */
  public final PullToRefreshListView notificationList;

  public final LinearLayout publicTitleBarLayout;

  public final ImageView uploadIcon;

  public final RelativeLayout uploadLayout;

  public final FrameLayout titlebarCenterContainer;

  public final LinearLayout titlebarCenterMain;

  public final TextView titlebarCenterTxt;

  public final TextView titlebarCenterTxtStatus;

  public final FrameLayout titlebarLeftContainer;

  public final ImageView titlebarLeftIcon;

  public final FrameLayout titlebarLeftMain;

  public final Button titlebarLeftMsgIcon;

  public final TextView titlebarLeftTxt;

  /**
   * Declared as plain View, so bind accepts any widget under R.id.base_titlebar_line without a
   * cast.
   */
  public final View titlebarLine;

  public final FrameLayout titlebarRightContainer;

  public final ImageView titlebarRightIcon;

  public final FrameLayout titlebarRightMain;

  public final Button titlebarRightMsgIcon;

  public final TextView titlebarRightTxt;

  /**
   * Parameter order differs from field order: the sixteen title-bar views come first, then the six
   * other views. bind's positional call follows this parameter order, so reordering the parameters
   * also means reordering those arguments.
   */
  public NotificationInfoBinding(

      LinearLayout rootView,


      FrameLayout titlebarCenterContainer,

      LinearLayout titlebarCenterMain,

      TextView titlebarCenterTxt,

      TextView titlebarCenterTxtStatus,

      FrameLayout titlebarLeftContainer,

      ImageView titlebarLeftIcon,

      FrameLayout titlebarLeftMain,

      Button titlebarLeftMsgIcon,

      TextView titlebarLeftTxt,

      View titlebarLine,

      FrameLayout titlebarRightContainer,

      ImageView titlebarRightIcon,

      FrameLayout titlebarRightMain,

      Button titlebarRightMsgIcon,

      TextView titlebarRightTxt,

      Button leftShortMsgNum,

      LoadDataView loadDataView,

      PullToRefreshListView notificationList,

      LinearLayout publicTitleBarLayout,

      ImageView uploadIcon,

      RelativeLayout uploadLayout
  ) {
    // Each assignment copies the parameter of the same name, and the order of these assignments
    // does not matter.
    this.rootView = rootView;
      this.titlebarCenterContainer = titlebarCenterContainer;
      this.titlebarCenterMain = titlebarCenterMain;
      this.titlebarCenterTxt = titlebarCenterTxt;
      this.titlebarCenterTxtStatus = titlebarCenterTxtStatus;
      this.titlebarLeftContainer = titlebarLeftContainer;
      this.titlebarLeftIcon = titlebarLeftIcon;
      this.titlebarLeftMain = titlebarLeftMain;
      this.titlebarLeftMsgIcon = titlebarLeftMsgIcon;
      this.titlebarLeftTxt = titlebarLeftTxt;
      this.titlebarLine = titlebarLine;
      this.titlebarRightContainer = titlebarRightContainer;
      this.titlebarRightIcon = titlebarRightIcon;
      this.titlebarRightMain = titlebarRightMain;
      this.titlebarRightMsgIcon = titlebarRightMsgIcon;
      this.titlebarRightTxt = titlebarRightTxt;
    this.leftShortMsgNum = leftShortMsgNum;
    this.loadDataView = loadDataView;
    this.notificationList = notificationList;
    this.publicTitleBarLayout = publicTitleBarLayout;
    this.uploadIcon = uploadIcon;
    this.uploadLayout = uploadLayout;
  }

  /**
   * Returns the root already typed as LinearLayout, the type bind cast it to.
   */
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, otherwise parent.addView throws
   * NullPointerException after inflation; callers always supply both values.
   */
  public static NotificationInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, which keeps bind working on that root.
    View root = inflater.inflate(R.layout.fragment_notification_info, parent, false);
    // Manual attachment after inflation: the root keeps layout params generated from parent and is
    // still the value passed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attachment, so a missing id throws after the root has been added to parent.
    return bind(root);
  }

  /**
   * Expects an inflated root that is a LinearLayout and holds all twenty-two ids below; otherwise
   * it throws rather than returning a partial binding.
   */
  public static NotificationInfoBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out with id holding the id just tried; success returns from inside
    // the block, so the throw after it runs only on failure.
    missingId: {

              // Title-bar ids are tried first, so if a title-bar view and, say, upload_ly are both
              // missing, the title-bar id is the one reported.
              id = R.id.base_titlebar_center_container;
        FrameLayout titlebarCenterContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (titlebarCenterContainer == null) {
          break missingId;
        }

                            id = R.id.base_titlebar_center_main;
            LinearLayout titlebarCenterMain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (titlebarCenterMain == null) {
              break missingId;
            }

                              id = R.id.base_titlebar_center_txt;
              TextView titlebarCenterTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
              if (titlebarCenterTxt == null) {
                break missingId;
              }

                                id = R.id.base_titlebar_center_txt_statu;
                TextView titlebarCenterTxtStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titlebarCenterTxtStatus == null) {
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

                                        // Both message icons, left and right, are cast to Button,
                                        // so a non-Button view under either id throws
                                        // ClassCastException instead of being reported as missing.
                                        id = R.id.base_titlebar_left_msgicon;
                        Button titlebarLeftMsgIcon = (Button) ViewBindings.findChildViewById(rootView, id);
                        if (titlebarLeftMsgIcon == null) {
                          break missingId;
                        }

                                          id = R.id.base_titlebar_left_txt;
                          TextView titlebarLeftTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
                          if (titlebarLeftTxt == null) {
                            break missingId;
                          }

                                            id = R.id.base_titlebar_line;
                            View titlebarLine = ViewBindings.findChildViewById(rootView, id);
                            if (titlebarLine == null) {
                              break missingId;
                            }

                                              id = R.id.base_titlebar_right_container;
                              FrameLayout titlebarRightContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                              if (titlebarRightContainer == null) {
                                break missingId;
                              }

                                                id = R.id.base_titlebar_right_icon;
                                ImageView titlebarRightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (titlebarRightIcon == null) {
                                  break missingId;
                                }

                                                  id = R.id.base_titlebar_right_main;
                                  FrameLayout titlebarRightMain = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                  if (titlebarRightMain == null) {
                                    break missingId;
                                  }

                                                    id = R.id.base_titlebar_right_msgicon;
                                    Button titlebarRightMsgIcon = (Button) ViewBindings.findChildViewById(rootView, id);
                                    if (titlebarRightMsgIcon == null) {
                                      break missingId;
                                    }

                                                      id = R.id.base_titlebar_right_txt;
                                      TextView titlebarRightTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
                                      if (titlebarRightTxt == null) {
                                        break missingId;
                                      }

          // The first lookup after the title bar; from here the remaining ids are tried in the
          // order the constructor receives them.
          id = R.id.left_short_msg_num;
      Button leftShortMsgNum = (Button) ViewBindings.findChildViewById(rootView, id);
      if (leftShortMsgNum == null) {
        break missingId;
      }

          id = R.id.load_data_view;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

          id = R.id.notification_list;
      PullToRefreshListView notificationList = (PullToRefreshListView) ViewBindings.findChildViewById(rootView, id);
      if (notificationList == null) {
        break missingId;
      }

          id = R.id.public_title_bar_layout;
      LinearLayout publicTitleBarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayout == null) {
        break missingId;
      }

          id = R.id.upload_icon;
      ImageView uploadIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (uploadIcon == null) {
        break missingId;
      }

          id = R.id.upload_ly;
      // Cast to RelativeLayout, unlike most containers in this layout; the view under
      // R.id.upload_ly must be that type.
      RelativeLayout uploadLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (uploadLayout == null) {
        break missingId;
      }

      // Arguments follow constructor order, and this cast of the root runs only after every child
      // lookup has passed.
      return new NotificationInfoBinding((LinearLayout) rootView,

                                                                                             titlebarCenterContainer,
                                                                                              titlebarCenterMain,
                                                                                              titlebarCenterTxt,
                                                                                              titlebarCenterTxtStatus,
                                                                                              titlebarLeftContainer,
                                                                                              titlebarLeftIcon,
                                                                                              titlebarLeftMain,
                                                                                              titlebarLeftMsgIcon,
                                                                                              titlebarLeftTxt,
                                                                                              titlebarLine,
                                                                                              titlebarRightContainer,
                                                                                              titlebarRightIcon,
                                                                                              titlebarRightMain,
                                                                                              titlebarRightMsgIcon,
                                                                                              titlebarRightTxt,
          leftShortMsgNum,
          loadDataView,
          notificationList,
          publicTitleBarLayout,
          uploadIcon,
          uploadLayout);
    }
    // getResourceName turns the last attempted id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked exception, so callers of bind and inflate need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
