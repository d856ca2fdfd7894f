/*
 * Holds direct references to the views of a product attribute picker layout: the root, a quantity
 * field with add and subtract buttons, four date labels, two attribute groups each with a title,
 * flow and container, and price, stock, rebate, tip and submit views. inflate builds the tree from
 * the layout and hands it to bind. bind fetches the children one by one in a fixed order and
 * builds the holder only if every one of them exists. The first absent ID stops the lookup and is
 * reported by resource name in a NullPointerException, so a layout edit that drops or renames any
 * of these IDs breaks binding at run time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;
import androidx.viewbinding.ViewBindings;


/**
 * Instances are immutable holders. Each field is set once by the constructor and refers into one
 * inflated tree.
 */
public final class CommodityAttributeBinding {
  public final RelativeLayout rootView;

  public final RelativeLayout animationDisplayLayout;

  // Same view as rootView.
  public final RelativeLayout rootLayout;

  /**
   * Editable quantity field, looked up by the ID buy_Number. R.id names are case-sensitive, so its
   * capital letter must match the layout exactly.
   */
  public final EditText buyNumber;

  public final ImageView cartNumberAdd;

  public final ImageView cartNumberSub;

  public final ImageView closeExitIv;

  public final TextView date1Tv;

  public final TextView date2Tv;

  public final TextView date3Tv;

  public final TextView date4Tv;

  public final LinearLayout dateLayout;

  public final RelativeLayout numLayout;

  public final TextView prodMoneyTv;

  public final RoundedImageView prodShowImg;

  public final TextView prodStockTv;

  public final FlowLayout productAttrs1Flow;

  public final LinearLayout productAttrs1Main;

  public final TextView productAttrs1Title;

  public final FlowLayout productAttrs2Flow;

  public final LinearLayout productAttrs2Main;

  public final TextView productAttrs2Title;

  public final LinearLayout productAttrsMain;

  public final TextView propertyText;

  public final TextView rebateMoneyTv;

  public final TextView remindTv;

  public final TextView submitTv;

  public final LinearLayout tipLayout;

  public final TextView tipTv;

  /**
   * Kept as a plain View, so the layout may use any view class for this ID without a cast failing.
   */
  public final View topLineView;

  /**
   * Arguments follow the field order. bind passes rootView2 as both the first and the third
   * argument.
   */
  public CommodityAttributeBinding(RelativeLayout rootView,
      RelativeLayout animationDisplayLayout, RelativeLayout rootLayout,
      EditText buyNumber, ImageView cartNumberAdd,
      ImageView cartNumberSub, ImageView closeExitIv, TextView date1Tv,
      TextView date2Tv, TextView date3Tv, TextView date4Tv,
      LinearLayout dateLayout, RelativeLayout numLayout,
      TextView prodMoneyTv, RoundedImageView prodShowImg,
      TextView prodStockTv, FlowLayout productAttrs1Flow,
      LinearLayout productAttrs1Main, TextView productAttrs1Title,
      FlowLayout productAttrs2Flow, LinearLayout productAttrs2Main,
      TextView productAttrs2Title, LinearLayout productAttrsMain,
      TextView propertyText, TextView rebateMoneyTv,
      TextView remindTv, TextView submitTv,
      LinearLayout tipLayout, TextView tipTv, View topLineView) {
    this.rootView = rootView;
    this.animationDisplayLayout = animationDisplayLayout;
    this.rootLayout = rootLayout;
    this.buyNumber = buyNumber;
    this.cartNumberAdd = cartNumberAdd;
    this.cartNumberSub = cartNumberSub;
    this.closeExitIv = closeExitIv;
    this.date1Tv = date1Tv;
    this.date2Tv = date2Tv;
    this.date3Tv = date3Tv;
    this.date4Tv = date4Tv;
    this.dateLayout = dateLayout;
    this.numLayout = numLayout;
    this.prodMoneyTv = prodMoneyTv;
    this.prodShowImg = prodShowImg;
    this.prodStockTv = prodStockTv;
    this.productAttrs1Flow = productAttrs1Flow;
    this.productAttrs1Main = productAttrs1Main;
    this.productAttrs1Title = productAttrs1Title;
    this.productAttrs2Flow = productAttrs2Flow;
    this.productAttrs2Main = productAttrs2Main;
    this.productAttrs2Title = productAttrs2Title;
    this.productAttrsMain = productAttrsMain;
    this.propertyText = propertyText;
    this.rebateMoneyTv = rebateMoneyTv;
    this.remindTv = remindTv;
    this.submitTv = submitTv;
    this.tipLayout = tipLayout;
    this.tipTv = tipTv;
    this.topLineView = topLineView;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  public static CommodityAttributeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params during inflation and, when attachToParent is true, as
   * the addView target.
   */
  public static CommodityAttributeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is always inflated detached and then added by hand. A true attachToParent with a
    // null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.ebussiness_commodity_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its ID in id and then breaks out of the labeled block on null, so
   * after the block id names exactly the first missing view. Lookup order is the field order,
   * apart from the root alias.
   */
  public static CommodityAttributeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.animation_display_layout;
      RelativeLayout animationDisplayLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (animationDisplayLayout == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after animation_display_layout is found. A root of
      // another type whose animation_display_layout is also missing therefore reports that missing
      // ID rather than throwing ClassCastException.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.buy_Number;
      EditText buyNumber = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (buyNumber == null) {
        break missingId;
      }

      id = R.id.cart_number_add;
      ImageView cartNumberAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cartNumberAdd == null) {
        break missingId;
      }

      id = R.id.cart_number_sub;
      ImageView cartNumberSub = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cartNumberSub == null) {
        break missingId;
      }

