/*
 * Binds the root CardView of a product item layout and holds references to seven descendants, one
 * of which is a second CardView nested inside. inflate creates the tree and delegates to bind.
 * bind looks each child up in a fixed order and returns a binding only when all are present;
 * otherwise it throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.FlowLayout;

public final class GrouponProdItemBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final TextView buyTv;

  @NonNull
  public final FlowLayout flagLayout;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final CardView picCardView;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Performs no null checks. Arguments are trusted to come from bind, which has already confirmed
   * each lookup succeeded.
   */
  public GrouponProdItemBinding(@NonNull CardView root, @NonNull TextView buyTv,
      @NonNull FlowLayout flagLayout, @NonNull RelativeLayout parentLayout,
      @NonNull CardView picCardView, @NonNull ImageView picIv, @NonNull TextView priceTv,
      @NonNull TextView titleTv) {
    this.root = root;
    this.buyTv = buyTv;
    this.flagLayout = flagLayout;
    this.parentLayout = parentLayout;
    this.picCardView = picCardView;
    this.picIv = picIv;
    this.priceTv = priceTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static GrouponProdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here because attachToRoot is false. It is
    // added manually below, so attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.item_ecom_groupon_prod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrouponProdItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup. The break therefore carries out of the block the id
    // that was not found, which the code after the block reports.
    missingId: {
      id = R.id.buy_tv;
      TextView buyTv = ViewBindings.findChildViewById(rootView, id);
      if (buyTv == null) {
        break missingId;
      }

      id = R.id.flag_layout;
      FlowLayout flagLayout = ViewBindings.findChildViewById(rootView, id);
      if (flagLayout == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      RelativeLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.pic_cv;
      CardView picCardView = ViewBindings.findChildViewById(rootView, id);
      if (picCardView == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast ties this binding to a CardView root; any other root type raises
      // ClassCastException here.
      return new GrouponProdItemBinding((CardView) rootView, buyTv, flagLayout, parentLayout,
          picCardView, picIv, priceTv, titleTv);
    }
    // Runs only after a break. getResourceName turns the numeric id into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
