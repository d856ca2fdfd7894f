/*
 * Binds an already inflated order-amount summary: four ConstraintLayout rows, each paired with a
 * label TextView and a number TextView, all held inside a LinearLayout. Unlike the other bindings
 * here, it offers only bind, with no inflate or getRoot, so the caller must supply an existing
 * view. bind looks up the four rows first, casts the root, then looks up the eight TextViews, and
 * throws a NullPointerException naming the first ID it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class OrderAmountSummaryBinding {
  // root
  public final LinearLayout root;

  /**
   * Rows and texts share a prefix: endReceive, loadReceive, loadSend and payment. Each has an Item
   * row, a Text label and a Num value, taken from the cl_*_item, tv_*_item and tv_*_num IDs.
   */
  public final ConstraintLayout endReceiveItem;

  public final ConstraintLayout loadReceiveItem;

  public final ConstraintLayout loadSendItem;

  public final ConstraintLayout paymentItem;

  /**
   * body is the same view object as root. bind passes the cast root view into both constructor
   * slots.
   */
  public final LinearLayout body;

  public final TextView endReceiveText;

  public final TextView endReceiveNum;

  public final TextView loadReceiveText;

  public final TextView loadReceiveNum;

  public final TextView loadSendText;

  public final TextView loadSendNum;

  public final TextView paymentText;

  public final TextView paymentNum;

  public OrderAmountSummaryBinding(
      LinearLayout root,
      ConstraintLayout endReceiveItem,
      ConstraintLayout loadReceiveItem,
      ConstraintLayout loadSendItem,
      ConstraintLayout paymentItem,
      LinearLayout body,
      TextView endReceiveText,
      TextView endReceiveNum,
      TextView loadReceiveText,
      TextView loadReceiveNum,
      TextView loadSendText,
      TextView loadSendNum,
      TextView paymentText,
      TextView paymentNum) {
    this.root = root;
    this.endReceiveItem = endReceiveItem;
    this.loadReceiveItem = loadReceiveItem;
    this.loadSendItem = loadSendItem;
    this.paymentItem = paymentItem;
    this.body = body;
    this.endReceiveText = endReceiveText;
    this.endReceiveNum = endReceiveNum;
    this.loadReceiveText = loadReceiveText;
    this.loadReceiveNum = loadReceiveNum;
    this.loadSendText = loadSendText;
    this.loadSendNum = loadSendNum;
    this.paymentText = paymentText;
    this.paymentNum = paymentNum;
  }

  /**
   * This is the only factory. The view passed in must already be inflated, and its root must be a
   * LinearLayout containing every ID listed below.
   */
  public static OrderAmountSummaryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cl_endreceive_item;
      ConstraintLayout endReceiveItem = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (endReceiveItem == null) {
        break missingId;
      }

      id = R.id.cl_loadreceive_item;
      ConstraintLayout loadReceiveItem = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadReceiveItem == null) {
        break missingId;
      }

      id = R.id.cl_loadsend_item;
      ConstraintLayout loadSendItem = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadSendItem == null) {
        break missingId;
      }

      id = R.id.cl_payment_item;
      ConstraintLayout paymentItem = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (paymentItem == null) {
        break missingId;
      }

      // The body of this binding is the root view.
      LinearLayout body = (LinearLayout) rootView;

      // The root cast above runs after the four row lookups. A root that is not a LinearLayout
      // therefore throws ClassCastException only if all four rows were found, and before any
      // TextView is searched for.
      id = R.id.tv_endreceive_item;
      TextView endReceiveText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endReceiveText == null) {
        break missingId;
      }

      id = R.id.tv_endreceive_num;
      TextView endReceiveNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endReceiveNum == null) {
        break missingId;
      }

      id = R.id.tv_loadreceive_item;
      TextView loadReceiveText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadReceiveText == null) {
        break missingId;
      }

      id = R.id.tv_loadreceive_num;
      TextView loadReceiveNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadReceiveNum == null) {
        break missingId;
      }

      // Each tv_*_item ID yields a label field and each tv_*_num ID a value field. Keeping that
      // pairing when adding a row keeps the constructor order consistent.
      id = R.id.tv_loadsend_item;
      TextView loadSendText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadSendText == null) {
        break missingId;
      }

      id = R.id.tv_loadsend_num;
      TextView loadSendNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadSendNum == null) {
        break missingId;
      }

      id = R.id.tv_payment_item;
      TextView paymentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentText == null) {
        break missingId;
      }

      id = R.id.tv_payment_num;
      TextView paymentNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentNum == null) {
        break missingId;
      }

      // body appears twice here, as the root argument and as the body argument, so both fields
      // point at rootView.
      return new OrderAmountSummaryBinding(body, endReceiveItem, loadReceiveItem, loadSendItem,
          paymentItem, body, endReceiveText, endReceiveNum, loadReceiveText, loadReceiveNum,
          loadSendText, loadSendNum, paymentText, paymentNum);
    }
    // id names whichever of the twelve lookups broke out. For example, a layout lacking only
    // tv_payment_num reports that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
