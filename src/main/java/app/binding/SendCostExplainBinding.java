/*
 * Binds the cost explanation layout, whose root is a ScrollView, to typed fields for its text
 * views, its RelativeLayout and LinearLayout rows and three IListView children. inflate creates
 * the tree, using the parent only for layout params, adds it when asked and passes the root to
 * bind. bind looks up every child by ID in a fixed order inside one labeled block. It leaves the
 * block on the first miss and throws a NullPointerException naming that ID; on success it casts
 * the root and calls the constructor. Callers then read the final fields directly, and the class
 * keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IListView;

/**
 * Instances are plain holders: every field is public and final, and no method here writes to the
 * views.
 */
public final class SendCostExplainBinding {
  /**
   * Typed ScrollView because bind casts the layout root to ScrollView; getRoot returns this same
   * object.
   */
  public final ScrollView rootView;

  public final TextView baseFreeTv;

  /**
   * Unlike its neighbours, this field name does not match its ID, which is basic_shipping_fee_769,
   * so searching the layout for the field name will not find the view.
   */
  public final TextView basicShippingFee;

  public final TextView couponFreeTv;

  public final RelativeLayout couponRl;

  public final TextView distanceAddFree;

  public final TextView distanceAddStr;

  public final TextView distanceFreeTv;

  public final RelativeLayout distanceRl;

  public final TextView distanceTv;

  /**
   * One of only two LinearLayout children, the other being ruleDistanceLl; the other container
   * fields are RelativeLayout.
   */
  public final LinearLayout explainLl;

  public final TextView firstFreeTv;

  public final RelativeLayout firstRl;

  public final TextView otherfeeLabelTv;

  public final RelativeLayout otherfeeRl;

  public final TextView ruleBaseFreeStr;

  public final TextView ruleBaseFreeTv;

  public final RelativeLayout ruleDistance1Rl;

  public final TextView ruleDistance1Str;

  public final TextView ruleDistance1Tv;

  public final RelativeLayout ruleDistance2Rl;

  public final TextView ruleDistance2Str;

  public final TextView ruleDistance2Tv;

  public final LinearLayout ruleDistanceLl;

  /**
   * One of three IListView fields, along with ruleShoptypeLv and ruleTimeLv. bind casts each of
   * their lookup results to IListView on assignment.
   */
  public final IListView ruleDistanceLv;

  public final TextView ruleFeeTitle;

  public final TextView rulePremiumTv;

  public final IListView ruleShoptypeLv;

  public final RelativeLayout ruleSpecialistRl;

  public final TextView ruleSpecialistTv;

  public final IListView ruleTimeLv;

  public final RelativeLayout ruleTimeRl;

  /**
   * Declared as RelativeLayout even though its name ends in Ll. bind assigns the rule_weight_ll
   * lookup to this type, so the view in the layout must be a RelativeLayout or binding throws
   * ClassCastException.
   */
  public final RelativeLayout ruleWeightLl;

  public final TextView ruleWeightTv;

  public final TextView specialTimeStr;

  public final TextView specialistFreeTv;

  public final RelativeLayout specialistRl;

  public final TextView tipFreeTv;

  public final RelativeLayout tipRl;

  public final TextView totalMoneyTv;

  public final TextView weightAddStr;

  public final TextView weightFreeTv;

  public final RelativeLayout weightRl;

  public final TextView weightTv;

