/*
 * Wraps a one-label list-item layout whose LinearLayout root contains the TextView with id
 * name_tv. inflate creates the layout, and bind either returns the binding or throws if that label
 * is missing.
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

public final class ItemGohomeOneTypeBinding {
  @NonNull
  public final TextView nameTv;

  @NonNull
  public final LinearLayout root;

  public ItemGohomeOneTypeBinding(@NonNull LinearLayout root, @NonNull TextView nameTv) {
    this.root = root;
    this.nameTv = nameTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * The parent only supplies layout parameters to the new root; attaching uses addView, which
   * needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemGohomeOneTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gohome_onetype_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGohomeOneTypeBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      // This is the only required child, so any failure message names name_tv.
      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException here, after name_tv has been
      // found.
      return new ItemGohomeOneTypeBinding((LinearLayout) rootView, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
