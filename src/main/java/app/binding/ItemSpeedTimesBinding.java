/*
 * Binds an item layout whose root is a LinearLayout. Its seven children are two RelativeLayouts, a
 * RecyclerView, two plain Views and two TextViews, all found by ID. inflate builds the tree and
 * hands it to bind. bind checks each child in turn and either returns the full binding or throws
 * for the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class ItemSpeedTimesBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout circleBgRl;

  @NonNull
  public final RelativeLayout imgRecordRl;

  @NonNull
  public final RecyclerView imgRecordRv;

  /**
   * Typed as plain View, so any view class with this ID passes the lookup; only its presence is
   * checked.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Also a plain View, so like lineView it is required to exist but can be of any type.
   */
  @NonNull
  public final View topView;

  /**
   * Performs no null or type checks. Those come only from bind, which calls this once all seven
   * views are found.
   */
  public ItemSpeedTimesBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout circleBgRl,
      @NonNull RelativeLayout imgRecordRl, @NonNull RecyclerView imgRecordRv,
      @NonNull View lineView, @NonNull TextView statusTv, @NonNull TextView timeTv,
      @NonNull View topView) {
    this.rootView = rootView;
    this.circleBgRl = circleBgRl;
    this.imgRecordRl = imgRecordRl;
    this.imgRecordRv = imgRecordRv;
    this.lineView = lineView;
    this.statusTv = statusTv;
    this.timeTv = timeTv;
    this.topView = topView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpeedTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater does not attach the root; parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.item_speed_times_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpeedTimesBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // With several views absent, only the first in this order is named. For example, if
      // circle_bg_rl and time_tv are both missing, circle_bg_rl is reported.
      id = R.id.circle_bg_rl;
      RelativeLayout circleBgRl = ViewBindings.findChildViewById(rootView, id);
      if (circleBgRl == null) {
        break missingId;
      }

      id = R.id.img_record_rl;
      RelativeLayout imgRecordRl = ViewBindings.findChildViewById(rootView, id);
      if (imgRecordRl == null) {
        break missingId;
      }

      // The lookup result is cast to the declared type on assignment, so a view with this ID that
      // is not a RecyclerView throws ClassCastException here.
      id = R.id.img_record_rv;
      RecyclerView imgRecordRv = ViewBindings.findChildViewById(rootView, id);
      if (imgRecordRv == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a non-LinearLayout root is
      // reported as ClassCastException last.
      return new ItemSpeedTimesBinding((LinearLayout) rootView, circleBgRl, imgRecordRl, imgRecordRv,
          lineView, statusTv, timeTv, topView);
    }
    // id holds the ID whose lookup failed, because each break happens right after that ID is
    // assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
