/*
 * Wraps a layout whose LinearLayout root holds one required FrameLayout and gives typed access to
 * both. inflate builds the view tree and hands it to bind. bind finds the frame by id and throws
 * if it is absent, so a binding object never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class GoHomeJoinVipBinding {
  public final LinearLayout rootView;

  public final FrameLayout newsBaseContentLayout;

  public GoHomeJoinVipBinding(LinearLayout rootView, FrameLayout newsBaseContentLayout) {
    this.rootView = rootView;
    this.newsBaseContentLayout = newsBaseContentLayout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static GoHomeJoinVipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GoHomeJoinVipBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here, and attaching happens separately below, so bind always
    // receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_gohome_join_vip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GoHomeJoinVipBinding bind(View rootView) {
    int id = R.id.news_base_content_layout;
    FrameLayout newsBaseContentLayout = ViewBindings.findChildViewById(rootView, id);
    if (newsBaseContentLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new GoHomeJoinVipBinding((LinearLayout) rootView, newsBaseContentLayout);
  }
}
