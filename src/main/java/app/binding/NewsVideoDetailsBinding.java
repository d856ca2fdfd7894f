/*
 * Collects the video detail layout's required child views, under a FrameLayout root, into one
 * holder of final fields. Two of those children are included sub-layouts, and the holder exposes
 * them as their own bindings. inflate builds the layout and hands its root to bind. bind looks up
 * each child by ID in a fixed order and either constructs the holder or throws, naming the first
 * ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.videoplayer.video.StandardGSYVideoPlayer;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.NewsBottomCommentView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class NewsVideoDetailsBinding {
  public final FrameLayout rootView;

  public final NewsBottomCommentView commentView;

  public final AutoRefreshLayout autoRefreshLayout;

  public final LoadDataView loadDataView;

  public final ImageView backImage;

  /**
   * This is a nested binding for the included layout rather than the include's View, so the
   * include's children are reached through that binding's fields.
   */
  public final NewsDiscussBinding discussLayout;

  public final StandardGSYVideoPlayer videoPlayer;

  public final FrameLayout headLayout;

  public final NewsActionBarBinding bottomLayout;

  /**
   * Stores the arguments as given without checking them; only bind guarantees that none is null.
   */
  public NewsVideoDetailsBinding(FrameLayout rootView,
      NewsBottomCommentView commentView, AutoRefreshLayout autoRefreshLayout,
      LoadDataView loadDataView, ImageView backImage,
      NewsDiscussBinding discussLayout, StandardGSYVideoPlayer videoPlayer,
      FrameLayout headLayout, NewsActionBarBinding bottomLayout) {
    this.rootView = rootView;
    this.commentView = commentView;
    this.autoRefreshLayout = autoRefreshLayout;
    this.loadDataView = loadDataView;
    this.backImage = backImage;
    this.discussLayout = discussLayout;
    this.videoPlayer = videoPlayer;
    this.headLayout = headLayout;
    this.bottomLayout = bottomLayout;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static NewsVideoDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than parent, which bind needs as
    // its root view; parent is still passed so the root receives layout params from it.
    View root = inflater.inflate(R.layout.news_fragment_video_details_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewsVideoDetailsBinding bind(View rootView) {
    // Each failed lookup breaks out to report the missing view by its resource name.
    int id;
    missingId: {
      id = R.id.news_comment_input;
      NewsBottomCommentView commentView = (NewsBottomCommentView) ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.news_episode_autolayout;
      AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.news_loaddata_view;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.news_video_detail_back;
      ImageView backImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.news_video_discuss_layout;
      View discussLayout = ViewBindings.findChildViewById(rootView, id);
      if (discussLayout == null) {
        break missingId;
      }
      // The included layout's children are resolved by its own binding's bind, so a view missing
      // inside it is reported from there before any later ID here is checked.
      NewsDiscussBinding binding_discussLayout = NewsDiscussBinding.bind(discussLayout);

      id = R.id.news_video_frame_layout;
      StandardGSYVideoPlayer videoPlayer = (StandardGSYVideoPlayer) ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.news_video_head_layout;
      FrameLayout headLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.s_detail_bottom_layout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      NewsActionBarBinding binding_bottomLayout = NewsActionBarBinding.bind(bottomLayout);

      // rootView must be a FrameLayout; any other root type fails this cast with a
      // ClassCastException even though every lookup succeeded.
      return new NewsVideoDetailsBinding((FrameLayout) rootView, commentView, autoRefreshLayout,
          loadDataView, backImage, binding_discussLayout, videoPlayer, headLayout,
          binding_bottomLayout);
    }
    // id still holds the failed lookup: if only news_video_frame_layout is absent, the message
    // ends in ":id/news_video_frame_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
