/*
 * Holds typed references to the views of a layout rooted in a LinearLayout: an inner LinearLayout,
 * four RelativeLayouts and four TextViews. Only bind creates an instance, from a view the caller
 * has already inflated or found, so the caller also owns attaching that view to a parent. bind
 * checks the nine children one after another and calls the constructor only when all are present,
 * so no field of a returned instance is null.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class PddHeadBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout pddHeadLl;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final RelativeLayout pddPriceLevelLayout;

  @NonNull
  public final TextView pddPriceLevelTv;

  @NonNull
  public final RelativeLayout pddProportionLayout;

  @NonNull
  public final TextView pddProportionTv;

  @NonNull
  public final RelativeLayout pddRecommendLayout;

  @NonNull
  public final TextView pddRecommendTv;

  @NonNull
  public final RelativeLayout pddSaleNumLayout;

  @NonNull
  public final TextView pddSaleNumTv;

  public PddHeadBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout pddHeadLl,
      @NonNull LinearLayout rootContainer, @NonNull RelativeLayout pddPriceLevelLayout,
      @NonNull TextView pddPriceLevelTv, @NonNull RelativeLayout pddProportionLayout,
      @NonNull TextView pddProportionTv, @NonNull RelativeLayout pddRecommendLayout,
      @NonNull TextView pddRecommendTv, @NonNull RelativeLayout pddSaleNumLayout,
      @NonNull TextView pddSaleNumTv) {
    this.rootView = rootView;
    this.pddHeadLl = pddHeadLl;
    this.rootContainer = rootContainer;
    this.pddPriceLevelLayout = pddPriceLevelLayout;
    this.pddPriceLevelTv = pddPriceLevelTv;
    this.pddProportionLayout = pddProportionLayout;
    this.pddProportionTv = pddProportionTv;
    this.pddRecommendLayout = pddRecommendLayout;
    this.pddRecommendTv = pddRecommendTv;
    this.pddSaleNumLayout = pddSaleNumLayout;
    this.pddSaleNumTv = pddSaleNumTv;
  }

  /**
   * Takes a view the caller already holds; nothing here inflates a layout or adds the view to a
   * parent.
   */
  @NonNull
  public static PddHeadBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.pdd_head_ll;
      LinearLayout pddHeadLl = ViewBindings.findChildViewById(rootView, id);
      if (pddHeadLl == null) {
        break missingId;
      }

      // rootContainer is the root cast to LinearLayout, not a looked-up child, so it is the same
      // object as rootView; the cast throws ClassCastException when bind receives a view of
      // another type, and it runs only after pdd_head_ll was found.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.pdd_price_level_layout;
      RelativeLayout pddPriceLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (pddPriceLevelLayout == null) {
        break missingId;
      }

      id = R.id.pdd_price_level_tv;
      TextView pddPriceLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (pddPriceLevelTv == null) {
        break missingId;
      }

      id = R.id.pdd_proportion_layout;
      RelativeLayout pddProportionLayout = ViewBindings.findChildViewById(rootView, id);
      if (pddProportionLayout == null) {
        break missingId;
      }

      id = R.id.pdd_proportion_tv;
      TextView pddProportionTv = ViewBindings.findChildViewById(rootView, id);
      if (pddProportionTv == null) {
        break missingId;
      }

      id = R.id.pdd_recommend_layout;
      RelativeLayout pddRecommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (pddRecommendLayout == null) {
        break missingId;
      }

      id = R.id.pdd_recommend_tv;
      TextView pddRecommendTv = ViewBindings.findChildViewById(rootView, id);
      if (pddRecommendTv == null) {
        break missingId;
      }

      id = R.id.pdd_sale_num_layout;
      RelativeLayout pddSaleNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (pddSaleNumLayout == null) {
        break missingId;
      }

      id = R.id.pdd_sale_num_tv;
      TextView pddSaleNumTv = ViewBindings.findChildViewById(rootView, id);
      if (pddSaleNumTv == null) {
        break missingId;
      }

      // Reaching here means all nine lookups succeeded; the root is cast again for the rootView
      // field.
      return new PddHeadBinding((LinearLayout) rootView, pddHeadLl, rootContainer,
          pddPriceLevelLayout, pddPriceLevelTv, pddProportionLayout, pddProportionTv,
          pddRecommendLayout, pddRecommendTv, pddSaleNumLayout, pddSaleNumTv);
    }
    // Reached through any break, with id left at the failing lookup: a root missing both
    // pdd_proportion_tv and pdd_recommend_tv reports only pdd_proportion_tv, since lookups stop at
    // the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
