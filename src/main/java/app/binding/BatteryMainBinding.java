/*
 * Wraps the views of the battery_main_activity layout: the inflate overloads create that layout
 * and pass its root to bind, which looks up fifteen required children and stores them with the
 * root in final fields. The children are radio buttons, the frame layouts and text views found
 * beside them, the radio group and the main content frame. bind can also be called on a root
 * inflated elsewhere. A missing child ends construction with an exception naming that view's
 * resource, so a returned binding never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class BatteryMainBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton addButton;

  @NonNull
  public final FrameLayout addLayout;

  @NonNull
  public final RadioButton leaderboardButton;

  @NonNull
  public final FrameLayout leaderboardLayout;

  @NonNull
  public final RadioButton myButton;

  @NonNull
  public final FrameLayout myLayout;

  @NonNull
  public final TextView myMsgCount;

  @NonNull
  public final RadioButton salesButton;

  @NonNull
  public final FrameLayout salesLayout;

  @NonNull
  public final TextView salesMsgCount;

  @NonNull
  public final RadioButton taskButton;

  @NonNull
  public final FrameLayout taskLayout;

  @NonNull
  public final TextView taskMsgCount;

  @NonNull
  public final RadioGroup bottomGroup;

  @NonNull
  public final FrameLayout mainContent;

  public BatteryMainBinding(@NonNull LinearLayout rootView, @NonNull RadioButton addButton,
      @NonNull FrameLayout addLayout, @NonNull RadioButton leaderboardButton,
      @NonNull FrameLayout leaderboardLayout, @NonNull RadioButton myButton,
      @NonNull FrameLayout myLayout, @NonNull TextView myMsgCount, @NonNull RadioButton salesButton,
      @NonNull FrameLayout salesLayout, @NonNull TextView salesMsgCount,
      @NonNull RadioButton taskButton, @NonNull FrameLayout taskLayout,
      @NonNull TextView taskMsgCount, @NonNull RadioGroup bottomGroup,
      @NonNull FrameLayout mainContent) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addLayout = addLayout;
    this.leaderboardButton = leaderboardButton;
    this.leaderboardLayout = leaderboardLayout;
    this.myButton = myButton;
    this.myLayout = myLayout;
    this.myMsgCount = myMsgCount;
    this.salesButton = salesButton;
    this.salesLayout = salesLayout;
    this.salesMsgCount = salesMsgCount;
    this.taskButton = taskButton;
    this.taskLayout = taskLayout;
    this.taskMsgCount = taskMsgCount;
    this.bottomGroup = bottomGroup;
    this.mainContent = mainContent;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes from the XML are not turned into
   * layout params and the view is left detached.
   */
  @NonNull
  public static BatteryMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so that the inflater returns the layout root rather than the
    // parent, while parent is still used to build fitting layout params.
    View root = inflater.inflate(R.layout.battery_main_activity, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryMainBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported by its resource name.
    int id;
    // Lookups run in the order listed and stop at the first one that fails, with id left holding
    // that view. For example, if both battery_sales and ll_bottom were absent, only battery_sales
    // would be reported.
    missingId: {
      id = R.id.battery_add;
      // Each cast assumes the view found under that id has the declared class; a different widget
      // type would throw ClassCastException instead of the missing-view error.
      RadioButton addButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.battery_add_ly;
      FrameLayout addLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.battery_leaderboard;
      RadioButton leaderboardButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (leaderboardButton == null) {
        break missingId;
      }

      id = R.id.battery_leaderboard_ly;
      FrameLayout leaderboardLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (leaderboardLayout == null) {
        break missingId;
      }

      id = R.id.battery_my;
      RadioButton myButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (myButton == null) {
        break missingId;
      }

      id = R.id.battery_my_ly;
      FrameLayout myLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (myLayout == null) {
        break missingId;
      }

      id = R.id.battery_my_msgcount;
      TextView myMsgCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (myMsgCount == null) {
        break missingId;
      }

      id = R.id.battery_sales;
      RadioButton salesButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (salesButton == null) {
        break missingId;
      }

      id = R.id.battery_sales_ly;
      FrameLayout salesLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (salesLayout == null) {
        break missingId;
      }

      id = R.id.battery_sales_msgcount;
      TextView salesMsgCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (salesMsgCount == null) {
        break missingId;
      }

      id = R.id.battery_task;
      RadioButton taskButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (taskButton == null) {
        break missingId;
      }

      id = R.id.battery_task_ly;
      FrameLayout taskLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (taskLayout == null) {
        break missingId;
      }

      id = R.id.battery_task_msgcount;
      TextView taskMsgCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (taskMsgCount == null) {
        break missingId;
      }

      // The radio group is looked up like the other children, so it must also sit below the root
      // and not be the root itself.
      id = R.id.ll_bottom;
      RadioGroup bottomGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (bottomGroup == null) {
        break missingId;
      }

      id = R.id.main_content;
      FrameLayout mainContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout. Arguments follow the
      // constructor's parameter order, which differs from no field but must be kept in step if a
      // view is added.
      return new BatteryMainBinding((LinearLayout) rootView, addButton, addLayout,
          leaderboardButton, leaderboardLayout, myButton, myLayout, myMsgCount, salesButton,
          salesLayout, salesMsgCount, taskButton, taskLayout, taskMsgCount, bottomGroup,
          mainContent);
    }
    // Reached only through a break; the name has the form package:id/entry for the first view not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
