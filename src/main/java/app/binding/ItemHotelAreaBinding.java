/*
 * Binds a list-item layout whose LinearLayout root also serves as the container, holding an
 * area-name label and a selection image. inflate goes through bind, which returns the binding or
 * throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class ItemHotelAreaBinding {
  public final LinearLayout rootView;

  public final TextView areaNameTv;

  /**
   * The same object as rootView; bind passes the root for both constructor arguments.
   */
  public final LinearLayout container;

  public final ImageView selectIv;

  public ItemHotelAreaBinding(LinearLayout rootView, TextView areaNameTv, LinearLayout container,
      ImageView selectIv) {
    this.rootView = rootView;
    this.areaNameTv = areaNameTv;
    this.container = container;
    this.selectIv = selectIv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemHotelAreaBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach. The root is added to parent only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_hotel_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHotelAreaBinding bind(View rootView) {
    int id;
    // Each missing view breaks out with its id still set.
    missingId: {
      id = R.id.area_name_tv;
      TextView areaNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (areaNameTv == null) {
        break missingId;
      }

      // This cast sits between the two lookups. A non-LinearLayout root therefore throws a
      // ClassCastException only after area_name_tv has been found, and before selct_iv is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.selct_iv;
      ImageView selectIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      return new ItemHotelAreaBinding(container, areaNameTv, container, selectIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
