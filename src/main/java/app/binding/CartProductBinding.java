/*
 * Holds typed references to the views of the cart product item layout, so callers can reach them
 * without repeated lookups. A caller either calls inflate, which hands the new view to bind, or
 * passes an existing view straight to bind. bind finds all sixteen child views by ID and passes
 * them, with the root cast to LinearLayout, to the constructor. Every field is final and set once,
 * so a binding describes one inflated view tree for its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class CartProductBinding {
  /**
   * The top view of the layout. bind gets it by casting the view it was given, not by an ID
   * lookup, and getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final TextView boxFeeDescText;

  @NonNull
  public final TextView cartNumberText;

  @NonNull
  public final ImageView cartNumberAddIcon;

  @NonNull
  public final ImageView cartNumberSubIcon;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout checkLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CardView productCard;

  @NonNull
  public final TextView discountPriceText;

  @NonNull
  public final View emptyView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView unitText;

  /**
   * Only assigns the references; it does no lookups or null checks of its own. bind is the path
   * that confirms every view exists before calling it.
   */
  public CartProductBinding(
      @NonNull LinearLayout root,
      @NonNull LinearLayout amountLayout,
      @NonNull TextView boxFeeDescText,
      @NonNull TextView cartNumberText,
      @NonNull ImageView cartNumberAddIcon,
      @NonNull ImageView cartNumberSubIcon,
      @NonNull CheckBox checkBox,
      @NonNull LinearLayout checkLayout,
      @NonNull LinearLayout contentLayout,
      @NonNull CardView productCard,
      @NonNull TextView discountPriceText,
      @NonNull View emptyView,
      @NonNull TextView nameText,
      @NonNull TextView priceText,
      @NonNull ImageView productImage,
      @NonNull TextView remarkText,
      @NonNull TextView unitText) {
    this.root = root;
    this.amountLayout = amountLayout;
    this.boxFeeDescText = boxFeeDescText;
    this.cartNumberText = cartNumberText;
    this.cartNumberAddIcon = cartNumberAddIcon;
    this.cartNumberSubIcon = cartNumberSubIcon;
    this.checkBox = checkBox;
    this.checkLayout = checkLayout;
    this.contentLayout = contentLayout;
    this.productCard = productCard;
    this.discountPriceText = discountPriceText;
    this.emptyView = emptyView;
    this.nameText = nameText;
    this.priceText = priceText;
    this.productImage = productImage;
    this.remarkText = remarkText;
    this.unitText = unitText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with the parent passed in but attachToRoot false, so the parent can supply layout
   * parameters without the view being added to it. The separate addView then attaches the view
   * only when asked. A true attachToParent needs a non-null parent, because addView is called on
   * it directly. Either way the result comes from bind, so a layout that lacks a required ID fails
   * here.
   */
  @NonNull
  public static CartProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gohome_cart_prod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each typed local takes the lookup result through an unchecked cast. A view with the right ID
   * but a different widget class therefore throws ClassCastException, not the missing-view
   * message.
   */
  @NonNull
  public static CartProductBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, and the first absent view breaks out past the return with
    // id still holding its ID. For example, if cart_number is missing, id is R.id.cart_number when
    // the block exits, the exception names that resource, and the later IDs are never checked.
    missingId: {
      id = R.id.amount_ll;
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }
      id = R.id.box_fee_desc_tv;
      TextView boxFeeDescText = ViewBindings.findChildViewById(rootView, id);
      if (boxFeeDescText == null) {
        break missingId;
      }
      id = R.id.cart_number;
      TextView cartNumberText = ViewBindings.findChildViewById(rootView, id);
      if (cartNumberText == null) {
        break missingId;
      }
      id = R.id.cart_number_add;
      ImageView cartNumberAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (cartNumberAddIcon == null) {
        break missingId;
      }
      id = R.id.cart_number_sub;
      ImageView cartNumberSubIcon = ViewBindings.findChildViewById(rootView, id);
      if (cartNumberSubIcon == null) {
        break missingId;
      }
      id = R.id.check_iv;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }
      id = R.id.check_iv_ly;
      LinearLayout checkLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkLayout == null) {
        break missingId;
      }
      id = R.id.content_ll;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.cv_prod;
      CardView productCard = ViewBindings.findChildViewById(rootView, id);
      if (productCard == null) {
        break missingId;
      }
      id = R.id.dprice_tv;
      TextView discountPriceText = ViewBindings.findChildViewById(rootView, id);
      if (discountPriceText == null) {
        break missingId;
      }
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.name_tv;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }
      id = R.id.price_tv;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }
      id = R.id.product_img;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }
      id = R.id.remark_tv;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }
      id = R.id.unit_tv;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }
      // Reached only when all sixteen lookups returned non-null. The cast requires the layout's
      // top view to be a LinearLayout; any other type throws ClassCastException here.
      return new CartProductBinding((LinearLayout) rootView, amountLayout, boxFeeDescText,
          cartNumberText, cartNumberAddIcon, cartNumberSubIcon, checkBox, checkLayout, contentLayout,
          productCard, discountPriceText, emptyView, nameText, priceText, productImage, remarkText,
          unitText);
    }
    // Turns the numeric ID left by the failed lookup into its resource name, so the message says
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
