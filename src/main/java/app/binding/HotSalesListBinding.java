/*
 * Gives typed access to the single RecyclerView in the item_hot_sales_list layout and to its
 * LinearLayout root. inflate builds the view tree and passes it to bind, which finds the list
 * below the root or throws a NullPointerException that names the missing id.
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

public final class HotSalesListBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewHotSales;

  public HotSalesListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewHotSales) {
    this.rootView = rootView;
    this.recyclerViewHotSales = recyclerViewHotSales;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotSalesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the inflated view is returned rather than the parent.
    // When attachToParent is true, parent must then be non-null, or addView throws.
    View root = inflater.inflate(R.layout.item_hot_sales_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotSalesListBinding bind(@NonNull View rootView) {
    int id;
    // The label lets a failed lookup jump past the return to the error code, with id still holding
    // the id that was not found.
    missingId: {
      id = R.id.recyclerview_hot_sales;
      RecyclerView recyclerViewHotSales = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHotSales == null) {
        break missingId;
      }

      return new HotSalesListBinding((LinearLayout) rootView, recyclerViewHotSales);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
