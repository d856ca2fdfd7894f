/*
 * Binds popup_product_attr_layout, whose root is a RelativeLayout, to eighteen child views: eight
 * TextViews, an EditText, three ImageViews, a RelativeLayout, two FlowLayouts, two LinearLayouts
 * and a RoundedImageView. inflate delegates to bind, which resolves the ids one by one and builds
 * the holder only when every one is present; otherwise it throws, naming the first absent id. The
 * holder is immutable, and getRootView returns the root that bind received.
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

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

/**
 * Holds the views of popup_product_attr_layout.
 */
public final class AttrPopupBinding {
  public final RelativeLayout rootView;

  public final TextView rebateMoneyTv;

  /**
   * Held as EditText, so the field gives direct access to editable text; the view at buy_Number
   * must be an EditText or a subclass.
   */
  public final EditText buyNumber;

  public final ImageView closeExitIv;

  public final ImageView cartNumberAdd;

  public final ImageView cartNumberSub;

  public final TextView submitTv;

  public final RelativeLayout animationDisplayLayout;

  public final TextView productAttrs1Title;

  /**
   * FlowLayout is a project view class; bind only finds it and adds no children, so any content
   * comes from the layout or from code using this field.
   */
  public final FlowLayout productAttrs1Flow;

  public final TextView productAttrs2Title;

  public final FlowLayout productAttrs2Flow;

  public final LinearLayout productAttrsMain;

  public final RoundedImageView prodShowImg;

  public final TextView prodMoneyTv;

  public final LinearLayout tipLayout;

  public final TextView tipTv;

  public final TextView prodStockTv;

  public final TextView remindTv;

  /**
   * Positional parameters with eight of type TextView and pairs of ImageView, FlowLayout and
   * LinearLayout; a swapped pair of the same type compiles and binds fields to the wrong views, so
   * order must match the fields and the final call in bind.
   */
  public AttrPopupBinding(RelativeLayout rootView, TextView rebateMoneyTv, EditText buyNumber,
      ImageView closeExitIv, ImageView cartNumberAdd, ImageView cartNumberSub, TextView submitTv,
      RelativeLayout animationDisplayLayout, TextView productAttrs1Title, FlowLayout
      productAttrs1Flow, TextView productAttrs2Title, FlowLayout productAttrs2Flow, LinearLayout
      productAttrsMain, RoundedImageView prodShowImg, TextView prodMoneyTv, LinearLayout tipLayout,
      TextView tipTv, TextView prodStockTv, TextView remindTv) {
    this.rootView = rootView;
    this.rebateMoneyTv = rebateMoneyTv;
    this.buyNumber = buyNumber;
    this.closeExitIv = closeExitIv;
    this.cartNumberAdd = cartNumberAdd;
    this.cartNumberSub = cartNumberSub;
    this.submitTv = submitTv;
    this.animationDisplayLayout = animationDisplayLayout;
    this.productAttrs1Title = productAttrs1Title;
    this.productAttrs1Flow = productAttrs1Flow;
    this.productAttrs2Title = productAttrs2Title;
    this.productAttrs2Flow = productAttrs2Flow;
    this.productAttrsMain = productAttrsMain;
    this.prodShowImg = prodShowImg;
    this.prodMoneyTv = prodMoneyTv;
    this.tipLayout = tipLayout;
    this.tipTv = tipTv;
    this.prodStockTv = prodStockTv;
    this.remindTv = remindTv;
  }

  /**
   * Returns the same RelativeLayout passed to bind; holding it, or this binding, keeps every bound
   * view reachable.
   */
  public RelativeLayout getRootView() {
    return rootView;
  }

