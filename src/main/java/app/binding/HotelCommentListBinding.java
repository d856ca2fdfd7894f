/*
 * Binds the hotel comment list screen. inflate builds the layout, and bind resolves three required
 * views under the root, turning the middle one into a TitleBarBinding4 through that class's bind.
 * It then returns one holder with final fields. Lookup runs in a fixed order, and the first absent
 * id ends it with a NullPointerException carrying that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class HotelCommentListBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AutoRefreshLayout autorefreshLayout;

  @NonNull
  public final TitleBarBinding4 baseTitlebarLayout;

  @NonNull
  public final LoadDataView loadDataView;

  public HotelCommentListBinding(@NonNull LinearLayout rootView,
      @NonNull AutoRefreshLayout autorefreshLayout, @NonNull TitleBarBinding4 baseTitlebarLayout,
      @NonNull LoadDataView loadDataView) {
    this.rootView = rootView;
    this.autorefreshLayout = autorefreshLayout;
    this.baseTitlebarLayout = baseTitlebarLayout;
    this.loadDataView = loadDataView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotelCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotelCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params even though attachToRoot is false; attaching
    // happens below only on request.
    View root = inflater.inflate(R.layout.activity_hotel_comment_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotelCommentListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the resource name can be reported.
    int id;
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autorefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (autorefreshLayout == null) {
        break missingId;
      }

      id = R.id.base_titlebar_layout;
      View baseTitlebarLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLayout == null) {
        break missingId;
      }
      // Called only once the title bar view exists, so the nested bind always gets a non-null
      // root.
      TitleBarBinding4 binding_baseTitlebarLayout = TitleBarBinding4.bind(baseTitlebarLayout);

      // This layout uses the id loadDataView, while other screens here use load_data_view; each
      // lookup must match the id in its own layout file or binding fails.
      id = R.id.loadDataView;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new HotelCommentListBinding((LinearLayout) rootView,
          autorefreshLayout, binding_baseTitlebarLayout, loadDataView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
