/*
 * Gives typed access to the views of the item_ecom_prod product item: image card, label flow row,
 * price and discount texts, sale count and add-to-cart controls, all under a RelativeLayout root.
 * inflate builds the tree, using the parent only for layout parameters unless asked to attach, and
 * passes it to bind. bind looks up fourteen views in a fixed order and reuses the root as
 * container. It either returns an instance with every field set or throws a NullPointerException
 * naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;

public final class ProductItemBinding2 {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addCartAll;

  @NonNull
  public final CardView cdProductImg;

  @NonNull
  public final SingleLineFlowLayout labelFl;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llAddCart;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final ImageView productImg;

  /**
   * The same object as rootView. bind assigns the root here instead of searching for it.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final TextView tvAddCart;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvGoodName;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPrePrice;

  @NonNull
  public final TextView tvSaleCount;

  /**
   * Stores the references exactly as given. Only bind checks them for null, so a direct caller
   * must pass real views.
   */
  public ProductItemBinding2(@NonNull RelativeLayout rootView, @NonNull LinearLayout addCartAll,
      @NonNull CardView cdProductImg, @NonNull SingleLineFlowLayout labelFl, @NonNull View line,
      @NonNull LinearLayout llAddCart, @NonNull LinearLayout llPrice,
      @NonNull ImageView productImg, @NonNull RelativeLayout container,
      @NonNull RelativeLayout rlPrice,
      @NonNull TextView tvAddCart, @NonNull TextView tvDiscount, @NonNull TextView tvGoodName,
      @NonNull TextView tvMoney, @NonNull TextView tvPrePrice, @NonNull TextView tvSaleCount) {
    this.rootView = rootView;
    this.addCartAll = addCartAll;
    this.cdProductImg = cdProductImg;
    this.labelFl = labelFl;
    this.line = line;
    this.llAddCart = llAddCart;
    this.llPrice = llPrice;
    this.productImg = productImg;
    this.container = container;
    this.rlPrice = rlPrice;
    this.tvAddCart = tvAddCart;
    this.tvDiscount = tvDiscount;
    this.tvGoodName = tvGoodName;
    this.tvMoney = tvMoney;
    this.tvPrePrice = tvPrePrice;
    this.tvSaleCount = tvSaleCount;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned value as the item's own root. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_ecom_prod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemBinding2 bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the id that was not found
    // and skips later lookups. For example, if ll_price is absent, product_img and everything
    // after it are never searched.
    missingId: {
      id = R.id.add_cart_all;
      LinearLayout addCartAll = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addCartAll == null) {
        break missingId;
      }

      id = R.id.cd_product_img;
      CardView cdProductImg = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cdProductImg == null) {
        break missingId;
      }

      id = R.id.label_fl;
      // The cast expects the custom SingleLineFlowLayout. A view of another class under label_fl
      // throws ClassCastException rather than reaching the missing-view message.
      SingleLineFlowLayout labelFl = (SingleLineFlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (labelFl == null) {
        break missingId;
      }

      id = R.id.line;
      // Typed as a plain View, so this lookup needs no cast and only the null check can fail.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_add_cart;
      LinearLayout llAddCart = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAddCart == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.product_img;
      ImageView productImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (productImg == null) {
        break missingId;
      }

      // The root is taken as container directly, without a lookup, so this step can never break
      // out of the block. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.rl_price;
      RelativeLayout rlPrice = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPrice == null) {
        break missingId;
      }

      id = R.id.tv_add_cart;
      TextView tvAddCart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddCart == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_good_name;
      TextView tvGoodName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoodName == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_pre_price;
      TextView tvPrePrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrePrice == null) {
        break missingId;
      }

      id = R.id.tv_sale_count;
      TextView tvSaleCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSaleCount == null) {
        break missingId;
      }

      // Arguments are positional. Several share the type TextView or LinearLayout, so swapping two
      // would still compile and bind views to the wrong fields. Keep the order matching the
      // constructor.
      return new ProductItemBinding2((RelativeLayout) rootView, addCartAll, cdProductImg, labelFl,
          line, llAddCart, llPrice, productImg, container, rlPrice, tvAddCart, tvDiscount,
          tvGoodName, tvMoney, tvPrePrice, tvSaleCount);
    }
    // Converts the numeric id into its full resource name in package:type/entry form, so the
    // message shows which view the inflated layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
