/*
 * Binds R.layout.garden_activity_mysecret_details_layout to a RelativeLayout root and one
 * AutoRefreshLayout child. bind needs only one lookup, so it checks that lookup directly without a
 * labeled block and throws with the name of R.id.discuss_recyclerview if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class MysecretDetailsBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AutoRefreshLayout discussRecyclerview;

  /**
   * This is the root view itself and not a child; bind assigns the same object to both content and
   * rootView.
   */
  @NonNull
  public final RelativeLayout content;

  public MysecretDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoRefreshLayout discussRecyclerview, @NonNull RelativeLayout content) {
    this.rootView = rootView;
    this.discussRecyclerview = discussRecyclerview;
    this.content = content;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MysecretDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's declared layout parameters are dropped and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MysecretDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching is left to addView so that it happens
    // before bind.
    View root = inflater.inflate(R.layout.garden_activity_mysecret_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MysecretDetailsBinding bind(@NonNull View rootView) {
    AutoRefreshLayout discussRecyclerview = ViewBindings.findChildViewById(rootView, R.id.discuss_recyclerview);
    if (discussRecyclerview == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.discuss_recyclerview);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast once more for content, so a root that is not a RelativeLayout throws
    // ClassCastException here.
    RelativeLayout content = (RelativeLayout) rootView;

    return new MysecretDetailsBinding((RelativeLayout) rootView, discussRecyclerview, content);
  }
}
