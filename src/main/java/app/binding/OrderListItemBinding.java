/*
 * Builds a typed holder for an order list row: its inflate methods inflate the row layout and hand
 * the new view to bind, which looks up each required child by id and stores it in a final field.
 * The root RelativeLayout is stored twice, as rootView and as orderItemLayout, because bind passes
 * the same cast root for both. bind can also be called directly on a view that is already
 * inflated. If any looked-up child is absent, no instance is built and a NullPointerException
 * names the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

/**
 * LAYOUT: ebussiness_item_orderlist_child.xml
 */
public final class OrderListItemBinding {
  /**
   * Same object as orderItemLayout; getRoot returns it for callers that attach or display the row.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView buyNumTv;

  @NonNull
  public final TextView dateTv;

  /**
   * Not found by id: bind fills it with the root view itself, so it never differs from rootView.
   */
  @NonNull
  public final RelativeLayout orderItemLayout;

  @NonNull
  public final TextView pinTypeCtLabel;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView ptagTv;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final RoundedImageView shopIconIv;

  @NonNull
  public final FrameLayout shopIconIvLy;

  @NonNull
  public final TextView tradeAttrTv;

  @NonNull
  public final TextView tradeNameTv;

  @NonNull
  public final TextView tradePriceTv;

  /**
   * Stores the references exactly as given, with no null checks; the non-null guarantee comes from
   * bind, which only calls this after every lookup succeeded.
   */
  public OrderListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView buyNumTv,
      @NonNull TextView dateTv, @NonNull RelativeLayout orderItemLayout,
      @NonNull TextView pinTypeCtLabel,
      @NonNull TextView priceTv, @NonNull TextView ptagTv, @NonNull TextView remarkTv,
      @NonNull RoundedImageView shopIconIv, @NonNull FrameLayout shopIconIvLy,
      @NonNull TextView tradeAttrTv, @NonNull TextView tradeNameTv,
      @NonNull TextView tradePriceTv) {
    this.rootView = rootView;
    this.buyNumTv = buyNumTv;
    this.dateTv = dateTv;
    this.orderItemLayout = orderItemLayout;
    this.pinTypeCtLabel = pinTypeCtLabel;
    this.priceTv = priceTv;
    this.ptagTv = ptagTv;
    this.remarkTv = remarkTv;
    this.shopIconIv = shopIconIv;
    this.shopIconIvLy = shopIconIvLy;
    this.tradeAttrTv = tradeAttrTv;
    this.tradeNameTv = tradeNameTv;
    this.tradePriceTv = tradePriceTv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no parent layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the row itself rather than the
    // parent, which bind needs as its root; the parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.ebussiness_item_orderlist_child, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise the addView call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListItemBinding bind(@NonNull View rootView) {
    // Looks up every required child view; throws naming the first one that is missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return, so control reaches
    // the throw with id still holding the id that was not found.
    missingId: {
      id = R.id.buy_num_tv;
      TextView buyNumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buyNumTv == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      // This is a cast, not a lookup: if the root is not a RelativeLayout, a ClassCastException is
      // thrown here instead of the missing-view exception.
      RelativeLayout orderItemLayout = (RelativeLayout) rootView;

      id = R.id.pin_type_ct_label;
      TextView pinTypeCtLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pinTypeCtLabel == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.ptag_tv;
      TextView ptagTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ptagTv == null) {
        break missingId;
      }

      id = R.id.remark_tv;
      TextView remarkTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remarkTv == null) {
        break missingId;
      }

      id = R.id.shop_icon_iv;
      // The cast assumes the layout declares this id on a RoundedImageView; another view type
      // gives a ClassCastException.
      RoundedImageView shopIconIv = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (shopIconIv == null) {
        break missingId;
      }

      id = R.id.shop_icon_iv_ly;
      FrameLayout shopIconIvLy = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shopIconIvLy == null) {
        break missingId;
      }

      id = R.id.trade_attr_tv;
      TextView tradeAttrTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tradeAttrTv == null) {
        break missingId;
      }

      id = R.id.trade_name_tv;
      TextView tradeNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tradeNameTv == null) {
        break missingId;
      }

      id = R.id.trade_price_tv;
      TextView tradePriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tradePriceTv == null) {
        break missingId;
      }

      // The cast root is passed twice, filling both rootView and orderItemLayout.
      return new OrderListItemBinding(orderItemLayout, buyNumTv, dateTv, orderItemLayout,
          pinTypeCtLabel, priceTv, ptagTv, remarkTv, shopIconIv, shopIconIvLy, tradeAttrTv,
          tradeNameTv, tradePriceTv);
    }
    // Example: if buy_num_tv exists but date_tv does not, id still equals R.id.date_tv, so
    // getResourceName yields a "package:id/date_tv" style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
