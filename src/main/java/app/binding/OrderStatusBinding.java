/*
 * Binds a LinearLayout whose root itself serves as the container for ten text views. The text
 * views come in item and num pairs under five id prefixes: cancel, endreceive, loadreceive,
 * loadsend and payment. bind takes an already-inflated view, looks up each text view by id, and
 * throws naming the first absent id. The root is stored twice, as rootView and containerLayout,
 * because the container is the root itself.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class OrderStatusBinding {
  public final LinearLayout rootView;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  public final LinearLayout containerLayout;

  public final TextView cancelItemTv;

  public final TextView cancelNumTv;

  public final TextView endReceiveItemTv;

  public final TextView endReceiveNumTv;

  public final TextView loadReceiveItemTv;

  public final TextView loadReceiveNumTv;

  public final TextView loadSendItemTv;

  public final TextView loadSendNumTv;

  public final TextView paymentItemTv;

  public final TextView paymentNumTv;

  public OrderStatusBinding(LinearLayout rootView,
      LinearLayout containerLayout, TextView cancelItemTv,
      TextView cancelNumTv, TextView endReceiveItemTv,
      TextView endReceiveNumTv, TextView loadReceiveItemTv,
      TextView loadReceiveNumTv, TextView loadSendItemTv,
      TextView loadSendNumTv, TextView paymentItemTv,
      TextView paymentNumTv) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.cancelItemTv = cancelItemTv;
    this.cancelNumTv = cancelNumTv;
    this.endReceiveItemTv = endReceiveItemTv;
    this.endReceiveNumTv = endReceiveNumTv;
    this.loadReceiveItemTv = loadReceiveItemTv;
    this.loadReceiveNumTv = loadReceiveNumTv;
    this.loadSendItemTv = loadSendItemTv;
    this.loadSendNumTv = loadSendNumTv;
    this.paymentItemTv = paymentItemTv;
    this.paymentNumTv = paymentNumTv;
  }

  /**
   * Requires rootView to be a LinearLayout. The cast is the first step, so any other type fails
   * with ClassCastException before a single id is checked.
   */
  public static OrderStatusBinding bind(View rootView) {
    int id;
    missingId: {
      // The container is not looked up by id. findChildViewById searches only below rootView, so
      // an id set on the root could not be found that way.
      LinearLayout containerLayout = (LinearLayout) rootView;
      // Each id is written before its lookup so that, after a break, id identifies the first
      // missing view. For example, a missing tv_loadsend_num leaves both payment lookups unrun.
      id = R.id.tv_cancel_item;
      TextView cancelItemTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelItemTv == null) {
        break missingId;
      }

      id = R.id.tv_cancel_num;
      TextView cancelNumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelNumTv == null) {
        break missingId;
      }

      id = R.id.tv_endreceive_item;
      TextView endReceiveItemTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endReceiveItemTv == null) {
        break missingId;
      }

      id = R.id.tv_endreceive_num;
      TextView endReceiveNumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endReceiveNumTv == null) {
        break missingId;
      }

      id = R.id.tv_loadreceive_item;
      TextView loadReceiveItemTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadReceiveItemTv == null) {
        break missingId;
      }

      id = R.id.tv_loadreceive_num;
      TextView loadReceiveNumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadReceiveNumTv == null) {
        break missingId;
      }

      id = R.id.tv_loadsend_item;
      TextView loadSendItemTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadSendItemTv == null) {
        break missingId;
      }

      id = R.id.tv_loadsend_num;
      TextView loadSendNumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadSendNumTv == null) {
        break missingId;
      }

      id = R.id.tv_payment_item;
      TextView paymentItemTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentItemTv == null) {
        break missingId;
      }

      id = R.id.tv_payment_num;
      TextView paymentNumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentNumTv == null) {
        break missingId;
      }

      // containerLayout is passed as both the root and the container field, so the two refer to
      // one view.
      return new OrderStatusBinding(containerLayout, containerLayout, cancelItemTv,
          cancelNumTv, endReceiveItemTv, endReceiveNumTv, loadReceiveItemTv, loadReceiveNumTv,
          loadSendItemTv, loadSendNumTv, paymentItemTv, paymentNumTv);
    }
    // Reached only through a break; getResourceName turns the remembered id into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
