/*
 * Binds the delivery-method dialog layout, which has a LinearLayout root and two required child
 * views. Both inflate overloads inflate ebussiness_dialog_delivery_method and hand the root to
 * bind. bind throws on the first view it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;


public final class EbussinessDialogDeliveryMethodBinding {
  public final LinearLayout rootView;

  public final TextView btnTv;

  public final ListView paywayLv;

  public EbussinessDialogDeliveryMethodBinding(LinearLayout rootView,
      TextView btnTv, ListView paywayLv) {
    this.rootView = rootView;
    this.btnTv = btnTv;
    this.paywayLv = paywayLv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static EbussinessDialogDeliveryMethodBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout params come from parent during inflation, but attaching happens only through addView
   * when attachToParent is true. That path needs a non-null parent.
   */
  public static EbussinessDialogDeliveryMethodBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ebussiness_dialog_delivery_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EbussinessDialogDeliveryMethodBinding bind(View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so the exception below can name whichever view was
      // missing.
      id = R.id.btn_tv;
      TextView btnTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnTv == null) {
        break missingId;
      }

      id = R.id.payway_lv;
      ListView paywayLv = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (paywayLv == null) {
        break missingId;
      }

      return new EbussinessDialogDeliveryMethodBinding((LinearLayout) rootView, btnTv, paywayLv);
    }
    // Reached only when btn_tv or payway_lv is absent. The message gives that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
