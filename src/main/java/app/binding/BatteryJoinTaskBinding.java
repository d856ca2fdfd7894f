/*
 * Gives typed, final references to the views of the battery_join_task_activity layout, so callers
 * do not need to look views up by id. Both inflate overloads inflate the layout detached,
 * optionally add it to a parent, and pass the root to bind. bind looks up sixteen child ids in a
 * fixed order, casts each to its field type, and passes them with the root to the constructor. The
 * first id that finds nothing aborts with a NullPointerException naming that id. The class keeps
 * no other state and looks nothing up after bind returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;


public final class BatteryJoinTaskBinding {
  /**
   * Top-level view of the layout and the value getRoot returns. bind casts the inflated root to
   * NestedScrollView, so a layout whose root is another class fails there with ClassCastException.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView descTv;

  /**
   * line0 to line4, ruleView and taskView are typed as plain View, so bind accepts whatever view
   * class carries these ids without casting.
   */
  @NonNull
  public final View line0;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final TextView num1;

  @NonNull
  public final TextView num2;

  @NonNull
  public final TextView num3;

  @NonNull
  public final TextView num4;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout ruleLl;

  @NonNull
  public final View ruleView;

  @NonNull
  public final LinearLayout takeNumLl;

  @NonNull
  public final LinearLayout taskLl;

  @NonNull
  public final View taskView;

  /**
   * Assigns each argument without checking it. The NonNull annotations only inform tools, so the
   * fields are non-null only when callers go through bind.
   */
  public BatteryJoinTaskBinding(@NonNull NestedScrollView rootView, @NonNull TextView descTv,
      @NonNull View line0, @NonNull View line1, @NonNull View line2, @NonNull View line3,
      @NonNull View line4, @NonNull TextView num1, @NonNull TextView num2, @NonNull TextView num3,
      @NonNull TextView num4, @NonNull RecyclerView recycler, @NonNull LinearLayout ruleLl,
      @NonNull View ruleView, @NonNull LinearLayout takeNumLl, @NonNull LinearLayout taskLl,
      @NonNull View taskView) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.line0 = line0;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.num1 = num1;
    this.num2 = num2;
    this.num3 = num3;
    this.num4 = num4;
    this.recycler = recycler;
    this.ruleLl = ruleLl;
    this.ruleView = ruleView;
    this.takeNumLl = takeNumLl;
    this.taskLl = taskLl;
    this.taskView = taskView;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so LayoutInflater ignores the root element's layout_ attributes until the
   * caller attaches the view with its own params.
   */
  @NonNull
  public static BatteryJoinTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryJoinTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself, unattached, while a given
    // parent still supplies layout params. The addView below then requires parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.battery_join_task_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryJoinTaskBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    // Ids are checked in the order below, so when several views are absent only the first in this
    // order is reported; for example, desc_tv is reported before line0.
    missingId: {
      id = R.id.desc_tv;
      // Each result is cast to its field type before the null check, so a view of the wrong class
      // under this id throws ClassCastException instead of reaching the missing-view error.
      TextView descTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.line0;
      View line0 = ViewBindings.findChildViewById(rootView, id);
      if (line0 == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.num1;
      TextView num1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (num1 == null) {
        break missingId;
      }

      id = R.id.num2;
      TextView num2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (num2 == null) {
        break missingId;
      }

      id = R.id.num3;
      TextView num3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (num3 == null) {
        break missingId;
      }

      id = R.id.num4;
      TextView num4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (num4 == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rule_ll;
      LinearLayout ruleLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ruleLl == null) {
        break missingId;
      }

      id = R.id.rule_view;
      View ruleView = ViewBindings.findChildViewById(rootView, id);
      if (ruleView == null) {
        break missingId;
      }

      id = R.id.take_num_ll;
      LinearLayout takeNumLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (takeNumLl == null) {
        break missingId;
      }

      id = R.id.task_ll;
      LinearLayout taskLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (taskLl == null) {
        break missingId;
      }

      id = R.id.task_view;
      View taskView = ViewBindings.findChildViewById(rootView, id);
      if (taskView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast happens here, after all children
      // have been found.
      return new BatteryJoinTaskBinding((NestedScrollView) rootView, descTv, line0, line1, line2,
          line3, line4, num1, num2, num3, num4, recycler, ruleLl, ruleView, takeNumLl, taskLl,
          taskView);
    }
    // getResourceName gives the full resource name, ending in :id/desc_tv for example, so the
    // message shows which id is missing rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
