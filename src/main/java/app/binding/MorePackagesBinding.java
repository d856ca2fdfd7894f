/*
 * Binds more_packages_activity, whose top view is itself the only bound view: content and rootView
 * refer to the same AutoRefreshLayout. bind does no child lookups, so it fails only on a null root
 * or on a top view of another type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class MorePackagesBinding {
  @NonNull
  public final AutoRefreshLayout rootView;

  @NonNull
  public final AutoRefreshLayout content;

  public MorePackagesBinding(@NonNull AutoRefreshLayout rootView,
      @NonNull AutoRefreshLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @NonNull
  public AutoRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MorePackagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MorePackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_packages_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MorePackagesBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so without this check a null root would yield a binding
    // whose fields are null despite their annotations.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // content is the root itself, not a child. A top view that is not an AutoRefreshLayout throws
    // ClassCastException.
    AutoRefreshLayout content = (AutoRefreshLayout) rootView;

    return new MorePackagesBinding((AutoRefreshLayout) rootView, content);
  }
}
