/*
 * Collects typed references to the views of the activity_gohome_sec_type_list layout: a
 * LinearLayout root holding an AutoRefreshLayout, a title bar wrapped in its own nested binding,
 * two LoadDataView instances and a RecyclerView. Both inflate overloads end in bind, and bind can
 * also be called directly on a view tree inflated elsewhere. bind looks up each required child by
 * ID in a fixed order. It stops at the first one that is absent and throws a NullPointerException
 * naming that ID, so an instance returned by bind has no null fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;


public final class GoodsTypeListBinding {
  // root
  public final LinearLayout root;

  public final AutoRefreshLayout autoRefreshLayout;

  /**
   * This field holds a nested binding built from the included title bar view, not the title bar
   * view itself.
   */
  public final TitleBarBinding4 titleBar;

  /**
   * The two LoadDataView fields come from the distinct IDs content_loadDataView and loadDataView,
   * so they must not be swapped when both are passed to the constructor.
   */
  public final LoadDataView contentLoadDataView;

  public final LoadDataView loadDataView;

  public final RecyclerView goodsTypeRecycler;

  public GoodsTypeListBinding(
      LinearLayout root,
      AutoRefreshLayout autoRefreshLayout,
      TitleBarBinding4 titleBar,
      LoadDataView contentLoadDataView,
      LoadDataView loadDataView,
      RecyclerView goodsTypeRecycler) {
    this.root = root;
    this.autoRefreshLayout = autoRefreshLayout;
    this.titleBar = titleBar;
    this.contentLoadDataView = contentLoadDataView;
    this.loadDataView = loadDataView;
    this.goodsTypeRecycler = goodsTypeRecycler;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static GoodsTypeListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent but attachToRoot false, so the parent only supplies layout
   * parameters for the new root. Attaching happens here through addView, which needs a non-null
   * parent whenever attachToParent is true.
   */
  public static GoodsTypeListBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gohome_sec_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Before each lookup, id is set to the ID being searched for. Any break out of the labeled block
   * therefore leaves id naming the view that was not found. A child of the wrong class fails the
   * cast with ClassCastException instead.
   */
  public static GoodsTypeListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autoRefreshLayout =
          (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.base_titlebar_layout;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining three lookups. Any exception it throws therefore
      // surfaces before the IDs checked after it are examined.
      TitleBarBinding4 binding_titleBar = TitleBarBinding4.bind(titleBar);

      id = R.id.content_loadDataView;
      LoadDataView contentLoadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (contentLoadDataView == null) {
        break missingId;
      }

      id = R.id.loadDataView;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.recyclerview_goods_type;
      RecyclerView goodsTypeRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (goodsTypeRecycler == null) {
        break missingId;
      }

      // The body of this binding is the root view.
      return new GoodsTypeListBinding((LinearLayout) rootView, autoRefreshLayout, binding_titleBar,
          contentLoadDataView, loadDataView, goodsTypeRecycler);
    }
    // getResourceName turns the numeric ID left in id into its full resource name, so the message
    // shows a readable name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
