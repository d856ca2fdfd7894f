/*
 * Binds the twelve required views of R.layout.timelimit_prolist_activity, whose root is a
 * LinearLayout, including a title bar, an AutoRefreshLayout and a LoadDataView, to final fields.
 * Views reach the fields only through bind, either called directly on an existing root or at the
 * end of the inflate overloads. bind resolves the views in a fixed order and stops at the first
 * one it cannot find, reporting that view's resource name in a NullPointerException, so an
 * instance it returns has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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

public final class TimeLimitProListBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AutoRefreshLayout autorefreshLayout;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final ImageView meanUp;

  /**
   * Declared as plain View, so bind takes whatever view carries public_title_bar_mlayout without
   * casting it.
   */
  @NonNull
  public final View publicTitleBarMlayout;

  @NonNull
  public final Button rightMsgNum;

  @NonNull
  public final FrameLayout topTabbarCopyContainer;

  @NonNull
  public final ImageView topTitlebarBack;

  @NonNull
  public final RelativeLayout topTitlebarLayout;

  @NonNull
  public final FrameLayout topTitlebarMore;

  /**
   * Also a plain View, filled without a cast, like publicTitleBarMlayout.
   */
  @NonNull
  public final View topnavLine;

  @NonNull
  public final TextView tvCenterTitle;

  /**
   * Assigns each argument as is. bind only calls this after every lookup has returned non-null,
   * which is what keeps these fields from being null.
   */
  public TimeLimitProListBinding(@NonNull LinearLayout rootView,
      @NonNull AutoRefreshLayout autorefreshLayout, @NonNull ImageView ivExpand,
      @NonNull LoadDataView loadDataView, @NonNull ImageView meanUp,
      @NonNull View publicTitleBarMlayout, @NonNull Button rightMsgNum,
      @NonNull FrameLayout topTabbarCopyContainer, @NonNull ImageView topTitlebarBack,
      @NonNull RelativeLayout topTitlebarLayout, @NonNull FrameLayout topTitlebarMore,
      @NonNull View topnavLine, @NonNull TextView tvCenterTitle) {
    this.rootView = rootView;
    this.autorefreshLayout = autorefreshLayout;
    this.ivExpand = ivExpand;
    this.loadDataView = loadDataView;
    this.meanUp = meanUp;
    this.publicTitleBarMlayout = publicTitleBarMlayout;
    this.rightMsgNum = rightMsgNum;
    this.topTabbarCopyContainer = topTabbarCopyContainer;
    this.topTitlebarBack = topTitlebarBack;
    this.topTitlebarLayout = topTitlebarLayout;
    this.topTitlebarMore = topTitlebarMore;
    this.topnavLine = topnavLine;
    this.tvCenterTitle = tvCenterTitle;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static TimeLimitProListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the layout_
    // attributes on the root element are not applied. Whoever later adds the root to a container
    // gets that container's default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeLimitProListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false keeps the inflater from adding the root itself, so the addView below
    // is the only place it is attached.
    View root = inflater.inflate(R.layout.timelimit_prolist_activity, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeLimitProListBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the throw after the block. For example, if
    // autorefresh_layout and iv_expand are found but load_data_view is not, id still equals
    // R.id.load_data_view and that name goes into the message.
    missingId: {
      id = R.id.autorefresh_layout;
      // The cast requires the view under autorefresh_layout to be an AutoRefreshLayout (or
      // subclass). Any other type throws ClassCastException before the null check, and the same
      // holds for load_data_view and LoadDataView.
      AutoRefreshLayout autorefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autorefreshLayout == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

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

      id = R.id.public_title_bar_mlayout;
      View publicTitleBarMlayout = ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarMlayout == null) {
        break missingId;
      }

      id = R.id.right_msg_num;
      Button rightMsgNum = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rightMsgNum == null) {
        break missingId;
      }

      id = R.id.top_tabbar_copy_container;
      FrameLayout topTabbarCopyContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (topTabbarCopyContainer == null) {
        break missingId;
      }

      id = R.id.top_titlebar_back;
      ImageView topTitlebarBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topTitlebarBack == null) {
        break missingId;
      }

      id = R.id.top_titlebar_layout;
      RelativeLayout topTitlebarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topTitlebarLayout == null) {
        break missingId;
      }

      id = R.id.top_titlebar_more;
      FrameLayout topTitlebarMore = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (topTitlebarMore == null) {
        break missingId;
      }

      id = R.id.topnav_line;
      View topnavLine = ViewBindings.findChildViewById(rootView, id);
      if (topnavLine == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. rootView must itself be a LinearLayout or
      // this cast throws ClassCastException.
      return new TimeLimitProListBinding((LinearLayout) rootView, autorefreshLayout, ivExpand,
          loadDataView, meanUp, publicTitleBarMlayout, rightMsgNum, topTabbarCopyContainer,
          topTitlebarBack, topTitlebarLayout, topTitlebarMore, topnavLine, tvCenterTitle);
    }
    // Converts the id of the first missing view into its full resource name for the message. The
    // NullPointerException is unchecked and reaches the caller of bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
