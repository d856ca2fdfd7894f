/*
 * Wraps the activity_bank_layout view tree in one object that holds typed references to its root
 * LinearLayout and eight child views. inflate builds the tree from R.layout.activity_bank_layout
 * and hands it to bind. bind looks each id up under the root in a fixed order. It then either
 * returns a filled binding or throws NullPointerException naming the first id it did not find. The
 * constructor only stores its arguments.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/** View binding for the activity_bank_layout layout. */
public final class BankLayoutBinding {

  /** The root view of the layout. */
  public final LinearLayout root;

  /** content_rl R.id view. */
  public final RelativeLayout contentRl;

  /** no_content_rl R.id view. */
  public final LinearLayout noContentLl;

  /** recyclerview R.id view. */
  public final RecyclerView recyclerView;

  /** refresh_layout R.id view. */
  public final SwipeRefreshLayout refreshLayout;

  /** search_del_iv R.id view. */
  public final ImageView searchDelIv;

  /** search_input_et R.id view. */
  public final EditText searchInputEt;

  /** search_iv R.id view. */
  public final ImageView searchIv;

  /** search_rl R.id view. */
  public final RelativeLayout searchRl;

  /**
   * Stores each reference as given, with no null or type checks; bind is the path that ensures
   * every field is non-null.
   */
  public BankLayoutBinding(
      final LinearLayout root,
      final RelativeLayout contentRl,
      final LinearLayout noContentLl,
      final RecyclerView recyclerView,
      final SwipeRefreshLayout refreshLayout,
      final ImageView searchDelIv,
      final EditText searchInputEt,
      final ImageView searchIv,
      final RelativeLayout searchRl) {
    this.root = root;
    this.contentRl = contentRl;
    this.noContentLl = noContentLl;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchDelIv = searchDelIv;
    this.searchInputEt = searchInputEt;
    this.searchIv = searchIv;
    this.searchRl = searchRl;
  }

  public LinearLayout getRoot() {
    return root;
  }

  /** Inflates the layout without a parent and binds it. */
  public static BankLayoutBinding inflate(final LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  /** Inflates the layout and binds it, adding it to the parent when attachToParent is set. */
  public static BankLayoutBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent, which bind needs to cast to LinearLayout; a non-null parent still supplies layout
    // params.
    final View root =
        inflater.inflate(R.layout.activity_bank_layout, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Bind an existing view to a new BankLayoutBinding. */
  public static BankLayoutBinding bind(final View root) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the missing one. For
    // example, if content_rl is found but no_content_rl is not, the block exits at the second
    // check, skips the remaining six lookups, and the exception names no_content_rl.
    missingId: {
      id = R.id.content_rl;
      final RelativeLayout contentRl = (RelativeLayout) ViewBindings.findChildViewById(root, id);
      if (contentRl == null) {
        break missingId;
      }

      id = R.id.no_content_rl;
      final LinearLayout noContentLl = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (noContentLl == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      final SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_del_iv;
      final ImageView searchDelIv = (ImageView) ViewBindings.findChildViewById(root, id);
      if (searchDelIv == null) {
        break missingId;
      }

      id = R.id.search_input_et;
      final EditText searchInputEt = (EditText) ViewBindings.findChildViewById(root, id);
      if (searchInputEt == null) {
        break missingId;
      }

      id = R.id.search_iv;
      final ImageView searchIv = (ImageView) ViewBindings.findChildViewById(root, id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.search_rl;
      final RelativeLayout searchRl = (RelativeLayout) ViewBindings.findChildViewById(root, id);
      if (searchRl == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root cast comes last, so a top view of
      // another type fails with ClassCastException only after every child was found.
      return new BankLayoutBinding((LinearLayout) root, contentRl, noContentLl, recyclerView,
          refreshLayout, searchDelIv, searchInputEt, searchIv, searchRl);
    }
    // Converts the stored integer id into its package:id/name resource name for the message.
    final String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
