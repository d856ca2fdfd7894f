/*
 * Binds the activity_service_ensure_layout tree: a LinearLayout root, a title bar found by id
 * base_titlebar_layout and wrapped in its own TitleBarBinding4, and an ImageView. bind finds the
 * title bar view, passes it to TitleBarBinding4.bind, then finds the image. It throws a
 * NullPointerException with the id name when a lookup returns null.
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

/**
 Binding for the activity_service_ensure_layout layout.
 */
public final class ServiceEnsureBinding {
  /**
   The view this binding is associated with, of type {@link LinearLayout}.
   */
  public final LinearLayout rootView;

  /**
   ID: base_titlebar_layout
   Reference: com.talsara.wodeshaoyang.R.id.base_titlebar_layout
   */
  public final TitleBarBinding4 titlebar;

  /**
   ID: service_ensure_iv
   Reference: com.talsara.wodeshaoyang.R.id.service_ensure_iv
   */
  public final ImageView serviceEnsureImage;

  public ServiceEnsureBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBinding4 titlebar, @NonNull ImageView serviceEnsureImage) {
    this.rootView = rootView;
    this.titlebar = titlebar;
    this.serviceEnsureImage = serviceEnsureImage;
  }

  @NonNull
  public static ServiceEnsureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceEnsureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final View root = inflater.inflate(R.layout.activity_service_ensure_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  @NonNull
  public static ServiceEnsureBinding bind(@NonNull View rootView) {
    int viewId;
    missingId: {
      viewId = com.talsara.wodeshaoyang.R.id.base_titlebar_layout;
      // Found as a plain View with no cast, because this view is handed on to
      // TitleBarBinding4.bind rather than stored directly.
      final View titlebarView = ViewBindings.findChildViewById(rootView, viewId);
      if (titlebarView == null) {
        break missingId;
      }
      // Runs before service_ensure_iv is searched, so the nested binding is built even when bind
      // later fails on the image. Any exception thrown inside TitleBarBinding4.bind passes out of
      // this method unchanged, since nothing here catches it.
      final TitleBarBinding4 titlebar = TitleBarBinding4.bind(titlebarView);

      viewId = com.talsara.wodeshaoyang.R.id.service_ensure_iv;
      final ImageView serviceEnsureImage = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
      if (serviceEnsureImage == null) {
        break missingId;
      }

      return new ServiceEnsureBinding((LinearLayout) rootView, titlebar, serviceEnsureImage);
    }
    final String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }
}
