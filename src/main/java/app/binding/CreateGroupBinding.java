/*
 * Wraps the activity_chat_create_group_layout layout, holding its RelativeLayout root and the
 * single layout_stabar child that bind finds after either inflate overload.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;


public final class CreateGroupBinding {
  public final RelativeLayout rootView;

  /**
   * Kept as a plain View, so bind does no cast on it and any view class under that id is accepted.
   */
  public final View layoutStabar;

  public CreateGroupBinding(RelativeLayout rootView, View layoutStabar) {
    this.rootView = rootView;
    this.layoutStabar = layoutStabar;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static CreateGroupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CreateGroupBinding inflate(LayoutInflater inflater,
     ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so the returned root and not the parent reaches bind.
    View root = inflater.inflate(R.layout.activity_chat_create_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CreateGroupBinding bind(View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_stabar;
      View layoutStabar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStabar == null) {
        break missingId;
      }

      // Reached only when layout_stabar is found; otherwise control drops to the throw below, and
      // the root cast here fails if the root is not a RelativeLayout.
      return new CreateGroupBinding((RelativeLayout) rootView, layoutStabar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
