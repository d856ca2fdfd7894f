/*
 * Holds typed references to the views of the recharge_layout layout. Either inflate overload
 * builds that tree and passes its root to bind. bind looks up ten required children by id in a
 * fixed order and hands them, with the root cast to RelativeLayout, to the constructor. The
 * IListView and IGridView children are fetched the same way as the standard views, and the first
 * child that is absent stops the binding with an exception naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IGridView;
import com.talsara.wodeshaoyang.view.IListView;

public final class RechargeBinding {
  /**
   * The root given to bind and returned by getRoot; each other field is a view found beneath it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomBarView;

  @NonNull
  public final TextView inputRechMoneyLabelTv;

  @NonNull
  public final LinearLayout inputRechMoneyLayout;

  @NonNull
  public final TextView inputRechMoneyTv;

  @NonNull
  public final LinearLayout payWayLayout;

  @NonNull
  public final IListView payWayList;

  @NonNull
  public final IGridView selectRechMoneyGv;

  @NonNull
  public final LinearLayout selectRechMoneyLayout;

  @NonNull
  public final FrameLayout showFrameLayout;

  @NonNull
  public final TextView submitPayTv;

  /**
   * Stores the references without checking them; bind is the path that guarantees they are
   * non-null.
   */
  public RechargeBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bottomBarView,
      @NonNull TextView inputRechMoneyLabelTv, @NonNull LinearLayout inputRechMoneyLayout,
      @NonNull TextView inputRechMoneyTv, @NonNull LinearLayout payWayLayout,
      @NonNull IListView payWayList, @NonNull IGridView selectRechMoneyGv,
      @NonNull LinearLayout selectRechMoneyLayout, @NonNull FrameLayout showFrameLayout,
      @NonNull TextView submitPayTv) {
    this.rootView = rootView;
    this.bottomBarView = bottomBarView;
    this.inputRechMoneyLabelTv = inputRechMoneyLabelTv;
    this.inputRechMoneyLayout = inputRechMoneyLayout;
    this.inputRechMoneyTv = inputRechMoneyTv;
    this.payWayLayout = payWayLayout;
    this.payWayList = payWayList;
    this.selectRechMoneyGv = selectRechMoneyGv;
    this.selectRechMoneyLayout = selectRechMoneyLayout;
    this.showFrameLayout = showFrameLayout;
    this.submitPayTv = submitPayTv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is forced to false so the returned view is always the layout root, which
    // bind expects. When attachToParent is true, parent must be non-null because addView is called
    // on it directly.
    View root = inflater.inflate(R.layout.recharge_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_bar_view;
      RelativeLayout bottomBarView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarView == null) {
        break missingId;
      }

      id = R.id.input_rechMoney_label_tv;
      TextView inputRechMoneyLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (inputRechMoneyLabelTv == null) {
        break missingId;
      }

      id = R.id.input_rechMoney_layout;
      LinearLayout inputRechMoneyLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputRechMoneyLayout == null) {
        break missingId;
      }

      id = R.id.input_rechMoney_tv;
      TextView inputRechMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (inputRechMoneyTv == null) {
        break missingId;
      }

      id = R.id.pay_way_layout;
      LinearLayout payWayLayout = ViewBindings.findChildViewById(rootView, id);
      if (payWayLayout == null) {
        break missingId;
      }

      id = R.id.pay_way_list;
      // IListView and IGridView are taken from the generic result type like the others, so a view
      // of a different class with this id fails here with a ClassCastException rather than
      // returning null.
      IListView payWayList = ViewBindings.findChildViewById(rootView, id);
      if (payWayList == null) {
        break missingId;
      }

      id = R.id.select_rechMoney_gv;
      IGridView selectRechMoneyGv = ViewBindings.findChildViewById(rootView, id);
      if (selectRechMoneyGv == null) {
        break missingId;
      }

      id = R.id.select_rechMoney_layout;
      LinearLayout selectRechMoneyLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectRechMoneyLayout == null) {
        break missingId;
      }

      id = R.id.show_frame_layout;
      FrameLayout showFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (showFrameLayout == null) {
        break missingId;
      }

      id = R.id.submit_pay_tv;
      TextView submitPayTv = ViewBindings.findChildViewById(rootView, id);
      if (submitPayTv == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; a root that is not a RelativeLayout passes
      // them all and then fails at this cast.
      return new RechargeBinding((RelativeLayout) rootView, bottomBarView, inputRechMoneyLabelTv,
          inputRechMoneyLayout, inputRechMoneyTv, payWayLayout, payWayList, selectRechMoneyGv,
          selectRechMoneyLayout, showFrameLayout, submitPayTv);
    }
    // Converts the failing id to its resource name for the message. For example, a layout without
    // submit_pay_tv, the last lookup, is reported only after the other nine were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
