/*
 * Holds the type_tv text and the recyclerview_sub_filter list of the item_hotel_filter layout.
 * inflate builds the layout and calls bind; bind checks the list first, then the text, and returns
 * a holder only if both exist under the root.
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

public final class ItemHotelFilterBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewSubFilter;

  @NonNull
  public final TextView typeTv;

  public ItemHotelFilterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerviewSubFilter, @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.recyclerviewSubFilter = recyclerviewSubFilter;
    this.typeTv = typeTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotelFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hotel_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotelFilterBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error below can name it.
    int id;
    // If both children are missing, the exception names recyclerview_sub_filter, because it is
    // checked first and the break stops further lookups.
    missingId: {
      id = R.id.recyclerview_sub_filter;
      RecyclerView recyclerviewSubFilter = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewSubFilter == null) {
        break missingId;
      }

      id = R.id.type_tv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      // The root is cast, not looked up, since findChildViewById does not match the root itself; a
      // root that is not a LinearLayout throws ClassCastException here.
      return new ItemHotelFilterBinding((LinearLayout) rootView, recyclerviewSubFilter, typeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
