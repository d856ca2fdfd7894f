/*
 * Binds the gohome_join_vip_item_receive layout, a LinearLayout root holding an indicator view and
 * a ViewPager, to typed fields. bind resolves both children by id and throws a
 * NullPointerException naming whichever one is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CarouselPageLineIndicatorView;


public final class GohomeJoinVipItemReceiveBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout rootAlias;

  @NonNull
  public final CarouselPageLineIndicatorView indicatorView;

  @NonNull
  public final ViewPager typePager;

  public GohomeJoinVipItemReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootAlias, @NonNull CarouselPageLineIndicatorView indicatorView,
      @NonNull ViewPager typePager) {
    this.root = rootView;
    this.rootAlias = rootAlias;
    this.indicatorView = indicatorView;
    this.typePager = typePager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static GohomeJoinVipItemReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies the root's LayoutParams. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.gohome_join_vip_item_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GohomeJoinVipItemReceiveBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any id is checked. This step cannot cause the missing-view
      // error.
      LinearLayout rootAlias = (LinearLayout) rootView;

      id = R.id.merchant_indicator_layout;
      CarouselPageLineIndicatorView indicatorView =
          (CarouselPageLineIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.type_pager;
      ViewPager typePager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (typePager == null) {
        break missingId;
      }

      return new GohomeJoinVipItemReceiveBinding((LinearLayout) rootView, rootAlias, indicatorView,
          typePager);
    }
    // Reached only by a break. id then holds either merchant_indicator_layout or type_pager,
    // whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
