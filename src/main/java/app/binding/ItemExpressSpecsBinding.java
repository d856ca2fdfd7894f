/*
 * Binds a small layout whose root must be a LinearLayout, keeping the root, a RecyclerView and a
 * TextView found by id. inflate inflates the layout with attaching off, optionally adds the root
 * to parent, and then calls bind. bind throws a NullPointerException naming the first id it cannot
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class ItemExpressSpecsBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewSubSpecs;

  @NonNull
  public final TextView specsNameTv;

  public ItemExpressSpecsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerviewSubSpecs, @NonNull TextView specsNameTv) {
    this.rootView = rootView;
    this.recyclerviewSubSpecs = recyclerviewSubSpecs;
    this.specsNameTv = specsNameTv;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * attachToParent true needs a non-null parent, since the root is then added with parent.addView.
   */
  @NonNull
  public static ItemExpressSpecsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_express_specs_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * recyclerview_sub_specs is checked first, so if both views are absent, only
   * recyclerview_sub_specs is named in the error.
   */
  @NonNull
  public static ItemExpressSpecsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.recyclerview_sub_specs;
      RecyclerView recyclerviewSubSpecs = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewSubSpecs == null) {
        break missingId;
      }

      id = R.id.specs_name_tv;
      TextView specsNameTv = ViewBindings.findChildViewById(rootView, id);
      if (specsNameTv == null) {
        break missingId;
      }

      // The root is cast only here, so with both views present but a root that is not a
      // LinearLayout, bind fails with ClassCastException.
      return new ItemExpressSpecsBinding((LinearLayout) rootView, recyclerviewSubSpecs,
          specsNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
