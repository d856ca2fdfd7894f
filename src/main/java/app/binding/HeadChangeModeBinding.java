/*
 * Binds an already inflated header whose root is a LinearLayout. It collects one mode-change image
 * and three label groups (price level, recommend, sale number), each made of a RelativeLayout, a
 * TextView and a plain View. There is no inflate method, so callers must inflate the layout
 * themselves and then pass the root to bind. bind checks eleven child ids in a fixed order and
 * throws at the first one missing, naming it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;

public final class HeadChangeModeBinding {
  /**
   * Root of the bound hierarchy; the same object is also stored in headLayout.
   */
  public final LinearLayout rootView;

  public final ImageView headChangeModeIv;

  public final LinearLayout headChangeModeLayout;

  public final RelativeLayout headPriceLevelLayout;

  public final TextView headPriceLevelTv;

  public final View headPriceLevelView;

  public final RelativeLayout headRecommendLayout;

  public final TextView headRecommendTv;

  public final View headRecommendView;

  public final RelativeLayout headSaleNumLayout;

  public final TextView headSaleNumTv;

  public final View headSaleNumView;

  /**
   * Not looked up by id: bind fills it from the root view, so it always refers to the same object
   * as rootView.
   */
  public final LinearLayout headLayout;

  public HeadChangeModeBinding(LinearLayout rootView, ImageView headChangeModeIv,
      LinearLayout headChangeModeLayout, RelativeLayout headPriceLevelLayout,
      TextView headPriceLevelTv, View headPriceLevelView, RelativeLayout headRecommendLayout,
      TextView headRecommendTv, View headRecommendView, RelativeLayout headSaleNumLayout,
      TextView headSaleNumTv, View headSaleNumView, LinearLayout headLayout) {
    this.rootView = rootView;
    this.headChangeModeIv = headChangeModeIv;
    this.headChangeModeLayout = headChangeModeLayout;
    this.headPriceLevelLayout = headPriceLevelLayout;
    this.headPriceLevelTv = headPriceLevelTv;
    this.headPriceLevelView = headPriceLevelView;
    this.headRecommendLayout = headRecommendLayout;
    this.headRecommendTv = headRecommendTv;
    this.headRecommendView = headRecommendView;
    this.headSaleNumLayout = headSaleNumLayout;
    this.headSaleNumTv = headSaleNumTv;
    this.headSaleNumView = headSaleNumView;
    this.headLayout = headLayout;
  }

  /**
   * Returns a new binding on each call and caches nothing, so every call repeats all eleven
   * lookups.
   */
  public static HeadChangeModeBinding bind(View rootView) {
    int id;
    // Each missing view breaks out with its id still set.
    missingId: {
      // The order of these checks decides which id gets reported. If both head_change_mode_iv and
      // head_sale_num_tv are absent, the message names only head_change_mode_iv.
      id = R.id.head_change_mode_iv;
      ImageView headChangeModeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headChangeModeIv == null) {
        break missingId;
      }

      id = R.id.head_change_mode_layout;
      LinearLayout headChangeModeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headChangeModeLayout == null) {
        break missingId;
      }

      id = R.id.head_price_level_layout;
      RelativeLayout headPriceLevelLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headPriceLevelLayout == null) {
        break missingId;
      }

      id = R.id.head_price_level_tv;
      TextView headPriceLevelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headPriceLevelTv == null) {
        break missingId;
      }

      id = R.id.head_price_level_view;
      // Plain View lookups need no cast, so a view of any class under this id is accepted.
      View headPriceLevelView = ViewBindings.findChildViewById(rootView, id);
      if (headPriceLevelView == null) {
        break missingId;
      }

      id = R.id.head_recommend_layout;
      RelativeLayout headRecommendLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headRecommendLayout == null) {
        break missingId;
      }

      id = R.id.head_recommend_tv;
      TextView headRecommendTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headRecommendTv == null) {
        break missingId;
      }

      id = R.id.head_recommend_view;
      View headRecommendView = ViewBindings.findChildViewById(rootView, id);
      if (headRecommendView == null) {
        break missingId;
      }

      id = R.id.head_sale_num_layout;
      RelativeLayout headSaleNumLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headSaleNumLayout == null) {
        break missingId;
      }

      id = R.id.head_sale_num_tv;
      TextView headSaleNumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headSaleNumTv == null) {
        break missingId;
      }

      id = R.id.head_sale_num_view;
      View headSaleNumView = ViewBindings.findChildViewById(rootView, id);
      if (headSaleNumView == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after every lookup has succeeded. A root of another type
      // therefore passes all id checks and then fails with a ClassCastException instead of the
      // missing-view message.
      LinearLayout headLayout = (LinearLayout) rootView;
      return new HeadChangeModeBinding((LinearLayout) rootView, headChangeModeIv,
          headChangeModeLayout, headPriceLevelLayout, headPriceLevelTv, headPriceLevelView,
          headRecommendLayout, headRecommendTv, headRecommendView, headSaleNumLayout,
          headSaleNumTv, headSaleNumView, headLayout);
    }
    // The resource name, for example package:id/head_recommend_tv, is what appears after the fixed
    // prefix in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
