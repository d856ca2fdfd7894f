/*
 * Gives typed access to the views of the dialog_pay_pass_layout layout, including six imgPass and
 * six passTv views and a VirtualKeyboardView. Only the three-argument inflate is offered, so
 * callers pass a parent or null along with the attach flag, or call bind on a view inflated
 * elsewhere. bind looks up twenty-four child ids in a fixed order and throws naming the first one
 * that is absent. Otherwise it passes all of them to the constructor, which keeps them in public
 * final fields. The holder adds no behavior of its own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.widget.VirtualKeyboardView;

public final class PayPassDialogBinding {
  /**
   * Layout root given to bind and cast there to RelativeLayout; every other field is a view found
   * beneath it.
   */
  public final RelativeLayout rootView;

  public final TextView addressTv;

  public final ImageView closeIv;

  public final TextView forgetTv;

  /**
   * imgPass1 to imgPass6 come from ids img_pass1 to img_pass6 in matching order; they are separate
   * fields with no array, so code that walks them in sequence must name each one.
   */
  public final ImageView imgPass1;

  public final ImageView imgPass2;

  public final ImageView imgPass3;

  public final ImageView imgPass4;

  public final ImageView imgPass5;

  public final ImageView imgPass6;

  public final ImageView logoIv;

  public final TextView moneyFlagTv;

  public final RelativeLayout moneyRl;

  public final TextView moneyTv;

  /**
   * passTv1 to passTv6 likewise map to ids pass_tv1 to pass_tv6, with no array kept.
   */
  public final TextView passTv1;

  public final TextView passTv2;

  public final TextView passTv3;

  public final TextView passTv4;

  public final TextView passTv5;

  public final TextView passTv6;

  public final LinearLayout passwordLl;

  public final TextView tipsTv;

  public final TextView titleTv;

  public final LinearLayout topLl;

  /**
   * Looked up under id virtualKeyboardView, the last id bind checks.
   */
  public final VirtualKeyboardView virtualKeyboardView;

  /**
   * Stores its twenty-five arguments, the root included, without checks; bind calls it only once
   * every lookup is non-null.
   */
  public PayPassDialogBinding(RelativeLayout rootView, TextView addressTv,
      ImageView closeIv, TextView forgetTv, ImageView imgPass1,
      ImageView imgPass2, ImageView imgPass3, ImageView imgPass4,
      ImageView imgPass5, ImageView imgPass6, ImageView logoIv,
      TextView moneyFlagTv, RelativeLayout moneyRl, TextView moneyTv,
      TextView passTv1, TextView passTv2, TextView passTv3,
      TextView passTv4, TextView passTv5, TextView passTv6,
      LinearLayout passwordLl, TextView tipsTv, TextView titleTv,
      LinearLayout topLl, VirtualKeyboardView virtualKeyboardView) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.closeIv = closeIv;
    this.forgetTv = forgetTv;
    this.imgPass1 = imgPass1;
    this.imgPass2 = imgPass2;
    this.imgPass3 = imgPass3;
    this.imgPass4 = imgPass4;
    this.imgPass5 = imgPass5;
    this.imgPass6 = imgPass6;
    this.logoIv = logoIv;
    this.moneyFlagTv = moneyFlagTv;
    this.moneyRl = moneyRl;
    this.moneyTv = moneyTv;
    this.passTv1 = passTv1;
    this.passTv2 = passTv2;
    this.passTv3 = passTv3;
    this.passTv4 = passTv4;
    this.passTv5 = passTv5;
    this.passTv6 = passTv6;
    this.passwordLl = passwordLl;
    this.tipsTv = tipsTv;
    this.titleTv = titleTv;
    this.topLl = topLl;
    this.virtualKeyboardView = virtualKeyboardView;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent with attachToParent false inflates the layout standalone, since no
   * single-argument overload exists here.
   */
  public static PayPassDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is false, so the layout's own root comes back and is
    // attached by hand below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_pay_pass_layout, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so the view stays in the parent even if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static PayPassDialogBinding bind(View rootView) {
    // Each view is looked up among the root's children; the first missing id is reported.
    int id;
    // Each break missingId skips the return and lands on the throw, with id holding the lookup
    // that failed.
    missingId: {
      id = R.id.address_tv;
      // The casts assume each id is declared with a compatible type; a mismatch throws
      // ClassCastException rather than the missing-view error.
      TextView addressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.forget_tv;
      TextView forgetTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (forgetTv == null) {
        break missingId;
      }

      // The numbered lookups run in ascending order, so if img_pass3 and img_pass5 are both absent
      // the error names img_pass3.
      id = R.id.img_pass1;
      ImageView imgPass1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPass1 == null) {
        break missingId;
      }

      id = R.id.img_pass2;
      ImageView imgPass2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPass2 == null) {
        break missingId;
      }

      id = R.id.img_pass3;
      ImageView imgPass3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPass3 == null) {
        break missingId;
      }

      id = R.id.img_pass4;
      ImageView imgPass4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPass4 == null) {
        break missingId;
      }

      id = R.id.img_pass5;
      ImageView imgPass5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPass5 == null) {
        break missingId;
      }

      id = R.id.img_pass6;
      ImageView imgPass6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPass6 == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      ImageView logoIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.money_flag_tv;
      TextView moneyFlagTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moneyFlagTv == null) {
        break missingId;
      }

      id = R.id.money_rl;
      RelativeLayout moneyRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (moneyRl == null) {
        break missingId;
      }

      id = R.id.money_tv;
      TextView moneyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moneyTv == null) {
        break missingId;
      }

      // The pass_tv ids are checked only after all six img_pass ids and the four views between
      // them have been found.
      id = R.id.pass_tv1;
      TextView passTv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passTv1 == null) {
        break missingId;
      }

      id = R.id.pass_tv2;
      TextView passTv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passTv2 == null) {
        break missingId;
      }

      id = R.id.pass_tv3;
      TextView passTv3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passTv3 == null) {
        break missingId;
      }

      id = R.id.pass_tv4;
      TextView passTv4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passTv4 == null) {
        break missingId;
      }

      id = R.id.pass_tv5;
      TextView passTv5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passTv5 == null) {
        break missingId;
      }

      id = R.id.pass_tv6;
      TextView passTv6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passTv6 == null) {
        break missingId;
      }

      id = R.id.password_ll;
      LinearLayout passwordLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordLl == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_ll;
      LinearLayout topLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLl == null) {
        break missingId;
      }

      id = R.id.virtualKeyboardView;
      VirtualKeyboardView virtualKeyboardView = (VirtualKeyboardView) ViewBindings.findChildViewById(rootView, id);
      if (virtualKeyboardView == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a RelativeLayout fails after all
      // twenty-four lookups succeed.
      return new PayPassDialogBinding((RelativeLayout) rootView, addressTv, closeIv, forgetTv,
          imgPass1, imgPass2, imgPass3, imgPass4, imgPass5, imgPass6, logoIv, moneyFlagTv, moneyRl,
          moneyTv, passTv1, passTv2, passTv3, passTv4, passTv5, passTv6, passwordLl, tipsTv,
          titleTv, topLl, virtualKeyboardView);
    }
    // getResourceName gives the package:type/entry form, so a missing close_iv yields a message
    // ending in id/close_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
