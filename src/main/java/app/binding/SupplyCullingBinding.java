/*
 * Binds supply_culling_layout, whose LinearLayout root doubles as the content layout, plus one
 * required RecyclerView found by ID. Only the three-argument inflate exists, and bind throws
 * naming culling_rv if that child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class SupplyCullingBinding {

  public final LinearLayout rootView;

  public final LinearLayout contentLayout;

  public final RecyclerView cullingRv;

  public SupplyCullingBinding(LinearLayout rootView, LinearLayout contentLayout,
      RecyclerView cullingRv) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.cullingRv = cullingRv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SupplyCullingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to addView below, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.supply_culling_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SupplyCullingBinding bind(View rootView) {
    // The root is cast before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException even if culling_rv exists; rootView and contentLayout end up the same
    // object.
    LinearLayout contentLayout = (LinearLayout) rootView;

    // Leaves the block with the ID of the required view that is missing.
    int id;
    missingId: {
      id = R.id.culling_rv;
      RecyclerView cullingRv = ViewBindings.findChildViewById(rootView, id);
      if (cullingRv == null) {
        break missingId;
      }

      return new SupplyCullingBinding((LinearLayout) rootView, contentLayout, cullingRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
