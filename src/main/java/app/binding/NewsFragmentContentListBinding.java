/*
 * Binds a list layout whose root is a RelativeLayout. It holds an ImageView, a custom
 * AutoRefreshLayout, a custom LoadDataView, and a LinearLayout with a TextView. inflate builds the
 * tree and passes its root to bind. bind finds the five children by ID in a fixed order and throws
 * for the first one that is absent. Otherwise it casts the root and builds the binding.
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

public final class NewsFragmentContentListBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView meanUp;

  /**
   * A custom type found by ID like the framework views. If the view with this ID is of another
   * class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AutoRefreshLayout newsAutoRefreshLayout;

  @NonNull
  public final LoadDataView newsLoadView;

  @NonNull
  public final LinearLayout newsUpdateNumLy;

  @NonNull
  public final TextView newsUpdateNumTv;

  /**
   * No checks are made here. Callers that skip bind must pass non-null views from this layout
   * themselves.
   */
  public NewsFragmentContentListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView meanUp, @NonNull AutoRefreshLayout newsAutoRefreshLayout,
      @NonNull LoadDataView newsLoadView, @NonNull LinearLayout newsUpdateNumLy,
      @NonNull TextView newsUpdateNumTv) {
    this.rootView = rootView;
    this.meanUp = meanUp;
    this.newsAutoRefreshLayout = newsAutoRefreshLayout;
    this.newsLoadView = newsLoadView;
    this.newsUpdateNumLy = newsUpdateNumLy;
    this.newsUpdateNumTv = newsUpdateNumTv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFragmentContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.news_fragment_content_list_layout, parent, false);
    // addView is called on parent unchecked, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFragmentContentListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Order decides the message. If mean_up and news_update_num_tv are both absent, the block is
      // left here, and mean_up is the name reported.
      id = R.id.mean_up;
      ImageView meanUp = ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      id = R.id.news_auto_refreshlayout;
      AutoRefreshLayout newsAutoRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsAutoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.news_load_view;
      LoadDataView newsLoadView = ViewBindings.findChildViewById(rootView, id);
      if (newsLoadView == null) {
        break missingId;
      }

      id = R.id.news_update_num_ly;
      LinearLayout newsUpdateNumLy = ViewBindings.findChildViewById(rootView, id);
      if (newsUpdateNumLy == null) {
        break missingId;
      }

      id = R.id.news_update_num_tv;
      TextView newsUpdateNumTv = ViewBindings.findChildViewById(rootView, id);
      if (newsUpdateNumTv == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, so a root that is not a RelativeLayout throws
      // ClassCastException only then.
      return new NewsFragmentContentListBinding((RelativeLayout) rootView, meanUp,
          newsAutoRefreshLayout, newsLoadView, newsUpdateNumLy, newsUpdateNumTv);
    }
    // id still holds the ID of the failed lookup, which getResourceName turns into a readable
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
