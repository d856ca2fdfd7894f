/*
 * Holds the views of ebussiness_order_details_bottom: a LinearLayout root, two LinearLayouts and
 * seven TextViews. Its single inflate method takes a parent and an attach flag and hands the
 * inflated root to bind. bind finds each child by id and throws naming the first id not found.
 * Callers reach the root through the public rootView field, since the class defines no getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * ebussiness_order_details_bottom.xml
 */
public final class OrderDetailsBottomBinding {
  /**
   * Outermost LinearLayout; bind sets it to the view it was given.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout callPhoneLayout;

  @NonNull
  public final LinearLayout contactSellerLayout;

  @NonNull
  public final TextView deliveryTimeTitleText;

  @NonNull
  public final TextView deliveryTimeText;

  @NonNull
  public final TextView distributionModeText;

  @NonNull
  public final TextView invoiceInfoText;

  @NonNull
  public final TextView orderNumberText;

  @NonNull
  public final TextView orderTimeText;

  @NonNull
  public final TextView remarksText;

  /**
   * No checks are done; seven TextView parameters in a row mean swapped arguments still compile,
   * so order must follow the fields.
   */
  public OrderDetailsBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout callPhoneLayout, @NonNull LinearLayout contactSellerLayout,
      @NonNull TextView deliveryTimeTitleText, @NonNull TextView deliveryTimeText,
      @NonNull TextView distributionModeText, @NonNull TextView invoiceInfoText,
      @NonNull TextView orderNumberText, @NonNull TextView orderTimeText,
      @NonNull TextView remarksText) {
    this.rootView = rootView;
    this.callPhoneLayout = callPhoneLayout;
    this.contactSellerLayout = contactSellerLayout;
    this.deliveryTimeTitleText = deliveryTimeTitleText;
    this.deliveryTimeText = deliveryTimeText;
    this.distributionModeText = distributionModeText;
    this.invoiceInfoText = invoiceInfoText;
    this.orderNumberText = orderNumberText;
    this.orderTimeText = orderTimeText;
    this.remarksText = remarksText;
  }

  @NonNull
  public static OrderDetailsBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned rather than parent; parent, when
    // given, supplies its layout params.
    View root = inflater.inflate(R.layout.ebussiness_order_details_bottom, parent, false);
    // parent must be non-null if attachToParent is true, as addView is called on it; callers with
    // no container pass null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailsBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss; with both layouts found but
      // delivery_time_title_tv absent, the message ends in delivery_time_title_tv.
      id = R.id.call_phone_layout;
      LinearLayout callPhoneLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (callPhoneLayout == null) {
        break missingId;
      }

      id = R.id.contact_seller_layout;
      LinearLayout contactSellerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contactSellerLayout == null) {
        break missingId;
      }

      id = R.id.delivery_time_title_tv;
      TextView deliveryTimeTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeTitleText == null) {
        break missingId;
      }

      id = R.id.delivery_time_tv;
      TextView deliveryTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeText == null) {
        break missingId;
      }

      id = R.id.distribution_mode_tv;
      TextView distributionModeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distributionModeText == null) {
        break missingId;
      }

      id = R.id.invoice_info_tv;
      TextView invoiceInfoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (invoiceInfoText == null) {
        break missingId;
      }

      id = R.id.order_number_tv;
      TextView orderNumberText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderNumberText == null) {
        break missingId;
      }

      id = R.id.order_time_tv;
      TextView orderTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderTimeText == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all nine children were found.
      id = R.id.remarks_tv;
      TextView remarksText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remarksText == null) {
        break missingId;
      }

      // The cast runs only after every lookup passes, so a root that is not a LinearLayout fails
      // with ClassCastException rather than the missing-view error.
      return new OrderDetailsBottomBinding((LinearLayout) rootView, callPhoneLayout,
          contactSellerLayout, deliveryTimeTitleText, deliveryTimeText, distributionModeText,
          invoiceInfoText, orderNumberText, orderTimeText, remarksText);
    }
    // Reached only by break; getResourceName expands the numeric id into a package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
