/*
 * Binds a LinearLayout-rooted screen holding one FrameLayout at news_collect_layout, and exposes
 * both through public final fields and getRoot. Both inflate overloads end in bind. bind throws a
 * NullPointerException naming the id when that frame is not a descendant of the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class NewsCollectBinding {
  public final LinearLayout rootView;

  public final FrameLayout newsCollectLayout;

  public NewsCollectBinding(LinearLayout rootView,
      FrameLayout newsCollectLayout) {
    this.rootView = rootView;
    this.newsCollectLayout = newsCollectLayout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static NewsCollectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NewsCollectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The false here keeps inflate from attaching; attachToParent alone decides that. Passing true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.news_activity_collect_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewsCollectBinding bind(View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.news_collect_layout;
      FrameLayout newsCollectLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsCollectLayout == null) {
        break missingId;
      }

      return new NewsCollectBinding((LinearLayout) rootView, newsCollectLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
