/*
 * Exposes the views of the luck_home layout under a LinearLayout root: a refresh layout, a
 * LoadDataView and a nested title bar binding. inflate builds the tree and hands its root to bind.
 * bind resolves the three children in order, wraps the title view in its own binding type and
 * throws, naming the first id it cannot find. There is no one-argument inflate here, so callers
 * always supply the parent and the attach flag.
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
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class LuckHomeBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AutoRefreshLayout autorefreshLayout;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final BaseTitlebarBinding title;

  public LuckHomeBinding(@NonNull LinearLayout rootView,
      @NonNull AutoRefreshLayout autorefreshLayout, @NonNull LoadDataView loadDataView,
      @NonNull BaseTitlebarBinding title) {
    this.rootView = rootView;
    this.autorefreshLayout = autorefreshLayout;
    this.loadDataView = loadDataView;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so that bind receives this layout's root. An
    // attachToParent of true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.luck_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckHomeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up child, so a missing one is named in the exception below.
    int id;
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autorefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (autorefreshLayout == null) {
        break missingId;
      }

      id = R.id.loadDataView;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.title;
      // The title is fetched as a plain View because it is handed to BaseTitlebarBinding.bind
      // rather than stored directly.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it is never given a null view. Anything
      // it throws leaves this method unchanged.
      BaseTitlebarBinding binding_title = BaseTitlebarBinding.bind(title);

      // The inflated root must be a LinearLayout, or this cast throws ClassCastException.
      return new LuckHomeBinding((LinearLayout) rootView, autorefreshLayout, loadDataView,
          binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
