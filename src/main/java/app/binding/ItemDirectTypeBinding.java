/*
 * Wraps a list-item layout whose LinearLayout root holds a divider view and a name label. inflate
 * creates the layout, and bind looks up the two children and throws if either is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class ItemDirectTypeBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final LinearLayout root;

  public ItemDirectTypeBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
      @NonNull View lineView, @NonNull TextView nameTv) {
    this.root = root;
    this.container = container;
    this.lineView = lineView;
    this.nameTv = nameTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Only this three-argument form is offered; attachToParent true needs a non-null parent for
   * addView.
   */
  @NonNull
  public static ItemDirectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_direct_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDirectTypeBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws a
      // ClassCastException here, before the missing-view check.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      return new ItemDirectTypeBinding((LinearLayout) rootView, container, lineView, nameTv);
    }
    // The id recorded before the failed lookup names the missing view, either line_view or
    // name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
