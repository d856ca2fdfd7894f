/*
 * Binds an already inflated view tree for order info to typed fields. Only bind is offered, so the
 * caller obtains the root some other way and passes it in. bind looks up seven child ids in turn
 * and throws NullPointerException naming the first one missing. Otherwise it returns a binding
 * whose root is the given view cast to LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IListView;
import com.talsara.wodeshaoyang.view.TextViewDin;

public final class OrderInfoBinding {
  public final LinearLayout root;

  public final IListView lvBuyGood;

  public final IListView lvFlagInfo;

  public final RelativeLayout rlOrderInfo;

  public final TextViewDin tvActualMoney;

  public final TextViewDin tvCountMoney;

  public final TextViewDin tvFreightMoney;

  public final TextView tvStoreName;

  /**
   * The parameter order must match the call in bind; the three TextViewDin parameters sit side by
   * side and would still compile if swapped.
   */
  public OrderInfoBinding(LinearLayout root, IListView lvBuyGood,
      IListView lvFlagInfo, RelativeLayout rlOrderInfo,
      TextViewDin tvActualMoney, TextViewDin tvCountMoney,
      TextViewDin tvFreightMoney, TextView tvStoreName) {
    this.root = root;
    this.lvBuyGood = lvBuyGood;
    this.lvFlagInfo = lvFlagInfo;
    this.rlOrderInfo = rlOrderInfo;
    this.tvActualMoney = tvActualMoney;
    this.tvCountMoney = tvCountMoney;
    this.tvFreightMoney = tvFreightMoney;
    this.tvStoreName = tvStoreName;
  }

  public static OrderInfoBinding bind(View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.lv_buy_good;
      IListView lvBuyGood = (IListView) ViewBindings.findChildViewById(rootView, id);
      if (lvBuyGood == null) {
        break missingId;
      }

      id = R.id.lv_flag_info;
      IListView lvFlagInfo = (IListView) ViewBindings.findChildViewById(rootView, id);
      if (lvFlagInfo == null) {
        break missingId;
      }

      id = R.id.rl_order_info;
      RelativeLayout rlOrderInfo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlOrderInfo == null) {
        break missingId;
      }

      // Field names need not match ids: tvActualMoney reads R.id.tv_actual_moeny, and tvStoreName
      // below reads R.id.tv_stroe_name, so renaming either id in the layout means editing these
      // lines.
      id = R.id.tv_actual_moeny;
      TextViewDin tvActualMoney = (TextViewDin) ViewBindings.findChildViewById(rootView, id);
      if (tvActualMoney == null) {
        break missingId;
      }

      id = R.id.tv_count_money;
      TextViewDin tvCountMoney = (TextViewDin) ViewBindings.findChildViewById(rootView, id);
      if (tvCountMoney == null) {
        break missingId;
      }

      id = R.id.tv_freight_money;
      TextViewDin tvFreightMoney = (TextViewDin) ViewBindings.findChildViewById(rootView, id);
      if (tvFreightMoney == null) {
        break missingId;
      }

      id = R.id.tv_stroe_name;
      TextView tvStoreName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException even though every
      // lookup has passed.
      return new OrderInfoBinding((LinearLayout) rootView, lvBuyGood, lvFlagInfo, rlOrderInfo,
          tvActualMoney, tvCountMoney, tvFreightMoney, tvStoreName);
    }
    // For example, a missing rl_order_info gives "Missing required view with ID: " followed by its
    // package:id/rl_order_info name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