  /**
   * Parameters follow the order bind passes the views: the root, then the children sorted
   * alphabetically by ID. Many of them share the type TextView, so a misplaced argument still
   * compiles but binds the wrong view. A new view must go into the same position in the fields,
   * this list, the assignments and the call in bind.
   */
  public SendCostExplainBinding(ScrollView rootView, TextView baseFreeTv,
      TextView basicShippingFee, TextView couponFreeTv,
      RelativeLayout couponRl, TextView distanceAddFree,
      TextView distanceAddStr, TextView distanceFreeTv,
      RelativeLayout distanceRl, TextView distanceTv,
      LinearLayout explainLl, TextView firstFreeTv,
      RelativeLayout firstRl, TextView otherfeeLabelTv,
      RelativeLayout otherfeeRl, TextView ruleBaseFreeStr,
      TextView ruleBaseFreeTv, RelativeLayout ruleDistance1Rl,
      TextView ruleDistance1Str, TextView ruleDistance1Tv,
      RelativeLayout ruleDistance2Rl, TextView ruleDistance2Str,
      TextView ruleDistance2Tv, LinearLayout ruleDistanceLl,
      IListView ruleDistanceLv, TextView ruleFeeTitle,
      TextView rulePremiumTv, IListView ruleShoptypeLv,
      RelativeLayout ruleSpecialistRl, TextView ruleSpecialistTv,
      IListView ruleTimeLv, RelativeLayout ruleTimeRl,
      RelativeLayout ruleWeightLl, TextView ruleWeightTv,
      TextView specialTimeStr, TextView specialistFreeTv,
      RelativeLayout specialistRl, TextView tipFreeTv,
      RelativeLayout tipRl, TextView totalMoneyTv,
      TextView weightAddStr, TextView weightFreeTv,
      RelativeLayout weightRl, TextView weightTv) {
    // Each assignment stores the caller's reference unchanged; only bind guarantees that none is
    // null.
    this.rootView = rootView;
    this.baseFreeTv = baseFreeTv;
    this.basicShippingFee = basicShippingFee;
    this.couponFreeTv = couponFreeTv;
    this.couponRl = couponRl;
    this.distanceAddFree = distanceAddFree;
    this.distanceAddStr = distanceAddStr;
    this.distanceFreeTv = distanceFreeTv;
    this.distanceRl = distanceRl;
    this.distanceTv = distanceTv;
    this.explainLl = explainLl;
    this.firstFreeTv = firstFreeTv;
    this.firstRl = firstRl;
    this.otherfeeLabelTv = otherfeeLabelTv;
    this.otherfeeRl = otherfeeRl;
    this.ruleBaseFreeStr = ruleBaseFreeStr;
    this.ruleBaseFreeTv = ruleBaseFreeTv;
    this.ruleDistance1Rl = ruleDistance1Rl;
    this.ruleDistance1Str = ruleDistance1Str;
    this.ruleDistance1Tv = ruleDistance1Tv;
    this.ruleDistance2Rl = ruleDistance2Rl;
    this.ruleDistance2Str = ruleDistance2Str;
    this.ruleDistance2Tv = ruleDistance2Tv;
    this.ruleDistanceLl = ruleDistanceLl;
    this.ruleDistanceLv = ruleDistanceLv;
    this.ruleFeeTitle = ruleFeeTitle;
    this.rulePremiumTv = rulePremiumTv;
    this.ruleShoptypeLv = ruleShoptypeLv;
    this.ruleSpecialistRl = ruleSpecialistRl;
    this.ruleSpecialistTv = ruleSpecialistTv;
    this.ruleTimeLv = ruleTimeLv;
    this.ruleTimeRl = ruleTimeRl;
    this.ruleWeightLl = ruleWeightLl;
    this.ruleWeightTv = ruleWeightTv;
    this.specialTimeStr = specialTimeStr;
    this.specialistFreeTv = specialistFreeTv;
    this.specialistRl = specialistRl;
    this.tipFreeTv = tipFreeTv;
    this.tipRl = tipRl;
    this.totalMoneyTv = totalMoneyTv;
    this.weightAddStr = weightAddStr;
    this.weightFreeTv = weightFreeTv;
    this.weightRl = weightRl;
    this.weightTv = weightTv;
  }

