/*
 * Holds typed references to the views of the my_money_recharge_layout layout, so callers reach
 * them through fields instead of repeated lookups. Both inflate overloads funnel into bind, which
 * checks that every required child exists and then builds one immutable holder. If any child is
 * absent, bind fails with an exception naming that view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IGridView;
import com.talsara.wodeshaoyang.view.IListView;

public final class MyMoneyRechargeBinding {
  /**
   * Top of the tree and the object getRoot returns; bind fills it by casting the bound view to
   * RelativeLayout, so a layout with another root type fails there.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomBarView;

  @NonNull
  public final IListView payWayList;

  @NonNull
  public final TextView rechargeRecmoneyHintTv;

  @NonNull
  public final IGridView selectRechMoneyGv;

  @NonNull
  public final TextView submitPayTv;

  public MyMoneyRechargeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomBarView, @NonNull IListView payWayList,
      @NonNull TextView rechargeRecmoneyHintTv, @NonNull IGridView selectRechMoneyGv,
      @NonNull TextView submitPayTv) {
    this.rootView = rootView;
    this.bottomBarView = bottomBarView;
    this.payWayList = payWayList;
    this.rechargeRecmoneyHintTv = rechargeRecmoneyHintTv;
    this.selectRechMoneyGv = selectRechMoneyGv;
    this.submitPayTv = submitPayTv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyMoneyRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyMoneyRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params and the
    // addView below does the attaching; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.my_money_recharge_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyMoneyRechargeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so after a break id still holds the first
    // view that was not found.
    missingId: {
      id = R.id.bottom_bar_view;
      RelativeLayout bottomBarView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarView == null) {
        break missingId;
      }

      id = R.id.pay_way_list;
      IListView payWayList = ViewBindings.findChildViewById(rootView, id);
      if (payWayList == null) {
        break missingId;
      }

      id = R.id.recharge_recmoney_hint_tv;
      TextView rechargeRecmoneyHintTv = ViewBindings.findChildViewById(rootView, id);
      if (rechargeRecmoneyHintTv == null) {
        break missingId;
      }

      id = R.id.select_rechMoney_gv;
      IGridView selectRechMoneyGv = ViewBindings.findChildViewById(rootView, id);
      if (selectRechMoneyGv == null) {
        break missingId;
      }

      id = R.id.submit_pay_tv;
      TextView submitPayTv = ViewBindings.findChildViewById(rootView, id);
      if (submitPayTv == null) {
        break missingId;
      }

      return new MyMoneyRechargeBinding((RelativeLayout) rootView, bottomBarView, payWayList,
          rechargeRecmoneyHintTv, selectRechMoneyGv, submitPayTv);
    }
    // Converts the numeric ID to its resource name so the message reads as a view name rather than
    // an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
