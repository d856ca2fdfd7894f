/*
 * Binds a three-text item layout. inflate creates the row, and bind fetches specs_name_tv,
 * price_tv and info_tv from it, throwing with the first missing id.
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
 * Holds the views of item_speed_detail.
 */
public final class SpeedDetailItemBinding {
  public final LinearLayout rootView;

  public final TextView specsNameTv;

  public final TextView priceTv;

  public final TextView infoTv;

  public SpeedDetailItemBinding(LinearLayout rootView, TextView specsNameTv, TextView priceTv,
      TextView infoTv) {
    this.rootView = rootView;
    this.specsNameTv = specsNameTv;
    this.priceTv = priceTv;
    this.infoTv = infoTv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SpeedDetailItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies LayoutParams; when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_speed_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** inflate(inflater, parent, attachToParent) under the name its callers use. */
  public static SpeedDetailItemBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent);
  }

  public static SpeedDetailItemBinding bind(View rootView) {
    // The first view that is missing ends the lookups; its id is reported.
    int id;
    // If price_tv is missing, id equals R.id.price_tv when the block is left, so the message names
    // price_tv and info_tv is never checked.
    missingId: {
      id = R.id.specs_name_tv;
      TextView specsNameTv = ViewBindings.findChildViewById(rootView, id);
      if (specsNameTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.info_tv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs only once all three views are found.
      return new SpeedDetailItemBinding((LinearLayout) rootView, specsNameTv, priceTv, infoTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