  public static AttrPopupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AttrPopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to create layout params for the root; adding the root to it
    // waits for the check below.
    View root = inflater.inflate(R.layout.popup_product_attr_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; the one-argument inflate passes null with false and never gets
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static AttrPopupBinding bind(View rootView) {
    // The first view that is missing ends the lookups; its id is reported.
    int id;
    missingId: {
      // Lookups follow field order, so with several ids absent the message names the one earliest
      // in this sequence.
      id = R.id.rebate_money_tv;
      TextView rebateMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (rebateMoneyTv == null) {
        break missingId;
      }

      // The id is buy_Number with a capital N; resource ids are case-sensitive, so it must match
      // the layout exactly for R.id.buy_Number to exist and this line to compile.
      id = R.id.buy_Number;
      EditText buyNumber = ViewBindings.findChildViewById(rootView, id);
      if (buyNumber == null) {
        break missingId;
      }

      id = R.id.close_exit_iv;
      // The ImageView type is enforced by the implicit cast on this assignment; an ImageButton or
      // other ImageView subclass under this id passes as well.
      ImageView closeExitIv = ViewBindings.findChildViewById(rootView, id);
      if (closeExitIv == null) {
        break missingId;
      }

      id = R.id.cart_number_add;
      ImageView cartNumberAdd = ViewBindings.findChildViewById(rootView, id);
      if (cartNumberAdd == null) {
        break missingId;
      }

      id = R.id.cart_number_sub;
      ImageView cartNumberSub = ViewBindings.findChildViewById(rootView, id);
      if (cartNumberSub == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.animation_display_layout;
      // animation_display_layout must be a RelativeLayout; since findChildViewById skips rootView
      // itself, this id must sit on a descendant, not on the root.
      RelativeLayout animationDisplayLayout = ViewBindings.findChildViewById(rootView, id);
      if (animationDisplayLayout == null) {
        break missingId;
      }

      id = R.id.product_attrs1_title;
      TextView productAttrs1Title = ViewBindings.findChildViewById(rootView, id);
      if (productAttrs1Title == null) {
        break missingId;
      }

      // The field is productAttrs1Flow but the id is product_attrs1_fl; field and id names differ,
      // so search the layout by the id, not the field name.
      id = R.id.product_attrs1_fl;
      FlowLayout productAttrs1Flow = ViewBindings.findChildViewById(rootView, id);
      if (productAttrs1Flow == null) {
        break missingId;
      }

      id = R.id.product_attrs2_title;
      TextView productAttrs2Title = ViewBindings.findChildViewById(rootView, id);
      if (productAttrs2Title == null) {
        break missingId;
      }

      id = R.id.product_attrs2_fl;
      // The second FlowLayout is looked up independently of the first; both are required, and a
      // missing second one is reported only after every earlier id was found.
      FlowLayout productAttrs2Flow = ViewBindings.findChildViewById(rootView, id);
      if (productAttrs2Flow == null) {
        break missingId;
      }

      id = R.id.product_attrs_main;
      LinearLayout productAttrsMain = ViewBindings.findChildViewById(rootView, id);
      if (productAttrsMain == null) {
        break missingId;
      }

      id = R.id.prod_show_img;
      // Typed as RoundedImageView; a plain ImageView under prod_show_img would fail the implicit
      // cast at this assignment with ClassCastException.
      RoundedImageView prodShowImg = ViewBindings.findChildViewById(rootView, id);
      if (prodShowImg == null) {
        break missingId;
      }

      id = R.id.prod_money_tv;
      TextView prodMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (prodMoneyTv == null) {
        break missingId;
      }

      // tip_ll maps to the field tipLayout; its LinearLayout type is checked on this line.
      id = R.id.tip_ll;
      LinearLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.prod_stock_tv;
      TextView prodStockTv = ViewBindings.findChildViewById(rootView, id);
      if (prodStockTv == null) {
        break missingId;
      }

      id = R.id.remind_tv;
      // The last lookup; only when it succeeds does control reach the constructor call below.
      TextView remindTv = ViewBindings.findChildViewById(rootView, id);
      if (remindTv == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens only after all eighteen lookups pass, so a root of
      // another class throws ClassCastException even when every child exists.
      return new AttrPopupBinding((RelativeLayout) rootView, rebateMoneyTv, buyNumber, closeExitIv,
          cartNumberAdd, cartNumberSub, submitTv, animationDisplayLayout, productAttrs1Title,
          productAttrs1Flow, productAttrs2Title, productAttrs2Flow, productAttrsMain, prodShowImg,
          prodMoneyTv, tipLayout, tipTv, prodStockTv, remindTv);
    }
    // Reached only through a break; id names the first absent view, and getResourceName gives its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
