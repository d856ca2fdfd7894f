/*
 * Binds a filter bar with the same three sort tab groups and type_head_pad as the price sort bar,
 * plus a layout-mode toggle made of an ImageView and a LinearLayout. Callers read the root through
 * the public rootView or containerLayout fields. bind resolves eleven child views by id in order
 * and stops at the first absent one with a NullPointerException naming it. It uses the root itself
 * as containerLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class ProductFilterBarBinding {
  public final LinearLayout rootView;

  /**
   * Found under change_mode_iv. It and changeModeLayout are the first two lookups, so a layout
   * lacking the toggle fails on change_mode_iv before any tab is checked.
   */
  public final ImageView changeModeIcon;

  public final LinearLayout changeModeLayout;

  public final RelativeLayout priceLevelLayout;

  public final TextView priceLevelTv;

  /**
   * The three plain View fields are taken without a cast, so any view class under
   * price_level_view, recommend_view or sale_num_view is accepted.
   */
  public final View priceLevelView;

  public final RelativeLayout recommendLayout;

  public final TextView recommendTv;

  public final View recommendView;

  public final RelativeLayout saleNumLayout;

  public final TextView saleNumTv;

  public final View saleNumView;

  /**
   * Not looked up. bind sets it to the root cast to LinearLayout, so it is the same object as
   * rootView.
   */
  public final LinearLayout containerLayout;

  public final View typeHeadPad;

  /**
   * Stores the views as given and checks nothing. Only bind guarantees that every argument is
   * non-null.
   */
  public ProductFilterBarBinding(LinearLayout rootView, ImageView changeModeIcon,
      LinearLayout changeModeLayout, RelativeLayout priceLevelLayout, TextView priceLevelTv,
      View priceLevelView, RelativeLayout recommendLayout, TextView recommendTv, View recommendView,
      RelativeLayout saleNumLayout, TextView saleNumTv, View saleNumView,
      LinearLayout containerLayout, View typeHeadPad) {
    this.rootView = rootView;
    this.changeModeIcon = changeModeIcon;
    this.changeModeLayout = changeModeLayout;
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

  /**
   * rootView must be a LinearLayout that holds all eleven ids. The first one missing ends the
   * lookups, and the cast below rejects any other root class.
   */
  public static ProductFilterBarBinding bind(View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // With both change_mode_iv and price_level_tv absent, id is change_mode_iv when the break
      // runs, so only that name appears in the message.
      id = R.id.change_mode_iv;
      ImageView changeModeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (changeModeIcon == null) {
        break missingId;
      }

      id = R.id.change_mode_layout;
      LinearLayout changeModeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (changeModeLayout == null) {
        break missingId;
      }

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

      // Cast before type_head_pad is checked. A root that is not a LinearLayout throws
      // ClassCastException here, even when type_head_pad is also absent.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.type_head_pad;
      View typeHeadPad = ViewBindings.findChildViewById(rootView, id);
      if (typeHeadPad == null) {
        break missingId;
      }

      // Reached only with every lookup non-null. The argument order must follow the constructor,
      // since neighbours such as recommendTv and saleNumTv share a type and a swap would compile.
      return new ProductFilterBarBinding((LinearLayout) rootView, changeModeIcon, changeModeLayout,
          priceLevelLayout, priceLevelTv, priceLevelView, recommendLayout, recommendTv, recommendView,
          saleNumLayout, saleNumTv, saleNumView, containerLayout, typeHeadPad);
    }
    // id holds the id that broke out, and getResourceName gives its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
