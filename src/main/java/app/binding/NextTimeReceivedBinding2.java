/*
 * Binds the next_time_received_activity layout, rooted at a LinearLayout, to five typed child
 * views. Two inflate overloads feed bind, which either fills every final field or throws naming
 * the first id not found; the one-argument overload creates a detached tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class NextTimeReceivedBinding2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout framelayout;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final CardView shippingFeeCv;

  @NonNull
  public final TextView shippingFeeTv;

  @NonNull
  public final TextView timeTv;

  public NextTimeReceivedBinding2(@NonNull LinearLayout rootView,
      @NonNull FrameLayout framelayout, @NonNull TextView numTv,
      @NonNull CardView shippingFeeCv, @NonNull TextView shippingFeeTv,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.framelayout = framelayout;
    this.numTv = numTv;
    this.shippingFeeCv = shippingFeeCv;
    this.shippingFeeTv = shippingFeeTv;
    this.timeTv = timeTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a parent and is
   * not attached, so the caller must place it somewhere itself.
   */
  @NonNull
  public static NextTimeReceivedBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextTimeReceivedBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; the addView below does it, and throws a
    // NullPointerException when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.next_time_received_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws after addView ran, the root stays in parent even though no binding is
    // returned.
    return bind(root);
  }

  @NonNull
  public static NextTimeReceivedBinding2 bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // A failed lookup breaks out of this block past the return, leaving id at the missing
    // resource; ids are tried alphabetically, so with shipping_fee_cv and time_tv both absent the
    // message names shipping_fee_cv.
    missingId: {
      id = R.id.framelayout;
      FrameLayout framelayout = ViewBindings.findChildViewById(rootView, id);
      if (framelayout == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.shipping_fee_cv;
      CardView shippingFeeCv = ViewBindings.findChildViewById(rootView, id);
      if (shippingFeeCv == null) {
        break missingId;
      }

      id = R.id.shipping_fee_tv;
      TextView shippingFeeTv = ViewBindings.findChildViewById(rootView, id);
      if (shippingFeeTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new NextTimeReceivedBinding2((LinearLayout) rootView, framelayout, numTv,
          shippingFeeCv, shippingFeeTv, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
