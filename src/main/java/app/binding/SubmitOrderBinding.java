/*
 * Binds the order submission layout, rooted in a FrameLayout, into typed fields. Two of them,
 * address and footer, are not views but nested bindings built from the views found under those
 * ids. bind checks ids in alphabetical order of id name and hands the address and footer views to
 * the nested bind calls as it reaches them. It throws NullPointerException naming the first id it
 * cannot find. Both inflate overloads inflate detached and feed the root into bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.MyLinearLayout;

public final class SubmitOrderBinding {

  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds a DeliveryAddressBinding, not a View; bind creates it from the view found under
   * R.id.address.
   */
  @NonNull
  public final DeliveryAddressBinding address;

  @NonNull
  public final TextView depositTv;

  /**
   * Holds a CouponPriceBinding that bind builds from the view under R.id.footer, in the same way
   * as address.
   */
  @NonNull
  public final CouponPriceBinding footer;

  @NonNull
  public final TextView freeChargeTv;

  /**
   * MyLinearLayout is an app type; the view under ll_no_setting_delivery_address must be that
   * class or a subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyLinearLayout llNoSettingDeliveryAddress;

  @NonNull
  public final RecyclerView orderInfoLv;

  @NonNull
  public final TextView prePriceTv;

  @NonNull
  public final LinearLayout submitBottomLayout;

  @NonNull
  public final TextView submitOrderTv;

  @NonNull
  public final TextView totalPriceTv;

  public SubmitOrderBinding(@NonNull FrameLayout rootView,
      @NonNull DeliveryAddressBinding address, @NonNull TextView depositTv,
      @NonNull CouponPriceBinding footer, @NonNull TextView freeChargeTv,
      @NonNull MyLinearLayout llNoSettingDeliveryAddress, @NonNull RecyclerView orderInfoLv,
      @NonNull TextView prePriceTv, @NonNull LinearLayout submitBottomLayout,
      @NonNull TextView submitOrderTv, @NonNull TextView totalPriceTv) {
    this.rootView = rootView;
    this.address = address;
    this.depositTv = depositTv;
    this.footer = footer;
    this.freeChargeTv = freeChargeTv;
    this.llNoSettingDeliveryAddress = llNoSettingDeliveryAddress;
    this.orderInfoLv = orderInfoLv;
    this.prePriceTv = prePriceTv;
    this.submitBottomLayout = submitBottomLayout;
    this.submitOrderTv = submitOrderTv;
    this.totalPriceTv = totalPriceTv;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmitOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmitOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only to shape the root's layout params. Attaching stays off
    // here and is done by the next step when asked.
    View root = inflater.inflate(R.layout.ebussiness_activity_submit_order, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmitOrderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.address;
      // Looked up as a plain View; the typed wrapper comes from DeliveryAddressBinding.bind on the
      // next line.
      View address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }
      // The nested bind runs before deposit_tv and the later ids are checked, so anything it
      // throws surfaces ahead of a missing id further down.
      DeliveryAddressBinding binding_address = DeliveryAddressBinding.bind(address);

      id = R.id.deposit_tv;
      TextView depositTv = ViewBindings.findChildViewById(rootView, id);
      if (depositTv == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      CouponPriceBinding binding_footer = CouponPriceBinding.bind(footer);

      id = R.id.free_charge_tv;
      TextView freeChargeTv = ViewBindings.findChildViewById(rootView, id);
      if (freeChargeTv == null) {
        break missingId;
      }

      id = R.id.ll_no_setting_delivery_address;
      MyLinearLayout llNoSettingDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (llNoSettingDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.order_info_lv;
      RecyclerView orderInfoLv = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoLv == null) {
        break missingId;
      }

      id = R.id.pre_price_tv;
      TextView prePriceTv = ViewBindings.findChildViewById(rootView, id);
      if (prePriceTv == null) {
        break missingId;
      }

      id = R.id.submit_bottom_layout;
      LinearLayout submitBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (submitBottomLayout == null) {
        break missingId;
      }

      id = R.id.submit_order_tv;
      TextView submitOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (submitOrderTv == null) {
        break missingId;
      }

      id = R.id.total_price_tv;
      TextView totalPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout. The nested bindings are passed here
      // in place of the address and footer views.
      return new SubmitOrderBinding((FrameLayout) rootView, binding_address, depositTv,
          binding_footer, freeChargeTv, llNoSettingDeliveryAddress, orderInfoLv, prePriceTv,
          submitBottomLayout, submitOrderTv, totalPriceTv);
    }
    // Example: if only total_price_tv is absent, every earlier check passes, id ends as
    // R.id.total_price_tv, and the message ends with that name in package:id/total_price_tv form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
