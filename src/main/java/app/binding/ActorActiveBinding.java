/*
 * Inflates or wraps a view tree whose root is an AutoRefreshLayout, and gives typed access to that
 * root and to one LoadDataView inside it. Both inflate overloads end in bind. bind casts the root
 * and looks up the child by ID, so a binding is built only when that child is found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class ActorActiveBinding {
  @NonNull
  public final AutoRefreshLayout rootView;

  @NonNull
  public final AutoRefreshLayout autorefreshLayout;

  @NonNull
  public final LoadDataView loadDataView;

  public ActorActiveBinding(@NonNull AutoRefreshLayout rootView,
      @NonNull AutoRefreshLayout autorefreshLayout, @NonNull LoadDataView loadDataView) {
    this.rootView = rootView;
    this.autorefreshLayout = autorefreshLayout;
    this.loadDataView = loadDataView;
  }

  @NonNull
  public AutoRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActorActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActorActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters, but it returns
    // the layout's own root instead of parent, and bind needs that root. Attaching is then done by
    // hand, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.forum_activity_actor_active_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActorActiveBinding bind(@NonNull View rootView) {
    AutoRefreshLayout autorefreshLayout = (AutoRefreshLayout) rootView;

    int id = R.id.load_data_view;
    // There is only one lookup, so a missing child throws right here with its full resource name,
    // and no shared exit is needed.
    LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
    if (loadDataView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root fills both rootView and autorefreshLayout, so the two fields are the same object.
    return new ActorActiveBinding(autorefreshLayout, autorefreshLayout, loadDataView);
  }
}
