/*
 * Gives typed access to the item_search_hotel_shop_layout layout through its LinearLayout root and
 * eleven required children. inflate builds the tree from the layout and passes the root to bind,
 * which looks the children up one by one and breaks out at the first one absent. The id left in id
 * then names that view in a NullPointerException. Only when every lookup succeeds is the root cast
 * and the constructor called, so no partly filled binding is ever returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;

public final class SearchHotelShopItemBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by id under the root, so it is a different LinearLayout from rootView even though both
   * have the same type.
   */
  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final ImageView imgIv;

  /**
   * A SingleLineFlowLayout from the app's view package; bind casts whatever it finds under
   * label_fl to that class.
   */
  @NonNull
  public final SingleLineFlowLayout labelFl;

  @NonNull
  public final TextView lbsNameTv;

  /**
   * Held as a plain View, so bind accepts any view class under line_view without a cast.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final RelativeLayout priceRl;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView saleNumTv;

  @NonNull
  public final ImageView typeIv;

  public SearchHotelShopItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLl, @NonNull TextView distanceTv, @NonNull ImageView imgIv,
      @NonNull SingleLineFlowLayout labelFl, @NonNull TextView lbsNameTv, @NonNull View lineView,
      @NonNull TextView nameTv, @NonNull RelativeLayout priceRl, @NonNull TextView priceTv,
      @NonNull TextView saleNumTv, @NonNull ImageView typeIv) {
    this.rootView = rootView;
    this.contentLl = contentLl;
    this.distanceTv = distanceTv;
    this.imgIv = imgIv;
    this.labelFl = labelFl;
    this.lbsNameTv = lbsNameTv;
    this.lineView = lineView;
    this.nameTv = nameTv;
    this.priceRl = priceRl;
    this.priceTv = priceTv;
    this.saleNumTv = saleNumTv;
    this.typeIv = typeIv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHotelShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it; with
    // false it only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_search_hotel_shop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHotelShopItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    // Lookups run from content_ll to type_iv in the order below; with distance_tv missing, the
    // break comes after two lookups and the message names distance_tv, leaving the other nine
    // unsearched.
    missingId: {
      id = R.id.content_ll;
      LinearLayout contentLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.distance_tv;
      TextView distanceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.img_iv;
      ImageView imgIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.label_fl;
      // A view under label_fl that is not a SingleLineFlowLayout makes this cast throw a
      // ClassCastException instead of the missing-view error.
      SingleLineFlowLayout labelFl = (SingleLineFlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (labelFl == null) {
        break missingId;
      }

      id = R.id.lbs_name_tv;
      TextView lbsNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lbsNameTv == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.price_rl;
      RelativeLayout priceRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (priceRl == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.sale_num_tv;
      TextView saleNumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saleNumTv == null) {
        break missingId;
      }

      id = R.id.type_iv;
      ImageView typeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (typeIv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all eleven children are found, so a root
      // of another type fails at this point.
      return new SearchHotelShopItemBinding((LinearLayout) rootView, contentLl, distanceTv, imgIv,
          labelFl, lbsNameTv, lineView, nameTv, priceRl, priceTv, saleNumTv, typeIv);
    }
    // Turns the id left by the break into its resource name, so the message identifies the missing
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
