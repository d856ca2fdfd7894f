/*
 * Binds one inflated layout whose root must be a LinearLayout, keeping typed references to its
 * required descendants. inflate inflates the layout with attaching off, optionally adds the root
 * to parent, and then calls bind. bind finds each view by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find.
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
import com.talsara.wodeshaoyang.view.CircleImageView;

public final class MerchantItemMerchantTypeBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The view with id type_icon_default_iv is bound as a TextView, so it must be one, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextView typeIconDefaultIv;

  @NonNull
  public final LinearLayout typeIconDefaultIvLy;

  @NonNull
  public final ImageView typeIconIv;

  /**
   * Typed as the app's CircleImageView, so the view with id type_icon_ri must be that class for
   * bind to succeed.
   */
  @NonNull
  public final CircleImageView typeIconRi;

  @NonNull
  public final TextView typeName;

  public MerchantItemMerchantTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView typeIconDefaultIv, @NonNull LinearLayout typeIconDefaultIvLy,
      @NonNull ImageView typeIconIv, @NonNull CircleImageView typeIconRi,
      @NonNull TextView typeName) {
    this.rootView = rootView;
    this.typeIconDefaultIv = typeIconDefaultIv;
    this.typeIconDefaultIvLy = typeIconDefaultIvLy;
    this.typeIconIv = typeIconIv;
    this.typeIconRi = typeIconRi;
    this.typeName = typeName;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is added with
   * parent.addView after inflating.
   */
  @NonNull
  public static MerchantItemMerchantTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.merchant_item_merchant_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before searching, so a break leaves the id of the absent view for the
   * error message.
   */
  @NonNull
  public static MerchantItemMerchantTypeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.type_icon_default_iv;
      TextView typeIconDefaultIv = ViewBindings.findChildViewById(rootView, id);
      if (typeIconDefaultIv == null) {
        break missingId;
      }

      id = R.id.type_icon_default_iv_ly;
      LinearLayout typeIconDefaultIvLy = ViewBindings.findChildViewById(rootView, id);
      if (typeIconDefaultIvLy == null) {
        break missingId;
      }

      id = R.id.type_icon_iv;
      ImageView typeIconIv = ViewBindings.findChildViewById(rootView, id);
      if (typeIconIv == null) {
        break missingId;
      }

      id = R.id.type_icon_ri;
      CircleImageView typeIconRi = ViewBindings.findChildViewById(rootView, id);
      if (typeIconRi == null) {
        break missingId;
      }

      id = R.id.type_name;
      TextView typeName = ViewBindings.findChildViewById(rootView, id);
      if (typeName == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout fails with
      // ClassCastException only after every lookup has passed.
      return new MerchantItemMerchantTypeBinding((LinearLayout) rootView, typeIconDefaultIv,
          typeIconDefaultIvLy, typeIconIv, typeIconRi, typeName);
    }
    // Example: if type_icon_iv is absent, the two lookups before it have passed, and the message
    // names type_icon_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
