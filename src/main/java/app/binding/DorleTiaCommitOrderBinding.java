/*
 * Connects the dorletia_commit_order_activity layout to code. inflate builds the view tree, bind
 * walks it for each required child, and the constructor stores the children with the
 * RelativeLayout root. The one-argument inflate covers the case with no parent. bind throws at the
 * first absent id, so a binding either holds every listed view or is not made at all.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IListView;

/**
 * Holds the nineteen required children of dorletia_commit_order_activity and its RelativeLayout
 * root, all set once in bind and never null.
 */
public final class DorleTiaCommitOrderBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView balancePrice;

  @NonNull
  public final TextView balancePriceTv;

  @NonNull
  public final TextView bargaTv;

  @NonNull
  public final TextView bargainTv;

  @NonNull
  public final RelativeLayout bottomBuyLayout;

  @NonNull
  public final ImageView ivShopHead;

  @NonNull
  public final IListView lvPayWay;

  @NonNull
  public final TextView moneySymbolTv;

  @NonNull
  public final EditText numberTv;

  @NonNull
  public final TextView otherPayTv;

  @NonNull
  public final ScrollView parentContentLayout;

  @NonNull
  public final LinearLayout priceLl;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView productDetailsBuyTv;

  @NonNull
  public final RelativeLayout rlayoutOther;

  @NonNull
  public final TextView tvBuyNumber;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvShopTitle;

  @NonNull
  public final TextView tvStroeName;

  /**
   * Assigns the views as passed with no checks, so a binding built directly here can hold views
   * from any tree; bind is the path that ties them to one root.
   */
  public DorleTiaCommitOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView balancePrice, @NonNull TextView balancePriceTv, @NonNull TextView bargaTv,
      @NonNull TextView bargainTv, @NonNull RelativeLayout bottomBuyLayout,
      @NonNull ImageView ivShopHead, @NonNull IListView lvPayWay, @NonNull TextView moneySymbolTv,
      @NonNull EditText numberTv, @NonNull TextView otherPayTv,
      @NonNull ScrollView parentContentLayout, @NonNull LinearLayout priceLl,
      @NonNull TextView priceTv, @NonNull TextView productDetailsBuyTv,
      @NonNull RelativeLayout rlayoutOther, @NonNull TextView tvBuyNumber,
      @NonNull TextView tvPrice, @NonNull TextView tvShopTitle, @NonNull TextView tvStroeName) {
    this.rootView = rootView;
    this.balancePrice = balancePrice;
    this.balancePriceTv = balancePriceTv;
    this.bargaTv = bargaTv;
    this.bargainTv = bargainTv;
    this.bottomBuyLayout = bottomBuyLayout;
    this.ivShopHead = ivShopHead;
    this.lvPayWay = lvPayWay;
    this.moneySymbolTv = moneySymbolTv;
    this.numberTv = numberTv;
    this.otherPayTv = otherPayTv;
    this.parentContentLayout = parentContentLayout;
    this.priceLl = priceLl;
    this.priceTv = priceTv;
    this.productDetailsBuyTv = productDetailsBuyTv;
    this.rlayoutOther = rlayoutOther;
    this.tvBuyNumber = tvBuyNumber;
    this.tvPrice = tvPrice;
    this.tvShopTitle = tvShopTitle;
    this.tvStroeName = tvStroeName;
  }

  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object as the public rootView field, the top view that inflate built or
    // that bind received.
    return rootView;
  }

  @NonNull
  public static DorleTiaCommitOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container. With false, the
    // two-argument method never reaches parent.addView, so the null is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DorleTiaCommitOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to fit the root's layout parameters. The explicit addView below
    // does the attaching, and attachToParent true with a null parent throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.dorletia_commit_order_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DorleTiaCommitOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // Lookups run in a fixed order and id is reassigned before each one, so the exception names
    // the first absent view in that order. With lv_pay_way and tv_price both absent, it reports
    // lv_pay_way, seventh of nineteen, and never reaches tv_price, seventeenth.
    missingId: {
      id = R.id.balance_price;
      TextView balancePrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (balancePrice == null) {
        break missingId;
      }

      id = R.id.balance_price_tv;
      TextView balancePriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (balancePriceTv == null) {
        break missingId;
      }

      // The ids barga and bargain feed the fields bargaTv and bargainTv. The Tv suffix exists only
      // on the field side, so a search for the id text must use the short form.
      id = R.id.barga;
      TextView bargaTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bargaTv == null) {
        break missingId;
      }

      id = R.id.bargain;
      TextView bargainTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bargainTv == null) {
        break missingId;
      }

      id = R.id.bottom_buy_layout;
      RelativeLayout bottomBuyLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBuyLayout == null) {
        break missingId;
      }

      id = R.id.iv_shop_head;
      ImageView ivShopHead = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShopHead == null) {
        break missingId;
      }

      id = R.id.lv_pay_way;
      // The view under lv_pay_way must be an IListView. Any other view type with that id fails
      // this cast with ClassCastException instead of the missing-view message.
      IListView lvPayWay = (IListView) ViewBindings.findChildViewById(rootView, id);
      if (lvPayWay == null) {
        break missingId;
      }

      id = R.id.money_symbol_tv;
      TextView moneySymbolTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moneySymbolTv == null) {
        break missingId;
      }

      id = R.id.number_tv;
      // number_tv is read as an EditText, unlike the other text ids here, which are read as
      // TextView. A plain TextView under that id passes the null check's lookup but fails this
      // cast.
      EditText numberTv = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.other_pay_tv;
      TextView otherPayTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (otherPayTv == null) {
        break missingId;
      }

      id = R.id.parent_content_layout;
      ScrollView parentContentLayout = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (parentContentLayout == null) {
        break missingId;
      }

      id = R.id.price_ll;
      LinearLayout priceLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (priceLl == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.product_details_buy_tv;
      TextView productDetailsBuyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productDetailsBuyTv == null) {
        break missingId;
      }

      id = R.id.rlayout_other;
      RelativeLayout rlayoutOther = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlayoutOther == null) {
        break missingId;
      }

      id = R.id.tv_buy_number;
      TextView tvBuyNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNumber == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_shop_title;
      TextView tvShopTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShopTitle == null) {
        break missingId;
      }

      // The id is spelled tv_stroe_name, and the field keeps that spelling as tvStroeName.
      // Correcting one without the other breaks the match between layout and binding.
      id = R.id.tv_stroe_name;
      TextView tvStroeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStroeName == null) {
        break missingId;
      }

      // The root cast needs the layout's top view to be a RelativeLayout; otherwise it throws
      // ClassCastException after all nineteen children were found.
      return new DorleTiaCommitOrderBinding((RelativeLayout) rootView, balancePrice,
          balancePriceTv, bargaTv, bargainTv, bottomBuyLayout, ivShopHead, lvPayWay, moneySymbolTv,
          numberTv, otherPayTv, parentContentLayout, priceLl, priceTv, productDetailsBuyTv,
          rlayoutOther, tvBuyNumber, tvPrice, tvShopTitle, tvStroeName);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the message
    // shows which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
