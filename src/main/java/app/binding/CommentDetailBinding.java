/*
 * Holds typed references to the views of the comment detail layout so callers reach them without
 * repeated lookups. The inflate overloads build the view tree and pass its root to bind. bind
 * looks up each required child by id in a fixed order, then either returns a filled instance or
 * throws for the first view it could not find. Every field is final and set once, so an instance
 * stays tied to the one tree it was bound from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.NewsBottomCommentView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import androidx.viewbinding.ViewBindings;


public final class CommentDetailBinding {
  /**
   * Outermost view of the layout. bind casts the given root to RelativeLayout, so binding a root
   * of another type throws ClassCastException.
   */
  public final RelativeLayout rootView;

  public final LinearLayout bottomLayout;

  public final TextView postContentText;

  public final AutoRefreshLayout refreshLayout;

  public final ImageView zanImage;

  public final NewsBottomCommentView bottomInput;

  public CommentDetailBinding(RelativeLayout rootView,
      LinearLayout bottomLayout, TextView postContentText,
      AutoRefreshLayout refreshLayout, ImageView zanImage,
      NewsBottomCommentView bottomInput) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.postContentText = postContentText;
    this.refreshLayout = refreshLayout;
    this.zanImage = zanImage;
    this.bottomInput = bottomInput;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static CommentDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommentDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Handing the parent to the inflater while passing false lets it build layout parameters for
    // that parent without adding the view. The add happens only when attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.forum_activity_comment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommentDetailBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so on break the id names the view that was missing. If
    // both the refresh layout and the like image were absent, the message names
    // forum_comment_refreshlayout, because it is checked first.
    missingId: {
      id = R.id.forum_comment_detail_bottom;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.forum_comment_detail_postcontent;
      TextView postContentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (postContentText == null) {
        break missingId;
      }

      id = R.id.forum_comment_refreshlayout;
      AutoRefreshLayout refreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.forum_detail_zan_btn;
      ImageView zanImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (zanImage == null) {
        break missingId;
      }

      id = R.id.froum_bottom_input;
      NewsBottomCommentView bottomInput = (NewsBottomCommentView) ViewBindings.findChildViewById(rootView, id);
      if (bottomInput == null) {
        break missingId;
      }

      return new CommentDetailBinding((RelativeLayout) rootView, bottomLayout, postContentText,
          refreshLayout, zanImage, bottomInput);
    }
    // getResourceName gives the full package:type/entry name, which the exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
