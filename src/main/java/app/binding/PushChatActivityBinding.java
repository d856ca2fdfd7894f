/*
 * Inflates R.layout.im_activity_pushchat_layout into a LinearLayout root and binds its list, list
 * container, loading view and refresh layout to typed fields. inflate creates the tree without
 * attaching it, adds it to the parent only when asked, and then passes it to bind. bind stops at
 * the first absent ID with a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class PushChatActivityBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView gameList;

  @NonNull
  public final LinearLayout gameListLy;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final AutoRefreshLayout refreshLayout;

  public PushChatActivityBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView gameList,
      @NonNull LinearLayout gameListLy, @NonNull LoadDataView loadDataView,
      @NonNull AutoRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.gameList = gameList;
    this.gameListLy = gameListLy;
    this.loadDataView = loadDataView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails at addView, so the two must be given
   * together.
   */
  @NonNull
  public static PushChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_activity_pushchat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushChatActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.game_list;
      RecyclerView gameList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (gameList == null) {
        break missingId;
      }

      id = R.id.game_list_ly;
      LinearLayout gameListLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (gameListLy == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // Lookups run in this order, so if both load_data_view and refresh_layout are absent, only
      // load_data_view is reported.
      AutoRefreshLayout refreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast last. A root that is not a LinearLayout gets through all four lookups and
      // then throws ClassCastException.
      return new PushChatActivityBinding((LinearLayout) rootView, gameList, gameListLy,
          loadDataView, refreshLayout);
    }
    // The failing ID's resource name, of the form <package>:id/<entry>, is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
