/*
 * Gives typed access to the views of one inflated item_ecom_groupon layout, so callers can reach
 * each child without their own id lookups. inflate builds the view tree from that layout and
 * passes its root to bind; bind can also be called on its own with a tree that is already
 * inflated. bind searches for each required child by id in a fixed order, stops at the first one
 * that is absent, and throws a NullPointerException naming it. Only when all twelve children are
 * found does bind cast the root and call the constructor, which stores every view in a final
 * field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class EcomGrouponItemBinding {
  /**
   * Root of the bound tree, the same object getRoot returns; bind gets it by casting the view it
   * was given, so a root that is not a CardView fails with a ClassCastException after the child
   * lookups.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView buyTv;

  @NonNull
  public final TextView endDateTv;

  @NonNull
  public final TextView limitTv;

  @NonNull
  public final TextView moneyFlagTv;

  @NonNull
  public final RelativeLayout parentLayout;

  /**
   * A CardView found by id under the root, separate from rootView even though both have the same
   * type.
   */
  @NonNull
  public final CardView picCv;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView priceSignTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView prodBuyTv;

  @NonNull
  public final TextView prodTv;

  @NonNull
  public final TextView tipTv;

  public EcomGrouponItemBinding(@NonNull CardView rootView, @NonNull TextView buyTv,
      @NonNull TextView endDateTv, @NonNull TextView limitTv, @NonNull TextView moneyFlagTv,
      @NonNull RelativeLayout parentLayout, @NonNull CardView picCv, @NonNull ImageView picIv,
      @NonNull TextView priceSignTv, @NonNull TextView priceTv, @NonNull TextView prodBuyTv,
      @NonNull TextView prodTv, @NonNull TextView tipTv) {
    // Assigns each argument unchanged and does no lookup or check, so bind is what ensures the
    // views come from one tree and none is null.
    this.rootView = rootView;
    this.buyTv = buyTv;
    this.endDateTv = endDateTv;
    this.limitTv = limitTv;
    this.moneyFlagTv = moneyFlagTv;
    this.parentLayout = parentLayout;
    this.picCv = picCv;
    this.picIv = picIv;
    this.priceSignTv = priceSignTv;
    this.priceTv = priceTv;
    this.prodBuyTv = prodBuyTv;
    this.prodTv = prodTv;
    this.tipTv = tipTv;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EcomGrouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater take layout parameters from the parent
    // without adding the root to it; attaching, if asked, happens in the next step.
    View root = inflater.inflate(R.layout.item_ecom_groupon, parent, false);
    // With attachToParent true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EcomGrouponItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    // Each step writes its id into id before searching, so after a break id holds the first view
    // not found: with both buy_tv and tip_tv absent, the error names buy_tv, because its lookup
    // runs first and the rest are never tried.
    missingId: {
      id = R.id.buy_tv;
      TextView buyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buyTv == null) {
        break missingId;
      }

      id = R.id.end_date_tv;
      TextView endDateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endDateTv == null) {
        break missingId;
      }

      id = R.id.limit_tv;
      TextView limitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (limitTv == null) {
        break missingId;
      }

      id = R.id.money_flag_tv;
      TextView moneyFlagTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moneyFlagTv == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      RelativeLayout parentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.pic_cv;
      CardView picCv = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (picCv == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      ImageView picIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.price_sign_tv;
      TextView priceSignTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceSignTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.prod_buy_tv;
      TextView prodBuyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (prodBuyTv == null) {
        break missingId;
      }

      id = R.id.prod_tv;
      TextView prodTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (prodTv == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded, so no partly filled binding is ever
      // returned.
      return new EcomGrouponItemBinding((CardView) rootView, buyTv, endDateTv, limitTv, moneyFlagTv,
          parentLayout, picCv, picIv, priceSignTv, priceTv, prodBuyTv, prodTv, tipTv);
    }
    // Turns the numeric id into its resource name, so the message says which view the tree lacks
    // instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
