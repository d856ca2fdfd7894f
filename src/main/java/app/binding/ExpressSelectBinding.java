/*
 * Collects the views of dialog_bottom_select_express_layout: the RelativeLayout root, a bottom
 * bar, a close icon, confirm text, a content area, an empty-state view and a RecyclerView. inflate
 * builds the layout and hands the root to bind. bind looks up each child by id in order and throws
 * naming the first id it cannot find. bind uses the root view for both rootView and
 * emptyParentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;


/**
 * dialog_bottom_select_express_layout.xml
 */
public final class ExpressSelectBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * When built by bind, this is the root RelativeLayout itself, not a separate child.
   */
  @NonNull
  public final RelativeLayout emptyParentLayout;

  /**
   * Typed as plain View, so no cast is applied when it is found.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView expressRecyclerView;

  public ExpressSelectBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomLayout,
      @NonNull ImageView closeIcon, @NonNull TextView confirmText,
      @NonNull LinearLayout contentLayout, @NonNull RelativeLayout emptyParentLayout,
      @NonNull View emptyView, @NonNull RecyclerView expressRecyclerView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.closeIcon = closeIcon;
    this.confirmText = confirmText;
    this.contentLayout = contentLayout;
    this.emptyParentLayout = emptyParentLayout;
    this.emptyView = emptyView;
    this.expressRecyclerView = expressRecyclerView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflated root, not parent, is returned; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_bottom_select_express_layout, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If several views are absent, the exception names the first in this lookup order, starting
      // with bottom_ll.
      id = R.id.bottom_ll;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root view itself fills this slot
      RelativeLayout emptyParentLayout = (RelativeLayout) rootView;

      // Checked after the root cast, so a root of the wrong type fails with ClassCastException
      // before this lookup runs.
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recyclerview_express;
      RecyclerView expressRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (expressRecyclerView == null) {
        break missingId;
      }

      // emptyParentLayout fills both the root slot and its own slot.
      return new ExpressSelectBinding(emptyParentLayout, bottomLayout, closeIcon,
          confirmText, contentLayout, emptyParentLayout, emptyView, expressRecyclerView);
    }
    // Only reached via break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
