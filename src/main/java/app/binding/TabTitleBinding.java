/*
 * Binds an already inflated tab header with a LinearLayout root, a title, three level labels and a
 * RelativeLayout. There is no inflate method, so callers pass the inflated view to bind. bind
 * looks up five ids in a fixed order and throws a NullPointerException naming the first one it
 * cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;

public final class TabTitleBinding {
  public final LinearLayout rootView;

  public final TextView countLevelTv;

  public final TextView hotLevelTv;

  public final TextView priceLevelTv;

  public final RelativeLayout tabLayout;

  public final TextView titleTv;

  public TabTitleBinding(LinearLayout rootView, TextView countLevelTv, TextView hotLevelTv,
      TextView priceLevelTv, RelativeLayout tabLayout, TextView titleTv) {
    this.rootView = rootView;
    this.countLevelTv = countLevelTv;
    this.hotLevelTv = hotLevelTv;
    this.priceLevelTv = priceLevelTv;
    this.tabLayout = tabLayout;
    this.titleTv = titleTv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each call builds a fresh binding. A view that lacks any of the five ids never yields a partial
   * binding.
   */
  public static TabTitleBinding bind(View rootView) {
    int id;
    // Each missing view breaks out with its id still set.
    missingId: {
      id = R.id.count_level_tv;
      TextView countLevelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countLevelTv == null) {
        break missingId;
      }

      id = R.id.hot_level_tv;
      TextView hotLevelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hotLevelTv == null) {
        break missingId;
      }

      id = R.id.price_level_tv;
      TextView priceLevelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceLevelTv == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      RelativeLayout tabLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The LinearLayout cast of the root runs last, so a root of another type is only detected
      // after all five children are found, as a ClassCastException.
      return new TabTitleBinding((LinearLayout) rootView, countLevelTv, hotLevelTv, priceLevelTv,
          tabLayout, titleTv);
    }
    // For a missing tab_layout the message ends in id/tab_layout, the resource name of the id
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
