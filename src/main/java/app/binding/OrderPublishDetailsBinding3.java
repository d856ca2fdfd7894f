/*
 * Collects references to every required view of the order details layout, including three included
 * sub-layouts that are turned into their own bindings in the same pass. inflate produces the view
 * tree and passes the root to bind. bind walks a fixed list of ids and stops at the first one not
 * found, throwing with its resource name. Otherwise it builds the holder with all twenty-one
 * references. Only bind checks the views, since the constructor accepts whatever it is given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IListView;

/**
 * Binding for order_publish_details_cyrorex_activity, with a RelativeLayout root. head1, head2
 * and hint are included layouts, held as their own binding objects rather than as views.
 */
public final class OrderPublishDetailsBinding3 {
  public final RelativeLayout rootView;

  public final TextView addOrderTimeTv;

  public final TextView addressTv;

  public final LinearLayout bottomBuyLayout;

  public final ImageView callLocationIv;

  public final ImageView callPhoneIv;

  public final TextView completeOrderTimeTv;

  public final TextView deliveryTv;

  /**
   * Holds a binding wrapped around the view found under id head1, not the view itself. head2 has
   * the same binding type over a second view, so each copy is reachable separately.
   */
  public final PercentItemLineBinding head1;

  public final PercentItemLineBinding head2;

  public final MessageItemBinding hint;

  /**
   * This field and the pull-to-refresh view are cast directly from the found view, so the layout
   * must declare them with these classes or subclasses.
   */
  public final IListView lvBuyGood;

  public final LinearLayout orderBottomLayout;

  public final TextView orderNumberTv;

  public final PullToRefreshScrollView orderRefreshLayout;

  public final LinearLayout orderSenderLayout;

  public final TextView senderNicknameTv;

  public final TextView senderPhoneTv;

  public final TextView phoneTv;

  public final TextView submitTv;

  public final TextView timeTv;

  public final TextView storeNameTv;

  /**
   * Takes the three include bindings already built by bind; it neither looks up nor checks
   * anything.
   */
  public OrderPublishDetailsBinding3(RelativeLayout rootView,
      TextView addOrderTimeTv, TextView addressTv,
      LinearLayout bottomBuyLayout, ImageView callLocationIv,
      ImageView callPhoneIv, TextView completeOrderTimeTv,
      TextView deliveryTv, PercentItemLineBinding head1,
      PercentItemLineBinding head2, MessageItemBinding hint,
      IListView lvBuyGood, LinearLayout orderBottomLayout,
      TextView orderNumberTv, PullToRefreshScrollView orderRefreshLayout,
      LinearLayout orderSenderLayout, TextView senderNicknameTv,
      TextView senderPhoneTv, TextView phoneTv, TextView submitTv,
      TextView timeTv, TextView storeNameTv) {
    this.rootView = rootView;
    this.addOrderTimeTv = addOrderTimeTv;
    this.addressTv = addressTv;
    this.bottomBuyLayout = bottomBuyLayout;
    this.callLocationIv = callLocationIv;
    this.callPhoneIv = callPhoneIv;
    this.completeOrderTimeTv = completeOrderTimeTv;
    this.deliveryTv = deliveryTv;
    this.head1 = head1;
    this.head2 = head2;
    this.hint = hint;
    this.lvBuyGood = lvBuyGood;
    this.orderBottomLayout = orderBottomLayout;
    this.orderNumberTv = orderNumberTv;
    this.orderRefreshLayout = orderRefreshLayout;
    this.orderSenderLayout = orderSenderLayout;
    this.senderNicknameTv = senderNicknameTv;
    this.senderPhoneTv = senderPhoneTv;
    this.phoneTv = phoneTv;
    this.submitTv = submitTv;
    this.timeTv = timeTv;
    this.storeNameTv = storeNameTv;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Checks the ids in a fixed order, from add_order_time_tv to tv_stroe_name. Each id is written
   * into id before its lookup, so a break leaves id naming the first missing view.
   */
  public static OrderPublishDetailsBinding3 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.add_order_time_tv;
      TextView addOrderTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addOrderTimeTv == null) {
        break missingId;
      }

