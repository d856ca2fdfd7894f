/*
 * Binds the views of the search_item_shop_store_layout layout to final fields: the root plus
 * twenty-three others, twenty-two of them found by id. inflate builds the tree and passes its root
 * to bind. bind looks up each child by id in a fixed order and, partway through, casts the root to
 * LinearLayout for the container field. The first absent id stops the lookups and is reported by
 * resource name in a NullPointerException. Otherwise every view goes to the constructor. When
 * built by bind, rootView and container are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.ExpandFlowLayout;

public final class SearchItemShopStoreBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final TextView avgPriceTv;

  @NonNull
  public final TextView closedwonTv;

  @NonNull
  public final TextView commentShopTv;

  @NonNull
  public final View dashLineView;

  @NonNull
  public final TextView discountTv;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final ExpandFlowLayout flagFlowlayout;

  @NonNull
  public final ImageView instoreIv;

  @NonNull
  public final RatingBar merchantRating;

  @NonNull
  public final ImageView newStoreOpenIv;

  /**
   * Not found by id: bind sets it to the root itself, so it refers to the same view as rootView.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView parityIv;

  @NonNull
  public final ImageView shopIv;

  @NonNull
  public final RelativeLayout shopIvLay;

  @NonNull
  public final ImageView shopLevelIv;

  @NonNull
  public final TextView shopNameFlagImgTv;

  @NonNull
  public final TextView shopNameTv;

  @NonNull
  public final LinearLayout storeFavorableType;

  @NonNull
  public final ImageView storeSpecArrowIv;

  @NonNull
  public final RelativeLayout storeSpecLayout;

  @NonNull
  public final TextView takeawayScoreTv;

  @NonNull
  public final TextView tvShopType;

  /**
   * Parameters are positional and many share a type (eleven TextViews, six ImageViews), so
   * swapping two here or in bind compiles but binds the wrong views.
   */
  public SearchItemShopStoreBinding(@NonNull LinearLayout rootView, @NonNull TextView addressTv,
      @NonNull TextView avgPriceTv, @NonNull TextView closedwonTv, @NonNull TextView commentShopTv,
      @NonNull View dashLineView, @NonNull TextView discountTv, @NonNull TextView distanceTv,
      @NonNull ExpandFlowLayout flagFlowlayout, @NonNull ImageView instoreIv,
      @NonNull RatingBar merchantRating, @NonNull ImageView newStoreOpenIv,
      @NonNull LinearLayout container, @NonNull ImageView parityIv, @NonNull ImageView shopIv,
      @NonNull RelativeLayout shopIvLay, @NonNull ImageView shopLevelIv,
      @NonNull TextView shopNameFlagImgTv, @NonNull TextView shopNameTv,
      @NonNull LinearLayout storeFavorableType, @NonNull ImageView storeSpecArrowIv,
      @NonNull RelativeLayout storeSpecLayout, @NonNull TextView takeawayScoreTv,
      @NonNull TextView tvShopType) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.avgPriceTv = avgPriceTv;
    this.closedwonTv = closedwonTv;
    this.commentShopTv = commentShopTv;
    this.dashLineView = dashLineView;
    this.discountTv = discountTv;
    this.distanceTv = distanceTv;
    this.flagFlowlayout = flagFlowlayout;
    this.instoreIv = instoreIv;
    this.merchantRating = merchantRating;
    this.newStoreOpenIv = newStoreOpenIv;
    this.container = container;
    this.parityIv = parityIv;
    this.shopIv = shopIv;
    this.shopIvLay = shopIvLay;
    this.shopLevelIv = shopLevelIv;
    this.shopNameFlagImgTv = shopNameFlagImgTv;
    this.shopNameTv = shopNameTv;
    this.storeFavorableType = storeFavorableType;
    this.storeSpecArrowIv = storeSpecArrowIv;
    this.storeSpecLayout = storeSpecLayout;
    this.takeawayScoreTv = takeawayScoreTv;
    this.tvShopType = tvShopType;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemShopStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the layout's own root comes back rather than parent. When
    // attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.search_item_shop_store_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemShopStoreBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skipping the return, and reaches the error path
    // below with id still set to the id that failed.
    missingId: {
      id = R.id.address_tv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.avg_price_tv;
      TextView avgPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (avgPriceTv == null) {
        break missingId;
      }

      id = R.id.closedwon_tv;
      TextView closedwonTv = ViewBindings.findChildViewById(rootView, id);
      if (closedwonTv == null) {
        break missingId;
      }

      id = R.id.comment_shop_tv;
      TextView commentShopTv = ViewBindings.findChildViewById(rootView, id);
      if (commentShopTv == null) {
        break missingId;
      }

      id = R.id.dash_line_view;
      // Typed as plain View, so whatever view class carries this id is accepted.
      View dashLineView = ViewBindings.findChildViewById(rootView, id);
      if (dashLineView == null) {
        break missingId;
      }

      id = R.id.discount_tv;
      TextView discountTv = ViewBindings.findChildViewById(rootView, id);
      if (discountTv == null) {
        break missingId;
      }

      id = R.id.distance_tv;
      TextView distanceTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.flag_flowlayout;
      // findChildViewById is generic, so this assignment casts the result to ExpandFlowLayout. A
      // view of another class under this id throws ClassCastException rather than yielding null.
      ExpandFlowLayout flagFlowlayout = ViewBindings.findChildViewById(rootView, id);
      if (flagFlowlayout == null) {
        break missingId;
      }

      // The ImageView field instoreIv is found through the id instore_tv; lookups go only by id,
      // whatever the field is called.
      id = R.id.instore_tv;
      ImageView instoreIv = ViewBindings.findChildViewById(rootView, id);
      if (instoreIv == null) {
        break missingId;
      }

      id = R.id.merchant_rating;
      RatingBar merchantRating = ViewBindings.findChildViewById(rootView, id);
      if (merchantRating == null) {
        break missingId;
      }

      // As above, the field newStoreOpenIv is filled from the id new_store_open_tv.
      id = R.id.new_store_open_tv;
      ImageView newStoreOpenIv = ViewBindings.findChildViewById(rootView, id);
      if (newStoreOpenIv == null) {
        break missingId;
      }

      // The root cast happens here, between lookups. A root that is not a LinearLayout throws
      // ClassCastException before parity_iv and the later ids are checked, while a missing id
      // among the first eleven is still reported first.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.parity_iv;
      ImageView parityIv = ViewBindings.findChildViewById(rootView, id);
      if (parityIv == null) {
        break missingId;
      }

      id = R.id.shop_iv;
      ImageView shopIv = ViewBindings.findChildViewById(rootView, id);
      if (shopIv == null) {
        break missingId;
      }

      id = R.id.shop_iv_lay;
      RelativeLayout shopIvLay = ViewBindings.findChildViewById(rootView, id);
      if (shopIvLay == null) {
        break missingId;
      }

      id = R.id.shop_level_iv;
      ImageView shopLevelIv = ViewBindings.findChildViewById(rootView, id);
      if (shopLevelIv == null) {
        break missingId;
      }

      id = R.id.shop_name_flag_img_tv;
      TextView shopNameFlagImgTv = ViewBindings.findChildViewById(rootView, id);
      if (shopNameFlagImgTv == null) {
        break missingId;
      }

      id = R.id.shop_name_tv;
      TextView shopNameTv = ViewBindings.findChildViewById(rootView, id);
      if (shopNameTv == null) {
        break missingId;
      }

      id = R.id.store_favorable_type;
      LinearLayout storeFavorableType = ViewBindings.findChildViewById(rootView, id);
      if (storeFavorableType == null) {
        break missingId;
      }

      id = R.id.store_spec_arrow_iv;
      ImageView storeSpecArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (storeSpecArrowIv == null) {
        break missingId;
      }

      id = R.id.store_spec_layout;
      RelativeLayout storeSpecLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeSpecLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_score_tv;
      TextView takeawayScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayScoreTv == null) {
        break missingId;
      }

      id = R.id.tv_shop_type;
      TextView tvShopType = ViewBindings.findChildViewById(rootView, id);
      if (tvShopType == null) {
        break missingId;
      }

      // Repeats the cast already done for container, so once this line is reached it cannot fail.
      // Both arguments refer to the same root.
      return new SearchItemShopStoreBinding((LinearLayout) rootView, addressTv, avgPriceTv,
          closedwonTv, commentShopTv, dashLineView, discountTv, distanceTv, flagFlowlayout,
          instoreIv, merchantRating, newStoreOpenIv, container, parityIv, shopIv, shopIvLay,
          shopLevelIv, shopNameFlagImgTv, shopNameTv, storeFavorableType, storeSpecArrowIv,
          storeSpecLayout, takeawayScoreTv, tvShopType);
    }
    // For example, with shop_iv missing, the twelve lookups before it and the root cast have all
    // passed, the message names shop_iv, and the ten later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
