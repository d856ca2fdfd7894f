/*
 * Binds the secondary_ebusiness_fragment tree to an AutoRefreshLayout root, a LoadDataView, an
 * ImageView and a nested PddHeadBinding. inflate builds the tree and calls bind. bind casts the
 * root, looks up three ids in order, and passes the third view to PddHeadBinding.bind before
 * building the object. The first absent id ends in a NullPointerException naming it.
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


public final class SecondaryEbusinessBinding {
  @NonNull
  public final AutoRefreshLayout rootView;

  /**
   * Same object as rootView; bind passes the one cast root for both.
   */
  @NonNull
  public final AutoRefreshLayout refreshLayout;

  @NonNull
  public final LoadDataView loadDataView;

  /**
   * Bound to R.id.mean_up, an id that does not match the field name.
   */
  @NonNull
  public final ImageView meanUpIv;

  /**
   * A nested binding rather than a view, built from the view found under R.id.pdd.
   */
  @NonNull
  public final PddHeadBinding pddLayout;

  public SecondaryEbusinessBinding(@NonNull AutoRefreshLayout rootView,
      @NonNull AutoRefreshLayout refreshLayout, @NonNull LoadDataView loadDataView,
      @NonNull ImageView meanUpIv, @NonNull PddHeadBinding pddLayout) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.loadDataView = loadDataView;
    this.meanUpIv = meanUpIv;
    this.pddLayout = pddLayout;
  }

  @NonNull
  public AutoRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Callers supply the parent and the attach flag here. A null parent works only with
   * attachToParent false, because addView is called on it otherwise.
   */
  @NonNull
  public static SecondaryEbusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.secondary_ebusiness_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryEbusinessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      AutoRefreshLayout refreshLayout = (AutoRefreshLayout) rootView;

      id = R.id.load_data_view;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.mean_up;
      ImageView meanUpIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meanUpIv == null) {
        break missingId;
      }

      id = R.id.pdd;
      // Fetched as a plain View because its typed children are resolved by PddHeadBinding.bind,
      // not here. A missing pdd is still reported through the same message as the other ids.
      View pdd = ViewBindings.findChildViewById(rootView, id);
      if (pdd == null) {
        break missingId;
      }
      // Runs only once pdd is found. Any exception thrown by PddHeadBinding.bind propagates out of
      // this bind directly, without this method's missing-view message.
      PddHeadBinding pddLayout = PddHeadBinding.bind(pdd);

      return new SecondaryEbusinessBinding(refreshLayout, refreshLayout,
          loadDataView, meanUpIv, pddLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
