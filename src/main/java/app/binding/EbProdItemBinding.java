/*
 * Binds one product row: the root LinearLayout and six required descendants found by id, reached
 * either by inflating the layout or by binding an existing root. Both inflate methods end in bind,
 * which throws naming the first missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * Holds the views of item_eb_prod_layout.
 */
public final class EbProdItemBinding {
  public final LinearLayout rootView;

  public final ImageView prodImage;

  public final TextView prodName;

  public final TextView priceText;

  public final TextView oldPriceText;

  public final LinearLayout itemLayout;

  public final ImageView cartAddIcon;

  public EbProdItemBinding(LinearLayout rootView, ImageView prodImage, TextView prodName, TextView
      priceText, TextView oldPriceText, LinearLayout itemLayout, ImageView cartAddIcon) {
    this.rootView = rootView;
    this.prodImage = prodImage;
    this.prodName = prodName;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
    this.itemLayout = itemLayout;
    this.cartAddIcon = cartAddIcon;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout_ attributes are not applied and nothing is attached.
   */
  public static EbProdItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EbProdItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // false keeps the row itself as the returned view. A true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_eb_prod_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Field names differ from the ids they come from: prodImage is prod_img, priceText is price_tv,
   * oldPriceText is old_price_tv and cartAddIcon is cart_add. Renaming an id in the layout
   * therefore means editing the matching lookup here, not the field.
   */
  public static EbProdItemBinding bind(View rootView) {
    // The first view that is missing ends the lookups; its id is reported.
    int id;
    missingId: {
      id = R.id.prod_img;
      ImageView prodImage = ViewBindings.findChildViewById(rootView, id);
      if (prodImage == null) {
        break missingId;
      }

      id = R.id.prod_name;
      TextView prodName = ViewBindings.findChildViewById(rootView, id);
      if (prodName == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.old_price_tv;
      TextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.cart_add;
      ImageView cartAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (cartAddIcon == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise this throws
      // ClassCastException after all six lookups succeed.
      return new EbProdItemBinding((LinearLayout) rootView, prodImage, prodName, priceText,
          oldPriceText, itemLayout, cartAddIcon);
    }
    // For example, a row without cart_add fails only after the five earlier lookups succeed, and
    // reports that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
