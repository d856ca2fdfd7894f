/*
 * Binds R.layout.ebussiness_fragment_public_order_details, a RelativeLayout root with twenty-four
 * named children, into one object of final fields. Twenty of those are plain views. The other four
 * ids, group, head_self, head_send and top, mark subtrees that bind passes to
 * AssembleStateBinding2, SelfPickUpBinding, AddressLogisticsBinding and AssembleStateBinding,
 * storing the objects those return. inflate creates the tree unattached, adds it to the parent if
 * asked, then calls bind. bind walks the ids in a fixed order and either returns a complete
 * instance or throws, naming the first id that was not found.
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
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.IListView;
import com.talsara.wodeshaoyang.view.ebussiness.EbOrderDetailsBottom;
import com.talsara.wodeshaoyang.view.ebussiness.EbOrderDetailsPriceCenter;

public final class PublicOrderDetailsBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout assembleBottomFrame;

  @NonNull
  public final TextView cancelMsgTv;

  @NonNull
  public final LinearLayout cancelStatusFrame;

  @NonNull
  public final TextView consumptionCodeTv;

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
   * Holds the object AssembleStateBinding2.bind returned for the view with id group, not that View
   * itself.
   */
  @NonNull
  public final AssembleStateBinding2 group;

  @NonNull
  public final SelfPickUpBinding headSelf;

  @NonNull
  public final AddressLogisticsBinding headSend;

  @NonNull
  public final CircleImageView iconIv;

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
  public final LinearLayout storeLayout;

  @NonNull
  public final TextView storeNameTv;

  @NonNull
  public final LinearLayout supportChatLl;

  @NonNull
  public final LinearLayout supportTelLl;

  /**
   * Like group, this is a nested binding: AssembleStateBinding.bind applied to the view with id
   * top. It uses a different class from the one used for group.
   */
  @NonNull
  public final AssembleStateBinding top;

  /**
   * Parameters follow the field order exactly. Many share the types TextView and LinearLayout, so
   * a swapped argument compiles without error and wires the wrong view to a field.
   */
  public PublicOrderDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout assembleBottomFrame, @NonNull TextView cancelMsgTv,
      @NonNull LinearLayout cancelStatusFrame, @NonNull TextView consumptionCodeTv,
      @NonNull TextView continuePay2Tv, @NonNull TextView continuePayTv,
      @NonNull LinearLayout detailsBottom2Layout, @NonNull FrameLayout detailsBottomFrameLayout,
      @NonNull LinearLayout detailsBottomLayout, @NonNull TextView evaluateOrderTv,
      @NonNull AssembleStateBinding2 group, @NonNull SelfPickUpBinding headSelf,
      @NonNull AddressLogisticsBinding headSend, @NonNull CircleImageView iconIv,
      @NonNull EbOrderDetailsBottom orderDetailsBottom,
      @NonNull EbOrderDetailsPriceCenter orderDetailsCenter, @NonNull TextView payTimeTv,
      @NonNull IListView prodLv, @NonNull TextView refundOrderTv,
      @NonNull LinearLayout storeLayout, @NonNull TextView storeNameTv,
      @NonNull LinearLayout supportChatLl, @NonNull LinearLayout supportTelLl,
      @NonNull AssembleStateBinding top) {
    this.rootView = rootView;
    this.assembleBottomFrame = assembleBottomFrame;
    this.cancelMsgTv = cancelMsgTv;
    this.cancelStatusFrame = cancelStatusFrame;
    this.consumptionCodeTv = consumptionCodeTv;
    this.continuePay2Tv = continuePay2Tv;
    this.continuePayTv = continuePayTv;
    this.detailsBottom2Layout = detailsBottom2Layout;
    this.detailsBottomFrameLayout = detailsBottomFrameLayout;
    this.detailsBottomLayout = detailsBottomLayout;
    this.evaluateOrderTv = evaluateOrderTv;
    this.group = group;
    this.headSelf = headSelf;
    this.headSend = headSend;
    this.iconIv = iconIv;
    this.orderDetailsBottom = orderDetailsBottom;
    this.orderDetailsCenter = orderDetailsCenter;
    this.payTimeTv = payTimeTv;
    this.prodLv = prodLv;
    this.refundOrderTv = refundOrderTv;
    this.storeLayout = storeLayout;
    this.storeNameTv = storeNameTv;
    this.supportChatLl = supportChatLl;
    this.supportTelLl = supportTelLl;
    this.top = top;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens through the explicit addView when
    // attachToParent is true, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.ebussiness_fragment_public_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicOrderDetailsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so the exception can name the missing view.
    int id;
    // Lookups go in sorted order of the id names, from assemble_bottom_frame to top, and the block
    // is left at the first one that is null. For example, if evaluate_order_tv exists but group
    // does not, id is left at R.id.group. No nested bind has run yet, and the exception names
    // group.
    missingId: {
      id = R.id.assemble_bottom_frame;
      LinearLayout assembleBottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (assembleBottomFrame == null) {
        break missingId;
      }

      id = R.id.cancel_msg_tv;
      TextView cancelMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelMsgTv == null) {
        break missingId;
      }

      id = R.id.cancel_status_frame;
      LinearLayout cancelStatusFrame = ViewBindings.findChildViewById(rootView, id);
      if (cancelStatusFrame == null) {
        break missingId;
      }

      id = R.id.consumption_code_tv;
      TextView consumptionCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (consumptionCodeTv == null) {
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
      // group is searched as a plain View because only its presence is checked here. The typed
      // binding is built by AssembleStateBinding2.bind on the next line.
      View group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }
      // This runs before head_self and the later ids are searched. If any later id is absent, the
      // nested binding built here is dropped along with the rest. An exception thrown inside
      // AssembleStateBinding2.bind leaves this method without reaching the missing-view branch.
      AssembleStateBinding2 binding_group = AssembleStateBinding2.bind(group);

      id = R.id.head_self;
      View headSelf = ViewBindings.findChildViewById(rootView, id);
      if (headSelf == null) {
        break missingId;
      }
      // Same pattern for head_self: the found View goes to SelfPickUpBinding.bind, and only the
      // returned binding is kept for the constructor.
      SelfPickUpBinding binding_headSelf = SelfPickUpBinding.bind(headSelf);

      id = R.id.head_send;
      View headSend = ViewBindings.findChildViewById(rootView, id);
      if (headSend == null) {
        break missingId;
      }
      // head_send is wrapped by AddressLogisticsBinding.bind, so headSend in the result is that
      // nested binding, not the found View.
      AddressLogisticsBinding binding_headSend = AddressLogisticsBinding.bind(headSend);

      id = R.id.icon_iv;
      CircleImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.order_details_bottom;
      EbOrderDetailsBottom orderDetailsBottom = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsBottom == null) {
        break missingId;
      }

      id = R.id.order_details_center;
      // The type parameter comes from this declaration, so the view with this id must really be an
      // EbOrderDetailsPriceCenter. Any other view class fails the cast with ClassCastException.
      // The same holds for the other custom-view lookups.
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

      id = R.id.store_layout;
      LinearLayout storeLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeLayout == null) {
        break missingId;
      }

      id = R.id.store_name_tv;
      TextView storeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (storeNameTv == null) {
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
      // top is the last lookup. Reaching the return below means all twenty-four ids were found and
      // all four nested binds completed.
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      AssembleStateBinding binding_top = AssembleStateBinding.bind(top);

      // The root is cast to RelativeLayout; another root type throws ClassCastException even after
      // every child lookup has succeeded.
      return new PublicOrderDetailsBinding((RelativeLayout) rootView, assembleBottomFrame,
          cancelMsgTv, cancelStatusFrame, consumptionCodeTv, continuePay2Tv, continuePayTv,
          detailsBottom2Layout, detailsBottomFrameLayout, detailsBottomLayout, evaluateOrderTv,
          binding_group, binding_headSelf, binding_headSend, iconIv, orderDetailsBottom,
          orderDetailsCenter, payTimeTv, prodLv, refundOrderTv, storeLayout, storeNameTv,
          supportChatLl, supportTelLl, binding_top);
    }
    // This is reached only through a break, so id holds the absent view. getResourceName turns it
    // into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
