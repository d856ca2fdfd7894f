/*
 * Binds the forum_fragment_topic_tab_item layout, a LinearLayout root holding a LoadDataView and
 * an AutoRefreshLayout, to typed final fields. inflate creates the tree and hands its root to
 * bind, which finds both children and builds the holder, or throws an error naming the first
 * absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import androidx.viewbinding.ViewBindings;

public final class TopicTabItemBinding {
  public final LinearLayout rootView;

  public final LoadDataView loadDataView;

  /**
   * Bound to the ID topic_ry, which does not match the field name.
   */
  public final AutoRefreshLayout topicRecyclerLayout;

  public TopicTabItemBinding(LinearLayout rootView, LoadDataView loadDataView,
      AutoRefreshLayout topicRecyclerLayout) {
    this.rootView = rootView;
    this.loadDataView = loadDataView;
    this.topicRecyclerLayout = topicRecyclerLayout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static TopicTabItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView; only the
    // three-argument form exists here.
    View root = inflater.inflate(R.layout.forum_fragment_topic_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TopicTabItemBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId:
    {
      id = R.id.loadview;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.topic_ry;
      AutoRefreshLayout topicRecyclerLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (topicRecyclerLayout == null) {
        break missingId;
      }

      // Both lookups succeeded, so both fields are non-null; the root cast requires a
      // LinearLayout.
      return new TopicTabItemBinding((LinearLayout) rootView, loadDataView, topicRecyclerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
