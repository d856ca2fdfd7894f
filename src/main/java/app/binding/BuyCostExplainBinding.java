/*
 * Wraps an inflated runerrands_activity_buy_cost_explain_layout tree in final fields: one for each
 * of 33 required descendants, plus the ScrollView root. Callers can then use the views without
 * repeating id lookups. Control enters through inflate, which builds the tree and hands its root
 * to bind, or goes straight to bind when the tree already exists. bind looks up the ids in a fixed
 * order and casts each hit to the field's widget type. It constructs the object only after every
 * lookup succeeds; the first miss ends in a NullPointerException naming that id. The binding holds
 * no other state and does no work after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Every field is final and set only by the constructor, so a binding stays tied to the one tree it
 * was built from. Re-inflating the layout needs a new binding.
 */
public final class BuyCostExplainBinding {
  /**
   * Top of the layout. bind receives it as given and never searches for it by id, so it can never
   * be the cause of the missing-view error.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView baseFreeTv;

  /**
   * Bound to R.id.basic_shipping_fee_769, so the field name and the id differ. Renaming either one
   * means changing the matching lookup in bind.
   */
  @NonNull
  public final TextView basicShippingFee;

  @NonNull
  public final TextView couponFreeTv;

  @NonNull
  public final RelativeLayout couponRl;

  @NonNull
  public final RelativeLayout designatedBuyRl;

  @NonNull
  public final TextView distanceAddFree;

  @NonNull
  public final TextView distanceAddStr;

  @NonNull
  public final TextView distanceFreeTv;

  @NonNull
  public final RelativeLayout distanceRl;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final TextView firstFreeTv;

  @NonNull
  public final RelativeLayout firstRl;

  /**
   * The only LinearLayout among the fields; the others are TextView, RelativeLayout, or the
   * IListView held in ruleTimeLv.
   */
  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout nearbyBuyRl;

  @NonNull
  public final TextView nearbyBuyTv;

  @NonNull
  public final TextView otherfeeLabelTv;

  @NonNull
  public final RelativeLayout otherfeeRl;

  @NonNull
  public final TextView ruleBaseFreeStr;

  @NonNull
  public final TextView ruleBaseFreeTv;

  @NonNull
  public final RelativeLayout ruleDistanceRl;

  @NonNull
  public final TextView ruleDistanceTv;

  @NonNull
  public final TextView rulePremiumTv;

  @NonNull
  public final RelativeLayout ruleSpecialistRl;

  @NonNull
  public final TextView ruleSpecialistTv;

  /**
   * bind casts the view found under rule_time_lv to IListView. A view of another class there
   * throws ClassCastException instead of the missing-view NullPointerException.
   */
  @NonNull
  public final IListView ruleTimeLv;

  @NonNull
  public final RelativeLayout ruleTimeRl;

  /**
   * Like basicShippingFee, read from an id with a numeric suffix, R.id.shipping_fee_769.
   */
  @NonNull
  public final TextView shippingFee;

  @NonNull
  public final TextView specialTimeStr;

  @NonNull
  public final TextView specialistFreeTv;

  @NonNull
  public final RelativeLayout specialistRl;

  @NonNull
  public final TextView tipFreeTv;

  @NonNull
  public final RelativeLayout tipRl;

  @NonNull
  public final TextView totalMoneyTv;

