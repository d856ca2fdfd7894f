/*
 * Binds item_hotel_price, whose root LinearLayout is exposed twice, as rootView and as container,
 * together with one required text view, price_name_tv.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class HotelPriceBinding {
  public final LinearLayout rootView;

  public final LinearLayout container;

  public final TextView priceNameTv;

  public HotelPriceBinding(LinearLayout rootView, LinearLayout container,
      TextView priceNameTv) {
    this.rootView = rootView;
    this.container = container;
    this.priceNameTv = priceNameTv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static HotelPriceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hotel_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HotelPriceBinding bind(View rootView) {
    // The root is cast before any lookup, so a root of another type fails with ClassCastException
    // before price_name_tv is checked.
    LinearLayout container = (LinearLayout) rootView;

    int id = R.id.price_name_tv;
    // findChildViewById searches only below the root, so a root that itself carries price_name_tv
    // does not count.
    TextView priceNameTv = ViewBindings.findChildViewById(rootView, id);
    if (priceNameTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The same object fills both rootView and container, so getRoot() and container refer to one
    // view.
    return new HotelPriceBinding(container, container, priceNameTv);
  }
}
