/*
 * Holds typed references to the root LinearLayout of R.layout.item_gohome_service and its four
 * named children. inflate creates the tree, adds it to the parent if asked, and passes the root to
 * bind. bind looks up each child by id and builds the object only when all of them are found;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class GoHomeServiceBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The same object as rootView. bind gets it by casting the root rather than by a lookup, so it
   * can never be the view reported as missing.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final ImageView prodImg;

  @NonNull
  public final TextView prodName;

  @NonNull
  public final TextView recentBuyTv;

  public GoHomeServiceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull TextView priceTv, @NonNull ImageView prodImg, @NonNull TextView prodName,
      @NonNull TextView recentBuyTv) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.priceTv = priceTv;
    this.prodImg = prodImg;
    this.prodName = prodName;
    this.recentBuyTv = recentBuyTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is given to the inflater only for layout params, and addView does the attaching. So
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static GoHomeServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gohome_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoHomeServiceBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first one missing, reports its id.
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before any child is
      // looked up.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.price_tv;
      TextView priceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.prod_img;
      ImageView prodImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (prodImg == null) {
        break missingId;
      }

      id = R.id.prod_name;
      TextView prodName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (prodName == null) {
        break missingId;
      }

      id = R.id.recent_buy_tv;
      TextView recentBuyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recentBuyTv == null) {
        break missingId;
      }

      return new GoHomeServiceBinding((LinearLayout) rootView, rootLayout, priceTv, prodImg,
          prodName, recentBuyTv);
    }
    // id still holds the lookup that failed; for example, it holds recent_buy_tv when the first
    // three children were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
