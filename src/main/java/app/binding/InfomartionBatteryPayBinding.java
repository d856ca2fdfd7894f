/*
 * Turns one inflated layout tree into an object whose final fields point straight at its views, so
 * callers can reach them without searching again. A caller can start at inflate, which inflates
 * the layout and passes its root to bind, or can call bind directly with a root it already has.
 * bind looks up each required view under that root and passes them to the constructor in one call.
 * The root must be a RelativeLayout, and it is stored twice, as rootView and as rootLayout. If any
 * required view is absent, no binding is built and bind throws instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IListView;

/**
 * Every field is final and set once by the constructor, so a binding keeps pointing at the views
 * of the one tree it was built from; inflating again gives a new binding.
 */
public final class InfomartionBatteryPayBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CheckBox balanceCheckbox;

  @NonNull
  public final TextView balanceStrTv;

  @NonNull
  public final TextView balanceTv;

  @NonNull
  public final RelativeLayout bottomBarView;

  @NonNull
  public final CheckBox cityBalanceCheckbox;

  @NonNull
  public final TextView cityBalanceStrTv;

  @NonNull
  public final TextView cityBalanceTv;

  @NonNull
  public final TextView infomartionBatteryBackprice;

  @NonNull
  public final TextView infomartionBatteryCount;

  @NonNull
  public final TextView infomartionBatteryName;

  @NonNull
  public final TextView infomartionBatteryOntime;

  @NonNull
  public final TextView infomartionBatteryPaymoney;

  @NonNull
  public final LinearLayout inputRechMoneyLayout;

  /**
   * Not found by id: bind fills it by casting the root, so it is the same object as rootView and
   * can never be the view reported missing.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final CheckBox otherBalanceCheckbox;

  @NonNull
  public final TextView otherBalanceStrTv;

  @NonNull
  public final TextView otherBalanceTv;

  @NonNull
  public final LinearLayout payWayLayout;

  /**
   * Declared as the app's IListView, so the view with id pay_way_list must be that class or a
   * subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final IListView payWayList;

  @NonNull
  public final TextView rechargeTv;

  @NonNull
  public final RelativeLayout rlayoutBalance;

  @NonNull
  public final RelativeLayout rlayoutCityBalance;

  @NonNull
  public final RelativeLayout rlayoutOtherBalance;

  @NonNull
  public final TextView submitPayTv;

  public InfomartionBatteryPayBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox balanceCheckbox, @NonNull TextView balanceStrTv, @NonNull TextView balanceTv,
      @NonNull RelativeLayout bottomBarView, @NonNull CheckBox cityBalanceCheckbox,
      @NonNull TextView cityBalanceStrTv, @NonNull TextView cityBalanceTv,
      @NonNull TextView infomartionBatteryBackprice, @NonNull TextView infomartionBatteryCount,
      @NonNull TextView infomartionBatteryName, @NonNull TextView infomartionBatteryOntime,
      @NonNull TextView infomartionBatteryPaymoney, @NonNull LinearLayout inputRechMoneyLayout,
      @NonNull RelativeLayout rootLayout, @NonNull CheckBox otherBalanceCheckbox,
      @NonNull TextView otherBalanceStrTv, @NonNull TextView otherBalanceTv,
      @NonNull LinearLayout payWayLayout, @NonNull IListView payWayList,
      @NonNull TextView rechargeTv, @NonNull RelativeLayout rlayoutBalance,
      @NonNull RelativeLayout rlayoutCityBalance, @NonNull RelativeLayout rlayoutOtherBalance,
      @NonNull TextView submitPayTv) {
    this.rootView = rootView;
    this.balanceCheckbox = balanceCheckbox;
    this.balanceStrTv = balanceStrTv;
    this.balanceTv = balanceTv;
    this.bottomBarView = bottomBarView;
    this.cityBalanceCheckbox = cityBalanceCheckbox;
    this.cityBalanceStrTv = cityBalanceStrTv;
    this.cityBalanceTv = cityBalanceTv;
    this.infomartionBatteryBackprice = infomartionBatteryBackprice;
    this.infomartionBatteryCount = infomartionBatteryCount;
    this.infomartionBatteryName = infomartionBatteryName;
    this.infomartionBatteryOntime = infomartionBatteryOntime;
    this.infomartionBatteryPaymoney = infomartionBatteryPaymoney;
    this.inputRechMoneyLayout = inputRechMoneyLayout;
    this.rootLayout = rootLayout;
    this.otherBalanceCheckbox = otherBalanceCheckbox;
    this.otherBalanceStrTv = otherBalanceStrTv;
    this.otherBalanceTv = otherBalanceTv;
    this.payWayLayout = payWayLayout;
    this.payWayList = payWayList;
    this.rechargeTv = rechargeTv;
    this.rlayoutBalance = rlayoutBalance;
    this.rlayoutCityBalance = rlayoutCityBalance;
    this.rlayoutOtherBalance = rlayoutOtherBalance;
    this.submitPayTv = submitPayTv;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching; the caller must place
   * getRootView() in a hierarchy itself.
   */
  @NonNull
  public static InfomartionBatteryPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is then added with
   * parent.addView.
   */
  @NonNull
  public static InfomartionBatteryPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent here only supplies the
    // root's layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.infomartion_battery_pay_layout, parent, false);
    // Attaching happens before bind runs, so if bind then throws, the root has already been added
    // to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in a fixed order and stops at the first one that is absent,
   * discarding any views found before it. The binding is built only when every lookup succeeds.
   */
  @NonNull
  public static InfomartionBatteryPayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // The normal path returns from inside this block, so breaking out of it is the only way to
    // reach the throw at the end.
    missingId: {
      id = R.id.balance_checkbox;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // Its generic result is cast to CheckBox on assignment, so a view with this id but a
      // different class throws ClassCastException instead of being reported missing.
      CheckBox balanceCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (balanceCheckbox == null) {
        break missingId;
      }

      // Example: if balance_checkbox is found but balance_str_tv is not, the break leaves id at
      // R.id.balance_str_tv, and the error names that id.
      id = R.id.balance_str_tv;
      TextView balanceStrTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceStrTv == null) {
        break missingId;
      }

      id = R.id.balance_tv;
      TextView balanceTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceTv == null) {
        break missingId;
      }

      id = R.id.bottom_bar_view;
      RelativeLayout bottomBarView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarView == null) {
        break missingId;
      }

      id = R.id.city_balance_checkbox;
      CheckBox cityBalanceCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (cityBalanceCheckbox == null) {
        break missingId;
      }

      id = R.id.city_balance_str_tv;
      TextView cityBalanceStrTv = ViewBindings.findChildViewById(rootView, id);
      if (cityBalanceStrTv == null) {
        break missingId;
      }

      id = R.id.city_balance_tv;
      TextView cityBalanceTv = ViewBindings.findChildViewById(rootView, id);
      if (cityBalanceTv == null) {
        break missingId;
      }

      id = R.id.infomartion_battery_backprice;
      TextView infomartionBatteryBackprice = ViewBindings.findChildViewById(rootView, id);
      if (infomartionBatteryBackprice == null) {
        break missingId;
      }

      id = R.id.infomartion_battery_count;
      TextView infomartionBatteryCount = ViewBindings.findChildViewById(rootView, id);
      if (infomartionBatteryCount == null) {
        break missingId;
      }

      id = R.id.infomartion_battery_name;
      TextView infomartionBatteryName = ViewBindings.findChildViewById(rootView, id);
      if (infomartionBatteryName == null) {
        break missingId;
      }

      id = R.id.infomartion_battery_ontime;
      TextView infomartionBatteryOntime = ViewBindings.findChildViewById(rootView, id);
      if (infomartionBatteryOntime == null) {
        break missingId;
      }

      id = R.id.infomartion_battery_paymoney;
      TextView infomartionBatteryPaymoney = ViewBindings.findChildViewById(rootView, id);
      if (infomartionBatteryPaymoney == null) {
        break missingId;
      }

      id = R.id.input_rechMoney_layout;
      LinearLayout inputRechMoneyLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputRechMoneyLayout == null) {
        break missingId;
      }

      // The root is taken by a cast, not by a lookup, so it never causes a break. A root of any
      // other class throws ClassCastException here, after the lookups above have passed.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.other_balance_checkbox;
      CheckBox otherBalanceCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (otherBalanceCheckbox == null) {
        break missingId;
      }

      id = R.id.other_balance_str_tv;
      TextView otherBalanceStrTv = ViewBindings.findChildViewById(rootView, id);
      if (otherBalanceStrTv == null) {
        break missingId;
      }

      id = R.id.other_balance_tv;
      TextView otherBalanceTv = ViewBindings.findChildViewById(rootView, id);
      if (otherBalanceTv == null) {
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

      id = R.id.recharge_tv;
      TextView rechargeTv = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTv == null) {
        break missingId;
      }

      id = R.id.rlayout_balance;
      RelativeLayout rlayoutBalance = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutBalance == null) {
        break missingId;
      }

      id = R.id.rlayout_city_balance;
      RelativeLayout rlayoutCityBalance = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutCityBalance == null) {
        break missingId;
      }

      id = R.id.rlayout_other_balance;
      RelativeLayout rlayoutOtherBalance = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutOtherBalance == null) {
        break missingId;
      }

      id = R.id.submit_pay_tv;
      TextView submitPayTv = ViewBindings.findChildViewById(rootView, id);
      if (submitPayTv == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly; swapping two views of
      // the same type would still compile but bind them to the wrong fields. rootView and
      // rootLayout receive the same object.
      return new InfomartionBatteryPayBinding((RelativeLayout) rootView, balanceCheckbox,
          balanceStrTv, balanceTv, bottomBarView, cityBalanceCheckbox, cityBalanceStrTv,
          cityBalanceTv, infomartionBatteryBackprice, infomartionBatteryCount,
          infomartionBatteryName, infomartionBatteryOntime, infomartionBatteryPaymoney,
          inputRechMoneyLayout, rootLayout, otherBalanceCheckbox, otherBalanceStrTv, otherBalanceTv,
          payWayLayout, payWayList, rechargeTv, rlayoutBalance, rlayoutCityBalance,
          rlayoutOtherBalance, submitPayTv);
    }
    // getResourceName turns the numeric id left by the break into its full resource name, of the
    // form package:id/entry, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
