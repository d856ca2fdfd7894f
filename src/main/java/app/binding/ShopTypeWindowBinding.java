/*
 * Gives typed access to the views of the window_ecom_shop_type layout. Its root is a LinearLayout,
 * and below it sit a close text, a scroll view, a RecyclerView and nested containers. The only
 * inflate overload takes a parent and a flag and passes the tree to bind. bind fetches each child
 * by id and throws, naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class ShopTypeWindowBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView closeTv;

  @NonNull
  public final LinearLayout itemListParent;

  /**
   * rootContainer refers to the same LinearLayout object as rootView; bind assigns both from the
   * root rather than from a lookup.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout shadowLl;

  @NonNull
  public final RecyclerView typeRv;

  public ShopTypeWindowBinding(@NonNull LinearLayout rootView, @NonNull TextView closeTv,
      @NonNull LinearLayout itemListParent, @NonNull LinearLayout rootContainer,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout shadowLl,
      @NonNull RecyclerView typeRv) {
    this.rootView = rootView;
    this.closeTv = closeTv;
    this.itemListParent = itemListParent;
    this.rootContainer = rootContainer;
    this.scrollView = scrollView;
    this.shadowLl = shadowLl;
    this.typeRv = typeRv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopTypeWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the root's layout params. The addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.window_ecom_shop_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopTypeWindowBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.close_tv;
      TextView closeTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.item_list_parent;
      LinearLayout itemListParent = ViewBindings.findChildViewById(rootView, id);
      if (itemListParent == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById searches only below
      // rootView. id is not changed here, so no missing-view report can come from this step, only
      // a ClassCastException if the root is not a LinearLayout.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shadow_ll;
      LinearLayout shadowLl = ViewBindings.findChildViewById(rootView, id);
      if (shadowLl == null) {
        break missingId;
      }

      id = R.id.type_rv;
      RecyclerView typeRv = ViewBindings.findChildViewById(rootView, id);
      if (typeRv == null) {
        break missingId;
      }

      return new ShopTypeWindowBinding((LinearLayout) rootView, closeTv, itemListParent,
          rootContainer, scrollView, shadowLl, typeRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
