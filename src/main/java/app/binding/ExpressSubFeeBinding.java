/*
 * Gives typed access to the item_express_sub_fee row: two text views under a RelativeLayout root.
 * inflate creates the tree, and bind looks up info_tv and then price_tv. If either is absent, bind
 * throws a NullPointerException naming the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class ExpressSubFeeBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * An alias of rootView taken by casting the root. It has no id check, so it can never trigger
   * the missing-view error.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final TextView priceTv;

  public ExpressSubFeeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView infoTv, @NonNull TextView priceTv) {
    this.rootView = rootView;
    this.container = container;
    this.infoTv = infoTv;
    this.priceTv = priceTv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressSubFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_express_sub_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressSubFeeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException even
      // when both text views exist.
      RelativeLayout container = (RelativeLayout) rootView;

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

      return new ExpressSubFeeBinding((RelativeLayout) rootView, container, infoTv, priceTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
