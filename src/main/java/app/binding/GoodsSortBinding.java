/*
 * Collects the children of a goods sorting header into one holder: a "more" button with its label,
 * and three sort options (recommend, sale count, price level), each made of a container, a label
 * and an extra view. Only bind is offered, so the caller supplies a tree that is already inflated
 * and whose root is a LinearLayout. bind looks up the children in a fixed order and throws, naming
 * the first id it did not find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;


public final class GoodsSortBinding {
  public final LinearLayout rootView;

  public final TextView homeBrMore;

  public final LinearLayout homeBrMoreBtn;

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
   * This holds the same object as rootView; both come from the single view passed to bind.
   */
  public final LinearLayout contentRoot;

  public final View typeHeadPad;

  public GoodsSortBinding(LinearLayout rootView, TextView homeBrMore,
      LinearLayout homeBrMoreBtn, RelativeLayout priceLevelLayout,
      TextView priceLevelTv, View priceLevelView,
      RelativeLayout recommendLayout, TextView recommendTv,
      View recommendView, RelativeLayout saleNumLayout,
      TextView saleNumTv, View saleNumView, LinearLayout contentRoot,
      View typeHeadPad) {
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
    this.contentRoot = contentRoot;
    this.typeHeadPad = typeHeadPad;
  }

  /**
   * rootView must be a LinearLayout that holds every listed id among the views below it.
   */
  public static GoodsSortBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.home_br_more;
      TextView homeBrMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeBrMore == null) {
        break missingId;
      }

      id = R.id.home_br_more_btn;
      LinearLayout homeBrMoreBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeBrMoreBtn == null) {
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
      // The three *_view children are kept as plain View, so no cast can fail for them.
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

      // This cast runs before the type_head_pad lookup. Example: given a FrameLayout root that
      // lacks type_head_pad, the caller sees ClassCastException, not the missing-view message; ids
      // checked above this line still get the missing-view message first.
      LinearLayout contentRoot = (LinearLayout) rootView;

      id = R.id.type_head_pad;
      View typeHeadPad = ViewBindings.findChildViewById(rootView, id);
      if (typeHeadPad == null) {
        break missingId;
      }

      // rootView is cast again here, so the constructor receives the same object twice, as
      // rootView and as contentRoot.
      return new GoodsSortBinding((LinearLayout) rootView, homeBrMore, homeBrMoreBtn,
          priceLevelLayout, priceLevelTv, priceLevelView, recommendLayout, recommendTv,
          recommendView, saleNumLayout, saleNumTv, saleNumView, contentRoot, typeHeadPad);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
