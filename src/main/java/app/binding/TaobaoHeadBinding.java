/*
 * Holds references to nine child views of a header layout, found by ID under a LinearLayout root.
 * bind is the only factory: it looks each child up in turn and either builds the binding from all
 * of them or throws naming the first ID it could not find. There is no inflate method, so callers
 * must obtain the root view themselves before calling bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;

public final class TaobaoHeadBinding {
  public final LinearLayout rootView;

  public final RelativeLayout couponLayout;

  public final TextView couponTv;

  public final LinearLayout headLl;

  public final RelativeLayout priceLayout;

  public final TextView priceTv;

  public final RelativeLayout recommendLayout;

  public final TextView recommendTv;

  public final RelativeLayout salesNumLayout;

  public final TextView salesNumTv;

  /**
   * Copies the arguments into the final fields in declared order, without null or type checks;
   * bind supplies them in that same order.
   */
  public TaobaoHeadBinding(LinearLayout rootView, RelativeLayout couponLayout,
      TextView couponTv, LinearLayout headLl,
      RelativeLayout priceLayout, TextView priceTv,
      RelativeLayout recommendLayout, TextView recommendTv,
      RelativeLayout salesNumLayout, TextView salesNumTv) {
    this.rootView = rootView;
    this.couponLayout = couponLayout;
    this.couponTv = couponTv;
    this.headLl = headLl;
    this.priceLayout = priceLayout;
    this.priceTv = priceTv;
    this.recommendLayout = recommendLayout;
    this.recommendTv = recommendTv;
    this.salesNumLayout = salesNumLayout;
    this.salesNumTv = salesNumTv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Field names drop the prefix the IDs share; for example couponLayout comes from the ID ending
   * in coupon_layout, and that view must be a RelativeLayout.
   */
  public static TaobaoHeadBinding bind(View rootView) {
    // Written before each lookup and kept outside the block, so after a break it still holds the
    // ID that failed.
    int id;
    missingId: {
      id = R.id.taobao_coupon_layout;
      RelativeLayout couponLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.taobao_coupon_tv;
      TextView couponTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponTv == null) {
        break missingId;
      }

      id = R.id.taobao_head_ll;
      LinearLayout headLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headLl == null) {
        break missingId;
      }

      id = R.id.taobao_price_layout;
      RelativeLayout priceLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.taobao_price_tv;
      TextView priceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.taobao_recommend_layout;
      RelativeLayout recommendLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (recommendLayout == null) {
        break missingId;
      }

      id = R.id.taobao_recommend_tv;
      TextView recommendTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recommendTv == null) {
        break missingId;
      }

      id = R.id.taobao_sales_num_layout;
      RelativeLayout salesNumLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (salesNumLayout == null) {
        break missingId;
      }

      id = R.id.taobao_sales_num_tv;
      TextView salesNumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (salesNumTv == null) {
        break missingId;
      }

      // Runs only when all nine lookups succeeded; the rootView cast comes last, so a root of
      // another class throws ClassCastException here.
      return new TaobaoHeadBinding((LinearLayout) rootView, couponLayout, couponTv, headLl,
          priceLayout, priceTv, recommendLayout, recommendTv, salesNumLayout, salesNumTv);
    }
    // Turns the failing ID into its full resource name, so the exception message names the exact
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
