/*
 * Gives typed fields for the item_hotel_shop_layout list row: fourteen children found by id, plus
 * contentLayout, which is the root itself. inflate builds the tree, and bind resolves each id in a
 * fixed order before the object is constructed. A layout missing any one id fails as a whole
 * instead of producing a partly filled binding. The root must be a LinearLayout.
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
import com.talsara.wodeshaoyang.view.CarouselPageIndicatorView;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;
import com.talsara.wodeshaoyang.widget.BalanceScrollView;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;

public final class HotelShopItemBinding {
  /**
   * The outermost view. contentLayout refers to this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LimitScrollerView autotranstbBanner;

  @NonNull
  public final CardView balanceAdCv;

  @NonNull
  public final RelativeLayout balanceAdLayout;

  @NonNull
  public final BalanceScrollView balanceAdScroll;

  @NonNull
  public final CarouselPageIndicatorView balanceIndicatorLayout;

  /**
   * Not looked up by id: bind assigns the cast root, so this is always identical to rootView.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final SingleLineFlowLayout labelFl;

  @NonNull
  public final LinearLayout luckerListLayout;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final RoundedImageView prodRiv;

  @NonNull
  public final ImageView pttjIv;

  @NonNull
  public final TextView saleTv;

  @NonNull
  public final LinearLayout shopContentLl;

  public HotelShopItemBinding(@NonNull LinearLayout rootView,
      @NonNull LimitScrollerView autotranstbBanner, @NonNull CardView balanceAdCv,
      @NonNull RelativeLayout balanceAdLayout, @NonNull BalanceScrollView balanceAdScroll,
      @NonNull CarouselPageIndicatorView balanceIndicatorLayout,
      @NonNull LinearLayout contentLayout, @NonNull TextView distanceTv,
      @NonNull SingleLineFlowLayout labelFl, @NonNull LinearLayout luckerListLayout,
      @NonNull TextView nameTv, @NonNull TextView priceTv, @NonNull RoundedImageView prodRiv,
      @NonNull ImageView pttjIv, @NonNull TextView saleTv, @NonNull LinearLayout shopContentLl) {
    this.rootView = rootView;
    this.autotranstbBanner = autotranstbBanner;
    this.balanceAdCv = balanceAdCv;
    this.balanceAdLayout = balanceAdLayout;
    this.balanceAdScroll = balanceAdScroll;
    this.balanceIndicatorLayout = balanceIndicatorLayout;
    this.contentLayout = contentLayout;
    this.distanceTv = distanceTv;
    this.labelFl = labelFl;
    this.luckerListLayout = luckerListLayout;
    this.nameTv = nameTv;
    this.priceTv = priceTv;
    this.prodRiv = prodRiv;
    this.pttjIv = pttjIv;
    this.saleTv = saleTv;
    this.shopContentLl = shopContentLl;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotelShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated against parent so it gets that parent's layout params. Passing
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_hotel_shop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotelShopItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.autotranstb_banner;
      // Lookups run in declaration order, and each id is assigned first so the failure path can
      // name it. For example, if both balance_ad_cv and sale_tv are missing, the message names
      // balance_ad_cv.
      LimitScrollerView autotranstbBanner = ViewBindings.findChildViewById(rootView, id);
      if (autotranstbBanner == null) {
        break missingId;
      }

      id = R.id.balance_ad_cv;
      CardView balanceAdCv = ViewBindings.findChildViewById(rootView, id);
      if (balanceAdCv == null) {
        break missingId;
      }

      id = R.id.balance_ad_layout;
      RelativeLayout balanceAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceAdLayout == null) {
        break missingId;
      }

      id = R.id.balance_ad_scroll;
      BalanceScrollView balanceAdScroll = ViewBindings.findChildViewById(rootView, id);
      if (balanceAdScroll == null) {
        break missingId;
      }

      id = R.id.balance_indicator_layout;
      CarouselPageIndicatorView balanceIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceIndicatorLayout == null) {
        break missingId;
      }

      // Sits among the lookups but performs no search. It can fail only by ClassCastException,
      // when the root is not a LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.distance_tv;
      TextView distanceTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.label_fl;
      SingleLineFlowLayout labelFl = ViewBindings.findChildViewById(rootView, id);
      if (labelFl == null) {
        break missingId;
      }

      id = R.id.lucker_list_layout;
      LinearLayout luckerListLayout = ViewBindings.findChildViewById(rootView, id);
      if (luckerListLayout == null) {
        break missingId;
      }

      // The ids name_tv and price_tv are also used by other rows. The search stays inside this
      // rootView, so views in those rows do not interfere.
      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.prod_riv;
      RoundedImageView prodRiv = ViewBindings.findChildViewById(rootView, id);
      if (prodRiv == null) {
        break missingId;
      }

      id = R.id.pttj_iv;
      ImageView pttjIv = ViewBindings.findChildViewById(rootView, id);
      if (pttjIv == null) {
        break missingId;
      }

      id = R.id.sale_tv;
      TextView saleTv = ViewBindings.findChildViewById(rootView, id);
      if (saleTv == null) {
        break missingId;
      }

      id = R.id.shop_content_ll;
      LinearLayout shopContentLl = ViewBindings.findChildViewById(rootView, id);
      if (shopContentLl == null) {
        break missingId;
      }

      // The argument order must match the parameter list exactly. Several neighbours share a type
      // (nameTv, priceTv and saleTv are all TextView), so a swap would still compile but bind the
      // wrong view.
      return new HotelShopItemBinding((LinearLayout) rootView, autotranstbBanner, balanceAdCv,
          balanceAdLayout, balanceAdScroll, balanceIndicatorLayout, contentLayout, distanceTv,
          labelFl, luckerListLayout, nameTv, priceTv, prodRiv, pttjIv, saleTv, shopContentLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
