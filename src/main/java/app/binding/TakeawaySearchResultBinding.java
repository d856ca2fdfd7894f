/*
 * Binds the takeaway search result screen. inflate builds the layout, and bind finds the refresh
 * layout and the view with id screen under the root, turning the latter into a
 * TakeawayScreenBinding through that class's bind. The resulting holder keeps the root, the
 * refresh layout and that nested binding. An absent id aborts binding with a NullPointerException
 * naming it.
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
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class TakeawaySearchResultBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AutoRefreshLayout autorefreshLayout;

  /**
   * Holds the result of TakeawayScreenBinding.bind for the screen view, not the view itself.
   */
  @NonNull
  public final TakeawayScreenBinding screen;

  public TakeawaySearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull AutoRefreshLayout autorefreshLayout, @NonNull TakeawayScreenBinding screen) {
    this.rootView = rootView;
    this.autorefreshLayout = autorefreshLayout;
    this.screen = screen;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TakeawaySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller gets a detached root without layout params generated
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakeawaySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uni_activity_takeaway_searchresult_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakeawaySearchResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the resource name can be reported.
    int id;
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autorefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (autorefreshLayout == null) {
        break missingId;
      }

      id = R.id.screen;
      View screen = ViewBindings.findChildViewById(rootView, id);
      if (screen == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested bind always receives an existing view.
      TakeawayScreenBinding binding_screen = TakeawayScreenBinding.bind(screen);

      return new TakeawaySearchResultBinding((LinearLayout) rootView, autorefreshLayout,
          binding_screen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
