/*
 * Gives typed access to the widgets of the item_gohome_order layout: a LinearLayout root with ten
 * children, namely eight TextViews, a LinearLayout and an ImageView. inflate creates the view tree
 * and hands its root to bind. bind resolves the ten ids one after another and builds the instance
 * only when every one is found. A missing id ends the lookups with a NullPointerException that
 * names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;


public final class GohomeOrderItemBinding {

  public final LinearLayout rootView;

  public final TextView addressTv;

  public final LinearLayout contentLl;

  public final TextView descTv;

  public final TextView nameTv;

  public final TextView orderNoTv;

  public final TextView orderStatusTv;

  public final TextView payTv;

  public final ImageView prodIv;

  public final TextView remarkTv;

  public final TextView reserveTimeTv;

  /**
   * Assigns the arguments unchanged and checks none of them, so a direct caller gets no null check
   * of the kind bind performs.
   */
  public GohomeOrderItemBinding(LinearLayout rootView, TextView addressTv,
      LinearLayout contentLl, TextView descTv, TextView nameTv, TextView orderNoTv,
      TextView orderStatusTv, TextView payTv, ImageView prodIv, TextView remarkTv,
      TextView reserveTimeTv) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.contentLl = contentLl;
    this.descTv = descTv;
    this.nameTv = nameTv;
    this.orderNoTv = orderNoTv;
    this.orderStatusTv = orderStatusTv;
    this.payTv = payTv;
    this.prodIv = prodIv;
    this.remarkTv = remarkTv;
    this.reserveTimeTv = reserveTimeTv;
  }

  
  public LinearLayout getRootView() {
    return rootView;
  }

  
  public static GohomeOrderItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is given to the inflater only so the root's layout params can be built; attaching is
    // done separately by addView, so bind always receives the item root.
    View root = inflater.inflate(R.layout.item_gohome_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when attachToParent is true and a view is missing, the root
    // stays in parent even though the call throws.
    return bind(root);
  }

  /**
   * Lookups run in the order below and stop at the first null, so if both desc_tv and remark_tv
   * are absent, only desc_tv is reported.
   */
  public static GohomeOrderItemBinding bind(View rootView) {
    // On the first missing view, leave the block with its id in "id".
    int id;
    missingId: {
      id = R.id.address_tv;
      TextView addressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayout contentLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.order_no_tv;
      TextView orderNoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderNoTv == null) {
        break missingId;
      }

      id = R.id.order_status_tv;
      TextView orderStatusTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderStatusTv == null) {
        break missingId;
      }

      id = R.id.pay_tv;
      TextView payTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payTv == null) {
        break missingId;
      }

      id = R.id.prod_iv;
      ImageView prodIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (prodIv == null) {
        break missingId;
      }

      id = R.id.remark_tv;
      TextView remarkTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remarkTv == null) {
        break missingId;
      }

      id = R.id.reserve_time_tv;
      TextView reserveTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reserveTimeTv == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, after all ten lookups; a root of another class
      // throws ClassCastException instead of the missing-view error.
      return new GohomeOrderItemBinding((LinearLayout) rootView, addressTv, contentLl, descTv,
          nameTv, orderNoTv, orderStatusTv, payTv, prodIv, remarkTv, reserveTimeTv);
    }
    // getResourceName turns the saved int id into a name of the form package:id/entry, and that
    // name is what the exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
