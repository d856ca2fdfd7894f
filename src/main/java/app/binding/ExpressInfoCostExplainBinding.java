/*
 * Wraps a layout whose root is a ScrollView and hands back direct references to four named child
 * views, so callers do not repeat id lookups. Both inflate overloads build the view tree and pass
 * its root to bind. bind resolves every child by id and builds the object only when all of them
 * are found; otherwise it throws, naming the first absent id. Every field is final and set once,
 * so a binding keeps pointing at the views it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IListView;
import androidx.viewbinding.ViewBindings;


/**
 * A view binding for the layout express_info_cost_explain_layout.xml
 */
@SuppressWarnings("all")
public final class ExpressInfoCostExplainBinding {
  /**
   * This is the object getRoot returns. bind casts the root it receives to ScrollView, so a layout
   * with another root class fails there with ClassCastException.
   */
  public final ScrollView rootView;

  public final TextView distanceAddFree;

  public final LinearLayout ruleDistanceLl;

  public final TextView rulePremiumTv;

  public final IListView ruleWeightLv;

  public ExpressInfoCostExplainBinding(ScrollView rootView, TextView distanceAddFree,
      LinearLayout ruleDistanceLl, TextView rulePremiumTv, IListView ruleWeightLv) {
    this.rootView = rootView;
    this.distanceAddFree = distanceAddFree;
    this.ruleDistanceLl = ruleDistanceLl;
    this.rulePremiumTv = rulePremiumTv;
    this.ruleWeightLv = ruleWeightLv;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Gives a detached tree: with no parent the inflater has no layout params to apply, and nothing
   * is attached.
   */
  public static ExpressInfoCostExplainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ExpressInfoCostExplainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false is passed even when attaching, so the inflater only reads the parent's layout params;
    // the add below does the attaching, and it throws if parent is null while attachToParent is
    // true.
    View root = inflater.inflate(R.layout.express_info_cost_explain_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExpressInfoCostExplainBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.distance_add_free;
      TextView distanceAddFree = ViewBindings.findChildViewById(rootView, id);
      if (distanceAddFree == null) {
        break missingId;
      }

      id = R.id.rule_distance_ll;
      LinearLayout ruleDistanceLl = ViewBindings.findChildViewById(rootView, id);
      if (ruleDistanceLl == null) {
        break missingId;
      }

      id = R.id.rule_premium_tv;
      TextView rulePremiumTv = ViewBindings.findChildViewById(rootView, id);
      if (rulePremiumTv == null) {
        break missingId;
      }

      id = R.id.rule_weight_lv;
      IListView ruleWeightLv = ViewBindings.findChildViewById(rootView, id);
      if (ruleWeightLv == null) {
        break missingId;
      }

      return new ExpressInfoCostExplainBinding((ScrollView) rootView, distanceAddFree,
          ruleDistanceLl, rulePremiumTv, ruleWeightLv);
    }
    // After the break, id still holds the failed lookup's id. For example, if rule_distance_ll is
    // absent, id is R.id.rule_distance_ll and the message ends in ":id/rule_distance_ll".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
