/*
 * Binds the fragment_gohome_direct_con_layout screen: a LinearLayout root holding an included
 * title bar, a FrameLayout content area and a RecyclerView. bind finds each child by id. For the
 * title bar, it hands the found view to TitleBarBinding6.bind, so callers reach the bar's children
 * through a nested binding. A missing child is reported by id as a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class GohomeDirectConBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a view. Its own fields give access to the included layout's
   * children.
   */
  @NonNull
  public final TitleBarBinding6 baseTitlebarLayout;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final RecyclerView recyclerviewGoodsType;

  public GohomeDirectConBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBinding6 baseTitlebarLayout, @NonNull FrameLayout mainContent,
      @NonNull RecyclerView recyclerviewGoodsType) {
    this.rootView = rootView;
    this.baseTitlebarLayout = baseTitlebarLayout;
    this.mainContent = mainContent;
    this.recyclerviewGoodsType = recyclerviewGoodsType;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GohomeDirectConBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gohome_direct_con_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GohomeDirectConBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.base_titlebar_layout;
      // Looked up as a plain View because only its id is checked here. Its children are resolved
      // by the nested bind call below, before the remaining lookups run.
      View baseTitlebarLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLayout == null) {
        break missingId;
      }
      // Runs before main_content is checked. Any exception from this nested bind therefore
      // surfaces first, even if main_content is also missing.
      TitleBarBinding6 binding_baseTitlebarLayout = TitleBarBinding6.bind(baseTitlebarLayout);

      id = R.id.main_content;
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.recyclerview_goods_type;
      RecyclerView recyclerviewGoodsType = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewGoodsType == null) {
        break missingId;
      }

      return new GohomeDirectConBinding((LinearLayout) rootView, binding_baseTitlebarLayout,
          mainContent, recyclerviewGoodsType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
