/*
 * Binds the pdd_order_list_activity layout, whose LinearLayout root holds a title bar's parts, a
 * FrameLayout content container and a radio group with two radio buttons. The title bar views are
 * looked up one by one here, not through a nested binding, so every part is a direct field.
 * inflate builds the tree and calls bind. bind resolves thirteen children in field order and
 * throws, naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class PddOrderListBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout baseTitlebarLeftContainer;

  @NonNull
  public final ImageView baseTitlebarLeftIcon;

  @NonNull
  public final FrameLayout baseTitlebarLeftMain;

  @NonNull
  public final View baseTitlebarLine;

  @NonNull
  public final FrameLayout baseTitlebarRightContainer;

  @NonNull
  public final TextView baseTitlebarRightTxt;

  /**
   * This FrameLayout is found by id somewhere below the root, so it is a separate object from
   * rootView.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout publicTitleBarLayout;

  @NonNull
  public final View publicTitleBarLayoutStabar;

  @NonNull
  public final View topnavLine1;

  @NonNull
  public final RadioButton topnavPdd;

  /**
   * The group and both of its radio buttons are bound as separate fields, each found by its own
   * id.
   */
  @NonNull
  public final RadioGroup topnavRg;

  @NonNull
  public final RadioButton topnavTaobao;

  /**
   * Arguments are positional, and several share a type: four FrameLayouts, three plain Views and
   * two RadioButtons. Swapping two of the same type compiles but wires the wrong view. bind passes
   * them in matching order.
   */
  public PddOrderListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout baseTitlebarLeftContainer, @NonNull ImageView baseTitlebarLeftIcon,
      @NonNull FrameLayout baseTitlebarLeftMain, @NonNull View baseTitlebarLine,
      @NonNull FrameLayout baseTitlebarRightContainer, @NonNull TextView baseTitlebarRightTxt,
      @NonNull FrameLayout container, @NonNull RelativeLayout publicTitleBarLayout,
      @NonNull View publicTitleBarLayoutStabar, @NonNull View topnavLine1,
      @NonNull RadioButton topnavPdd, @NonNull RadioGroup topnavRg,
      @NonNull RadioButton topnavTaobao) {
    this.rootView = rootView;
    this.baseTitlebarLeftContainer = baseTitlebarLeftContainer;
    this.baseTitlebarLeftIcon = baseTitlebarLeftIcon;
    this.baseTitlebarLeftMain = baseTitlebarLeftMain;
    this.baseTitlebarLine = baseTitlebarLine;
    this.baseTitlebarRightContainer = baseTitlebarRightContainer;
    this.baseTitlebarRightTxt = baseTitlebarRightTxt;
    this.container = container;
    this.publicTitleBarLayout = publicTitleBarLayout;
    this.publicTitleBarLayoutStabar = publicTitleBarLayoutStabar;
    this.topnavLine1 = topnavLine1;
    this.topnavPdd = topnavPdd;
    this.topnavRg = topnavRg;
    this.topnavTaobao = topnavTaobao;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PddOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PddOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating keeps bind working on this layout's root. A true flag
    // needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.pdd_order_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PddOrderListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up child, so a missing one is named in the exception below.
    int id;
    // Lookups follow field order, and the first null breaks out with id naming that view. A layout
    // missing several ids therefore reports only the earliest of them.
    missingId: {
      id = R.id.base_titlebar_left_container;
      // findChildViewById searches below the root only, so the root itself never matches any of
      // these ids.
      FrameLayout baseTitlebarLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLeftContainer == null) {
        break missingId;
      }

      id = R.id.base_titlebar_left_icon;
      ImageView baseTitlebarLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLeftIcon == null) {
        break missingId;
      }

      id = R.id.base_titlebar_left_main;
      FrameLayout baseTitlebarLeftMain = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLeftMain == null) {
        break missingId;
      }

      id = R.id.base_titlebar_line;
      // Declared as a plain View, so any widget type under this id is accepted. The typed lookups,
      // such as the FrameLayouts, would throw ClassCastException on a different type.
      View baseTitlebarLine = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLine == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_container;
      FrameLayout baseTitlebarRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarRightContainer == null) {
        break missingId;
      }

      id = R.id.base_titlebar_right_txt;
      TextView baseTitlebarRightTxt = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarRightTxt == null) {
        break missingId;
      }

      // RecruitDetailBinding uses this same id name for a RelativeLayout. Here the layout must
      // give it a FrameLayout, or the assignment throws ClassCastException.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout;
      RelativeLayout publicTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayout == null) {
        break missingId;
      }

      id = R.id.public_title_bar_layout_stabar;
      View publicTitleBarLayoutStabar = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarLayoutStabar == null) {
        break missingId;
      }

      id = R.id.topnav_line1;
      View topnavLine1 = ViewBindings.findChildViewById(rootView, id);
      if (topnavLine1 == null) {
        break missingId;
      }

      id = R.id.topnav_pdd;
      RadioButton topnavPdd = ViewBindings.findChildViewById(rootView, id);
      if (topnavPdd == null) {
        break missingId;
      }

      id = R.id.topnav_rg;
      RadioGroup topnavRg = ViewBindings.findChildViewById(rootView, id);
      if (topnavRg == null) {
        break missingId;
      }

      id = R.id.topnav_taobao;
      RadioButton topnavTaobao = ViewBindings.findChildViewById(rootView, id);
      if (topnavTaobao == null) {
        break missingId;
      }

      // The inflated root must be a LinearLayout; anything else fails this cast.
      return new PddOrderListBinding((LinearLayout) rootView, baseTitlebarLeftContainer,
          baseTitlebarLeftIcon, baseTitlebarLeftMain, baseTitlebarLine, baseTitlebarRightContainer,
          baseTitlebarRightTxt, container, publicTitleBarLayout, publicTitleBarLayoutStabar,
          topnavLine1, topnavPdd, topnavRg, topnavTaobao);
    }
    // For example, if only topnav_taobao is missing, the twelve earlier lookups succeed, id still
    // holds R.id.topnav_taobao, and the message ends in ":id/topnav_taobao".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
