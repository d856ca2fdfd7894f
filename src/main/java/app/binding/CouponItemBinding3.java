/*
 * Gives typed access to the views of one coupon row. inflate builds the row from its layout, and
 * bind looks up fifteen required descendants by id and passes them, in a fixed order, to the
 * constructor. Every field is final and set once by the constructor, so a binding always refers to
 * the view tree it was made from. Both inflate paths end in bind, which throws if any required
 * view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * Holds the views of item_coupon_select_layout.
 */
public final class CouponItemBinding3 {
  /**
   * The layout's root. bind casts the given view to LinearLayout, so binding a root of another
   * type throws ClassCastException.
   */
  public final LinearLayout rootView;

  public final TextView currencyTv;

  public final TextView moneyTv;

  public final TextView couponNameTv;

  public final TextView conditionTv;

  public final TextView validTimeTv;

  public final ImageView usedIv;

  public final TextView tipsTv;

  public final LinearLayout contentLl;

  public final ImageView checkIv;

  public final TextView priceTv;

  public final TextView shopLimitTv;

  public final TextView thresholdTv;

  public final View stateTagView;

  public final View checkView;

  /**
   * A descendant LinearLayout found by id, separate from rootView, which is the view passed to
   * bind itself.
   */
  public final LinearLayout itemLayout;

  /**
   * Arguments are positional and nine of them are TextView, so two swapped text views would still
   * compile. bind passes them in the order of its lookups, which matches this parameter list.
   */
  public CouponItemBinding3(LinearLayout rootView, TextView currencyTv, TextView moneyTv, TextView
      couponNameTv, TextView conditionTv, TextView validTimeTv, ImageView usedIv, TextView tipsTv,
      LinearLayout contentLl, ImageView checkIv, TextView priceTv, TextView shopLimitTv, TextView
      thresholdTv, View stateTagView, View checkView, LinearLayout itemLayout) {
    this.rootView = rootView;
    this.currencyTv = currencyTv;
    this.moneyTv = moneyTv;
    this.couponNameTv = couponNameTv;
    this.conditionTv = conditionTv;
    this.validTimeTv = validTimeTv;
    this.usedIv = usedIv;
    this.tipsTv = tipsTv;
    this.contentLl = contentLl;
    this.checkIv = checkIv;
    this.priceTv = priceTv;
    this.shopLimitTv = shopLimitTv;
    this.thresholdTv = thresholdTv;
    this.stateTagView = stateTagView;
    this.checkView = checkView;
    this.itemLayout = itemLayout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not resolved against any
   * container and the row is not attached anywhere.
   */
  public static CouponItemBinding3 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CouponItemBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, while
    // parent still supplies layout params; attaching is then done by hand below. If attachToParent
    // is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.item_coupon_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the descendants of rootView, not rootView itself.
   */
  public static CouponItemBinding3 bind(View rootView) {
    // The first view that is missing ends the lookups; its id is reported.
    int id;
    missingId: {
      id = R.id.currency_tv;
      TextView currencyTv = ViewBindings.findChildViewById(rootView, id);
      if (currencyTv == null) {
        break missingId;
      }

      id = R.id.money_tv;
      TextView moneyTv = ViewBindings.findChildViewById(rootView, id);
      if (moneyTv == null) {
        break missingId;
      }

      id = R.id.coupon_name_tv;
      TextView couponNameTv = ViewBindings.findChildViewById(rootView, id);
      if (couponNameTv == null) {
        break missingId;
      }

      id = R.id.condition_tv;
      TextView conditionTv = ViewBindings.findChildViewById(rootView, id);
      if (conditionTv == null) {
        break missingId;
      }

      id = R.id.valid_time_tv;
      TextView validTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (validTimeTv == null) {
        break missingId;
      }

      id = R.id.used_iv;
      ImageView usedIv = ViewBindings.findChildViewById(rootView, id);
      if (usedIv == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.check_iv;
      ImageView checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.shop_limit_tv;
      TextView shopLimitTv = ViewBindings.findChildViewById(rootView, id);
      if (shopLimitTv == null) {
        break missingId;
      }

      id = R.id.threshold_tv;
      TextView thresholdTv = ViewBindings.findChildViewById(rootView, id);
      if (thresholdTv == null) {
        break missingId;
      }

      id = R.id.state_tag_view;
      View stateTagView = ViewBindings.findChildViewById(rootView, id);
      if (stateTagView == null) {
        break missingId;
      }

      id = R.id.check_view;
      View checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout, which matches the type of rootView.
      return new CouponItemBinding3((LinearLayout) rootView, currencyTv, moneyTv, couponNameTv,
          conditionTv, validTimeTv, usedIv, tipsTv, contentLl, checkIv, priceTv, shopLimitTv,
          thresholdTv, stateTagView, checkView, itemLayout);
    }
    // Example: if currency_tv is found but money_tv is not, id was set to R.id.money_tv just
    // before that lookup, so the break leaves that value. The message then ends with its full
    // resource name, such as <package>:id/money_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