      id = R.id.address_tv;
      TextView addressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.bottom_buy_layout;
      LinearLayout bottomBuyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBuyLayout == null) {
        break missingId;
      }

      id = R.id.call_location_iv;
      ImageView callLocationIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (callLocationIv == null) {
        break missingId;
      }

      id = R.id.call_phone_iv;
      ImageView callPhoneIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (callPhoneIv == null) {
        break missingId;
      }

      id = R.id.complete_order_time_tv;
      TextView completeOrderTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (completeOrderTimeTv == null) {
        break missingId;
      }

      id = R.id.delivery_tv;
      TextView deliveryTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deliveryTv == null) {
        break missingId;
      }

      id = R.id.head1;
      // Fetched as a plain View, with no cast; here only its presence is checked.
      View head1 = ViewBindings.findChildViewById(rootView, id);
      if (head1 == null) {
        break missingId;
      }
      // The included view's own children are resolved by its binding's bind, which runs right
      // away, before head2 and every later id are looked up.
      PercentItemLineBinding binding_head1 = PercentItemLineBinding.bind(head1);

      id = R.id.head2;
      View head2 = ViewBindings.findChildViewById(rootView, id);
      if (head2 == null) {
        break missingId;
      }
      PercentItemLineBinding binding_head2 = PercentItemLineBinding.bind(head2);

      id = R.id.hint;
      View hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }
      // hint is wrapped by MessageItemBinding rather than PercentItemLineBinding, so the view
      // under this id is handed to that other binding.
      MessageItemBinding binding_hint = MessageItemBinding.bind(hint);

      id = R.id.lv_buy_good;
      IListView lvBuyGood = (IListView) ViewBindings.findChildViewById(rootView, id);
      if (lvBuyGood == null) {
        break missingId;
      }

      id = R.id.order_bottom_main;
      LinearLayout orderBottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderBottomLayout == null) {
        break missingId;
      }

      id = R.id.order_number_tv;
      TextView orderNumberTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderNumberTv == null) {
        break missingId;
      }

      id = R.id.order_refreshlayout;
      // The cast runs as soon as the view is found; a view of another type fails with
      // ClassCastException rather than the missing-view message.
      PullToRefreshScrollView orderRefreshLayout = (PullToRefreshScrollView) ViewBindings.findChildViewById(rootView, id);
      if (orderRefreshLayout == null) {
        break missingId;
      }

      id = R.id.order_sender_main;
      LinearLayout orderSenderLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderSenderLayout == null) {
        break missingId;
      }

      id = R.id.order_sender_nickname;
      TextView senderNicknameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (senderNicknameTv == null) {
        break missingId;
      }

      id = R.id.order_sender_phone;
      TextView senderPhoneTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (senderPhoneTv == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.tv_stroe_name;
      TextView storeNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (storeNameTv == null) {
        break missingId;
      }

      // Passes the wrapped bindings, not the raw include views. The root cast to RelativeLayout
      // happens only here, after all lookups.
      return new OrderPublishDetailsBinding3((RelativeLayout) rootView, addOrderTimeTv, addressTv,
          bottomBuyLayout, callLocationIv, callPhoneIv, completeOrderTimeTv, deliveryTv,
          binding_head1, binding_head2, binding_hint, lvBuyGood, orderBottomLayout, orderNumberTv,
          orderRefreshLayout, orderSenderLayout, senderNicknameTv, senderPhoneTv, phoneTv, submitTv,
          timeTv, storeNameTv);
    }
    // Example: if order_number_tv is absent, the block is left with id equal to
    // R.id.order_number_tv, and this yields its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static OrderPublishDetailsBinding3 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is this layout's root, and the manual
    // addView below keeps that true while parent still supplies layout params. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.order_publish_details_cyrorex_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
