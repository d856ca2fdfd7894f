/*
 * Holds typed references to the views of a list layout with a RelativeLayout root, including a
 * refresh container, a load view and a nested head binding. There is only the three-argument
 * inflate, so every caller chooses the parent and whether to attach; it inflates without
 * attaching, adds the root on request and calls bind. bind finds six descendants by ID, wraps a
 * seventh in the head binding, and throws a NullPointerException naming the first ID it cannot
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class TaobaoListFragmentBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AutoRefreshLayout autoRefreshLayout;

  @NonNull
  public final LinearLayout btnLl;

  /**
   * Kept as a plain View, so any view class carrying this ID passes the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final ImageView meanUp;

  @NonNull
  public final ImageView rebateDec;

  /**
   * A nested binding built from the view with ID R.id.taobao_head_ll; the field name differs from
   * that ID, so renaming one does not rename the other.
   */
  @NonNull
  public final TaobaoHeadBinding taobaoHead;

  public TaobaoListFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoRefreshLayout autoRefreshLayout, @NonNull LinearLayout btnLl,
      @NonNull View line, @NonNull LoadDataView loadDataView, @NonNull ImageView meanUp,
      @NonNull ImageView rebateDec, @NonNull TaobaoHeadBinding taobaoHead) {
    this.rootView = rootView;
    this.autoRefreshLayout = autoRefreshLayout;
    this.btnLl = btnLl;
    this.line = line;
    this.loadDataView = loadDataView;
    this.meanUp = meanUp;
    this.rebateDec = rebateDec;
    this.taobaoHead = taobaoHead;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaobaoListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater size the root's layout parameters; attaching is done by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.taobao_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaobaoListFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.autorefresh_layout;
      // A view with this ID but a class other than the declared local type throws
      // ClassCastException on assignment, not the missing-view error.
      AutoRefreshLayout autoRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.btn_ll;
      LinearLayout btnLl = ViewBindings.findChildViewById(rootView, id);
      if (btnLl == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.mean_up;
      ImageView meanUp = ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      id = R.id.rebate_dec;
      ImageView rebateDec = ViewBindings.findChildViewById(rootView, id);
      if (rebateDec == null) {
        break missingId;
      }

      id = R.id.taobao_head_ll;
      // Looked up as a plain View and wrapped by the head binding's own bind; anything that bind
      // throws comes out of this method unchanged.
      View taobaoHeadll = ViewBindings.findChildViewById(rootView, id);
      if (taobaoHeadll == null) {
        break missingId;
      }
      TaobaoHeadBinding taobaoHead = TaobaoHeadBinding.bind(taobaoHeadll);

      // The root must be a RelativeLayout; another root class throws ClassCastException here after
      // every lookup succeeded.
      return new TaobaoListFragmentBinding((RelativeLayout) rootView, autoRefreshLayout, btnLl,
          line, loadDataView, meanUp, rebateDec, taobaoHead);
    }
    // Example: if R.id.rebate_dec is missing, the lookups before it succeed, id is left holding
    // rebate_dec, and the message ends with that resource's full name; the head view is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
