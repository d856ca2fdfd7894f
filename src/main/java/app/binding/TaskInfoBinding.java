/*
 * Binds the task_activity_info layout: a LinearLayout root holding an EmptyLayout and a ListView.
 * inflate builds the tree and calls bind. bind finds both children in order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.EmptyLayout;


public final class TaskInfoBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  /**
   * Bound to R.id.task_listview, whose spelling differs from the field name.
   */
  @NonNull
  public final ListView taskListView;

  public TaskInfoBinding(@NonNull LinearLayout rootView, @NonNull EmptyLayout emptyLayout,
      @NonNull ListView taskListView) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.taskListView = taskListView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the LinearLayout root that bind casts. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.task_activity_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.empty_layout;
      EmptyLayout emptyLayout = (EmptyLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // Searched only after empty_layout is found. If both children are absent, the message names
      // empty_layout.
      id = R.id.task_listview;
      ListView taskListView = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (taskListView == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups. A root of another class throws
      // ClassCastException rather than the missing-view error.
      return new TaskInfoBinding((LinearLayout) rootView, emptyLayout, taskListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
