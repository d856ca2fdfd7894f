/*
 * Binds the recruit_activity_list layout's root and eight child views to final fields. inflate
 * builds the tree from that layout and passes its root to bind. bind looks up each child by id in
 * a fixed order, and the first one that is absent stops the lookups and is reported by resource
 * name in a NullPointerException. When all are found, the root is cast to LinearLayout and the
 * holder is built. The constructor sets each field once.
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
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class RecruitActivityListBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AutoRefreshLayout autorefreshLayout;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final ImageView meanUp;

  @NonNull
  public final View recruitDivider;

  @NonNull
  public final RelativeLayout recruitSortCatoryRl;

  @NonNull
  public final TextView recruitSortCatoryTv;

  @NonNull
  public final RelativeLayout recruitSortTimeRl;

  @NonNull
  public final TextView recruitSortTimeTv;

  /**
   * Stores the views exactly as given and checks none of them; bind is the path that ensures each
   * one was found.
   */
  public RecruitActivityListBinding(@NonNull LinearLayout rootView,
      @NonNull AutoRefreshLayout autorefreshLayout, @NonNull LoadDataView loadDataView,
      @NonNull ImageView meanUp, @NonNull View recruitDivider,
      @NonNull RelativeLayout recruitSortCatoryRl, @NonNull TextView recruitSortCatoryTv,
      @NonNull RelativeLayout recruitSortTimeRl, @NonNull TextView recruitSortTimeTv) {
    this.rootView = rootView;
    this.autorefreshLayout = autorefreshLayout;
    this.loadDataView = loadDataView;
    this.meanUp = meanUp;
    this.recruitDivider = recruitDivider;
    this.recruitSortCatoryRl = recruitSortCatoryRl;
    this.recruitSortCatoryTv = recruitSortCatoryTv;
    this.recruitSortTimeRl = recruitSortTimeRl;
    this.recruitSortTimeTv = recruitSortTimeTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecruitActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated with no parent layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecruitActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call, so the layout's own root is returned rather
    // than parent. Attaching happens just after, and parent must then be non-null.
    View root = inflater.inflate(R.layout.recruit_activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecruitActivityListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and landing on the
    // shared error path below with id still set to that lookup's id.
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autorefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (autorefreshLayout == null) {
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

      id = R.id.recruit_divider;
      // Typed as plain View, so any view class under this id is accepted.
      View recruitDivider = ViewBindings.findChildViewById(rootView, id);
      if (recruitDivider == null) {
        break missingId;
      }

      id = R.id.recruit_sort_catory_rl;
      RelativeLayout recruitSortCatoryRl = ViewBindings.findChildViewById(rootView, id);
      if (recruitSortCatoryRl == null) {
        break missingId;
      }

      id = R.id.recruit_sort_catory_tv;
      TextView recruitSortCatoryTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitSortCatoryTv == null) {
        break missingId;
      }

      id = R.id.recruit_sort_time_rl;
      RelativeLayout recruitSortTimeRl = ViewBindings.findChildViewById(rootView, id);
      if (recruitSortTimeRl == null) {
        break missingId;
      }

      id = R.id.recruit_sort_time_tv;
      TextView recruitSortTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitSortTimeTv == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed. The cast throws ClassCastException if the
      // inflated root is not a LinearLayout.
      return new RecruitActivityListBinding((LinearLayout) rootView, autorefreshLayout,
          loadDataView, meanUp, recruitDivider, recruitSortCatoryRl, recruitSortCatoryTv,
          recruitSortTimeRl, recruitSortTimeTv);
    }
    // For example, if load_data_view is absent, autorefresh_layout was already found, id holds
    // load_data_view's id, and the message ends with its full resource name. The six lookups after
    // it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
