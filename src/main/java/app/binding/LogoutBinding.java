/*
 * Gives typed access to thirteen child views of one layout plus its RelativeLayout root. Each
 * inflate overload creates the layout detached, optionally adds it to a parent, and hands the root
 * to bind. bind finds each child by id, stops at the first missing one with a NullPointerException
 * naming it, and otherwise passes all of them to the constructor. Every field is final and set
 * once, so a binding never changes which views it points at.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class LogoutBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView cancelFiveTitleTv;

  @NonNull
  public final TextView cancelFourTitleTv;

  @NonNull
  public final TextView cancelOneTitleTv;

  @NonNull
  public final CheckBox cancelResultCb;

  @NonNull
  public final TextView cancelResultTitleTv;

  @NonNull
  public final TextView cancelThreeTitleTv;

  @NonNull
  public final TextView cancelTwoTitleTv;

  @NonNull
  public final LinearLayout llCheckbox;

  @NonNull
  public final LinearLayout llOperate;

  @NonNull
  public final TextView logoutCancel;

  @NonNull
  public final TextView logoutSure;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView tvIsAgree;

  /**
   * Parameters come in the same order as bind passes them. Most share the TextView type, so
   * swapping two of them here or at the call in bind still compiles and silently binds the wrong
   * views.
   */
  public LogoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelFiveTitleTv,
      @NonNull TextView cancelFourTitleTv, @NonNull TextView cancelOneTitleTv,
      @NonNull CheckBox cancelResultCb, @NonNull TextView cancelResultTitleTv,
      @NonNull TextView cancelThreeTitleTv, @NonNull TextView cancelTwoTitleTv,
      @NonNull LinearLayout llCheckbox, @NonNull LinearLayout llOperate,
      @NonNull TextView logoutCancel, @NonNull TextView logoutSure, @NonNull TextView next,
      @NonNull TextView tvIsAgree) {
    this.rootView = rootView;
    this.cancelFiveTitleTv = cancelFiveTitleTv;
    this.cancelFourTitleTv = cancelFourTitleTv;
    this.cancelOneTitleTv = cancelOneTitleTv;
    this.cancelResultCb = cancelResultCb;
    this.cancelResultTitleTv = cancelResultTitleTv;
    this.cancelThreeTitleTv = cancelThreeTitleTv;
    this.cancelTwoTitleTv = cancelTwoTitleTv;
    this.llCheckbox = llCheckbox;
    this.llOperate = llOperate;
    this.logoutCancel = logoutCancel;
    this.logoutSure = logoutSure;
    this.next = next;
    this.tvIsAgree = tvIsAgree;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout parameters because attach is false; the root is added by hand
    // on the next lines, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_logout_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a break reports the missing one.
    int id;
    // The ids are checked in alphabetical order of their names, so when several are missing the
    // message names the earliest. For example, with both cancel_two_title_tv and next absent, the
    // break at the cancel_two_title_tv check fires first, and next is never looked up.
    missingId: {
      id = R.id.cancel_five_title_tv;
      TextView cancelFiveTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelFiveTitleTv == null) {
        break missingId;
      }

      id = R.id.cancel_four_title_tv;
      TextView cancelFourTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelFourTitleTv == null) {
        break missingId;
      }

      id = R.id.cancel_one_title_tv;
      TextView cancelOneTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelOneTitleTv == null) {
        break missingId;
      }

      id = R.id.cancel_result_cb;
      // A view under this id that is not a CheckBox throws ClassCastException on this assignment
      // instead of being reported as missing.
      CheckBox cancelResultCb = ViewBindings.findChildViewById(rootView, id);
      if (cancelResultCb == null) {
        break missingId;
      }

      id = R.id.cancel_result_title_tv;
      TextView cancelResultTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelResultTitleTv == null) {
        break missingId;
      }

      id = R.id.cancel_three_title_tv;
      TextView cancelThreeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelThreeTitleTv == null) {
        break missingId;
      }

      id = R.id.cancel_two_title_tv;
      TextView cancelTwoTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTwoTitleTv == null) {
        break missingId;
      }

      id = R.id.ll_checkbox;
      LinearLayout llCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (llCheckbox == null) {
        break missingId;
      }

      id = R.id.ll_operate;
      LinearLayout llOperate = ViewBindings.findChildViewById(rootView, id);
      if (llOperate == null) {
        break missingId;
      }

      id = R.id.logout_cancel;
      TextView logoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (logoutCancel == null) {
        break missingId;
      }

      id = R.id.logout_sure;
      TextView logoutSure = ViewBindings.findChildViewById(rootView, id);
      if (logoutSure == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.tv_is_agree;
      TextView tvIsAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvIsAgree == null) {
        break missingId;
      }

      // All thirteen lookups have succeeded by this point. The root must be a RelativeLayout, or
      // this cast throws ClassCastException.
      return new LogoutBinding((RelativeLayout) rootView, cancelFiveTitleTv, cancelFourTitleTv,
          cancelOneTitleTv, cancelResultCb, cancelResultTitleTv, cancelThreeTitleTv,
          cancelTwoTitleTv, llCheckbox, llOperate, logoutCancel, logoutSure, next, tvIsAgree);
    }
    // This line is reached only through a break, so id still holds the id that was not found.
    // getResourceName turns it into the package:id/name form that the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
