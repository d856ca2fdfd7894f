/*
 * Binds the item_hotel_sub_pic_layout layout to four typed child views plus its LinearLayout root.
 * inflate creates the tree, attaches it to a parent only when asked, then defers to bind, which
 * either fills every final field or throws for the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class HotelSubPicBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contentRl;

  @NonNull
  public final CardView evaluateCv;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final RelativeLayout vedioRl;

  public HotelSubPicBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout contentRl,
      @NonNull CardView evaluateCv, @NonNull ImageView imgIv, @NonNull RelativeLayout vedioRl) {
    this.rootView = rootView;
    this.contentRl = contentRl;
    this.evaluateCv = evaluateCv;
    this.imgIv = imgIv;
    this.vedioRl = vedioRl;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotelSubPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply layout params without attaching; the addView below
    // does the attaching, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_hotel_sub_pic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotelSubPicBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // A failed lookup breaks out of this block past the return, so id still holds the missing
    // resource; ids are checked alphabetically, content_rl first and vedio_rl last.
    missingId: {
      id = R.id.content_rl;
      RelativeLayout contentRl = ViewBindings.findChildViewById(rootView, id);
      if (contentRl == null) {
        break missingId;
      }

      id = R.id.evaluate_cv;
      CardView evaluateCv = ViewBindings.findChildViewById(rootView, id);
      if (evaluateCv == null) {
        break missingId;
      }

      id = R.id.img_iv;
      ImageView imgIv = ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.vedio_rl;
      RelativeLayout vedioRl = ViewBindings.findChildViewById(rootView, id);
      if (vedioRl == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout.
      return new HotelSubPicBinding((LinearLayout) rootView, contentRl, evaluateCv, imgIv, vedioRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
