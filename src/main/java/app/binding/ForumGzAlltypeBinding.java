/*
 * Wraps a layout whose root is itself a ListView and that has no child lookups, so bind only
 * checks for null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talsara.wodeshaoyang.R;

public final class ForumGzAlltypeBinding {
  public final ListView rootView;

  public final ListView rootListView;

  public ForumGzAlltypeBinding(ListView rootView, ListView rootListView) {
    this.rootView = rootView;
    this.rootListView = rootListView;
  }

  public ListView getRoot() {
    return rootView;
  }

  public static ForumGzAlltypeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ForumGzAlltypeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forum_activity_main_gz_alltype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ForumGzAlltypeBinding bind(View rootView) {
    // With no id lookups there is no missing-id message, so a null root is reported with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException; the same ListView fills both fields.
    ListView rootListView = (ListView) rootView;

    return new ForumGzAlltypeBinding(rootListView, rootListView);
  }
}
