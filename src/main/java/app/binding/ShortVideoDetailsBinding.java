/*
 * Binds the news_fragment_short_video_details_layout layout to its RelativeLayout root and a
 * single RecyclerView. inflate builds the tree, optionally attaches it, and calls bind, which
 * throws a NullPointerException naming R.id.recycler if that view is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class ShortVideoDetailsBinding {
  public final RelativeLayout rootView;

  public final RecyclerView recycler;

  /**
   * Holds the same object as rootView, because bind passes rootView cast to RelativeLayout for
   * both.
   */
  public final RelativeLayout root;

  public ShortVideoDetailsBinding(RelativeLayout rootView,
      RecyclerView recycler, RelativeLayout root) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.root = root;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ShortVideoDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_fragment_short_video_details_layout, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShortVideoDetailsBinding bind(View rootView) {
    // Looks up the required child view; if missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // This cast and the one in the constructor call each throw ClassCastException if the root is
      // not a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      return new ShortVideoDetailsBinding((RelativeLayout) rootView, recycler, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
