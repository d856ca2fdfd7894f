/*
 * Binds the supply order-submission layout, which has a FrameLayout root, and holds seven required
 * child views. The inflate overloads inflate ebussiness_supply_activity_submit_order and pass the
 * root to bind, which looks up each id in order. A missing id stops bind with a
 * NullPointerException naming it, so every field of a returned instance is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.MyLinearLayout;
import androidx.viewbinding.ViewBindings;


public final class EbussinessSupplyActivitySubmitOrderBinding {
  public final FrameLayout rootView;

  public final TextView depositTv;

  public final TextView freeChargeTv;

  /**
   * Typed as the app's MyLinearLayout, so bind requires the view with id
   * ll_no_setting_delivery_address to be of that type.
   */
  public final MyLinearLayout llNoSettingDeliveryAddress;

  public final ListView orderInfoLv;

  public final LinearLayout submitBottomLayout;

  public final TextView submitOrderTv;

  public final TextView totalPriceTv;

  public EbussinessSupplyActivitySubmitOrderBinding(FrameLayout rootView,
      TextView depositTv, TextView freeChargeTv,
      MyLinearLayout llNoSettingDeliveryAddress, ListView orderInfoLv,
      LinearLayout submitBottomLayout, TextView submitOrderTv,
      TextView totalPriceTv) {
    this.rootView = rootView;
    this.depositTv = depositTv;
    this.freeChargeTv = freeChargeTv;
    this.llNoSettingDeliveryAddress = llNoSettingDeliveryAddress;
    this.orderInfoLv = orderInfoLv;
    this.submitBottomLayout = submitBottomLayout;
    this.submitOrderTv = submitOrderTv;
    this.totalPriceTv = totalPriceTv;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment. The root therefore gets no layout params from a
   * container.
   */
  public static EbussinessSupplyActivitySubmitOrderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EbussinessSupplyActivitySubmitOrderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view. The flag is applied by the addView call
    // below, which throws when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.ebussiness_supply_activity_submit_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EbussinessSupplyActivitySubmitOrderBinding bind(View rootView) {
    int id;
    missingId: {
      // id is assigned before every lookup. After a break, it identifies the first view that was
      // not found.
      id = R.id.deposit_tv;
      TextView depositTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (depositTv == null) {
        break missingId;
      }

      id = R.id.free_charge_tv;
      TextView freeChargeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (freeChargeTv == null) {
        break missingId;
      }

      id = R.id.ll_no_setting_delivery_address;
      // A view with this id that is not a MyLinearLayout throws ClassCastException here rather
      // than reaching the missing-view message.
      MyLinearLayout llNoSettingDeliveryAddress = (MyLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNoSettingDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.order_info_lv;
      ListView orderInfoLv = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (orderInfoLv == null) {
        break missingId;
      }

      id = R.id.submit_bottom_layout;
      LinearLayout submitBottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (submitBottomLayout == null) {
        break missingId;
      }

      id = R.id.submit_order_tv;
      TextView submitOrderTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submitOrderTv == null) {
        break missingId;
      }

      id = R.id.total_price_tv;
      TextView totalPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTv == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups succeed. A root that is not a
      // FrameLayout throws ClassCastException at this point.
      return new EbussinessSupplyActivitySubmitOrderBinding((FrameLayout) rootView, depositTv,
          freeChargeTv, llNoSettingDeliveryAddress, orderInfoLv, submitBottomLayout, submitOrderTv,
          totalPriceTv);
    }
    // getResourceName turns the failing id into its resource name. For example, a missing
    // total_price_tv reports a name ending in id/total_price_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
