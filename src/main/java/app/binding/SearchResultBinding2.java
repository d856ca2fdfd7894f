/*
 * Binds optimization_activity_search_result, whose root is itself the AutoRefreshLayout. bind
 * therefore does no child lookups; it checks the root for null and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class SearchResultBinding2 {
  @NonNull
  public final AutoRefreshLayout rootView;

  /**
   * Holds the same object as rootView, since bind passes the root for both constructor arguments.
   */
  @NonNull
  public final AutoRefreshLayout autorefreshLayout;

  public SearchResultBinding2(@NonNull AutoRefreshLayout rootView,
      @NonNull AutoRefreshLayout autorefreshLayout) {
    this.rootView = rootView;
    this.autorefreshLayout = autorefreshLayout;
  }

  @NonNull
  public AutoRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultBinding2 inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false return the root detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand keeps bind working on the layout root. A true flag with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.optimization_activity_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultBinding2 bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding whose
    // two fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AutoRefreshLayout throws ClassCastException here.
    AutoRefreshLayout autorefreshLayout = (AutoRefreshLayout) rootView;

    return new SearchResultBinding2((AutoRefreshLayout) rootView, autorefreshLayout);
  }
}
