/*
 * Wraps one inflated order form layout in a holder of typed view references, so callers reach its
 * text fields, radio buttons, edit fields and containers without repeated id lookups. Both inflate
 * overloads create the view tree and pass it to bind. bind finds each required child by id in a
 * fixed order and hands them all to the constructor, and it can also be called alone on a tree
 * inflated elsewhere. Instances share no state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * Binds peldalin_reserve_add_order_layout and holds the root plus seventeen child views. They are
 * resolved once by bind and never reassigned.
 */
public final class AddOrderBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView addOrderTv;

  @NonNull
  public final TextView cancelDescTv;

  @NonNull
  public final TextView changeTv;

  @NonNull
  public final TextView chosenTv;

  @NonNull
  public final TextView feeDescTv;

  @NonNull
  public final RadioButton femaleRb;

  @NonNull
  public final RadioButton maleRb;

  @NonNull
  public final EditText mobileEt;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final LinearLayout optionMainLl;

  @NonNull
  public final LinearLayout otherDescLl;

  @NonNull
  public final TextView otherDescTv;

  @NonNull
  public final EditText remarkEt;

  @NonNull
  public final TextView shopAddressTv;

  @NonNull
  public final TextView shopNameTv;

  @NonNull
  public final TextView timeDescDetailTv;

  @NonNull
  public final TextView timeDescTv;

  /**
   * Stores the views as given and does no lookup or check of its own. bind is the path that fills
   * it with children found under a single root.
   */
  public AddOrderBinding(@NonNull RelativeLayout rootView, @NonNull TextView addOrderTv,
      @NonNull TextView cancelDescTv, @NonNull TextView changeTv, @NonNull TextView chosenTv,
      @NonNull TextView feeDescTv, @NonNull RadioButton femaleRb, @NonNull RadioButton maleRb,
      @NonNull EditText mobileEt, @NonNull EditText nameEt, @NonNull LinearLayout optionMainLl,
      @NonNull LinearLayout otherDescLl, @NonNull TextView otherDescTv, @NonNull EditText remarkEt,
      @NonNull TextView shopAddressTv, @NonNull TextView shopNameTv,
      @NonNull TextView timeDescDetailTv, @NonNull TextView timeDescTv) {
    this.rootView = rootView;
    this.addOrderTv = addOrderTv;
    this.cancelDescTv = cancelDescTv;
    this.changeTv = changeTv;
    this.chosenTv = chosenTv;
    this.feeDescTv = feeDescTv;
    this.femaleRb = femaleRb;
    this.maleRb = maleRb;
    this.mobileEt = mobileEt;
    this.nameEt = nameEt;
    this.optionMainLl = optionMainLl;
    this.otherDescLl = otherDescLl;
    this.otherDescTv = otherDescTv;
    this.remarkEt = remarkEt;
    this.shopAddressTv = shopAddressTv;
    this.shopNameTv = shopNameTv;
    this.timeDescDetailTv = timeDescDetailTv;
    this.timeDescTv = timeDescTv;
  }

  /**
   * Returns the root that bind received. Every child field sits beneath it, so this is the view to
   * place in a window or parent.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller must add it.
   */
  @NonNull
  public static AddOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater even when attaching, so the parent still supplies layout
   * parameters while addView does the attaching here. A true attachToParent with a null parent
   * fails at that addView call. bind runs after the add, so a missing view throws with the root
   * already attached.
   */
  @NonNull
  public static AddOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.peldalin_reserve_add_order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the seventeen children under rootView in the order written and builds the holder only
   * when all are found. The RelativeLayout cast comes after every lookup has passed, so a root of
   * another type throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static AddOrderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // id is declared above the block so it still holds the id of the failed lookup after the
    // break. Only the first missing view is reported: with both cancel_desc_tv and remark_et
    // absent, id holds cancel_desc_tv when the block is left.
    missingId: {
      id = R.id.add_order_tv;
      TextView addOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (addOrderTv == null) {
        break missingId;
      }

      id = R.id.cancel_desc_tv;
      TextView cancelDescTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelDescTv == null) {
        break missingId;
      }

      id = R.id.change_tv;
      TextView changeTv = ViewBindings.findChildViewById(rootView, id);
      if (changeTv == null) {
        break missingId;
      }

      id = R.id.chosen_tv;
      TextView chosenTv = ViewBindings.findChildViewById(rootView, id);
      if (chosenTv == null) {
        break missingId;
      }

      id = R.id.fee_desc_tv;
      TextView feeDescTv = ViewBindings.findChildViewById(rootView, id);
      if (feeDescTv == null) {
        break missingId;
      }

      id = R.id.female_rb;
      RadioButton femaleRb = ViewBindings.findChildViewById(rootView, id);
      if (femaleRb == null) {
        break missingId;
      }

      id = R.id.male_rb;
      RadioButton maleRb = ViewBindings.findChildViewById(rootView, id);
      if (maleRb == null) {
        break missingId;
      }

      id = R.id.mobile_et;
      EditText mobileEt = ViewBindings.findChildViewById(rootView, id);
      if (mobileEt == null) {
        break missingId;
      }

      id = R.id.name_et;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.option_main_ll;
      LinearLayout optionMainLl = ViewBindings.findChildViewById(rootView, id);
      if (optionMainLl == null) {
        break missingId;
      }

      id = R.id.other_desc_ll;
      LinearLayout otherDescLl = ViewBindings.findChildViewById(rootView, id);
      if (otherDescLl == null) {
        break missingId;
      }

      id = R.id.other_desc_tv;
      TextView otherDescTv = ViewBindings.findChildViewById(rootView, id);
      if (otherDescTv == null) {
        break missingId;
      }

      id = R.id.remark_et;
      EditText remarkEt = ViewBindings.findChildViewById(rootView, id);
      if (remarkEt == null) {
        break missingId;
      }

      id = R.id.shop_address_tv;
      TextView shopAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (shopAddressTv == null) {
        break missingId;
      }

      id = R.id.shop_name_tv;
      TextView shopNameTv = ViewBindings.findChildViewById(rootView, id);
      if (shopNameTv == null) {
        break missingId;
      }

      id = R.id.time_desc_detail_tv;
      TextView timeDescDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (timeDescDetailTv == null) {
        break missingId;
      }

      id = R.id.time_desc_tv;
      TextView timeDescTv = ViewBindings.findChildViewById(rootView, id);
      if (timeDescTv == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null. The arguments must keep the
      // constructor's parameter order, which mixes TextView, RadioButton, EditText and
      // LinearLayout types.
      return new AddOrderBinding((RelativeLayout) rootView, addOrderTv, cancelDescTv, changeTv,
          chosenTv, feeDescTv, femaleRb, maleRb, mobileEt, nameEt, optionMainLl, otherDescLl,
          otherDescTv, remarkEt, shopAddressTv, shopNameTv, timeDescDetailTv, timeDescTv);
    }
    // Turns the numeric id into its full resource name of the form package:id/entry, so the
    // message ends in, for example, id/add_order_tv. The failure is thrown as an unchecked
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
