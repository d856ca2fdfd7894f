/*
 * Gives typed access to a bottom date-selection dialog: a RelativeLayout root holding a calendar
 * list, start and end date text views with remark labels, a confirm text, a close icon, an empty
 * view and several LinearLayout sections. The inflate overloads inflate the layout and hand the
 * root to bind. bind looks up eleven children by id in a fixed order and returns a binding with
 * every field set. If an id is absent it instead throws a NullPointerException naming the first
 * one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.calendar.CalendarList;

/**
 * dialog_bottom_select_date_layout.xml
 */
public final class SelectDateDialogBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final CalendarList calendarList;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final LinearLayout contentLl;

  /**
   * Same object as root, because bind passes the cast root view for both parameters.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * Typed as plain View, so any widget class placed under empty_view passes the lookup.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final TextView endDateRemark;

  @NonNull
  public final TextView endDateTv;

  @NonNull
  public final LinearLayout selectDateLl;

  @NonNull
  public final TextView startDateRemarkTv;

  @NonNull
  public final TextView startDateTv;

  public SelectDateDialogBinding(@NonNull RelativeLayout root, @NonNull LinearLayout bottomLl,
      @NonNull CalendarList calendarList, @NonNull ImageView closeIv, @NonNull TextView confirmTv,
      @NonNull LinearLayout contentLl, @NonNull RelativeLayout container, @NonNull View emptyView,
      @NonNull TextView endDateRemark, @NonNull TextView endDateTv,
      @NonNull LinearLayout selectDateLl, @NonNull TextView startDateRemarkTv,
      @NonNull TextView startDateTv) {
    this.root = root;
    this.bottomLl = bottomLl;
    this.calendarList = calendarList;
    this.closeIv = closeIv;
    this.confirmTv = confirmTv;
    this.contentLl = contentLl;
    this.container = container;
    this.emptyView = emptyView;
    this.endDateRemark = endDateRemark;
    this.endDateTv = endDateTv;
    this.selectDateLl = selectDateLl;
    this.startDateRemarkTv = startDateRemarkTv;
    this.startDateTv = startDateTv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectDateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflated root itself is returned for bind. The
    // parent is used only for layout params.
    View root = inflater.inflate(R.layout.dialog_bottom_select_date_layout, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDateDialogBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    // Worked example: if start_date_tv is missing, ten lookups succeed, id keeps
    // R.id.start_date_tv, and the break skips the constructor. The thrown message then names that
    // resource, and only the first missing id in this order is ever reported.
    missingId: {
      id = R.id.bottom_ll;
      LinearLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.calendarList;
      CalendarList calendarList = ViewBindings.findChildViewById(rootView, id);
      if (calendarList == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      // The cast sits between the content_ll and empty_view lookups. A root that is not a
      // RelativeLayout throws ClassCastException here, before the remaining six ids are checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.end_date_remark;
      TextView endDateRemark = ViewBindings.findChildViewById(rootView, id);
      if (endDateRemark == null) {
        break missingId;
      }

      id = R.id.end_date_tv;
      TextView endDateTv = ViewBindings.findChildViewById(rootView, id);
      if (endDateTv == null) {
        break missingId;
      }

      id = R.id.select_date_ll;
      LinearLayout selectDateLl = ViewBindings.findChildViewById(rootView, id);
      if (selectDateLl == null) {
        break missingId;
      }

      id = R.id.start_date_remark_tv;
      TextView startDateRemarkTv = ViewBindings.findChildViewById(rootView, id);
      if (startDateRemarkTv == null) {
        break missingId;
      }

      id = R.id.start_date_tv;
      TextView startDateTv = ViewBindings.findChildViewById(rootView, id);
      if (startDateTv == null) {
        break missingId;
      }

      // The first and seventh arguments are the same view, which is why root and container always
      // refer to one object.
      return new SelectDateDialogBinding(container, bottomLl, calendarList, closeIv,
          confirmTv, contentLl, container, emptyView, endDateRemark, endDateTv,
          selectDateLl, startDateRemarkTv, startDateTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
