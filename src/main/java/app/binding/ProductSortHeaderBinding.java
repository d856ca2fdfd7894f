/*
 * Binds a product sort header whose root is a LinearLayout. bind is the class's only factory, so
 * callers inflate the layout elsewhere and pass its root in. bind looks up twelve child views in a
 * fixed order, and the header's root stands in for one more field. The lookups form three parallel
 * groups, for recommend, sale count and price level, each a RelativeLayout holding a TextView and
 * a plain View. The first absent id makes bind throw a NullPointerException naming it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class ProductSortHeaderBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView homeBrMore;

  @NonNull
  public final LinearLayout homeBrMoreBtn;

  @NonNull
  public final RelativeLayout priceLevelLayout;

  @NonNull
  public final TextView priceLevelTv;

  /**
   * priceLevelView, recommendView and saleNumView are plain Views. Any widget with these ids
   * satisfies the lookup, and only generic View operations are available without a cast.
   */
  @NonNull
  public final View priceLevelView;

  @NonNull
  public final RelativeLayout recommendLayout;

  @NonNull
  public final TextView recommendTv;

  @NonNull
  public final View recommendView;

  @NonNull
  public final RelativeLayout saleNumLayout;

  @NonNull
  public final TextView saleNumTv;

  @NonNull
  public final View saleNumView;

  @NonNull
  public final LinearLayout typeHeadLiner;

  @NonNull
  public final View typeHeadPad;

  /**
   * When built by bind, rootView and typeHeadLiner receive the same object, so changes through
   * either field affect one view.
   */
  public ProductSortHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView homeBrMore,
      @NonNull LinearLayout homeBrMoreBtn, @NonNull RelativeLayout priceLevelLayout,
      @NonNull TextView priceLevelTv, @NonNull View priceLevelView,
      @NonNull RelativeLayout recommendLayout, @NonNull TextView recommendTv,
      @NonNull View recommendView, @NonNull RelativeLayout saleNumLayout,
      @NonNull TextView saleNumTv, @NonNull View saleNumView, @NonNull LinearLayout typeHeadLiner,
      @NonNull View typeHeadPad) {
    this.rootView = rootView;
    this.homeBrMore = homeBrMore;
    this.homeBrMoreBtn = homeBrMoreBtn;
    this.priceLevelLayout = priceLevelLayout;
    this.priceLevelTv = priceLevelTv;
    this.priceLevelView = priceLevelView;
    this.recommendLayout = recommendLayout;
    this.recommendTv = recommendTv;
    this.recommendView = recommendView;
    this.saleNumLayout = saleNumLayout;
    this.saleNumTv = saleNumTv;
    this.saleNumView = saleNumView;
    this.typeHeadLiner = typeHeadLiner;
    this.typeHeadPad = typeHeadPad;
  }

  @NonNull
  public static ProductSortHeaderBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so a missing view is named in the exception.
    int id;
    missingId: {
      // The lookup order decides the reported id. For example, if home_br_more is present but
      // home_br_more_btn is absent, id holds R.id.home_br_more_btn at the break, and the sort
      // groups after it are never checked.
      id = R.id.home_br_more;
      TextView homeBrMore = ViewBindings.findChildViewById(rootView, id);
      if (homeBrMore == null) {
        break missingId;
      }

      id = R.id.home_br_more_btn;
      LinearLayout homeBrMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeBrMoreBtn == null) {
        break missingId;
      }

      id = R.id.price_level_layout;
      RelativeLayout priceLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLevelLayout == null) {
        break missingId;
      }

      id = R.id.price_level_tv;
      TextView priceLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (priceLevelTv == null) {
        break missingId;
      }

      id = R.id.price_level_view;
      View priceLevelView = ViewBindings.findChildViewById(rootView, id);
      if (priceLevelView == null) {
        break missingId;
      }

      id = R.id.recommend_layout;
      RelativeLayout recommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendLayout == null) {
        break missingId;
      }

      id = R.id.recommend_tv;
      TextView recommendTv = ViewBindings.findChildViewById(rootView, id);
      if (recommendTv == null) {
        break missingId;
      }

      id = R.id.recommend_view;
      View recommendView = ViewBindings.findChildViewById(rootView, id);
      if (recommendView == null) {
        break missingId;
      }

      id = R.id.sale_num_layout;
      RelativeLayout saleNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (saleNumLayout == null) {
        break missingId;
      }

      id = R.id.sale_num_tv;
      TextView saleNumTv = ViewBindings.findChildViewById(rootView, id);
      if (saleNumTv == null) {
        break missingId;
      }

      id = R.id.sale_num_view;
      View saleNumView = ViewBindings.findChildViewById(rootView, id);
      if (saleNumView == null) {
        break missingId;
      }

      // typeHeadLiner is not looked up; it is rootView itself cast to LinearLayout, so it can
      // never be missing and no id is recorded for it. A root of another type throws
      // ClassCastException here, before type_head_pad is checked.
      LinearLayout typeHeadLiner = (LinearLayout) rootView;

      id = R.id.type_head_pad;
      // type_head_pad is the last lookup, so it is reported missing only after every earlier id
      // has been found.
      View typeHeadPad = ViewBindings.findChildViewById(rootView, id);
      if (typeHeadPad == null) {
        break missingId;
      }

      // rootView is cast again and passed as the first argument. With typeHeadLiner, the binding
      // holds two references to the root.
      return new ProductSortHeaderBinding((LinearLayout) rootView, homeBrMore, homeBrMoreBtn,
          priceLevelLayout, priceLevelTv, priceLevelView, recommendLayout, recommendTv,
          recommendView, saleNumLayout, saleNumTv, saleNumView, typeHeadLiner, typeHeadPad);
    }
    // getResourceName turns the last id tried into its package:type/name form. An id unknown to
    // these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
