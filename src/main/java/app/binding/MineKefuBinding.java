/*
 * Binds the layout inflated from mine_kefu_main, keeping its RelativeLayout root, an
 * AutoRefreshLayout and an ImageView. The one-argument inflate delegates with no parent and no
 * attaching. The three-argument form inflates, optionally adds the view to the parent, then hands
 * it to bind, which finds both children by ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class MineKefuBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AutoRefreshLayout autoRefreshLayout;

  @NonNull
  public final ImageView headImage;

  public MineKefuBinding(
      @NonNull RelativeLayout root,
      @NonNull AutoRefreshLayout autoRefreshLayout,
      @NonNull ImageView headImage) {
    this.root = root;
    this.autoRefreshLayout = autoRefreshLayout;
    this.headImage = headImage;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the inflater has no container to derive layout parameters from. Because
   * attachToParent is false, the null parent is never touched.
   */
  @NonNull
  public static MineKefuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineKefuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the new view detached, so the addView below is the only
    // place it joins the parent.
    View root = inflater.inflate(R.layout.mine_kefu_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineKefuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autoRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }
      id = R.id.head_iv;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }
      // Both children must be non-null to reach this line, and the cast requires a RelativeLayout
      // at the top of the layout.
      return new MineKefuBinding((RelativeLayout) rootView, autoRefreshLayout, headImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
