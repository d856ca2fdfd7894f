/*
 * Wraps the pop-up layout's two card views in typed fields. The three-argument inflate builds the
 * view tree from privotec_publishtype_popwindow_layout and passes its root to bind, and the
 * one-argument form forwards to it with no parent. bind can also be called on a tree that was
 * inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * Binding for privotec_publishtype_popwindow_layout. Both card views must exist and the root must
 * be a LinearLayout, or bind throws.
 */
public final class PrivotecPublishTypePopBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView privotecPublishtypePopwindowFindcar;

  @NonNull
  public final CardView privotecPublishtypePopwindowFindman;

  public PrivotecPublishTypePopBinding(@NonNull LinearLayout rootView,
      @NonNull CardView privotecPublishtypePopwindowFindcar,
      @NonNull CardView privotecPublishtypePopwindowFindman) {
    this.rootView = rootView;
    this.privotecPublishtypePopwindowFindcar = privotecPublishtypePopwindowFindcar;
    this.privotecPublishtypePopwindowFindman = privotecPublishtypePopwindowFindman;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivotecPublishTypePopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivotecPublishTypePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the new root rather than parent.
    // A non-null parent still supplies layout params, and attachment happens below only when
    // asked. With attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.privotec_publishtype_popwindow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivotecPublishTypePopBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id holding the first
    // view that was not found. For example, with findcar present and findman absent, the message
    // names the findman resource.
    missingId: {
      id = R.id.privotec_publishtype_popwindow_findcar;
      CardView privotecPublishtypePopwindowFindcar = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (privotecPublishtypePopwindowFindcar == null) {
        break missingId;
      }

      id = R.id.privotec_publishtype_popwindow_findman;
      CardView privotecPublishtypePopwindowFindman = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (privotecPublishtypePopwindowFindman == null) {
        break missingId;
      }

      // A root of another type fails this cast with ClassCastException, not with the missing-id
      // message.
      return new PrivotecPublishTypePopBinding((LinearLayout) rootView,
          privotecPublishtypePopwindowFindcar, privotecPublishtypePopwindowFindman);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
