/*
 * Wraps one inflated layout whose root is a ScrollView and exposes two IListView instances, two
 * RelativeLayouts and three TextViews found inside it. The inflate overloads build the tree and
 * pass its root to bind, which looks up each child by id, throws an exception naming the first
 * absent one, and otherwise builds the instance with final references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IListView;

public final class RunerrandsVipCostExplainBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final IListView areaLv;

  @NonNull
  public final TextView otherfeeLabelTv;

  @NonNull
  public final RelativeLayout otherfeeRl;

  @NonNull
  public final TextView rulePremiumTv;

  @NonNull
  public final IListView ruleTimeLv;

  @NonNull
  public final RelativeLayout ruleTimeRl;

  @NonNull
  public final TextView specialTimeStr;

  /**
   * Copies each argument to its field without checks; only bind guarantees that all of them are
   * non-null and come from the same tree.
   */
  public RunerrandsVipCostExplainBinding(@NonNull ScrollView rootView, @NonNull IListView areaLv,
      @NonNull TextView otherfeeLabelTv, @NonNull RelativeLayout otherfeeRl,
      @NonNull TextView rulePremiumTv, @NonNull IListView ruleTimeLv,
      @NonNull RelativeLayout ruleTimeRl, @NonNull TextView specialTimeStr) {
    this.rootView = rootView;
    this.areaLv = areaLv;
    this.otherfeeLabelTv = otherfeeLabelTv;
    this.otherfeeRl = otherfeeRl;
    this.rulePremiumTv = rulePremiumTv;
    this.ruleTimeLv = ruleTimeLv;
    this.ruleTimeRl = ruleTimeRl;
    this.specialTimeStr = specialTimeStr;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RunerrandsVipCostExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false yields a detached root whose layout attributes apply once the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RunerrandsVipCostExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the ScrollView itself is returned and bound; attaching here would
    // return the parent instead.
    View root = inflater.inflate(R.layout.runerrands_activity_vip_cost_explain_layout, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RunerrandsVipCostExplainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // id keeps the last id looked up, so after a break it names the view that was not found; for
    // example, if area_lv and otherfee_label_tv resolve but otherfee_rl does not, the message
    // names otherfee_rl and the last four ids are never searched.
    missingId: {
      id = R.id.area_lv;
      // The cast requires an IListView; a different view class with this id throws
      // ClassCastException before the null check.
      IListView areaLv = (IListView) ViewBindings.findChildViewById(rootView, id);
      if (areaLv == null) {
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

      id = R.id.rule_premium_tv;
      TextView rulePremiumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rulePremiumTv == null) {
        break missingId;
      }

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

      id = R.id.special_time_str;
      TextView specialTimeStr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (specialTimeStr == null) {
        break missingId;
      }

      // A ScrollView can hold only one direct child, so all seven views sit below that child;
      // findChildViewById still reaches them because it searches the whole subtree under each
      // direct child.
      return new RunerrandsVipCostExplainBinding((ScrollView) rootView, areaLv, otherfeeLabelTv,
          otherfeeRl, rulePremiumTv, ruleTimeLv, ruleTimeRl, specialTimeStr);
    }
    // getResourceName turns the failed id into a "package:type/name" string and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial instance is ever returned; the exception leaves bind and passes out through both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
