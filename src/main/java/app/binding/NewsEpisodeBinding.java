/*
 * Binds the views of the news_activity_episode_layout to final fields, including two nested
 * bindings for sub-sections of the layout. inflate creates the tree and always passes it to bind.
 * bind finds six views by ID and hands two of them to NewsActionBarBinding.bind and
 * NewsTitleBarBinding.bind. It constructs the object only when none of the six is missing;
 * otherwise it throws and names the absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.NewsBottomCommentView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

/** View binding for res/layout/news_activity_episode_layout.xml. */
public final class NewsEpisodeBinding {
  public final RelativeLayout root;

  public final LoadDataView loadDataView;

  public final NewsBottomCommentView commentInput;

  /**
   * Holds the nested binding built from the view at news_detail_bottom_layout, not that raw view
   * itself.
   */
  public final NewsActionBarBinding detailBottomLayout;

  public final AutoRefreshLayout episodeAutoLayout;

  /**
   * Kept as a plain View with no cast, so any view class at public_title_bar_mlayout is accepted.
   */
  public final View titleBarContainer;

  public final NewsTitleBarBinding titleBar;

  public NewsEpisodeBinding(RelativeLayout root, LoadDataView loadDataView,
      NewsBottomCommentView commentInput, NewsActionBarBinding detailBottomLayout,
      AutoRefreshLayout episodeAutoLayout, View titleBarContainer,
      NewsTitleBarBinding titleBar) {
    this.root = root;
    this.loadDataView = loadDataView;
    this.commentInput = commentInput;
    this.detailBottomLayout = detailBottomLayout;
    this.episodeAutoLayout = episodeAutoLayout;
    this.titleBarContainer = titleBarContainer;
    this.titleBar = titleBar;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * This binding has no single-argument inflate. Passing attachToParent as true needs a non-null
   * parent, because addView is called on it directly. The inflater gets false, so that bind
   * receives the layout root rather than the parent.
   */
  public static NewsEpisodeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_activity_episode_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewsEpisodeBinding bind(View rootView) {
    // Looks up each required view in order; breaks out on the first one that is missing.
    int id;
    missingId: {
      id = R.id.load_data_view;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.news_comment_input;
      NewsBottomCommentView commentInput = (NewsBottomCommentView) ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.news_detail_bottom_layout;
      View detailBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailBottomLayout == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found and before the later lookups. Anything
      // it raises therefore comes before the remaining IDs are checked.
      NewsActionBarBinding binding_detailBottomLayout = NewsActionBarBinding.bind(detailBottomLayout);

      id = R.id.news_episode_autolayout;
      AutoRefreshLayout episodeAutoLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (episodeAutoLayout == null) {
        break missingId;
      }

      id = R.id.public_title_bar_mlayout;
      View titleBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleBarContainer == null) {
        break missingId;
      }

      id = R.id.title;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The view at R.id.title is passed to NewsTitleBarBinding.bind, and only the resulting
      // nested binding reaches the constructor.
      NewsTitleBarBinding binding_titleBar = NewsTitleBarBinding.bind(titleBar);

      return new NewsEpisodeBinding((RelativeLayout) rootView, loadDataView, commentInput,
          binding_detailBottomLayout, episodeAutoLayout, titleBarContainer, binding_titleBar);
    }
    // id still holds the ID that was being looked up when the block was left, which is the first
    // of the six lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
