/*
 * Binds an order details layout whose root is a RelativeLayout. inflate builds the tree without
 * attaching it, adds it to the parent only on request, and calls bind. bind looks up twenty views
 * in a fixed order, and two of them, group and top, are included layouts. Each of those is wrapped
 * by its own binding class's bind, so the result is a tree of bindings rather than a flat set of
 * views. The first absent id ends binding with a NullPointerException naming it, and no partial
 * binding is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IListView;
import com.talsara.wodeshaoyang.view.ebussiness.EbOrderDetailsBottom;
import com.talsara.wodeshaoyang.view.ebussiness.EbOrderDetailsPriceCenter;

public final class FictitiousOrderDetailsBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView activityIdTv;

  @NonNull
  public final TextView consigneePhoneTv;

  @NonNull
  public final TextView consigneeTv;

  @NonNull
  public final TextView continuePay2Tv;

  @NonNull
  public final TextView continuePayTv;

  @NonNull
  public final LinearLayout detailsBottom2Layout;

  @NonNull
  public final FrameLayout detailsBottomFrameLayout;

  @NonNull
  public final LinearLayout detailsBottomLayout;

  @NonNull
  public final TextView evaluateOrderTv;

  /**
   * group holds a nested binding, not a view. The included layout's views are reached through its
   * fields, and the same applies to top.
   */
  @NonNull
  public final AssembleStateBinding2 group;

  @NonNull
  public final RelativeLayout idcardInfoRl;

  @NonNull
  public final RecyclerView idcardInfoRv;

  /**
   * orderDetailsBottom, orderDetailsCenter and prodLv use the app's own view classes. The views
   * under those ids must be those classes or subclasses, or bind throws ClassCastException.
   */
  @NonNull
  public final EbOrderDetailsBottom orderDetailsBottom;

  @NonNull
  public final EbOrderDetailsPriceCenter orderDetailsCenter;

  @NonNull
  public final TextView payTimeTv;

  @NonNull
  public final IListView prodLv;

  @NonNull
  public final TextView refundOrderTv;

  @NonNull
  public final LinearLayout supportChatLl;

  @NonNull
  public final LinearLayout supportTelLl;

  @NonNull
  public final AssembleStateBinding top;

  /**
   * Stores each argument under the field of the same name. group and top receive the nested
   * binding objects built in bind, not the raw included views.
   */
  public FictitiousOrderDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView activityIdTv, @NonNull TextView consigneePhoneTv,
      @NonNull TextView consigneeTv, @NonNull TextView continuePay2Tv,
      @NonNull TextView continuePayTv, @NonNull LinearLayout detailsBottom2Layout,
      @NonNull FrameLayout detailsBottomFrameLayout, @NonNull LinearLayout detailsBottomLayout,
      @NonNull TextView evaluateOrderTv, @NonNull AssembleStateBinding2 group,
      @NonNull RelativeLayout idcardInfoRl, @NonNull RecyclerView idcardInfoRv,
      @NonNull EbOrderDetailsBottom orderDetailsBottom,
      @NonNull EbOrderDetailsPriceCenter orderDetailsCenter, @NonNull TextView payTimeTv,
      @NonNull IListView prodLv, @NonNull TextView refundOrderTv,
      @NonNull LinearLayout supportChatLl, @NonNull LinearLayout supportTelLl,
      @NonNull AssembleStateBinding top) {
    this.rootView = rootView;
    this.activityIdTv = activityIdTv;
    this.consigneePhoneTv = consigneePhoneTv;
    this.consigneeTv = consigneeTv;
    this.continuePay2Tv = continuePay2Tv;
    this.continuePayTv = continuePayTv;
    this.detailsBottom2Layout = detailsBottom2Layout;
    this.detailsBottomFrameLayout = detailsBottomFrameLayout;
    this.detailsBottomLayout = detailsBottomLayout;
    this.evaluateOrderTv = evaluateOrderTv;
    this.group = group;
    this.idcardInfoRl = idcardInfoRl;
    this.idcardInfoRv = idcardInfoRv;
    this.orderDetailsBottom = orderDetailsBottom;
    this.orderDetailsCenter = orderDetailsCenter;
    this.payTimeTv = payTimeTv;
    this.prodLv = prodLv;
    this.refundOrderTv = refundOrderTv;
    this.supportChatLl = supportChatLl;
    this.supportTelLl = supportTelLl;
    this.top = top;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FictitiousOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root for bind. The parent, when
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.ebussiness_fragment_fictitious_order_details, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true; a null parent then makes addView throw a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FictitiousOrderDetailsBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so a missing view is named in the exception.
    int id;
    missingId: {
      // The lookup order decides the reported id. For example, if activity_id_tv is present but
      // consignee_phone_tv is absent, id holds R.id.consignee_phone_tv at the break, and no later
      // view is checked.
      id = R.id.activity_id_tv;
      TextView activityIdTv = ViewBindings.findChildViewById(rootView, id);
      if (activityIdTv == null) {
        break missingId;
      }

      id = R.id.consignee_phone_tv;
      TextView consigneePhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (consigneePhoneTv == null) {
        break missingId;
      }

      id = R.id.consignee_tv;
      TextView consigneeTv = ViewBindings.findChildViewById(rootView, id);
      if (consigneeTv == null) {
        break missingId;
      }

      id = R.id.continue_pay2_tv;
      TextView continuePay2Tv = ViewBindings.findChildViewById(rootView, id);
      if (continuePay2Tv == null) {
        break missingId;
      }

      id = R.id.continue_pay_tv;
      TextView continuePayTv = ViewBindings.findChildViewById(rootView, id);
      if (continuePayTv == null) {
        break missingId;
      }

      id = R.id.details_bottom2_layout;
      LinearLayout detailsBottom2Layout = ViewBindings.findChildViewById(rootView, id);
      if (detailsBottom2Layout == null) {
        break missingId;
      }

      id = R.id.details_bottom_frame_layout;
      FrameLayout detailsBottomFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsBottomFrameLayout == null) {
        break missingId;
      }

      id = R.id.details_bottom_layout;
      LinearLayout detailsBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsBottomLayout == null) {
        break missingId;
      }

      id = R.id.evaluate_order_tv;
      TextView evaluateOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (evaluateOrderTv == null) {
        break missingId;
      }

      id = R.id.group;
      // The included layout is found as a plain View, because its wrapper binding, not this class,
      // knows the views inside it.
      View group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. An exception it throws propagates out
      // of this bind, so the ids after group are never checked. If a later id is missing, this
      // already-built nested binding is dropped when the NullPointerException is thrown.
      AssembleStateBinding2 binding_group = AssembleStateBinding2.bind(group);

      id = R.id.idcard_info_rl;
      RelativeLayout idcardInfoRl = ViewBindings.findChildViewById(rootView, id);
      if (idcardInfoRl == null) {
        break missingId;
      }

      id = R.id.idcard_info_rv;
      // idcardInfoRv is an androidx RecyclerView, so the view under idcard_info_rv must be that
      // class or a subclass.
      RecyclerView idcardInfoRv = ViewBindings.findChildViewById(rootView, id);
      if (idcardInfoRv == null) {
        break missingId;
      }

      id = R.id.order_details_bottom;
      EbOrderDetailsBottom orderDetailsBottom = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsBottom == null) {
        break missingId;
      }

      id = R.id.order_details_center;
      EbOrderDetailsPriceCenter orderDetailsCenter = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsCenter == null) {
        break missingId;
      }

      id = R.id.pay_time_tv;
      TextView payTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (payTimeTv == null) {
        break missingId;
      }

      id = R.id.prod_lv;
      IListView prodLv = ViewBindings.findChildViewById(rootView, id);
      if (prodLv == null) {
        break missingId;
      }

      id = R.id.refund_order_tv;
      TextView refundOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (refundOrderTv == null) {
        break missingId;
      }

      id = R.id.support_chat_ll;
      LinearLayout supportChatLl = ViewBindings.findChildViewById(rootView, id);
      if (supportChatLl == null) {
        break missingId;
      }

      id = R.id.support_tel_ll;
      LinearLayout supportTelLl = ViewBindings.findChildViewById(rootView, id);
      if (supportTelLl == null) {
        break missingId;
      }

      id = R.id.top;
      // top follows the same pattern as group, except that the wrapper is AssembleStateBinding,
      // not AssembleStateBinding2. The two nested bindings are distinct types and cannot be
      // swapped.
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      AssembleStateBinding binding_top = AssembleStateBinding.bind(top);

      // The cast requires the root to be a RelativeLayout. The two nested bindings take the group
      // and top parameter positions.
      return new FictitiousOrderDetailsBinding((RelativeLayout) rootView, activityIdTv,
          consigneePhoneTv, consigneeTv, continuePay2Tv, continuePayTv, detailsBottom2Layout,
          detailsBottomFrameLayout, detailsBottomLayout, evaluateOrderTv, binding_group,
          idcardInfoRl, idcardInfoRv, orderDetailsBottom, orderDetailsCenter, payTimeTv, prodLv,
          refundOrderTv, supportChatLl, supportTelLl, binding_top);
    }
    // getResourceName gives the package:type/name form of the last id tried. An id unknown to
    // these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
