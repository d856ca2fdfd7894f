/*
 * Binds the four text fields of one freight list item whose root is a LinearLayout. inflate builds
 * the layout and hands its root to bind. bind looks the ids up in order and throws a
 * NullPointerException naming the first absent one. The result exposes the views as public final
 * fields and the root through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class FreightItemBinding {
  public final LinearLayout rootView;

  public final TextView deliveryMethodTv;

  public final TextView descriptionTv;

  public final TextView freightMoneyTv;

  public final TextView shopNameTv;

  public FreightItemBinding(LinearLayout rootView, TextView deliveryMethodTv,
      TextView descriptionTv, TextView freightMoneyTv,
      TextView shopNameTv) {
    this.rootView = rootView;
    this.deliveryMethodTv = deliveryMethodTv;
    this.descriptionTv = descriptionTv;
    this.freightMoneyTv = freightMoneyTv;
    this.shopNameTv = shopNameTv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload, so a parent argument is always passed. The inflater uses it
   * to build the root's layout params but never attaches the view to it. Attaching happens
   * separately through addView, only when attachToParent is true; a null parent with true throws
   * NullPointerException.
   */
  public static FreightItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ebussiness_freight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FreightItemBinding bind(View rootView) {
    // The first missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.tv_delivery_method;
      TextView deliveryMethodTv = ViewBindings.findChildViewById(rootView, id);
      if (deliveryMethodTv == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.tv_freight_money;
      TextView freightMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (freightMoneyTv == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView shopNameTv = ViewBindings.findChildViewById(rootView, id);
      if (shopNameTv == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass, so a root of another class fails here
      // with ClassCastException.
      return new FreightItemBinding((LinearLayout) rootView, deliveryMethodTv, descriptionTv,
          freightMoneyTv, shopNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
