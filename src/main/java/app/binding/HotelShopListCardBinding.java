/*
 * Turns a hotel_shop_list_card_layout tree into typed references: inflate builds the tree and
 * hands its root to bind. bind looks up both required children, casts the root to LinearLayout,
 * and throws with the missing id's name if either child is absent.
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

public final class HotelShopListCardBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout guigeLl;

  @NonNull
  public final RecyclerView recyclerviewCard;

  public HotelShopListCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout guigeLl,
      @NonNull RecyclerView recyclerviewCard) {
    this.rootView = rootView;
    this.guigeLl = guigeLl;
    this.recyclerviewCard = recyclerviewCard;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotelShopListCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand because an attaching inflate returns the parent, not the new root.
    // Passing parent still lets the inflater build the root's layout params.
    View root = inflater.inflate(R.layout.hotel_shop_list_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotelShopListCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guige_ll;
      LinearLayout guigeLl = ViewBindings.findChildViewById(rootView, id);
      if (guigeLl == null) {
        break missingId;
      }

      id = R.id.recyclerview_card;
      RecyclerView recyclerviewCard = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewCard == null) {
        break missingId;
      }

      return new HotelShopListCardBinding((LinearLayout) rootView, guigeLl, recyclerviewCard);
    }
    // If guige_ll is found but recyclerview_card is not, id still holds R.id.recyclerview_card, so
    // the message ends in id/recyclerview_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
