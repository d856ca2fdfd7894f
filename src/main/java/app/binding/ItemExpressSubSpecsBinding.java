/*
 * Binds a specification row that shows a quantity, an original price and a current price inside a
 * LinearLayout root. bind first takes the root itself as rootLayout, then finds the three text
 * views in order. The constructed instance therefore carries the root twice, once as rootView and
 * once as rootLayout. A missing child stops binding and raises an exception carrying that child's
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * 规格展示
 */
public final class ItemExpressSubSpecsBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final TextView oriPriceTv;

  @NonNull
  public final TextView priceTv;

  public ItemExpressSubSpecsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull TextView numTv, @NonNull TextView oriPriceTv,
      @NonNull TextView priceTv) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.numTv = numTv;
    this.oriPriceTv = oriPriceTv;
    this.priceTv = priceTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpressSubSpecsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_express_sub_specs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpressSubSpecsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before id is first assigned, which compiles only because no break comes
      // before that assignment. A root of the wrong type fails here with ClassCastException, never
      // on the missing-id path.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // First of three lookups. The first null result breaks out with id still set to the view
      // that was missing.
      id = R.id.num_tv;
      TextView numTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.ori_price_tv;
      TextView oriPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oriPriceTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      // The same root object goes in twice, as rootView and again as rootLayout.
      return new ItemExpressSubSpecsBinding((LinearLayout) rootView, rootLayout, numTv, oriPriceTv,
          priceTv);
    }
    // Only a break reaches here, so id is always assigned and names the child whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
