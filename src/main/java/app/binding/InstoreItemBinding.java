/*
 * Binds a view tree whose root is a LinearLayout to final fields for its nine required children,
 * found by id in a fixed order. Callers must inflate the layout themselves, since only bind is
 * offered, and then read the fields. The root is exposed twice, as rootView and as container.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class InstoreItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView instoreTv;

  @NonNull
  public final LinearLayout container;

  /**
   * Typed as plain View, so the layout may use any view class at instore_view, and only View
   * methods are available through this field.
   */
  @NonNull
  public final View instoreView;

  @NonNull
  public final LinearLayout llInstore;

  @NonNull
  public final TextView mealTv;

  @NonNull
  public final View mealView;

  @NonNull
  public final RelativeLayout saleNumLayout;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final TextView praiseTv;

  @NonNull
  public final TextView saleNumTv;

  public InstoreItemBinding(@NonNull LinearLayout rootView, @NonNull TextView instoreTv,
      @NonNull LinearLayout container, @NonNull View instoreView, @NonNull LinearLayout llInstore,
      @NonNull TextView mealTv, @NonNull View mealView, @NonNull RelativeLayout saleNumLayout,
      @NonNull TextView distanceTv, @NonNull TextView praiseTv, @NonNull TextView saleNumTv) {
    this.rootView = rootView;
    this.instoreTv = instoreTv;
    this.container = container;
    this.instoreView = instoreView;
    this.llInstore = llInstore;
    this.mealTv = mealTv;
    this.mealView = mealView;
    this.saleNumLayout = saleNumLayout;
    this.distanceTv = distanceTv;
    this.praiseTv = praiseTv;
    this.saleNumTv = saleNumTv;
  }

  @NonNull
  public static InstoreItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.instore_tv;
      TextView instoreTv = ViewBindings.findChildViewById(rootView, id);
      if (instoreTv == null) {
        break missingId;
      }

      // The cast sits between lookups: a missing instore_tv throws NullPointerException first, but
      // a root of the wrong type throws ClassCastException here before the remaining ids are
      // checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.instore_view;
      View instoreView = ViewBindings.findChildViewById(rootView, id);
      if (instoreView == null) {
        break missingId;
      }

      id = R.id.ll_instore;
      LinearLayout llInstore = ViewBindings.findChildViewById(rootView, id);
      if (llInstore == null) {
        break missingId;
      }

      id = R.id.meal_tv;
      TextView mealTv = ViewBindings.findChildViewById(rootView, id);
      if (mealTv == null) {
        break missingId;
      }

      id = R.id.meal_view;
      View mealView = ViewBindings.findChildViewById(rootView, id);
      if (mealView == null) {
        break missingId;
      }

      id = R.id.sale_num_layout;
      RelativeLayout saleNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (saleNumLayout == null) {
        break missingId;
      }

      // Field names differ from ids here: tv_distance, tv_praise and tv_sale_num fill distanceTv,
      // praiseTv and saleNumTv.
      id = R.id.tv_distance;
      TextView distanceTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.tv_praise;
      TextView praiseTv = ViewBindings.findChildViewById(rootView, id);
      if (praiseTv == null) {
        break missingId;
      }

      id = R.id.tv_sale_num;
      TextView saleNumTv = ViewBindings.findChildViewById(rootView, id);
      if (saleNumTv == null) {
        break missingId;
      }

      // container is passed twice, so rootView and container always refer to one object, and any
      // change made through one is seen through the other.
      return new InstoreItemBinding(container, instoreTv, container, instoreView,
          llInstore, mealTv, mealView, saleNumLayout, distanceTv, praiseTv, saleNumTv);
    }
    // The message names the first absent id, for example one ending in id/meal_tv when instore_tv,
    // instore_view and ll_instore exist but meal_tv does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