  public BuyCostExplainBinding(@NonNull ScrollView rootView, @NonNull TextView baseFreeTv,
      @NonNull TextView basicShippingFee, @NonNull TextView couponFreeTv,
      @NonNull RelativeLayout couponRl, @NonNull RelativeLayout designatedBuyRl,
      @NonNull TextView distanceAddFree, @NonNull TextView distanceAddStr,
      @NonNull TextView distanceFreeTv, @NonNull RelativeLayout distanceRl,
      @NonNull TextView distanceTv, @NonNull TextView firstFreeTv,
      @NonNull RelativeLayout firstRl, @NonNull LinearLayout llBottom,
      @NonNull RelativeLayout nearbyBuyRl, @NonNull TextView nearbyBuyTv,
      @NonNull TextView otherfeeLabelTv, @NonNull RelativeLayout otherfeeRl,
      @NonNull TextView ruleBaseFreeStr, @NonNull TextView ruleBaseFreeTv,
      @NonNull RelativeLayout ruleDistanceRl, @NonNull TextView ruleDistanceTv,
      @NonNull TextView rulePremiumTv, @NonNull RelativeLayout ruleSpecialistRl,
      @NonNull TextView ruleSpecialistTv, @NonNull IListView ruleTimeLv,
      @NonNull RelativeLayout ruleTimeRl, @NonNull TextView shippingFee,
      @NonNull TextView specialTimeStr, @NonNull TextView specialistFreeTv,
      @NonNull RelativeLayout specialistRl, @NonNull TextView tipFreeTv,
      @NonNull RelativeLayout tipRl, @NonNull TextView totalMoneyTv) {
    this.rootView = rootView;
    this.baseFreeTv = baseFreeTv;
    this.basicShippingFee = basicShippingFee;
    this.couponFreeTv = couponFreeTv;
    this.couponRl = couponRl;
    this.designatedBuyRl = designatedBuyRl;
    this.distanceAddFree = distanceAddFree;
    this.distanceAddStr = distanceAddStr;
    this.distanceFreeTv = distanceFreeTv;
    this.distanceRl = distanceRl;
    this.distanceTv = distanceTv;
    this.firstFreeTv = firstFreeTv;
    this.firstRl = firstRl;
    this.llBottom = llBottom;
    this.nearbyBuyRl = nearbyBuyRl;
    this.nearbyBuyTv = nearbyBuyTv;
    this.otherfeeLabelTv = otherfeeLabelTv;
    this.otherfeeRl = otherfeeRl;
    this.ruleBaseFreeStr = ruleBaseFreeStr;
    this.ruleBaseFreeTv = ruleBaseFreeTv;
    this.ruleDistanceRl = ruleDistanceRl;
    this.ruleDistanceTv = ruleDistanceTv;
    this.rulePremiumTv = rulePremiumTv;
    this.ruleSpecialistRl = ruleSpecialistRl;
    this.ruleSpecialistTv = ruleSpecialistTv;
    this.ruleTimeLv = ruleTimeLv;
    this.ruleTimeRl = ruleTimeRl;
    this.shippingFee = shippingFee;
    this.specialTimeStr = specialTimeStr;
    this.specialistFreeTv = specialistFreeTv;
    this.specialistRl = specialistRl;
    this.tipFreeTv = tipFreeTv;
    this.tipRl = tipRl;
    this.totalMoneyTv = totalMoneyTv;
  }

  /**
   * Returns the ScrollView stored at construction. This is the view a caller places on screen or
   * adds to a container when inflate was called without attaching.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's layout_ attributes from the
   * XML have no container to produce layout params, and the root stays detached until the caller
   * adds getRoot().
   */
  @NonNull
  public static BuyCostExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyCostExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to that container, and
    // attachToRoot false makes inflate return the layout's own root rather than parent. Attaching
    // is done separately below, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.runerrands_activity_buy_cost_explain_layout, parent, false);
    // A true flag with a null parent fails with a NullPointerException at addView, so attaching
    // needs a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a required view is absent the exception is
    // thrown with the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any tree that contains this layout, not only one made by inflate. Each id is searched
   * among rootView's descendants with ViewBindings.findChildViewById, and each hit is cast to its
   * field type. Example: if coupon_rl and tip_rl are both absent, the search stops at coupon_rl,
   * the fourth lookup, and tip_rl is never checked.
   */
  @NonNull
  public static BuyCostExplainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Every step assigns id before its lookup. That ordering matters, because the code after the
      // block builds the message from whatever id holds at the break.
      id = R.id.base_free_tv;
      TextView baseFreeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (baseFreeTv == null) {
        break missingId;
      }

      id = R.id.basic_shipping_fee_769;
      TextView basicShippingFee = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (basicShippingFee == null) {
        break missingId;
      }

