/*
 * Connects the activity_forum_join_user_record layout to code through one object. inflate builds
 * the view tree and hands its root to bind, which finds the AutoRefreshLayout below that root and
 * returns a holder with both references, or throws if that view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

/**
 * Holds the views of activity_forum_join_user_record.
 */
public final class ActivityForumJoinUserRecordBinding {
  public final LinearLayout rootView;

  public final AutoRefreshLayout autoRefreshLayout;

  public ActivityForumJoinUserRecordBinding(LinearLayout rootView, AutoRefreshLayout
      autoRefreshLayout) {
    this.rootView = rootView;
    this.autoRefreshLayout = autoRefreshLayout;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static ActivityForumJoinUserRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityForumJoinUserRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Given a parent, the inflater only uses it to build layout params for the root's XML layout
    // attributes; attaching is a separate step below.
    View root = inflater.inflate(R.layout.activity_forum_join_user_record, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; the one-argument inflate passes null with
      // false, so it never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityForumJoinUserRecordBinding bind(View rootView) {
    // The first view that is missing ends the lookups; its id is reported.
    int id;
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autoRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      // Requires the inflated root to be a LinearLayout; any other root class throws
      // ClassCastException on this cast.
      return new ActivityForumJoinUserRecordBinding((LinearLayout) rootView, autoRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
