/*
 * Binds the activity_recruit_jp_look_layout layout, keeping typed references to its LinearLayout
 * root, an AutoRefreshLayout, an ImageView, a LoadDataView and a RecyclerView. The inflate
 * overloads inflate the layout, optionally add it to a parent, and pass it to bind. bind looks up
 * the four ids in a fixed order and either builds the binding or throws for the first id it cannot
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class RecruitJpLookBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AutoRefreshLayout autorefreshLayout;

  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final RecyclerView recruitFloatViewRv;

  public RecruitJpLookBinding(@NonNull LinearLayout rootView,
      @NonNull AutoRefreshLayout autorefreshLayout, @NonNull ImageView imageIv,
      @NonNull LoadDataView loadDataView, @NonNull RecyclerView recruitFloatViewRv) {
    this.rootView = rootView;
    this.autorefreshLayout = autorefreshLayout;
    this.imageIv = imageIv;
    this.loadDataView = loadDataView;
    this.recruitFloatViewRv = recruitFloatViewRv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecruitJpLookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecruitJpLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build the root's layout params; attaching is done by
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_recruit_jp_look_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecruitJpLookBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run autorefresh_layout, image_iv, loadDataView, recruit_float_view_rv. If both
    // image_iv and recruit_float_view_rv are absent, the message names image_iv, because the block
    // is left at the first null and later ids are never checked.
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autorefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (autorefreshLayout == null) {
        break missingId;
      }

      id = R.id.image_iv;
      ImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.loadDataView;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.recruit_float_view_rv;
      RecyclerView recruitFloatViewRv = ViewBindings.findChildViewById(rootView, id);
      if (recruitFloatViewRv == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null. The cast throws ClassCastException if
      // the root passed in is not a LinearLayout.
      return new RecruitJpLookBinding((LinearLayout) rootView, autorefreshLayout, imageIv,
          loadDataView, recruitFloatViewRv);
    }
    // Only the id of the failing lookup reaches this line, so the message names one view even when
    // several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
