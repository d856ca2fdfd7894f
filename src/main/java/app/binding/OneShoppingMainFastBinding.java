/*
 * Maps a LinearLayout view tree onto fourteen children in four groups: fast, newest and reconmand
 * each have a text view, a plain view and a RelativeLayout, and price adds a LinearLayout and an
 * ImageView. bind is the only way in, so callers must already hold an inflated tree to pass it. It
 * looks up each child in a fixed order and throws at the first absent id. rootView1 and rootView
 * end up as the same object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class OneShoppingMainFastBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView oneShoppingMainFastTv2;

  /**
   * Typed as plain View, so bind applies no cast to this or the other index views. Any view type
   * under their ids is accepted.
   */
  @NonNull
  public final View oneShoppingMainFastIndex2;

  @NonNull
  public final RelativeLayout oneShoppingMainFastRl2;

  @NonNull
  public final TextView oneShoppingMainNewestTv2;

  @NonNull
  public final View oneShoppingMainNewestIndex2;

  @NonNull
  public final RelativeLayout oneShoppingMainNewestRl2;

  @NonNull
  public final TextView oneShoppingMainPriceTv2;

  @NonNull
  public final View oneShoppingMainPriceIndex2;

  @NonNull
  public final LinearLayout oneShoppingMainPriceLy2;

  @NonNull
  public final RelativeLayout oneShoppingMainPriceRl2;

  @NonNull
  public final ImageView oneShoppingMainPriceUpdowniv2;

  @NonNull
  public final TextView oneShoppingMainReconmandTv2;

  @NonNull
  public final View oneShoppingMainReconmandIndex2;

  @NonNull
  public final RelativeLayout oneShoppingMainReconmandRl2;

  /**
   * Holds the same LinearLayout as rootView. bind assigns both from the one root it receives.
   */
  @NonNull
  public final LinearLayout rootView1;

  /**
   * Takes the views as given; nothing here checks that they come from one tree or that rootView1
   * equals rootView.
   */
  public OneShoppingMainFastBinding(@NonNull LinearLayout rootView,
      @NonNull TextView oneShoppingMainFastTv2, @NonNull View oneShoppingMainFastIndex2,
      @NonNull RelativeLayout oneShoppingMainFastRl2, @NonNull TextView oneShoppingMainNewestTv2,
      @NonNull View oneShoppingMainNewestIndex2, @NonNull RelativeLayout oneShoppingMainNewestRl2,
      @NonNull TextView oneShoppingMainPriceTv2, @NonNull View oneShoppingMainPriceIndex2,
      @NonNull LinearLayout oneShoppingMainPriceLy2, @NonNull RelativeLayout oneShoppingMainPriceRl2,
      @NonNull ImageView oneShoppingMainPriceUpdowniv2,
      @NonNull TextView oneShoppingMainReconmandTv2, @NonNull View oneShoppingMainReconmandIndex2,
      @NonNull RelativeLayout oneShoppingMainReconmandRl2, @NonNull LinearLayout rootView1) {
    this.rootView = rootView;
    this.oneShoppingMainFastTv2 = oneShoppingMainFastTv2;
    this.oneShoppingMainFastIndex2 = oneShoppingMainFastIndex2;
    this.oneShoppingMainFastRl2 = oneShoppingMainFastRl2;
    this.oneShoppingMainNewestTv2 = oneShoppingMainNewestTv2;
    this.oneShoppingMainNewestIndex2 = oneShoppingMainNewestIndex2;
    this.oneShoppingMainNewestRl2 = oneShoppingMainNewestRl2;
    this.oneShoppingMainPriceTv2 = oneShoppingMainPriceTv2;
    this.oneShoppingMainPriceIndex2 = oneShoppingMainPriceIndex2;
    this.oneShoppingMainPriceLy2 = oneShoppingMainPriceLy2;
    this.oneShoppingMainPriceRl2 = oneShoppingMainPriceRl2;
    this.oneShoppingMainPriceUpdowniv2 = oneShoppingMainPriceUpdowniv2;
    this.oneShoppingMainReconmandTv2 = oneShoppingMainReconmandTv2;
    this.oneShoppingMainReconmandIndex2 = oneShoppingMainReconmandIndex2;
    this.oneShoppingMainReconmandRl2 = oneShoppingMainReconmandRl2;
    this.rootView1 = rootView1;
  }

  @NonNull
  public static OneShoppingMainFastBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // Every lookup reassigns id first, so a break leaves the first absent child in this order.
    // With fast_rl_2 and price_updowniv_2 both absent, the message names fast_rl_2, third of
    // fourteen.
    missingId: {
      // The id one_shopping_main_fast_2 has no tv part while its field is oneShoppingMainFastTv2.
      // The same holds for newest, price and reconmand, so id and field names differ in that way
      // throughout.
      id = R.id.one_shopping_main_fast_2;
      TextView oneShoppingMainFastTv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oneShoppingMainFastTv2 == null) {
        break missingId;
      }

      id = R.id.one_shopping_main_fast_index_2;
      // No cast is applied, so this step fails only when the id is absent, never because of the
      // view's type.
      View oneShoppingMainFastIndex2 = ViewBindings.findChildViewById(rootView, id);
      if (oneShoppingMainFastIndex2 == null) {
        break missingId;
      }

      id = R.id.one_shopping_main_fast_rl_2;
      RelativeLayout oneShoppingMainFastRl2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (oneShoppingMainFastRl2 == null) {
        break missingId;
      }

      id = R.id.one_shopping_main_newest_2;
      TextView oneShoppingMainNewestTv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oneShoppingMainNewestTv2 == null) {
        break missingId;
      }

      id = R.id.one_shopping_main_newest_index_2;
      View oneShoppingMainNewestIndex2 = ViewBindings.findChildViewById(rootView, id);
      if (oneShoppingMainNewestIndex2 == null) {
        break missingId;
      }

      id = R.id.one_shopping_main_newest_rl_2;
      RelativeLayout oneShoppingMainNewestRl2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (oneShoppingMainNewestRl2 == null) {
        break missingId;
      }

      id = R.id.one_shopping_main_price_2;
      TextView oneShoppingMainPriceTv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oneShoppingMainPriceTv2 == null) {
        break missingId;
      }

      id = R.id.one_shopping_main_price_index_2;
      View oneShoppingMainPriceIndex2 = ViewBindings.findChildViewById(rootView, id);
      if (oneShoppingMainPriceIndex2 == null) {
        break missingId;
      }

      id = R.id.one_shopping_main_price_ly_2;
      LinearLayout oneShoppingMainPriceLy2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (oneShoppingMainPriceLy2 == null) {
        break missingId;
      }

      id = R.id.one_shopping_main_price_rl_2;
      RelativeLayout oneShoppingMainPriceRl2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (oneShoppingMainPriceRl2 == null) {
        break missingId;
      }

      id = R.id.one_shopping_main_price_updowniv_2;
      ImageView oneShoppingMainPriceUpdowniv2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (oneShoppingMainPriceUpdowniv2 == null) {
        break missingId;
      }

      id = R.id.one_shopping_main_reconmand_2;
      TextView oneShoppingMainReconmandTv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oneShoppingMainReconmandTv2 == null) {
        break missingId;
      }

      id = R.id.one_shopping_main_reconmand_index_2;
      View oneShoppingMainReconmandIndex2 = ViewBindings.findChildViewById(rootView, id);
      if (oneShoppingMainReconmandIndex2 == null) {
        break missingId;
      }

      id = R.id.one_shopping_main_reconmand_rl_2;
      RelativeLayout oneShoppingMainReconmandRl2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (oneShoppingMainReconmandRl2 == null) {
        break missingId;
      }

      // Casts the same root that the constructor call casts again. A top view that is not a
      // LinearLayout throws ClassCastException here, before any binding exists.
      LinearLayout rootView1 = (LinearLayout) rootView;

      return new OneShoppingMainFastBinding((LinearLayout) rootView, oneShoppingMainFastTv2,
          oneShoppingMainFastIndex2, oneShoppingMainFastRl2, oneShoppingMainNewestTv2,
          oneShoppingMainNewestIndex2, oneShoppingMainNewestRl2, oneShoppingMainPriceTv2,
          oneShoppingMainPriceIndex2, oneShoppingMainPriceLy2, oneShoppingMainPriceRl2,
          oneShoppingMainPriceUpdowniv2, oneShoppingMainReconmandTv2, oneShoppingMainReconmandIndex2,
          oneShoppingMainReconmandRl2, rootView1);
    }
    // Only a break reaches this line; the numeric id is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
