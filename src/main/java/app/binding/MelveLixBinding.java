/*
 * Wraps the activity_hotel_index_layout view tree, a LinearLayout root holding a FrameLayout with
 * id news_base_content_layout. inflate builds the tree and passes it to bind, which finds that one
 * child and either returns a binding or throws a NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 Binding for the activity_hotel_index_layout layout.
 */
public final class MelveLixBinding {
  /**
   The view this binding is associated with, of type {@link LinearLayout}.
   */
  public final LinearLayout rootView;

  /**
   ID: news_base_content_layout
   Reference: com.talsara.wodeshaoyang.R.id.news_base_content_layout
   */
  public final FrameLayout newsBaseContentLayout;

  public MelveLixBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout newsBaseContentLayout) {
    this.rootView = rootView;
    this.newsBaseContentLayout = newsBaseContentLayout;
  }

  @NonNull
  public static MelveLixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MelveLixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final View root = inflater.inflate(R.layout.activity_hotel_index_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  @NonNull
  public static MelveLixBinding bind(@NonNull View rootView) {
    int viewId;
    missingId: {
      viewId = com.talsara.wodeshaoyang.R.id.news_base_content_layout;
      // The cast requires the found view to be a FrameLayout; a view of another class carrying
      // this id throws ClassCastException instead of reaching the missing-id path.
      final FrameLayout newsBaseContentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, viewId);
      if (newsBaseContentLayout == null) {
        break missingId;
      }

      // The root cast runs only after the child was found, so a missing child is reported before a
      // wrong root type would be.
      return new MelveLixBinding((LinearLayout) rootView, newsBaseContentLayout);
    }
    final String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }
}