  /**
   * Returns the ScrollView root. When inflate did not attach it, this is the view to add to a
   * container.
   */
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Returns the root detached and without layout params from any parent, since none is given.
   */
  public static SendCostExplainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent but attachToRoot false, so the parent only supplies layout
   * params; addView below attaches the root once and keeps them. Inflating with true would return
   * the parent instead of this layout's root, and bind would then receive the wrong view.
   */
  public static SendCostExplainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.runerrands_activity_send_cost_explain_layout, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can throw after addView has already placed the root in the parent.
    return bind(root);
  }

  /**
   * Expects the root of this layout. Each findChildViewById call searches the views beneath
   * rootView and returns null when none has the ID. Its generic result is cast to the declared
   * local type, so a view of another class under a bound ID throws ClassCastException instead of
   * reaching the null check.
   */
  public static SendCostExplainBinding bind(View rootView) {
    // Declared outside the block so it survives a break. Each step writes the ID before the
    // lookup, so after a miss it holds the ID of the view that was not found.
    int id;
    // Each null check leaves this block and skips to the error path. The return at its end is
    // reached only when all 43 lookups succeed, so no instance is built with a null child.
    missingId: {
      id = R.id.base_free_tv;
      TextView baseFreeTv = ViewBindings.findChildViewById(rootView, id);
      if (baseFreeTv == null) {
        break missingId;
      }

      id = R.id.basic_shipping_fee_769;
      TextView basicShippingFee = ViewBindings.findChildViewById(rootView, id);
      if (basicShippingFee == null) {
        break missingId;
      }

      id = R.id.coupon_free_tv;
      TextView couponFreeTv = ViewBindings.findChildViewById(rootView, id);
      if (couponFreeTv == null) {
        break missingId;
      }

      id = R.id.coupon_rl;
      RelativeLayout couponRl = ViewBindings.findChildViewById(rootView, id);
      if (couponRl == null) {
        break missingId;
      }

      id = R.id.distance_add_free;
      TextView distanceAddFree = ViewBindings.findChildViewById(rootView, id);
      if (distanceAddFree == null) {
        break missingId;
      }

      id = R.id.distance_add_str;
      TextView distanceAddStr = ViewBindings.findChildViewById(rootView, id);
      if (distanceAddStr == null) {
        break missingId;
      }

      id = R.id.distance_free_tv;
      TextView distanceFreeTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceFreeTv == null) {
        break missingId;
      }

      id = R.id.distance_rl;
      RelativeLayout distanceRl = ViewBindings.findChildViewById(rootView, id);
      if (distanceRl == null) {
        break missingId;
      }

      id = R.id.distance_tv;
      TextView distanceTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.explain_ll;
      LinearLayout explainLl = ViewBindings.findChildViewById(rootView, id);
      if (explainLl == null) {
        break missingId;
      }

      id = R.id.first_free_tv;
      TextView firstFreeTv = ViewBindings.findChildViewById(rootView, id);
      if (firstFreeTv == null) {
        break missingId;
      }

      id = R.id.first_rl;
      RelativeLayout firstRl = ViewBindings.findChildViewById(rootView, id);
      if (firstRl == null) {
        break missingId;
      }

      id = R.id.otherfee_label_tv;
      TextView otherfeeLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (otherfeeLabelTv == null) {
        break missingId;
      }

      id = R.id.otherfee_rl;
      RelativeLayout otherfeeRl = ViewBindings.findChildViewById(rootView, id);
      if (otherfeeRl == null) {
        break missingId;
      }

      id = R.id.rule_base_free_str;
      TextView ruleBaseFreeStr = ViewBindings.findChildViewById(rootView, id);
      if (ruleBaseFreeStr == null) {
        break missingId;
      }

      id = R.id.rule_base_free_tv;
      TextView ruleBaseFreeTv = ViewBindings.findChildViewById(rootView, id);
      if (ruleBaseFreeTv == null) {
        break missingId;
      }

      id = R.id.rule_distance1_rl;
      RelativeLayout ruleDistance1Rl = ViewBindings.findChildViewById(rootView, id);
      if (ruleDistance1Rl == null) {
        break missingId;
      }

      id = R.id.rule_distance1_str;
      TextView ruleDistance1Str = ViewBindings.findChildViewById(rootView, id);
      if (ruleDistance1Str == null) {
        break missingId;
      }

      id = R.id.rule_distance1_tv;
      TextView ruleDistance1Tv = ViewBindings.findChildViewById(rootView, id);
      if (ruleDistance1Tv == null) {
        break missingId;
      }

      id = R.id.rule_distance2_rl;
      RelativeLayout ruleDistance2Rl = ViewBindings.findChildViewById(rootView, id);
      if (ruleDistance2Rl == null) {
        break missingId;
      }

      id = R.id.rule_distance2_str;
      TextView ruleDistance2Str = ViewBindings.findChildViewById(rootView, id);
      if (ruleDistance2Str == null) {
        break missingId;
      }

      id = R.id.rule_distance2_tv;
      TextView ruleDistance2Tv = ViewBindings.findChildViewById(rootView, id);
      if (ruleDistance2Tv == null) {
        break missingId;
      }

      id = R.id.rule_distance_ll;
      LinearLayout ruleDistanceLl = ViewBindings.findChildViewById(rootView, id);
      if (ruleDistanceLl == null) {
        break missingId;
      }

      // This result is cast to IListView on assignment, so a view of another class under
      // rule_distance_lv makes bind throw ClassCastException here rather than report a missing ID.
      id = R.id.rule_distance_lv;
      IListView ruleDistanceLv = ViewBindings.findChildViewById(rootView, id);
      if (ruleDistanceLv == null) {
        break missingId;
      }

      id = R.id.rule_fee_title;
      TextView ruleFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (ruleFeeTitle == null) {
        break missingId;
      }

      id = R.id.rule_premium_tv;
      TextView rulePremiumTv = ViewBindings.findChildViewById(rootView, id);
      if (rulePremiumTv == null) {
        break missingId;
      }

      id = R.id.rule_shoptype_lv;
      IListView ruleShoptypeLv = ViewBindings.findChildViewById(rootView, id);
      if (ruleShoptypeLv == null) {
        break missingId;
      }

      id = R.id.rule_specialist_rl;
      RelativeLayout ruleSpecialistRl = ViewBindings.findChildViewById(rootView, id);
      if (ruleSpecialistRl == null) {
        break missingId;
      }

      id = R.id.rule_specialist_tv;
      TextView ruleSpecialistTv = ViewBindings.findChildViewById(rootView, id);
      if (ruleSpecialistTv == null) {
        break missingId;
      }

      id = R.id.rule_time_lv;
      IListView ruleTimeLv = ViewBindings.findChildViewById(rootView, id);
      if (ruleTimeLv == null) {
        break missingId;
      }

      id = R.id.rule_time_rl;
      RelativeLayout ruleTimeRl = ViewBindings.findChildViewById(rootView, id);
      if (ruleTimeRl == null) {
        break missingId;
      }

      // This lookup's result is assigned to a RelativeLayout, even though the ID ends in ll.
      id = R.id.rule_weight_ll;
      RelativeLayout ruleWeightLl = ViewBindings.findChildViewById(rootView, id);
      if (ruleWeightLl == null) {
        break missingId;
      }

      id = R.id.rule_weight_tv;
      TextView ruleWeightTv = ViewBindings.findChildViewById(rootView, id);
      if (ruleWeightTv == null) {
        break missingId;
      }

      id = R.id.special_time_str;
      TextView specialTimeStr = ViewBindings.findChildViewById(rootView, id);
      if (specialTimeStr == null) {
        break missingId;
      }

      id = R.id.specialist_free_tv;
      TextView specialistFreeTv = ViewBindings.findChildViewById(rootView, id);
      if (specialistFreeTv == null) {
        break missingId;
      }

      id = R.id.specialist_rl;
      RelativeLayout specialistRl = ViewBindings.findChildViewById(rootView, id);
      if (specialistRl == null) {
        break missingId;
      }

      id = R.id.tip_free_tv;
      TextView tipFreeTv = ViewBindings.findChildViewById(rootView, id);
      if (tipFreeTv == null) {
        break missingId;
      }

      id = R.id.tip_rl;
      RelativeLayout tipRl = ViewBindings.findChildViewById(rootView, id);
      if (tipRl == null) {
        break missingId;
      }

      id = R.id.total_money_tv;
      TextView totalMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (totalMoneyTv == null) {
        break missingId;
      }

      id = R.id.weight_add_str;
      TextView weightAddStr = ViewBindings.findChildViewById(rootView, id);
      if (weightAddStr == null) {
        break missingId;
      }

      id = R.id.weight_free_tv;
      TextView weightFreeTv = ViewBindings.findChildViewById(rootView, id);
      if (weightFreeTv == null) {
        break missingId;
      }

      id = R.id.weight_rl;
      RelativeLayout weightRl = ViewBindings.findChildViewById(rootView, id);
      if (weightRl == null) {
        break missingId;
      }

      // This is the last lookup. If weight_tv alone is missing, every earlier view was found and
      // the error names weight_tv.
      id = R.id.weight_tv;
      TextView weightTv = ViewBindings.findChildViewById(rootView, id);
      if (weightTv == null) {
        break missingId;
      }

      // The root cast happens only here, after every child was found, so a root that is not a
      // ScrollView throws ClassCastException rather than a missing-ID error.
      return new SendCostExplainBinding((ScrollView) rootView, baseFreeTv, basicShippingFee,
          couponFreeTv, couponRl, distanceAddFree, distanceAddStr, distanceFreeTv, distanceRl,
          distanceTv, explainLl, firstFreeTv, firstRl, otherfeeLabelTv, otherfeeRl, ruleBaseFreeStr,
          ruleBaseFreeTv, ruleDistance1Rl, ruleDistance1Str, ruleDistance1Tv, ruleDistance2Rl,
          ruleDistance2Str, ruleDistance2Tv, ruleDistanceLl, ruleDistanceLv, ruleFeeTitle,
          rulePremiumTv, ruleShoptypeLv, ruleSpecialistRl, ruleSpecialistTv, ruleTimeLv, ruleTimeRl,
          ruleWeightLl, ruleWeightTv, specialTimeStr, specialistFreeTv, specialistRl, tipFreeTv,
          tipRl, totalMoneyTv, weightAddStr, weightFreeTv, weightRl, weightTv);
    }
    // Reached only by a break. getResourceName returns a "package:type/entry" name, so a missing
    // coupon_rl yields "Missing required view with ID: " followed by a name ending in
    // ":id/coupon_rl".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
