/*
 * Gives typed access to the two text views of the fee info row, one for the description and one
 * for the price. inflate creates the row and delegates to bind, which finds info_tv and then
 * price_tv beneath the root. If one is absent, bind throws a NullPointerException naming the first
 * one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * Holds the views of item_express_fee_info.
 */
public final class ExpressFeeInfoItemBinding {
  public final LinearLayout rootView;

  public final TextView infoTv;

  public final TextView priceTv;

  public ExpressFeeInfoItemBinding(LinearLayout rootView, TextView infoTv, TextView priceTv) {
    this.rootView = rootView;
    this.infoTv = infoTv;
    this.priceTv = priceTv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ExpressFeeInfoItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ExpressFeeInfoItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_express_fee_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExpressFeeInfoItemBinding bind(View rootView) {
    // The first view that is missing ends the lookups; its id is reported.
    int id;
    missingId: {
      id = R.id.info_tv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      // For example, if a row has info_tv but no price_tv, id is left at R.id.price_tv when the
      // block is exited, so the message ends with that resource's name in package:id/price_tv
      // form. The root must also be a LinearLayout, or this cast fails.
      return new ExpressFeeInfoItemBinding((LinearLayout) rootView, infoTv, priceTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