      id = R.id.coupon_free_tv;
      TextView couponFreeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponFreeTv == null) {
        break missingId;
      }

      id = R.id.coupon_rl;
      RelativeLayout couponRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (couponRl == null) {
        break missingId;
      }

      id = R.id.designated_buy_rl;
      RelativeLayout designatedBuyRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (designatedBuyRl == null) {
        break missingId;
      }

      id = R.id.distance_add_free;
      TextView distanceAddFree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distanceAddFree == null) {
        break missingId;
      }

      id = R.id.distance_add_str;
      TextView distanceAddStr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distanceAddStr == null) {
        break missingId;
      }

      id = R.id.distance_free_tv;
      TextView distanceFreeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distanceFreeTv == null) {
        break missingId;
      }

      id = R.id.distance_rl;
      RelativeLayout distanceRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (distanceRl == null) {
        break missingId;
      }

      id = R.id.distance_tv;
      TextView distanceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.first_free_tv;
      TextView firstFreeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstFreeTv == null) {
        break missingId;
      }

      id = R.id.first_rl;
      RelativeLayout firstRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstRl == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.nearby_buy_rl;
      RelativeLayout nearbyBuyRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (nearbyBuyRl == null) {
        break missingId;
      }

      id = R.id.nearby_buy_tv;
      TextView nearbyBuyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nearbyBuyTv == null) {
        break missingId;
      }

      id = R.id.otherfee_label_tv;
      TextView otherfeeLabelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (otherfeeLabelTv == null) {
        break missingId;
      }

      id = R.id.otherfee_rl;
      RelativeLayout otherfeeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (otherfeeRl == null) {
        break missingId;
      }

      id = R.id.rule_base_free_str;
      TextView ruleBaseFreeStr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ruleBaseFreeStr == null) {
        break missingId;
      }

      id = R.id.rule_base_free_tv;
      TextView ruleBaseFreeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ruleBaseFreeTv == null) {
        break missingId;
      }

      id = R.id.rule_distance_rl;
      RelativeLayout ruleDistanceRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (ruleDistanceRl == null) {
        break missingId;
      }

      id = R.id.rule_distance_tv;
      TextView ruleDistanceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ruleDistanceTv == null) {
        break missingId;
      }

      id = R.id.rule_premium_tv;
      TextView rulePremiumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rulePremiumTv == null) {
        break missingId;
      }

      id = R.id.rule_specialist_rl;
      RelativeLayout ruleSpecialistRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (ruleSpecialistRl == null) {
        break missingId;
      }

      id = R.id.rule_specialist_tv;
      TextView ruleSpecialistTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ruleSpecialistTv == null) {
        break missingId;
      }

      // Unlike the TextView and RelativeLayout lookups around it, this one casts to IListView.
      id = R.id.rule_time_lv;
      IListView ruleTimeLv = (IListView) ViewBindings.findChildViewById(rootView, id);
      if (ruleTimeLv == null) {
        break missingId;
      }

      id = R.id.rule_time_rl;
      RelativeLayout ruleTimeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (ruleTimeRl == null) {
        break missingId;
      }

      // Looked up under the suffixed id, not under a name matching the shippingFee field.
      id = R.id.shipping_fee_769;
      TextView shippingFee = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shippingFee == null) {
        break missingId;
      }

      id = R.id.special_time_str;
      TextView specialTimeStr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (specialTimeStr == null) {
        break missingId;
      }

      id = R.id.specialist_free_tv;
      TextView specialistFreeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (specialistFreeTv == null) {
        break missingId;
      }

      id = R.id.specialist_rl;
      RelativeLayout specialistRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (specialistRl == null) {
        break missingId;
      }

      id = R.id.tip_free_tv;
      TextView tipFreeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipFreeTv == null) {
        break missingId;
      }

      id = R.id.tip_rl;
      RelativeLayout tipRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (tipRl == null) {
        break missingId;
      }

      id = R.id.total_money_tv;
      TextView totalMoneyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalMoneyTv == null) {
        break missingId;
      }

      // Reached only when all 33 lookups returned non-null. The root is cast here, so a root of
      // another class throws ClassCastException at this point, after every lookup has passed,
      // rather than the missing-view error.
      return new BuyCostExplainBinding((ScrollView) rootView, baseFreeTv, basicShippingFee,
          couponFreeTv, couponRl, designatedBuyRl, distanceAddFree, distanceAddStr,
          distanceFreeTv, distanceRl, distanceTv, firstFreeTv, firstRl, llBottom, nearbyBuyRl,
          nearbyBuyTv, otherfeeLabelTv, otherfeeRl, ruleBaseFreeStr, ruleBaseFreeTv,
          ruleDistanceRl, ruleDistanceTv, rulePremiumTv, ruleSpecialistRl, ruleSpecialistTv,
          ruleTimeLv, ruleTimeRl, shippingFee, specialTimeStr, specialistFreeTv, specialistRl,
          tipFreeTv, tipRl, totalMoneyTv);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message ends
    // in a readable part such as id/coupon_rl rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here signals a layout that lacks a required id, not a null argument.
    // Only the message prefix tells it apart from other null errors.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
