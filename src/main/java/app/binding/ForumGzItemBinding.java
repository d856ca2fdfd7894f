/*
 * Wraps a forum item layout whose LinearLayout root contains one required IGridView; inflate
 * creates the tree and bind resolves the grid by id or throws NullPointerException naming the
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IGridView;


public final class ForumGzItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final IGridView forumGzPosttypeGridview;

  public ForumGzItemBinding(@NonNull LinearLayout rootView,
      @NonNull IGridView forumGzPosttypeGridview) {
    this.rootView = rootView;
    this.forumGzPosttypeGridview = forumGzPosttypeGridview;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is required here and is always passed to the inflater, so the root picks up that
   * parent's layout params even when it is not attached.
   */
  @NonNull
  public static ForumGzItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forum_fragment_socail_main_gz_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumGzItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.forum_gz_posttype_gridview;
      IGridView forumGzPosttypeGridview = (IGridView) ViewBindings.findChildViewById(rootView, id);
      if (forumGzPosttypeGridview == null) {
        break missingId;
      }

      return new ForumGzItemBinding((LinearLayout) rootView, forumGzPosttypeGridview);
    }
    // Only reached after the break, with id still set to forum_gz_posttype_gridview, whose
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
