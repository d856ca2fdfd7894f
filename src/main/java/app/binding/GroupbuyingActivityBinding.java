/*
 * Holds typed references into an inflated group-buying screen whose root is an AutoRefreshLayout,
 * plus an image and a frame layout. Both inflate methods build the view tree and hand its root to
 * bind, and bind can also be called directly on a tree inflated elsewhere. bind looks up each
 * child by id and either returns a binding with every field non-null or throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import androidx.viewbinding.ViewBindings;

public final class GroupbuyingActivityBinding {
  public final AutoRefreshLayout rootView;

  public final AutoRefreshLayout refreshLayout;

  public final ImageView meanUp;

  public final FrameLayout typeLayout;

  public GroupbuyingActivityBinding(AutoRefreshLayout rootView, AutoRefreshLayout refreshLayout,
      ImageView meanUp, FrameLayout typeLayout) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.meanUp = meanUp;
    this.typeLayout = typeLayout;
  }

  public AutoRefreshLayout getRoot() {
    return rootView;
  }

  public static GroupbuyingActivityBinding inflate(LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the new view is not added to any
    // container.
    return inflate(inflater, null, false);
  }

  public static GroupbuyingActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach. When attachToParent is true the root is added to parent
    // by hand just below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.groupbuying_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroupbuyingActivityBinding bind(View rootView) {
    int id;
    // Each missing view breaks out with its id still set.
    missingId: {
      // The root itself is used as refreshLayout, so refreshLayout and rootView are the same
      // object. A root that is not an AutoRefreshLayout fails here with a ClassCastException
      // before any id is checked.
      AutoRefreshLayout refreshLayout = (AutoRefreshLayout) rootView;

      id = R.id.mean_up;
      ImageView meanUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      id = R.id.type_layout;
      FrameLayout typeLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      return new GroupbuyingActivityBinding((AutoRefreshLayout) rootView, refreshLayout, meanUp,
          typeLayout);
    }
    // getResourceName returns the full id name, of the form package:id/type_layout when the frame
    // layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
