/*
 * Binds the views of a tab layout rooted in a FrameLayout, including an included sub-layout that
 * gets its own binding. inflate builds the layout and hands the root to bind, which looks up
 * twelve children by id in a fixed order and throws on the first one missing. The order_state view
 * is passed to OrderAmountSummaryBinding.bind, and that nested binding, not the raw view, is
 * stored. Only when every step succeeds is the constructor called.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;

public final class MineTabBinding4 {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Must be a CircleImageView; bind casts the view with id my_head_img to that class.
   */
  @NonNull
  public final CircleImageView headImg;

  /**
   * A binding object rather than a view, built in bind from the view with id order_state.
   */
  @NonNull
  public final OrderAmountSummaryBinding orderState;

  @NonNull
  public final RelativeLayout headBg;

  @NonNull
  public final RelativeLayout toOrder1;

  @NonNull
  public final RelativeLayout toOrder2;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final TextView mobileTv;

  @NonNull
  public final TextView orderNum1;

  @NonNull
  public final TextView orderNum2;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ImageView rightIcon1;

  @NonNull
  public final TextView shopNameTv;

  public MineTabBinding4(@NonNull FrameLayout rootView, @NonNull CircleImageView headImg,
      @NonNull OrderAmountSummaryBinding orderState, @NonNull RelativeLayout headBg,
      @NonNull RelativeLayout toOrder1, @NonNull RelativeLayout toOrder2,
      @NonNull TextView loginTv, @NonNull TextView mobileTv, @NonNull TextView orderNum1,
      @NonNull TextView orderNum2, @NonNull ImageView rightIcon, @NonNull ImageView rightIcon1,
      @NonNull TextView shopNameTv) {
    this.rootView = rootView;
    this.headImg = headImg;
    this.orderState = orderState;
    this.headBg = headBg;
    this.toOrder1 = toOrder1;
    this.toOrder2 = toOrder2;
    this.loginTv = loginTv;
    this.mobileTv = mobileTv;
    this.orderNum1 = orderNum1;
    this.orderNum2 = orderNum2;
    this.rightIcon = rightIcon;
    this.rightIcon1 = rightIcon1;
    this.shopNameTv = shopNameTv;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This three-argument form is the only inflate here, so callers pass a parent, or null with
   * attachToParent false.
   */
  @NonNull
  public static MineTabBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding later makes root the layout's top view, the
    // view bind expects, while parent still sets its layout params.
    View root = inflater.inflate(R.layout.supply_chain_csl_activity_tab_mine, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineTabBinding4 bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id holding the lookup that failed, for the message below.
    missingId: {
      id = R.id.my_head_img;
      CircleImageView headImg = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.order_state;
      View orderState = ViewBindings.findChildViewById(rootView, id);
      if (orderState == null) {
        break missingId;
      }
      // Binds the included layout right after it is found; if that nested bind throws, the lookups
      // after it here never run.
      OrderAmountSummaryBinding binding_orderState = OrderAmountSummaryBinding.bind(orderState);

      id = R.id.rl_head_bg;
      RelativeLayout headBg = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headBg == null) {
        break missingId;
      }

      id = R.id.rl_to_order1;
      RelativeLayout toOrder1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (toOrder1 == null) {
        break missingId;
      }

      id = R.id.rl_to_order2;
      RelativeLayout toOrder2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (toOrder2 == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView loginTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView mobileTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mobileTv == null) {
        break missingId;
      }

      id = R.id.tv_order_num1;
      TextView orderNum1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderNum1 == null) {
        break missingId;
      }

      id = R.id.tv_order_num2;
      TextView orderNum2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderNum2 == null) {
        break missingId;
      }

      id = R.id.tv_right;
      // Local names tvRight and tvRight1 hold ImageViews and are passed to rightIcon and
      // rightIcon1 in the constructor.
      ImageView tvRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_right_1;
      ImageView tvRight1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvRight1 == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView shopNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopNameTv == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new MineTabBinding4((FrameLayout) rootView, headImg, binding_orderState, headBg,
          toOrder1, toOrder2, loginTv, mobileTv, orderNum1, orderNum2, tvRight, tvRight1,
          shopNameTv);
    }
    // For example, if no view has id tv_mobile, the seventh lookup breaks out and the message
    // carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
