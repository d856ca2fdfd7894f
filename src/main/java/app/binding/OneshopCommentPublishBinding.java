/*
 * Holds typed references to the two required children of the oneshop_activity_comment_publish
 * layout, an EditText and the app's IGridView, under a LinearLayout root. inflate creates the
 * layout and hands its root to bind. bind finds both children and only then builds the object. If
 * a child is absent, bind throws NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IGridView;

public final class OneshopCommentPublishBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText oneshopPublishPostContent;

  /**
   * bind casts the view found under this ID to IGridView, so a view of any other class there
   * raises ClassCastException.
   */
  @NonNull
  public final IGridView oneshopPublishPostGridview;

  public OneshopCommentPublishBinding(@NonNull LinearLayout rootView,
      @NonNull EditText oneshopPublishPostContent,
      @NonNull IGridView oneshopPublishPostGridview) {
    this.rootView = rootView;
    this.oneshopPublishPostContent = oneshopPublishPostContent;
    this.oneshopPublishPostGridview = oneshopPublishPostGridview;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneshopCommentPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneshopCommentPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the returned view is this layout's
    // root. Attaching happens by hand next and needs a non-null parent.
    View root = inflater.inflate(R.layout.oneshop_activity_comment_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneshopCommentPublishBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The content field is looked up before the grid. When both are missing, the message names
      // oneshop_publish_post_content.
      id = R.id.oneshop_publish_post_content;
      EditText oneshopPublishPostContent = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (oneshopPublishPostContent == null) {
        break missingId;
      }

      id = R.id.oneshop_publish_post_gridview;
      IGridView oneshopPublishPostGridview = (IGridView) ViewBindings.findChildViewById(rootView, id);
      if (oneshopPublishPostGridview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found.
      return new OneshopCommentPublishBinding((LinearLayout) rootView, oneshopPublishPostContent,
          oneshopPublishPostGridview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
