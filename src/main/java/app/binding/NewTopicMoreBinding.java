/*
 * Binds the forum_activity_newtopic_more layout, whose root is an AutoRefreshLayout, to typed
 * fields for that root and three of its descendants. inflate builds the tree and delegates to
 * bind, which looks up the children and constructs the holder; bind also works on a tree inflated
 * elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class NewTopicMoreBinding {
  /**
   * rootView and refreshLayout refer to the same object, since bind derives both from the root.
   */
  public final AutoRefreshLayout rootView;

  public final AutoRefreshLayout refreshLayout;

  public final LinearLayout bottomMenLayout;

  public final ImageView meanUp;

  public final ImageView searchIv;

  public NewTopicMoreBinding(AutoRefreshLayout rootView,
      AutoRefreshLayout refreshLayout, LinearLayout bottomMenLayout,
      ImageView meanUp, ImageView searchIv) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.bottomMenLayout = bottomMenLayout;
    this.meanUp = meanUp;
    this.searchIv = searchIv;
  }

  public AutoRefreshLayout getRoot() {
    return rootView;
  }

  public static NewTopicMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NewTopicMoreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A parent, if any, only lends layout parameters here; attaching happens on the next line so
    // that the root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.forum_activity_newtopic_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewTopicMoreBinding bind(View rootView) {
    // The root itself is the refresh layout; the other children are looked up in turn.
    int id;
    missingId:
    {
      // This is not a lookup: the root is cast directly, so no missing-ID check applies, and a
      // root of another type throws ClassCastException before any child is searched.
      AutoRefreshLayout refreshLayout = (AutoRefreshLayout) rootView;

      id = R.id.bottom_men_layout;
      LinearLayout bottomMenLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomMenLayout == null) {
        break missingId;
      }

      id = R.id.mean_up;
      ImageView meanUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      id = R.id.search_iv;
      ImageView searchIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      return new NewTopicMoreBinding((AutoRefreshLayout) rootView, refreshLayout, bottomMenLayout,
          meanUp, searchIv);
    }
    // id holds the last ID tried, for example R.id.mean_up when that lookup fails, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
