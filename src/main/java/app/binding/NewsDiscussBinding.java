/*
 * Wraps a view tree that the caller already holds, whose root is a CoordinatorLayout, and gives
 * typed final fields for that root and ten children found by id. bind casts the root and looks the
 * children up in a fixed order. It then either builds the object through the constructor or throws
 * with the resource name of the first id that was not found. After construction the object only
 * holds these references and does no further work.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.NewsBottomCommentView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class NewsDiscussBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Refers to the same object as rootView, since bind casts the one root view for both arguments.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout discussContentLayout;

  @NonNull
  public final AutoRefreshLayout discussListLayout;

  @NonNull
  public final RelativeLayout discussWindowLayout;

  @NonNull
  public final RelativeLayout inputCommentBottomLayout;

  @NonNull
  public final TextView leftNumTv;

  @NonNull
  public final LoadDataView loadDataLayout;

  @NonNull
  public final ImageView rightCloseIv;

  @NonNull
  public final TextView sendDiscussBtnTv;

  @NonNull
  public final TextView sendDiscussEditTv;

  @NonNull
  public final NewsBottomCommentView videoDiscussInputBottom;

  public NewsDiscussBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout discussContentLayout,
      @NonNull AutoRefreshLayout discussListLayout, @NonNull RelativeLayout discussWindowLayout,
      @NonNull RelativeLayout inputCommentBottomLayout, @NonNull TextView leftNumTv,
      @NonNull LoadDataView loadDataLayout, @NonNull ImageView rightCloseIv,
      @NonNull TextView sendDiscussBtnTv, @NonNull TextView sendDiscussEditTv,
      @NonNull NewsBottomCommentView videoDiscussInputBottom) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.discussContentLayout = discussContentLayout;
    this.discussListLayout = discussListLayout;
    this.discussWindowLayout = discussWindowLayout;
    this.inputCommentBottomLayout = inputCommentBottomLayout;
    this.leftNumTv = leftNumTv;
    this.loadDataLayout = loadDataLayout;
    this.rightCloseIv = rightCloseIv;
    this.sendDiscussBtnTv = sendDiscussBtnTv;
    this.sendDiscussEditTv = sendDiscussEditTv;
    this.videoDiscussInputBottom = videoDiscussInputBottom;
  }

  /**
   * Returns the same CoordinatorLayout that bind received.
   */
  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static NewsDiscussBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another class fails at once with
    // ClassCastException instead of the missing-view message.
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
    // Set before each lookup, so when the block is left early it still holds the id that came back
    // null.
    int id;
    // The first missing view breaks out with its id to the exception below.
    missingId: {
    id = R.id.news_discuss_content_layout;
    // findChildViewById searches the views beneath rootView; a match of the wrong class fails this
    // cast with ClassCastException rather than taking the break.
    LinearLayout discussContentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (discussContentLayout == null) {
        break missingId;
    }

    id = R.id.news_discuss_list_layout;
    AutoRefreshLayout discussListLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
    if (discussListLayout == null) {
        break missingId;
    }

    id = R.id.news_discuss_window_layout;
    RelativeLayout discussWindowLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
    if (discussWindowLayout == null) {
        break missingId;
    }

    id = R.id.news_input_comment_bottom_layout;
    RelativeLayout inputCommentBottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
    if (inputCommentBottomLayout == null) {
        break missingId;
    }

    id = R.id.news_left_num_tv;
    TextView leftNumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (leftNumTv == null) {
        break missingId;
    }

    id = R.id.news_loaddata_layout;
    LoadDataView loadDataLayout = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
    if (loadDataLayout == null) {
        break missingId;
    }

    id = R.id.news_right_close_iv;
    ImageView rightCloseIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (rightCloseIv == null) {
        break missingId;
    }

    id = R.id.news_send_discuss_btn_tv;
    TextView sendDiscussBtnTv = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (sendDiscussBtnTv == null) {
        break missingId;
    }

    id = R.id.news_send_discuss_edit_tv;
    TextView sendDiscussEditTv = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (sendDiscussEditTv == null) {
        break missingId;
    }

    id = R.id.news_video_discuss_input_bottom;
    // Reaching the return below means all ten lookups found a view.
    NewsBottomCommentView videoDiscussInputBottom = (NewsBottomCommentView) ViewBindings.findChildViewById(rootView, id);
    if (videoDiscussInputBottom == null) {
        break missingId;
    }

    // Arguments are positional and several share a type, such as the two RelativeLayouts and three
    // TextViews, so a swap would still compile; keep this order in step with the constructor
    // parameters.
    return new NewsDiscussBinding((CoordinatorLayout) rootView, coordinatorLayout,
        discussContentLayout, discussListLayout, discussWindowLayout, inputCommentBottomLayout,
        leftNumTv, loadDataLayout, rightCloseIv, sendDiscussBtnTv, sendDiscussEditTv,
        videoDiscussInputBottom);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package:type/entry
    // name; for example, if news_left_num_tv is absent, four lookups have already succeeded and
    // the message ends in that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
