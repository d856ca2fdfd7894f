/*
 * Keeps typed references to the views of the battery_withdraw_way_activity layout. inflate turns
 * that layout into a view tree and passes it to bind, which finds each of the seventeen child
 * views by id in field order and only then builds the instance. A missing id ends the lookups and
 * becomes a NullPointerException naming it. All fields are final and set once, so the references
 * never change after binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class BatteryWithdrawWayBinding {
  /**
   * Root passed to bind and cast to LinearLayout there; a tree whose root is another type fails
   * with ClassCastException once every lookup has passed.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout alipayLayout;

  @NonNull
  public final LinearLayout alipayLayoutAll;

  @NonNull
  public final TextView alipayMoneyTv;

  @NonNull
  public final LinearLayout balacneLayout;

  @NonNull
  public final LinearLayout bankLayout;

  @NonNull
  public final LinearLayout bankLayoutAll;

  @NonNull
  public final TextView bankMoneyTv;

  @NonNull
  public final TextView bindBankTv;

  @NonNull
  public final TextView changeTv;

  @NonNull
  public final TextView convertedTv;

  @NonNull
  public final TextView hitTv;

  @NonNull
  public final RelativeLayout imgRl;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final TextView unboundBankTv;

  @NonNull
  public final TextView unboundTv;

  @NonNull
  public final LinearLayout ypayLayout;

  @NonNull
  public final TextView ypayTv;

  /**
   * Takes the views in the same order bind finds them. With so many parameters of the same type,
   * callers must match this order exactly, because a swap would not be caught when compiling.
   */
  public BatteryWithdrawWayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alipayLayout, @NonNull LinearLayout alipayLayoutAll,
      @NonNull TextView alipayMoneyTv, @NonNull LinearLayout balacneLayout,
      @NonNull LinearLayout bankLayout, @NonNull LinearLayout bankLayoutAll,
      @NonNull TextView bankMoneyTv, @NonNull TextView bindBankTv, @NonNull TextView changeTv,
      @NonNull TextView convertedTv, @NonNull TextView hitTv, @NonNull RelativeLayout imgRl,
      @NonNull TextView moneyTv, @NonNull TextView unboundBankTv, @NonNull TextView unboundTv,
      @NonNull LinearLayout ypayLayout, @NonNull TextView ypayTv) {
    this.rootView = rootView;
    this.alipayLayout = alipayLayout;
    this.alipayLayoutAll = alipayLayoutAll;
    this.alipayMoneyTv = alipayMoneyTv;
    this.balacneLayout = balacneLayout;
    this.bankLayout = bankLayout;
    this.bankLayoutAll = bankLayoutAll;
    this.bankMoneyTv = bankMoneyTv;
    this.bindBankTv = bindBankTv;
    this.changeTv = changeTv;
    this.convertedTv = convertedTv;
    this.hitTv = hitTv;
    this.imgRl = imgRl;
    this.moneyTv = moneyTv;
    this.unboundBankTv = unboundBankTv;
    this.unboundTv = unboundTv;
    this.ypayLayout = ypayLayout;
    this.ypayTv = ypayTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the caller places the
   * returned root itself.
   */
  @NonNull
  public static BatteryWithdrawWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException at parent.addView.
   */
  @NonNull
  public static BatteryWithdrawWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping the inflater's attach flag false makes it return the layout root rather than the
    // parent. bind depends on this because it casts that root to LinearLayout.
    View root = inflater.inflate(R.layout.battery_withdraw_way_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only if every id is present. The first absent one, in the order checked below,
   * decides which name the error carries.
   */
  @NonNull
  public static BatteryWithdrawWayBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Example: if alipay_layout is present but alipay_layout_all is not, id is left at
      // R.id.alipay_layout_all and the error names that id.
      id = R.id.alipay_layout;
      LinearLayout alipayLayout = ViewBindings.findChildViewById(rootView, id);
      if (alipayLayout == null) {
        break missingId;
      }

      id = R.id.alipay_layout_all;
      LinearLayout alipayLayoutAll = ViewBindings.findChildViewById(rootView, id);
      if (alipayLayoutAll == null) {
        break missingId;
      }

      id = R.id.alipay_money_tv;
      TextView alipayMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (alipayMoneyTv == null) {
        break missingId;
      }

      id = R.id.balacne_layout;
      LinearLayout balacneLayout = ViewBindings.findChildViewById(rootView, id);
      if (balacneLayout == null) {
        break missingId;
      }

      id = R.id.bank_layout;
      LinearLayout bankLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankLayout == null) {
        break missingId;
      }

      id = R.id.bank_layout_all;
      LinearLayout bankLayoutAll = ViewBindings.findChildViewById(rootView, id);
      if (bankLayoutAll == null) {
        break missingId;
      }

      id = R.id.bank_money_tv;
      TextView bankMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (bankMoneyTv == null) {
        break missingId;
      }

      id = R.id.bind_bank_tv;
      TextView bindBankTv = ViewBindings.findChildViewById(rootView, id);
      if (bindBankTv == null) {
        break missingId;
      }

      id = R.id.change_tv;
      TextView changeTv = ViewBindings.findChildViewById(rootView, id);
      if (changeTv == null) {
        break missingId;
      }

      id = R.id.converted_tv;
      TextView convertedTv = ViewBindings.findChildViewById(rootView, id);
      if (convertedTv == null) {
        break missingId;
      }

      id = R.id.hit_tv;
      TextView hitTv = ViewBindings.findChildViewById(rootView, id);
      if (hitTv == null) {
        break missingId;
      }

      id = R.id.img_rl;
      RelativeLayout imgRl = ViewBindings.findChildViewById(rootView, id);
      if (imgRl == null) {
        break missingId;
      }

      id = R.id.money_tv;
      TextView moneyTv = ViewBindings.findChildViewById(rootView, id);
      if (moneyTv == null) {
        break missingId;
      }

      id = R.id.unbound_bank_tv;
      TextView unboundBankTv = ViewBindings.findChildViewById(rootView, id);
      if (unboundBankTv == null) {
        break missingId;
      }

      id = R.id.unbound_tv;
      TextView unboundTv = ViewBindings.findChildViewById(rootView, id);
      if (unboundTv == null) {
        break missingId;
      }

      id = R.id.ypay_layout;
      LinearLayout ypayLayout = ViewBindings.findChildViewById(rootView, id);
      if (ypayLayout == null) {
        break missingId;
      }

      id = R.id.ypay_tv;
      TextView ypayTv = ViewBindings.findChildViewById(rootView, id);
      if (ypayTv == null) {
        break missingId;
      }

      // Only reached when no lookup broke out, so every argument here is non-null, which the
      // constructor's NonNull parameters rely on.
      return new BatteryWithdrawWayBinding((LinearLayout) rootView, alipayLayout, alipayLayoutAll,
          alipayMoneyTv, balacneLayout, bankLayout, bankLayoutAll, bankMoneyTv, bindBankTv,
          changeTv, convertedTv, hitTv, imgRl, moneyTv, unboundBankTv, unboundTv, ypayLayout,
          ypayTv);
    }
    // Resolves the numeric id to its resource name, so the message names the missing view instead
    // of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
