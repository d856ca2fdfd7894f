/*
 * Binds a layout whose root is itself an AutoRefreshLayout and exposes that root twice, as
 * rootView and as refreshLayout. It also holds a nested binding for the view with ID condition and
 * four other child views. bind casts the root first, then finds each child by ID, and throws
 * NullPointerException naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

/**
 * Declared in res/layout/pdd_list_fragment.xml.
 */
public final class PddListFragmentBinding {
  @NonNull
  public final AutoRefreshLayout rootView;

  /**
   * The same object as rootView: bind takes it from the root by a cast, not by an ID lookup.
   */
  @NonNull
  public final AutoRefreshLayout refreshLayout;

  /**
   * Holds a PddHeadBinding rather than a View. bind finds the view with ID condition and hands it
   * to PddHeadBinding.bind, storing the result.
   */
  @NonNull
  public final PddHeadBinding condition;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final ImageView meanUp;

  @NonNull
  public final ImageView myOrder;

  @NonNull
  public final ImageView rebateDec;

  public PddListFragmentBinding(@NonNull AutoRefreshLayout rootView,
      @NonNull AutoRefreshLayout refreshLayout, @NonNull PddHeadBinding condition,
      @NonNull LoadDataView loadDataView, @NonNull ImageView meanUp, @NonNull ImageView myOrder,
      @NonNull ImageView rebateDec) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.condition = condition;
    this.loadDataView = loadDataView;
    this.meanUp = meanUp;
    this.myOrder = myOrder;
    this.rebateDec = rebateDec;
  }

  @NonNull
  public AutoRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PddListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdd_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PddListFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another class throws ClassCastException
      // before any missing child can be reported.
      AutoRefreshLayout refreshLayout = (AutoRefreshLayout) rootView;

      id = R.id.condition;
      View condition = ViewBindings.findChildViewById(rootView, id);
      if (condition == null) {
        break missingId;
      }
      // The nested binding is made right after its view is found, before load_data_view and the
      // rest are looked up, so it runs even if a later child turns out to be missing.
      PddHeadBinding binding_condition = PddHeadBinding.bind(condition);

      id = R.id.load_data_view;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.mean_up;
      ImageView meanUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      id = R.id.my_order;
      ImageView myOrder = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (myOrder == null) {
        break missingId;
      }

      id = R.id.rebate_dec;
      ImageView rebateDec = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rebateDec == null) {
        break missingId;
      }

      // rootView and refreshLayout both come from one cast of the same view, so the two fields
      // always refer to one object.
      return new PddListFragmentBinding((AutoRefreshLayout) rootView, refreshLayout,
          binding_condition, loadDataView, meanUp, myOrder, rebateDec);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
