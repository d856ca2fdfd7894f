/*
 * Gives typed fields for item_takeaway_other_pay_layout, a RelativeLayout row with a CardView, an
 * ImageView and four text views. inflate builds the row, and bind resolves the six ids in order.
 * bind returns a complete binding or throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class TakeawayOtherPayItemBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView attrTv;

  /**
   * imgCv and imgIv are looked up independently. Whether the image sits inside the card is not
   * checked, only that both ids exist below the root.
   */
  @NonNull
  public final CardView imgCv;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView titleTv;

  public TakeawayOtherPayItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView attrTv,
      @NonNull CardView imgCv, @NonNull ImageView imgIv, @NonNull TextView numTv,
      @NonNull TextView priceTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.attrTv = attrTv;
    this.imgCv = imgCv;
    this.imgIv = imgIv;
    this.numTv = numTv;
    this.priceTv = priceTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TakeawayOtherPayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params even when the row is not attached. The addView on the next
    // line is the only attach step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_takeaway_other_pay_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakeawayOtherPayItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.attr_tv;
      TextView attrTv = ViewBindings.findChildViewById(rootView, id);
      if (attrTv == null) {
        break missingId;
      }

      id = R.id.img_cv;
      CardView imgCv = ViewBindings.findChildViewById(rootView, id);
      if (imgCv == null) {
        break missingId;
      }

      id = R.id.img_iv;
      ImageView imgIv = ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Four of the six children are TextView, and they pass in the order attrTv, numTv, priceTv,
      // titleTv. That order must match the constructor, or text lands in the wrong field without a
      // compile error.
      return new TakeawayOtherPayItemBinding((RelativeLayout) rootView, attrTv, imgCv, imgIv, numTv,
          priceTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
