/*
 * Binds a list fragment layout whose root is itself an AutoRefreshLayout, holding a LinearLayout
 * and two ImageViews. inflate builds the tree detached, optionally adds it to the parent, and
 * calls bind, which checks the three children by id and then constructs the binding.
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
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class MasterListFragmentBinding {
  /**
   * rootView and autoRefreshLayout end up as the same object, since bind casts the root for both.
   */
  @NonNull
  public final AutoRefreshLayout rootView;

  @NonNull
  public final AutoRefreshLayout autoRefreshLayout;

  @NonNull
  public final LinearLayout bottomMenLayout;

  @NonNull
  public final ImageView meanUp;

  @NonNull
  public final ImageView searchIv;

  public MasterListFragmentBinding(@NonNull AutoRefreshLayout rootView,
      @NonNull AutoRefreshLayout autoRefreshLayout, @NonNull LinearLayout bottomMenLayout,
      @NonNull ImageView meanUp, @NonNull ImageView searchIv) {
    this.rootView = rootView;
    this.autoRefreshLayout = autoRefreshLayout;
    this.bottomMenLayout = bottomMenLayout;
    this.meanUp = meanUp;
    this.searchIv = searchIv;
  }

  @NonNull
  public AutoRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true the parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static MasterListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the AutoRefreshLayout root itself, which bind needs.
    View root = inflater.inflate(R.layout.forum_fragment_master_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MasterListFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The root is cast before any id is checked, so a root of another type throws
      // ClassCastException before any missing-view error.
      AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) rootView;

      id = R.id.bottom_men_layout;
      LinearLayout bottomMenLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomMenLayout == null) {
        break missingId;
      }

      id = R.id.mean_up;
      ImageView meanUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      id = R.id.search_iv;
      ImageView searchIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      return new MasterListFragmentBinding((AutoRefreshLayout) rootView, autoRefreshLayout,
          bottomMenLayout, meanUp, searchIv);
    }
    // For example, if mean_up is missing, id holds it when the block exits and its resource name
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
