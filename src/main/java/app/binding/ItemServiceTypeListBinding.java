/*
 * Gives typed access to the single recyclerview_service list inside the item_service_type_list
 * layout, whose root must be a LinearLayout. inflate builds the layout, optionally adds it to
 * parent, then calls bind, which throws with the id's resource name if the list is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class ItemServiceTypeListBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewService;

  public ItemServiceTypeListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerviewService) {
    this.rootView = rootView;
    this.recyclerviewService = recyclerviewService;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params at this point; attachToParent true requires a
    // non-null parent since addView is then called on it.
    View root = inflater.inflate(R.layout.item_service_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceTypeListBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error below can name it.
    int id;
    missingId: {
      id = R.id.recyclerview_service;
      RecyclerView recyclerviewService = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewService == null) {
        break missingId;
      }

      // Reached only after the one lookup succeeded.
      return new ItemServiceTypeListBinding((LinearLayout) rootView, recyclerviewService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
