/*
 * Gives typed access to the release_guide_pages_activity layout, a ScrollView root holding one
 * MyGridView. Both inflate overloads inflate the layout and pass its root to bind. bind finds the
 * grid by id and throws, naming the id, when it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.MyGridView;

public final class ReleaseGuidePagesBinding {
  public final ScrollView rootView;

  public final MyGridView gridView;

  public ReleaseGuidePagesBinding(ScrollView rootView, MyGridView gridView) {
    this.rootView = rootView;
    this.gridView = gridView;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static ReleaseGuidePagesBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached to any container.
    return inflate(inflater, null, false);
  }

  public static ReleaseGuidePagesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.release_guide_pages_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReleaseGuidePagesBinding bind(View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.gridview;
      MyGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      // Casting throws ClassCastException unless the inflated or passed root is a ScrollView.
      return new ReleaseGuidePagesBinding((ScrollView) rootView, gridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
