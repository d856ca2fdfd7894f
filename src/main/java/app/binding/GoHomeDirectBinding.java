/*
 * Wraps a layout whose root is a LinearLayout and keeps its one required FrameLayout child.
 * inflate builds the tree, optionally attaches it, and passes it to bind, which finds the child by
 * id or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class GoHomeDirectBinding {
  public final LinearLayout rootView;

  public final FrameLayout newsBaseContentLayout;

  public GoHomeDirectBinding(LinearLayout rootView, FrameLayout newsBaseContentLayout) {
    this.rootView = rootView;
    this.newsBaseContentLayout = newsBaseContentLayout;
  }

  public LinearLayout getRoot() {
    return this.rootView;
  }

  public static GoHomeDirectBinding inflate(LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  public static GoHomeDirectBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
      boolean z2) {
    // attachToRoot stays false, so inflate returns the layout root rather than the parent. With z2
    // true, viewGroup must be non-null.
    View view = layoutInflater.inflate(R.layout.activity_gohome_direct_con_layout, viewGroup, false);
    if (z2) {
      viewGroup.addView(view);
    }
    return bind(view);
  }

  public static GoHomeDirectBinding bind(View view) {
    int id = R.id.news_base_content_layout;
    FrameLayout newsBaseContentLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
    if (newsBaseContentLayout != null) {
      return new GoHomeDirectBinding((LinearLayout) view, newsBaseContentLayout);
    }
    // Reached only when the lookup returned null; getResourceName turns the int id into its full
    // resource name.
    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
  }
}
