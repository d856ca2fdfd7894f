/*
 * Binds the recruit_activity_recharge_money_layout layout to an object holding its bottom bar,
 * input area, pay-way section and submit view. Callers either inflate through one of the two
 * inflate overloads, which both end in bind, or call bind on a tree they already have. bind checks
 * the six required children in a fixed order. It builds the holder only if all six are found, and
 * otherwise throws with the missing view's resource name.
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
import com.talsara.wodeshaoyang.view.IListView;

public final class RecruitRechargeMoneyBinding {
  /**
   * Returned by getRoot; bind sets it by casting the given view to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomBarView;

  @NonNull
  public final LinearLayout inputRechMoneyLayout;

  @NonNull
  public final LinearLayout payWayLayout;

  @NonNull
  public final IListView payWayList;

  @NonNull
  public final TextView rechargeMoneyPriceTv;

  @NonNull
  public final TextView submitPayTv;

  /**
   * Argument order must match the call at the end of bind, which passes the found views in field
   * order.
   */
  public RecruitRechargeMoneyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomBarView, @NonNull LinearLayout inputRechMoneyLayout,
      @NonNull LinearLayout payWayLayout, @NonNull IListView payWayList,
      @NonNull TextView rechargeMoneyPriceTv, @NonNull TextView submitPayTv) {
    this.rootView = rootView;
    this.bottomBarView = bottomBarView;
    this.inputRechMoneyLayout = inputRechMoneyLayout;
    this.payWayLayout = payWayLayout;
    this.payWayList = payWayList;
    this.rechargeMoneyPriceTv = rechargeMoneyPriceTv;
    this.submitPayTv = submitPayTv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecruitRechargeMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is created without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecruitRechargeMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach step is always left to addView below, so a null parent combined with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.recruit_activity_recharge_money_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecruitRechargeMoneyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id first, so a null result breaks out with that ID ready for
    // the error path.
    missingId: {
      id = R.id.bottom_bar_view;
      RelativeLayout bottomBarView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarView == null) {
        break missingId;
      }

      id = R.id.input_rechMoney_layout;
      LinearLayout inputRechMoneyLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputRechMoneyLayout == null) {
        break missingId;
      }

      id = R.id.pay_way_layout;
      LinearLayout payWayLayout = ViewBindings.findChildViewById(rootView, id);
      if (payWayLayout == null) {
        break missingId;
      }

      id = R.id.pay_way_list;
      IListView payWayList = ViewBindings.findChildViewById(rootView, id);
      if (payWayList == null) {
        break missingId;
      }

      id = R.id.recharge_money_price_tv;
      TextView rechargeMoneyPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (rechargeMoneyPriceTv == null) {
        break missingId;
      }

      id = R.id.submit_pay_tv;
      TextView submitPayTv = ViewBindings.findChildViewById(rootView, id);
      if (submitPayTv == null) {
        break missingId;
      }

      // Only reached after all six lookups return non-null, and it assumes the layout root is a
      // RelativeLayout.
      return new RecruitRechargeMoneyBinding((RelativeLayout) rootView, bottomBarView,
          inputRechMoneyLayout, payWayLayout, payWayList, rechargeMoneyPriceTv, submitPayTv);
    }
    // Resolves the first missing ID to its name; for example, if pay_way_layout and submit_pay_tv
    // are both absent, only pay_way_layout is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
