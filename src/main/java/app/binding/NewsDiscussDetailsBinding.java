/*
 * Holds typed references to the root RelativeLayout of
 * R.layout.news_activity_discuss_details_layout and five children, including a
 * NewsBottomCommentView and an AutoRefreshLayout. Both inflate methods create the view tree and
 * pass its root to bind. bind looks up each child by id in a fixed order and returns a binding
 * only if every lookup succeeds. At the first missing child, it throws a NullPointerException
 * carrying that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.NewsBottomCommentView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class NewsDiscussDetailsBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final NewsBottomCommentView newsCommentInput;

  @NonNull
  public final AutoRefreshLayout newsDiscussListLayout;

  /**
   * The same object as rootView, reached by a cast rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout inputCommentBottomLayout;

  @NonNull
  public final TextView sendDiscussBtnTv;

  @NonNull
  public final TextView sendDiscussEditTv;

  public NewsDiscussDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull NewsBottomCommentView newsCommentInput,
      @NonNull AutoRefreshLayout newsDiscussListLayout, @NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout inputCommentBottomLayout, @NonNull TextView sendDiscussBtnTv,
      @NonNull TextView sendDiscussEditTv) {
    this.rootView = rootView;
    this.newsCommentInput = newsCommentInput;
    this.newsDiscussListLayout = newsDiscussListLayout;
    this.rootLayout = rootLayout;
    this.inputCommentBottomLayout = inputCommentBottomLayout;
    this.sendDiscussBtnTv = sendDiscussBtnTv;
    this.sendDiscussEditTv = sendDiscussEditTv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and with no parent, leaving the caller to attach the root.
   */
  @NonNull
  public static NewsDiscussDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent lets the inflater build the root's layout params for it while still not
   * attaching. With attachToParent true and a null parent, the call throws NullPointerException at
   * addView.
   */
  @NonNull
  public static NewsDiscussDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_activity_discuss_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDiscussDetailsBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first one missing, reports its id.
    int id;
    missingId: {
      id = R.id.news_comment_input;
      NewsBottomCommentView newsCommentInput = (NewsBottomCommentView) ViewBindings.findChildViewById(rootView, id);
      if (newsCommentInput == null) {
        break missingId;
      }

      id = R.id.news_discuss_list_layout;
      AutoRefreshLayout newsDiscussListLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (newsDiscussListLayout == null) {
        break missingId;
      }

      // The root cast sits between lookups. A root that is not a RelativeLayout therefore throws
      // ClassCastException only after news_comment_input and news_discuss_list_layout have been
      // found, and a missing one of those two is reported first.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // The field names drop the news_ prefix these ids carry, so look in the layout for
      // news_input_comment_bottom_layout, not for the field name.
      id = R.id.news_input_comment_bottom_layout;
      RelativeLayout inputCommentBottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputCommentBottomLayout == null) {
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

      return new NewsDiscussDetailsBinding((RelativeLayout) rootView, newsCommentInput,
          newsDiscussListLayout, rootLayout, inputCommentBottomLayout, sendDiscussBtnTv,
          sendDiscussEditTv);
    }
    // If only news_send_discuss_edit_tv is absent, every earlier check passes, id equals that id,
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
