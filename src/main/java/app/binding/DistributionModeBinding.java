/*
 * Holds typed references to the views of R.layout.ebussiness_popwindow_distribution_mode, so
 * callers do not need to look views up themselves. inflate builds the view tree and hands it to
 * bind. bind looks up five child ids in a fixed order. It either returns a fully populated
 * instance or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;

public final class DistributionModeBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llWindowHeight;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvEnsure;

  @NonNull
  public final View vTop;

  @NonNull
  public final ViewPager viewPager;

  public DistributionModeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llWindowHeight, @NonNull TabLayout tabLayout,
      @NonNull TextView tvEnsure, @NonNull View vTop, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.llWindowHeight = llWindowHeight;
    this.tabLayout = tabLayout;
    this.tvEnsure = tvEnsure;
    this.vTop = vTop;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DistributionModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through the explicit addView
    // below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.ebussiness_popwindow_distribution_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DistributionModeBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so the exception can name the missing view.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the first absent view. For
    // example, if ll_window_height is found but tablayout is not, the search stops there and the
    // exception names tablayout. tv_ensure and the later ids are never checked.
    missingId: {
      id = R.id.ll_window_height;
      LinearLayout llWindowHeight = ViewBindings.findChildViewById(rootView, id);
      if (llWindowHeight == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_ensure;
      TextView tvEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvEnsure == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws ClassCastException even
      // when all five children exist.
      return new DistributionModeBinding((LinearLayout) rootView, llWindowHeight, tabLayout,
          tvEnsure, vTop, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
