/*
 * Binds a sort bar whose root LinearLayout holds three tab groups, price level, recommend and sale
 * num, plus a type_head_pad view. Each tab group is a RelativeLayout with a TextView and a plain
 * View. bind takes a root already inflated by the caller, resolves the nine tab views and the pad
 * by id, and throws NullPointerException naming the first one that is absent. containerLayout is
 * the root itself, so it and rootView are one object.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class PriceSortBarBinding {
  public final LinearLayout rootView;

  /**
   * The three RelativeLayout fields are looked up by ids named after them, price_level_layout,
   * recommend_layout and sale_num_layout, and cast to RelativeLayout. A view of another class
   * under one of them throws ClassCastException.
   */
  public final RelativeLayout priceLevelLayout;

  public final TextView priceLevelTv;

  public final View priceLevelView;

  public final RelativeLayout recommendLayout;

  public final TextView recommendTv;

  public final View recommendView;

  public final RelativeLayout saleNumLayout;

  public final TextView saleNumTv;

  public final View saleNumView;

  /**
   * Not looked up. bind sets it to the root cast to LinearLayout.
   */
  public final LinearLayout containerLayout;

  /**
   * A plain View found under type_head_pad, the last lookup in bind.
   */
  public final View typeHeadPad;

  public PriceSortBarBinding(LinearLayout rootView, RelativeLayout priceLevelLayout,
      TextView priceLevelTv, View priceLevelView, RelativeLayout recommendLayout,
      TextView recommendTv, View recommendView, RelativeLayout saleNumLayout, TextView saleNumTv,
      View saleNumView, LinearLayout containerLayout, View typeHeadPad) {
    this.rootView = rootView;
    this.priceLevelLayout = priceLevelLayout;
    this.priceLevelTv = priceLevelTv;
    this.priceLevelView = priceLevelView;
    this.recommendLayout = recommendLayout;
    this.recommendTv = recommendTv;
    this.recommendView = recommendView;
    this.saleNumLayout = saleNumLayout;
    this.saleNumTv = saleNumTv;
    this.saleNumView = saleNumView;
    this.containerLayout = containerLayout;
    this.typeHeadPad = typeHeadPad;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Works on any root view, but the three sort groups must be found under it, and the root itself
   * must be a LinearLayout.
   */
  public static PriceSortBarBinding bind(View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Order matters for the error. With price_level_tv and sale_num_view both absent, id is
      // price_level_tv when the break runs, so that name is reported.
      id = R.id.price_level_layout;
      RelativeLayout priceLevelLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (priceLevelLayout == null) {
        break missingId;
      }

      id = R.id.price_level_tv;
      TextView priceLevelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceLevelTv == null) {
        break missingId;
      }

      id = R.id.price_level_view;
      View priceLevelView = ViewBindings.findChildViewById(rootView, id);
      if (priceLevelView == null) {
        break missingId;
      }

      id = R.id.recommend_layout;
      RelativeLayout recommendLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (recommendLayout == null) {
        break missingId;
      }

      id = R.id.recommend_tv;
      TextView recommendTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recommendTv == null) {
        break missingId;
      }

      id = R.id.recommend_view;
      View recommendView = ViewBindings.findChildViewById(rootView, id);
      if (recommendView == null) {
        break missingId;
      }

      id = R.id.sale_num_layout;
      RelativeLayout saleNumLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (saleNumLayout == null) {
        break missingId;
      }

      id = R.id.sale_num_tv;
      TextView saleNumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saleNumTv == null) {
        break missingId;
      }

      id = R.id.sale_num_view;
      View saleNumView = ViewBindings.findChildViewById(rootView, id);
      if (saleNumView == null) {
        break missingId;
      }

      // Cast before type_head_pad is checked. A root that is not a LinearLayout therefore throws
      // ClassCastException here, even when type_head_pad is also absent, rather than the
      // missing-view NullPointerException.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.type_head_pad;
      View typeHeadPad = ViewBindings.findChildViewById(rootView, id);
      if (typeHeadPad == null) {
        break missingId;
      }

      // rootView is cast again here. It is the same object as containerLayout, so the two fields
      // always match.
      return new PriceSortBarBinding((LinearLayout) rootView, priceLevelLayout, priceLevelTv,
          priceLevelView, recommendLayout, recommendTv, recommendView, saleNumLayout, saleNumTv,
          saleNumView, containerLayout, typeHeadPad);
    }
    // Runs only after a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