      id = R.id.close_exit_iv;
      ImageView closeExitIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeExitIv == null) {
        break missingId;
      }

      id = R.id.date1_tv;
      TextView date1Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (date1Tv == null) {
        break missingId;
      }

      id = R.id.date2_tv;
      TextView date2Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (date2Tv == null) {
        break missingId;
      }

      id = R.id.date3_tv;
      TextView date3Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (date3Tv == null) {
        break missingId;
      }

      id = R.id.date4_tv;
      TextView date4Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (date4Tv == null) {
        break missingId;
      }

      id = R.id.date_ll;
      LinearLayout dateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.num_rl;
      RelativeLayout numLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (numLayout == null) {
        break missingId;
      }

      id = R.id.prod_money_tv;
      TextView prodMoneyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (prodMoneyTv == null) {
        break missingId;
      }

      id = R.id.prod_show_img;
      // RoundedImageView comes from the app's own view package; a plain ImageView under this ID
      // would throw ClassCastException here.
      RoundedImageView prodShowImg = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (prodShowImg == null) {
        break missingId;
      }

      id = R.id.prod_stock_tv;
      TextView prodStockTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (prodStockTv == null) {
        break missingId;
      }

      id = R.id.product_attrs1_fl;
      // FlowLayout is also an app class; both productAttrs1Flow and productAttrs2Flow need this
      // exact type, or a subclass, in the layout.
      FlowLayout productAttrs1Flow = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (productAttrs1Flow == null) {
        break missingId;
      }

      id = R.id.product_attrs1_main;
      LinearLayout productAttrs1Main = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (productAttrs1Main == null) {
        break missingId;
      }

      id = R.id.product_attrs1_title;
      TextView productAttrs1Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productAttrs1Title == null) {
        break missingId;
      }

      id = R.id.product_attrs2_fl;
      FlowLayout productAttrs2Flow = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (productAttrs2Flow == null) {
        break missingId;
      }

      id = R.id.product_attrs2_main;
      LinearLayout productAttrs2Main = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (productAttrs2Main == null) {
        break missingId;
      }

      id = R.id.product_attrs2_title;
      TextView productAttrs2Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productAttrs2Title == null) {
        break missingId;
      }

      id = R.id.product_attrs_main;
      LinearLayout productAttrsMain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (productAttrsMain == null) {
        break missingId;
      }

      // The layout ID is property while the field is propertyText, so a search for one name will
      // not find the other.
      id = R.id.property;
      TextView propertyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (propertyText == null) {
        break missingId;
      }

      id = R.id.rebate_money_tv;
      TextView rebateMoneyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rebateMoneyTv == null) {
        break missingId;
      }

      id = R.id.remind_tv;
      TextView remindTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remindTv == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.tip_ll;
      LinearLayout tipLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.top_line_view;
      View topLineView = ViewBindings.findChildViewById(rootView, id);
      if (topLineView == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded, so no partially filled holder is ever built.
      return new CommodityAttributeBinding(rootView2, animationDisplayLayout, rootView2,
          buyNumber, cartNumberAdd, cartNumberSub, closeExitIv, date1Tv,
          date2Tv, date3Tv, date4Tv, dateLayout, numLayout, prodMoneyTv, prodShowImg, prodStockTv,
          productAttrs1Flow, productAttrs1Main, productAttrs1Title, productAttrs2Flow,
          productAttrs2Main, productAttrs2Title, productAttrsMain, propertyText, rebateMoneyTv,
          remindTv, submitTv, tipLayout, tipTv, topLineView);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message. For
    // example, if tip_tv was the first absent view, the name ends in id/tip_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on failure; the exception is the only signal that the layout and this
    // holder disagree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
