/*
 * Gives typed access to the views of the uni_next_time_received_activity layout: a LinearLayout
 * root with a FrameLayout, a CardView for the shipping fee and three TextViews. The inflate
 * overloads create the tree and pass it to bind. bind resolves the five child IDs in order and
 * throws a NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class NextTimeReceivedBinding {
  // root
  public final LinearLayout root;

  public final FrameLayout frameLayout;

  public final TextView numText;

  /**
   * The card and the text inside it are separate fields with their own IDs, shipping_fee_cv and
   * shipping_fee_tv, so the card can be shown or hidden apart from its text.
   */
  public final CardView shippingFeeCard;

  public final TextView shippingFeeText;

  public final TextView timeText;

  public NextTimeReceivedBinding(
      LinearLayout root,
      FrameLayout frameLayout,
      TextView numText,
      CardView shippingFeeCard,
      TextView shippingFeeText,
      TextView timeText) {
    this.root = root;
    this.frameLayout = frameLayout;
    this.numText = numText;
    this.shippingFeeCard = shippingFeeCard;
    this.shippingFeeText = shippingFeeText;
    this.timeText = timeText;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static NextTimeReceivedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false for the inflater. The parent only shapes layout parameters, and
   * addView attaches the view only when requested, which requires parent to be non-null in that
   * case.
   */
  public static NextTimeReceivedBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uni_next_time_received_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order framelayout, num_tv, shipping_fee_cv, shipping_fee_tv, time_tv. For
   * example, if both shipping_fee_tv and time_tv are missing, the exception names shipping_fee_tv,
   * because the block is left at the first failure.
   */
  public static NextTimeReceivedBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.framelayout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.shipping_fee_cv;
      CardView shippingFeeCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (shippingFeeCard == null) {
        break missingId;
      }

      id = R.id.shipping_fee_tv;
      TextView shippingFeeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shippingFeeText == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The body of this binding is the root view.
      return new NextTimeReceivedBinding((LinearLayout) rootView, frameLayout, numText,
          shippingFeeCard, shippingFeeText, timeText);
    }
    // id still holds the last ID assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
