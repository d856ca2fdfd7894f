/*
 * Binds the yellowpage_fragment_main layout: a LinearLayout root and 14 required children,
 * including the custom AutoRefreshLayout and LoadDataView classes, held in final typed fields. The
 * only inflate method takes an explicit parent and attach flag; it inflates the layout detached,
 * optionally adds the root to the parent and calls bind. bind resolves ids in a fixed order, casts
 * each result and throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;


public final class YellowpageMainBinding {
  /**
   * Root of the tree passed to bind and returned by getRoot; bind casts it to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AutoRefreshLayout autorefreshLayout;

  @NonNull
  public final CardView historyCv;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final LoadDataView loaddataview;

  @NonNull
  public final ImageView meanUp;

  @NonNull
  public final LinearLayout publicTitleBarMlayout;

  @NonNull
  public final ImageView rightMoreIv;

  /**
   * Bound as a Button, so the view under right_msg_num must be a Button or a subclass of it.
   */
  @NonNull
  public final Button rightMsgNum;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final RelativeLayout rlTitleBar;

  /**
   * Plain View type, so bind accepts any view class for rl_title_bar_bg.
   */
  @NonNull
  public final View rlTitleBarBg;

  @NonNull
  public final RelativeLayout rlayoutSearch;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final TextView titleTv;

  /**
   * Assigns the arguments without checks. Several parameters share types, with four ImageViews and
   * three RelativeLayouts, so the argument order in bind must match this parameter list exactly.
   */
  public YellowpageMainBinding(@NonNull LinearLayout rootView,
      @NonNull AutoRefreshLayout autorefreshLayout, @NonNull CardView historyCv,
      @NonNull ImageView leftIv, @NonNull LoadDataView loaddataview, @NonNull ImageView meanUp,
      @NonNull LinearLayout publicTitleBarMlayout, @NonNull ImageView rightMoreIv,
      @NonNull Button rightMsgNum, @NonNull RelativeLayout rlRight,
      @NonNull RelativeLayout rlTitleBar, @NonNull View rlTitleBarBg,
      @NonNull RelativeLayout rlayoutSearch, @NonNull ImageView searchIv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.autorefreshLayout = autorefreshLayout;
    this.historyCv = historyCv;
    this.leftIv = leftIv;
    this.loaddataview = loaddataview;
    this.meanUp = meanUp;
    this.publicTitleBarMlayout = publicTitleBarMlayout;
    this.rightMoreIv = rightMoreIv;
    this.rightMsgNum = rightMsgNum;
    this.rlRight = rlRight;
    this.rlTitleBar = rlTitleBar;
    this.rlTitleBarBg = rlTitleBarBg;
    this.rlayoutSearch = rlayoutSearch;
    this.searchIv = searchIv;
    this.titleTv = titleTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate entry point, so callers must supply parent and attachToParent.
   * Passing null with false gives a detached root whose layout_ attributes are not applied as
   * params.
   */
  @NonNull
  public static YellowpageMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and attaches by addView when asked, which requires parent
    // to be non-null. The root returned is the layout's own top view either way.
    View root = inflater.inflate(R.layout.yellowpage_fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YellowpageMainBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.autorefresh_layout;
      // The casts require these ids to hold exactly the custom classes or subclasses of them;
      // otherwise ClassCastException is thrown before the null check is reached.
      AutoRefreshLayout autorefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autorefreshLayout == null) {
        break missingId;
      }

      id = R.id.history_cv;
      CardView historyCv = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (historyCv == null) {
        break missingId;
      }

      id = R.id.left_iv;
      ImageView leftIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.loaddataview;
      LoadDataView loaddataview = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loaddataview == null) {
        break missingId;
      }

      id = R.id.mean_up;
      ImageView meanUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meanUp == null) {
        break missingId;
      }

      id = R.id.public_title_bar_mlayout;
      LinearLayout publicTitleBarMlayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarMlayout == null) {
        break missingId;
      }

      id = R.id.right_more_iv;
      ImageView rightMoreIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightMoreIv == null) {
        break missingId;
      }

      id = R.id.right_msg_num;
      Button rightMsgNum = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rightMsgNum == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.rl_title_bar_bg;
      View rlTitleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBarBg == null) {
        break missingId;
      }

      id = R.id.rlayout_search;
      RelativeLayout rlayoutSearch = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlayoutSearch == null) {
        break missingId;
      }

      id = R.id.search_iv;
      ImageView searchIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all 14 lookups found a view; the root cast to LinearLayout comes last.
      return new YellowpageMainBinding((LinearLayout) rootView, autorefreshLayout, historyCv,
          leftIv, loaddataview, meanUp, publicTitleBarMlayout, rightMoreIv, rightMsgNum, rlRight,
          rlTitleBar, rlTitleBarBg, rlayoutSearch, searchIv, titleTv);
    }
    // For example, a layout lacking both mean_up and title_tv fails on mean_up, since it is
    // checked earlier, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
