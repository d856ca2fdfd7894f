/*
 * Holds typed references to the views of the item_direct_discount_layout layout, so callers reach
 * the price, name and unit text and the rounded product image without repeated lookups. inflate
 * builds the view tree and passes it to bind. bind checks each required child in turn and either
 * returns a binding or throws a NullPointerException naming the first absent id.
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
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

public final class DirectDiscountItemBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView discountPriceTv;

  @NonNull
  public final TextView nameTv;

  /**
   * Typed as the app's RoundedImageView, and the lookup under R.id.prod_riv is cast to it, so the
   * layout must declare that class or a subclass at that id.
   */
  @NonNull
  public final RoundedImageView productImage;

  @NonNull
  public final TextView unitTv;

  public DirectDiscountItemBinding(@NonNull LinearLayout root, @NonNull LinearLayout itemLayout,
      @NonNull TextView discountPriceTv, @NonNull TextView nameTv,
      @NonNull RoundedImageView productImage, @NonNull TextView unitTv) {
    this.root = root;
    this.itemLayout = itemLayout;
    this.discountPriceTv = discountPriceTv;
    this.nameTv = nameTv;
    this.productImage = productImage;
    this.unitTv = unitTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DirectDiscountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes the inflater return the layout's own root rather than parent, which
    // bind casts. parent can still supply layout params. When attachToParent is true, parent must
    // be non-null, because the addView call below does the attaching.
    View root = inflater.inflate(R.layout.item_direct_discount_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectDiscountItemBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException before any child id is checked.
    LinearLayout root = (LinearLayout) rootView;

    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // itemLayout is the same object as root, since both come from rootView, so changing one
      // changes the other.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.discount_price_tv;
      // A break leaves the block without reaching the return. Once a lookup fails, no later id is
      // checked.
      TextView discountPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (discountPriceTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.prod_riv;
      RoundedImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.unit_tv;
      TextView unitTv = ViewBindings.findChildViewById(rootView, id);
      if (unitTv == null) {
        break missingId;
      }

      return new DirectDiscountItemBinding(root, itemLayout, discountPriceTv, nameTv, productImage,
          unitTv);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry. For
    // example, if only the unit view is absent, the message ends in id/unit_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
