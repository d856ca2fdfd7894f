/*
 * Binds recruit_activity_posted_job_layout, whose top view is itself the refresh layout. inflate
 * builds the tree and passes it to bind. bind checks for one child view, recruit_mean_up, then
 * casts the root to AutoRefreshLayout and stores it in both rootView and refreshLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class PostedJobBinding {
  public final AutoRefreshLayout rootView;

  public final AutoRefreshLayout refreshLayout;

  public final ImageView recruitMeanUp;

  /**
   * Parameter order differs from field order: recruitMeanUp comes second and refreshLayout third.
   */
  public PostedJobBinding(AutoRefreshLayout rootView,
      ImageView recruitMeanUp, AutoRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recruitMeanUp = recruitMeanUp;
  }

  public AutoRefreshLayout getRoot() {
    return rootView;
  }

  public static PostedJobBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PostedJobBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recruit_activity_posted_job_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PostedJobBinding bind(View rootView) {
    // The root view itself is the refresh layout.
    int id;
    missingId: {
      id = R.id.recruit_mean_up;
      ImageView recruitMeanUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (recruitMeanUp == null) {
        break missingId;
      }

      // Done without a lookup or null check, so a root of another type throws ClassCastException
      // rather than the NullPointerException below.
      AutoRefreshLayout refreshLayout = (AutoRefreshLayout) rootView;

      // The same object is passed for root and refreshLayout, so both fields reach one view.
      return new PostedJobBinding(refreshLayout, recruitMeanUp, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
