/*
 * Binds an already inflated view tree whose root is a RelativeLayout, exposing its hint, price,
 * cart, button and tip views as fields. Unlike the other two bindings, it has no inflate method: a
 * caller passes a view to bind, which looks up thirteen children by id and stops at the first one
 * that is absent. The root itself fills two fields, rootView and bottomMenuLayout, because the
 * view bound to bottomMenuLayout is the root and not a child.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class TakeawayShopMenuBottomBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView shopcartHintTv;

  /**
   * Same object as rootView whenever the binding comes from bind, so changes made through either
   * field affect one view.
   */
  @NonNull
  public final RelativeLayout bottomMenuLayout;

  @NonNull
  public final TextView takeawayShopmenuBottommenuCostprice;

  @NonNull
  public final TextView takeawayShopmenuBottommenuMentionTv;

  @NonNull
  public final TextView takeawayShopmenuBottommenuOk;

  @NonNull
  public final ImageView takeawayShopmenuBottommenuShopcart;

  @NonNull
  public final RelativeLayout takeawayShopmenuBottommenuShopcartBgLy;

  @NonNull
  public final RelativeLayout takeawayShopmenuBottommenuShopcartBtn;

  @NonNull
  public final TextView takeawayShopmenuBottommenuShopcartNum;

  @NonNull
  public final LinearLayout takeawayShopmenuBottommenuShow;

  @NonNull
  public final TextView takeawayShopmenuBottommenuStart;

  @NonNull
  public final TextView takeawayShopmenuBottommenuStartOld;

  @NonNull
  public final LinearLayout takeawayShopmenuBottommenuTip;

  @NonNull
  public final TextView takeawayShopmenuBottommenuTotalprice;

  /**
   * Takes rootView and bottomMenuLayout as separate parameters, but bind supplies the same
   * RelativeLayout for both; a caller building a binding directly could pass two different views.
   */
  public TakeawayShopMenuBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView shopcartHintTv, @NonNull RelativeLayout bottomMenuLayout,
      @NonNull TextView takeawayShopmenuBottommenuCostprice,
      @NonNull TextView takeawayShopmenuBottommenuMentionTv,
      @NonNull TextView takeawayShopmenuBottommenuOk,
      @NonNull ImageView takeawayShopmenuBottommenuShopcart,
      @NonNull RelativeLayout takeawayShopmenuBottommenuShopcartBgLy,
      @NonNull RelativeLayout takeawayShopmenuBottommenuShopcartBtn,
      @NonNull TextView takeawayShopmenuBottommenuShopcartNum,
      @NonNull LinearLayout takeawayShopmenuBottommenuShow,
      @NonNull TextView takeawayShopmenuBottommenuStart,
      @NonNull TextView takeawayShopmenuBottommenuStartOld,
      @NonNull LinearLayout takeawayShopmenuBottommenuTip,
      @NonNull TextView takeawayShopmenuBottommenuTotalprice) {
    this.rootView = rootView;
    this.shopcartHintTv = shopcartHintTv;
    this.bottomMenuLayout = bottomMenuLayout;
    this.takeawayShopmenuBottommenuCostprice = takeawayShopmenuBottommenuCostprice;
    this.takeawayShopmenuBottommenuMentionTv = takeawayShopmenuBottommenuMentionTv;
    this.takeawayShopmenuBottommenuOk = takeawayShopmenuBottommenuOk;
    this.takeawayShopmenuBottommenuShopcart = takeawayShopmenuBottommenuShopcart;
    this.takeawayShopmenuBottommenuShopcartBgLy = takeawayShopmenuBottommenuShopcartBgLy;
    this.takeawayShopmenuBottommenuShopcartBtn = takeawayShopmenuBottommenuShopcartBtn;
    this.takeawayShopmenuBottommenuShopcartNum = takeawayShopmenuBottommenuShopcartNum;
    this.takeawayShopmenuBottommenuShow = takeawayShopmenuBottommenuShow;
    this.takeawayShopmenuBottommenuStart = takeawayShopmenuBottommenuStart;
    this.takeawayShopmenuBottommenuStartOld = takeawayShopmenuBottommenuStartOld;
    this.takeawayShopmenuBottommenuTip = takeawayShopmenuBottommenuTip;
    this.takeawayShopmenuBottommenuTotalprice = takeawayShopmenuBottommenuTotalprice;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a RelativeLayout. If the hint view is found but the root is another class,
   * the cast for bottomMenuLayout throws ClassCastException. If the hint view is missing, the
   * missing-view error comes first.
   */
  @NonNull
  public static TakeawayShopMenuBottomBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      // The id is takeaway_shopcart_hint_tv while the field is shopcartHintTv, so searching the
      // code by this id will not find the field name.
      id = R.id.takeaway_shopcart_hint_tv;
      TextView shopcartHintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopcartHintTv == null) {
        break missingId;
      }

      // There is no lookup here: findChildViewById searches only below rootView, so the root is
      // taken directly. id still holds the hint view's id, but no break can happen at this step.
      RelativeLayout bottomMenuLayout = (RelativeLayout) rootView;

      id = R.id.takeaway_shopmenu_bottommenu_costprice;
      TextView takeawayShopmenuBottommenuCostprice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopmenuBottommenuCostprice == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_bottommenu_mention_tv;
      TextView takeawayShopmenuBottommenuMentionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopmenuBottommenuMentionTv == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_bottommenu_ok;
      TextView takeawayShopmenuBottommenuOk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopmenuBottommenuOk == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_bottommenu_shopcart;
      ImageView takeawayShopmenuBottommenuShopcart = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopmenuBottommenuShopcart == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_bottommenu_shopcart_bg_ly;
      RelativeLayout takeawayShopmenuBottommenuShopcartBgLy = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopmenuBottommenuShopcartBgLy == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_bottommenu_shopcart_btn;
      RelativeLayout takeawayShopmenuBottommenuShopcartBtn = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopmenuBottommenuShopcartBtn == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_bottommenu_shopcart_num;
      TextView takeawayShopmenuBottommenuShopcartNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopmenuBottommenuShopcartNum == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_bottommenu_show;
      LinearLayout takeawayShopmenuBottommenuShow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopmenuBottommenuShow == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_bottommenu_start;
      TextView takeawayShopmenuBottommenuStart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopmenuBottommenuStart == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_bottommenu_start_old;
      TextView takeawayShopmenuBottommenuStartOld = (TextView) ViewBindings.findChildViewById(rootView, id);
      // For example, if takeaway_shopmenu_bottommenu_start_old is missing, id holds it at the
      // break and the message names it; the tip and total price lookups are then skipped.
      if (takeawayShopmenuBottommenuStartOld == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_bottommenu_tip;
      LinearLayout takeawayShopmenuBottommenuTip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopmenuBottommenuTip == null) {
        break missingId;
      }

      id = R.id.takeaway_shopmenu_bottommenu_totalprice;
      TextView takeawayShopmenuBottommenuTotalprice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (takeawayShopmenuBottommenuTotalprice == null) {
        break missingId;
      }

      // bottomMenuLayout is passed twice, once for rootView and once for its own field, which is
      // why both fields refer to the same view.
      return new TakeawayShopMenuBottomBinding(bottomMenuLayout, shopcartHintTv,
          bottomMenuLayout, takeawayShopmenuBottommenuCostprice,
          takeawayShopmenuBottommenuMentionTv, takeawayShopmenuBottommenuOk,
          takeawayShopmenuBottommenuShopcart, takeawayShopmenuBottommenuShopcartBgLy,
          takeawayShopmenuBottommenuShopcartBtn, takeawayShopmenuBottommenuShopcartNum,
          takeawayShopmenuBottommenuShow, takeawayShopmenuBottommenuStart,
          takeawayShopmenuBottommenuStartOld, takeawayShopmenuBottommenuTip,
          takeawayShopmenuBottommenuTotalprice);
    }
    // Reached only through a break, with id holding the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than returning a partial binding, so no field of this
    // class is ever left unset by bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
