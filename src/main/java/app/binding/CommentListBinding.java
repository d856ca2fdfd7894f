/*
 * Holds direct references to a comment list layout whose root is a LinearLayout with one required
 * AutoRefreshLayout child. inflate builds the view tree and hands it to bind, which looks the
 * child up by id and throws at once if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;


public final class CommentListBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AutoRefreshLayout pullToCommentView;

  public CommentListBinding(@NonNull LinearLayout rootView,
      @NonNull AutoRefreshLayout pullToCommentView) {
    this.rootView = rootView;
    this.pullToCommentView = pullToCommentView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params and the returned View is
    // the layout root itself; attaching, when asked, is done by the explicit addView below.
    View root = inflater.inflate(R.layout.find_fragment_product_ordinary_details_commentinfo_commentlist_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pull_to_comment_view;
      AutoRefreshLayout pullToCommentView = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (pullToCommentView == null) {
        break missingId;
      }

      return new CommentListBinding((LinearLayout) rootView, pullToCommentView);
    }
    // Reached only by breaking out of the block, when id still holds the lookup that came back
    // null; its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
