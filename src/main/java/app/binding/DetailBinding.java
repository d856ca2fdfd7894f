/*
 * Binds the six required views of a LinearLayout-rooted block to final fields through bind alone,
 * so a caller gets an instance only when every view is present.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * Views of the promotion task block of the release/update forms (task name, reward, count and
 * online time). The layout is included by other layouts, so there is no inflate; the including
 * binding passes the included root to bind.
 */
public final class DetailBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText numEt;

  @NonNull
  public final LinearLayout onlineTimeLayout;

  @NonNull
  public final TextView onlineTimeTv;

  @NonNull
  public final EditText rewardEt;

  @NonNull
  public final LinearLayout taskLayout;

  @NonNull
  public final EditText taskNameEt;

  public DetailBinding(@NonNull LinearLayout rootView,
      @NonNull EditText numEt,
      @NonNull LinearLayout onlineTimeLayout,
      @NonNull TextView onlineTimeTv,
      @NonNull EditText rewardEt,
      @NonNull LinearLayout taskLayout,
      @NonNull EditText taskNameEt) {
    this.rootView = rootView;
    this.numEt = numEt;
    this.onlineTimeLayout = onlineTimeLayout;
    this.onlineTimeTv = onlineTimeTv;
    this.rewardEt = rewardEt;
    this.taskLayout = taskLayout;
    this.taskNameEt = taskNameEt;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The passed view must be the included layout's root itself, a LinearLayout, and ids are
   * searched among its descendants only. Lookups run num_et, online_time_layout, online_time_tv,
   * reward_et, task_layout, task_name_et, and the first one missing is named in the exception.
   */
  @NonNull
  public static DetailBinding bind(@NonNull View rootView) {
    int id;
    // Every path that leaves this block without returning goes through a break, and at that point
    // id holds the id of the lookup that just failed.
    missingId: {
      id = R.id.num_et;
      EditText numEt = ViewBindings.findChildViewById(rootView, id);
      if (numEt == null) {
        break missingId;
      }

      id = R.id.online_time_layout;
      LinearLayout onlineTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (onlineTimeLayout == null) {
        break missingId;
      }

      id = R.id.online_time_tv;
      TextView onlineTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (onlineTimeTv == null) {
        break missingId;
      }

      id = R.id.reward_et;
      EditText rewardEt = ViewBindings.findChildViewById(rootView, id);
      if (rewardEt == null) {
        break missingId;
      }

      id = R.id.task_layout;
      LinearLayout taskLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskLayout == null) {
        break missingId;
      }

      id = R.id.task_name_et;
      EditText taskNameEt = ViewBindings.findChildViewById(rootView, id);
      if (taskNameEt == null) {
        break missingId;
      }

      // The three EditText arguments share a type, so their order here must match the
      // constructor's parameter order by hand.
      return new DetailBinding((LinearLayout) rootView, numEt, onlineTimeLayout, onlineTimeTv, rewardEt, taskLayout, taskNameEt);
    }
    // getResourceName turns the int id into a readable name, such as <package>:id/reward_et, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
