/*
 * Inflates or wraps the item_coupon_use_history layout and exposes its root RelativeLayout plus
 * four TextViews as final fields. inflate builds the view tree and hands it to bind. bind finds
 * each child by id in a fixed order and throws on the first one that is absent. rootCopy is the
 * root cast a second time, not a separate view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class CouponUseHistoryBinding {
  public final RelativeLayout rootView;

  public final TextView addTimeTv;

  public final TextView orderNoCopyTv;

  public final TextView orderNoTv;

  public final TextView priceTv;

  public final RelativeLayout rootCopy;

  public CouponUseHistoryBinding(RelativeLayout rootView, TextView addTimeTv,
      TextView orderNoCopyTv, TextView orderNoTv, TextView priceTv, RelativeLayout rootCopy) {
    this.rootView = rootView;
    this.addTimeTv = addTimeTv;
    this.orderNoCopyTv = orderNoCopyTv;
    this.orderNoTv = orderNoTv;
    this.priceTv = priceTv;
    this.rootCopy = rootCopy;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static CouponUseHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params for the root, but
    // attaching is left to the addView call below. parent may be null only when attachToParent is
    // false; otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_coupon_use_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CouponUseHistoryBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.add_time_tv;
      TextView addTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (addTimeTv == null) {
        break missingId;
      }

      id = R.id.order_no_copy_tv;
      TextView orderNoCopyTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNoCopyTv == null) {
        break missingId;
      }

      id = R.id.order_no_tv;
      TextView orderNoTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNoTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      // The root is cast only after all four TextViews are found. A root of the wrong type with a
      // missing child therefore fails with the missing-id message, not ClassCastException.
      RelativeLayout rootCopy = (RelativeLayout) rootView;

      return new CouponUseHistoryBinding((RelativeLayout) rootView, addTimeTv, orderNoCopyTv,
          orderNoTv, priceTv, rootCopy);
    }
    // id still holds the failed lookup. An absent price_tv, for instance, gives "Missing required
    // view with ID: " followed by a name ending in :id/price_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
