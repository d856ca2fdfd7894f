/*
 * Gives typed access to the widgets of the gohome_activity_pay_succeed layout, whose LinearLayout
 * root holds a title bar, two IListViews, a GridView, a CardView and several text and image views.
 * bind resolves fourteen ids in order. The first of them, base_titlebar_layout, is not stored as a
 * view: it is handed to TitleBarBinding4.bind and kept as that nested binding object. The
 * two-argument inflate creates the tree and calls bind, and the one-argument form passes a null
 * parent without attaching. Any missing id stops bind with a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IListView;


public final class GohomePaySucceedBinding {

  public final LinearLayout rootView;

  /**
   * Holds the TitleBarBinding4 built from the base_titlebar_layout view rather than that view
   * itself.
   */
  public final TitleBarBinding4 titlebar;

  public final RelativeLayout contentRl;

  public final TextView continueBuyTv;

  public final IListView couponLv;

  public final ImageView headIv;

  public final ImageView imgIv;

  public final IListView luckLv;

  public final CardView parentLayout;

  public final TextView payInfoTv;

  public final GridView recommendProdGv;

  public final TextView timeTv;

  public final TextView toOrderTv;

  public final TextView verifyCodeTv;

  public final LinearLayout virtualLl;

  /**
   * Takes the nested title bar binding, already built by bind, as its second argument and stores
   * every argument as given.
   */
  public GohomePaySucceedBinding(LinearLayout rootView, TitleBarBinding4 titlebar,
      RelativeLayout contentRl, TextView continueBuyTv, IListView couponLv, ImageView headIv,
      ImageView imgIv, IListView luckLv, CardView parentLayout, TextView payInfoTv,
      GridView recommendProdGv, TextView timeTv, TextView toOrderTv, TextView verifyCodeTv,
      LinearLayout virtualLl) {
    this.rootView = rootView;
    this.titlebar = titlebar;
    this.contentRl = contentRl;
    this.continueBuyTv = continueBuyTv;
    this.couponLv = couponLv;
    this.headIv = headIv;
    this.imgIv = imgIv;
    this.luckLv = luckLv;
    this.parentLayout = parentLayout;
    this.payInfoTv = payInfoTv;
    this.recommendProdGv = recommendProdGv;
    this.timeTv = timeTv;
    this.toOrderTv = toOrderTv;
    this.verifyCodeTv = verifyCodeTv;
    this.virtualLl = virtualLl;
  }

  
  public LinearLayout getRootView() {
    return rootView;
  }

  
  /**
   * Passes a null parent and false, so the root's layout attributes are not turned into layout
   * params and the caller must attach the returned root itself.
   */
  public static GohomePaySucceedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  
  public static GohomePaySucceedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so that inflate returns the new root; attaching is left to the addView
    // below.
    View root = inflater.inflate(R.layout.gohome_activity_pay_succeed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GohomePaySucceedBinding bind(View rootView) {
    // On the first missing view, leave the block with its id in "id".
    int id;
    missingId: {
      id = R.id.base_titlebar_layout;
      // Looked up as a plain View and checked for null before TitleBarBinding4.bind sees it, so a
      // missing title bar is reported under base_titlebar_layout.
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested binding is built even when a later id
      // turns out to be missing and the call throws.
      TitleBarBinding4 binding_titlebar = TitleBarBinding4.bind(titlebar);

      id = R.id.content_rl;
      RelativeLayout contentRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentRl == null) {
        break missingId;
      }

      id = R.id.continue_buy_tv;
      TextView continueBuyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (continueBuyTv == null) {
        break missingId;
      }

      id = R.id.coupon_lv;
      // The cast fails with ClassCastException if the view with id coupon_lv is not an IListView;
      // luck_lv is checked the same way.
      IListView couponLv = (IListView) ViewBindings.findChildViewById(rootView, id);
      if (couponLv == null) {
        break missingId;
      }

      id = R.id.head_iv;
      ImageView headIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.img_iv;
      ImageView imgIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.luck_lv;
      IListView luckLv = (IListView) ViewBindings.findChildViewById(rootView, id);
      if (luckLv == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      CardView parentLayout = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.pay_info_tv;
      TextView payInfoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payInfoTv == null) {
        break missingId;
      }

      id = R.id.recommend_prod_gv;
      GridView recommendProdGv = (GridView) ViewBindings.findChildViewById(rootView, id);
      if (recommendProdGv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.to_order_tv;
      TextView toOrderTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toOrderTv == null) {
        break missingId;
      }

      id = R.id.verify_code_tv;
      TextView verifyCodeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeTv == null) {
        break missingId;
      }

      id = R.id.virtual_ll;
      LinearLayout virtualLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (virtualLl == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all fourteen lookups succeed; a root of
      // another class throws ClassCastException here.
      return new GohomePaySucceedBinding((LinearLayout) rootView, binding_titlebar, contentRl,
          continueBuyTv, couponLv, headIv, imgIv, luckLv, parentLayout, payInfoTv, recommendProdGv,
          timeTv, toOrderTv, verifyCodeTv, virtualLl);
    }
    // id still holds the first failing id: with coupon_lv and luck_lv both absent, only coupon_lv
    // is named, as package:id/coupon_lv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
