/*
 * Holds typed references to the three child views of the R.layout.ebussiness_dialog_order_sublist
 * layout, whose root is a LinearLayout. inflate builds the tree and delegates to bind, which finds
 * each child by id and throws a NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class EbussinessOrderSublistBinding {
  public final LinearLayout rootView;

  public final ImageView closeBtnIv;

  public final TextView numOrderTv;

  /**
   * A ListView gets its rows from an adapter set by callers; this binding sets none.
   */
  public final ListView orderListLv;

  public EbussinessOrderSublistBinding(LinearLayout rootView,
      ImageView closeBtnIv, TextView numOrderTv, ListView orderListLv) {
    this.rootView = rootView;
    this.closeBtnIv = closeBtnIv;
    this.numOrderTv = numOrderTv;
    this.orderListLv = orderListLv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static EbussinessOrderSublistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EbussinessOrderSublistBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not the parent, is returned; addView then
    // attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ebussiness_dialog_order_sublist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EbussinessOrderSublistBinding bind(View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.close_btn_iv;
      ImageView closeBtnIv = ViewBindings.findChildViewById(rootView, id);
      if (closeBtnIv == null) {
        break missingId;
      }

      id = R.id.num_order_tv;
      TextView numOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (numOrderTv == null) {
        break missingId;
      }

      id = R.id.order_list_lv;
      ListView orderListLv = ViewBindings.findChildViewById(rootView, id);
      if (orderListLv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root class throws
      // ClassCastException after all three lookups pass.
      return new EbussinessOrderSublistBinding((LinearLayout) rootView, closeBtnIv, numOrderTv,
          orderListLv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
