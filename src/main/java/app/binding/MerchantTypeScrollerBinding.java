/*
 * Exposes the merchant_item_type_scoller1 layout: a LinearLayout root containing an HViewPager and
 * a CarouselPageIndicatorView. inflate produces the tree, and bind looks up the indicator and then
 * the pager. If either is absent, bind throws a NullPointerException naming the first one not
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CarouselPageIndicatorView;
import com.talsara.wodeshaoyang.widget.HViewPager;

public final class MerchantTypeScrollerBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CarouselPageIndicatorView merchantIndicatorLayout;

  /**
   * Although it is a separate field, this is the same LinearLayout as rootView, set from the root
   * cast in bind.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final HViewPager typePager;

  public MerchantTypeScrollerBinding(@NonNull LinearLayout rootView,
      @NonNull CarouselPageIndicatorView merchantIndicatorLayout, @NonNull LinearLayout root,
      @NonNull HViewPager typePager) {
    this.rootView = rootView;
    this.merchantIndicatorLayout = merchantIndicatorLayout;
    this.root = root;
    this.typePager = typePager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MerchantTypeScrollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The local variable root here is the freshly inflated view, not the field of the same name.
    View root = inflater.inflate(R.layout.merchant_item_type_scoller1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MerchantTypeScrollerBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.merchant_indicator_layout;
      CarouselPageIndicatorView merchantIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (merchantIndicatorLayout == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A root that is not a LinearLayout throws
      // ClassCastException only after the indicator has been found.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.type_pager;
      HViewPager typePager = ViewBindings.findChildViewById(rootView, id);
      if (typePager == null) {
        break missingId;
      }

      return new MerchantTypeScrollerBinding((LinearLayout) rootView, merchantIndicatorLayout, root,
          typePager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
