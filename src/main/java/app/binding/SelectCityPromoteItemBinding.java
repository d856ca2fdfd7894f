/*
 * Binds the single-image item layout R.layout.select_city_promote_item. inflate builds it and
 * passes the root to bind, which looks up the R.id.iv_ad image and returns a holder for the root
 * and that image, or throws a NullPointerException naming the ID when it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;


public final class SelectCityPromoteItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView adImage;

  public SelectCityPromoteItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView adImage) {
    this.rootView = rootView;
    this.adImage = adImage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCityPromoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_city_promote_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCityPromoteItemBinding bind(@NonNull View rootView) {
    // With only one required child the check is written inline instead of in a labeled block, and
    // the root must be a LinearLayout or the cast on return throws.
    int id = R.id.iv_ad;
    ImageView adImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (adImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SelectCityPromoteItemBinding((LinearLayout) rootView, adImage);
  }
}
