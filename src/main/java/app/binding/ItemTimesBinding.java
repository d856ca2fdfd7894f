/*
 * Binds a time-record row: a status text and a time text, a timeline made of top, point and line
 * views, a circular background container, and a container holding a RecyclerView of images.
 * inflate builds the row, and bind resolves all eight children by id in a fixed order before
 * constructing the instance. The first id it cannot resolve ends binding with an exception naming
 * that resource. The binding stores only view references, so the caller must set any adapter or
 * data for imgRecordList.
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

/**
 * 时间记录 layout
 */
public final class ItemTimesBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout circleBgLayout;

  @NonNull
  public final RelativeLayout imgRecordLayout;

  @NonNull
  public final RecyclerView imgRecordList;

  /**
   * Typed as plain View, so only a missing id, not a type mismatch, can make its lookup fail.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final View pointView;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final View topView;

  public ItemTimesBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout circleBgLayout, @NonNull RelativeLayout imgRecordLayout,
      @NonNull RecyclerView imgRecordList, @NonNull View lineView, @NonNull View pointView,
      @NonNull TextView statusTv, @NonNull TextView timeTv, @NonNull View topView) {
    this.rootView = rootView;
    this.circleBgLayout = circleBgLayout;
    this.imgRecordLayout = imgRecordLayout;
    this.imgRecordList = imgRecordList;
    this.lineView = lineView;
    this.pointView = pointView;
    this.statusTv = statusTv;
    this.timeTv = timeTv;
    this.topView = topView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params while attaching stays false, so inflate returns the
    // row root that bind expects.
    View root = inflater.inflate(R.layout.item_times_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimesBinding bind(@NonNull View rootView) {
    // Holds the most recent lookup's id. After eight sequential lookups, a failure at time_tv, for
    // example, reports time_tv even though statusTv was already found.
    int id;
    missingId: {
      id = R.id.circle_bg_rl;
      RelativeLayout circleBgLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (circleBgLayout == null) {
        break missingId;
      }

      id = R.id.img_record_rl;
      RelativeLayout imgRecordLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (imgRecordLayout == null) {
        break missingId;
      }

      id = R.id.img_record_rv;
      // This cast requires the view under img_record_rv to be an androidx RecyclerView; any other
      // list widget there throws ClassCastException.
      RecyclerView imgRecordList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (imgRecordList == null) {
        break missingId;
      }

      id = R.id.line_view;
      // No cast is needed here, so this lookup checks only that the id exists.
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.point_view;
      View pointView = ViewBindings.findChildViewById(rootView, id);
      if (pointView == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root cast happens last, after every child lookup has succeeded.
      return new ItemTimesBinding((LinearLayout) rootView, circleBgLayout,
          imgRecordLayout, imgRecordList, lineView, pointView, statusTv, timeTv, topView);
    }
    // Reached only through a break, so id names the first of the eight children whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
