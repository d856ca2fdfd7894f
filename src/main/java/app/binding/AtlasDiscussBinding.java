/*
 * Wraps the comment layout in typed references to its RelativeLayout root and five child views.
 * Both inflate overloads inflate the layout, attach it to a parent only on request, and pass its
 * root to bind; a caller holding an already inflated root can call bind directly. bind looks up
 * each child by id in a fixed order. It throws on the first one it cannot find, so it never
 * returns a binding with any field null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.NewsBottomCommentView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class AtlasDiscussBinding {
  public final RelativeLayout root;

  public final AutoRefreshLayout newsDiscussAutoLayout;

  public final NewsBottomCommentView newsDiscussInputBottom;

  public final RelativeLayout newsInputCommentBottomLayout;

  public final TextView newsSendDiscussBtnTv;

  public final TextView newsSendDiscussEditTv;

  /**
   * The constructor checks nothing; only bind makes sure the views are non-null and come from
   * under the given root.
   */
  public AtlasDiscussBinding(RelativeLayout root,
      AutoRefreshLayout newsDiscussAutoLayout,
      NewsBottomCommentView newsDiscussInputBottom,
      RelativeLayout newsInputCommentBottomLayout, TextView newsSendDiscussBtnTv,
      TextView newsSendDiscussEditTv) {
    this.root = root;
    this.newsDiscussAutoLayout = newsDiscussAutoLayout;
    this.newsDiscussInputBottom = newsDiscussInputBottom;
    this.newsInputCommentBottomLayout = newsInputCommentBottomLayout;
    this.newsSendDiscussBtnTv = newsSendDiscussBtnTv;
    this.newsSendDiscussEditTv = newsSendDiscussEditTv;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  public static AtlasDiscussBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater gets no parent to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  public static AtlasDiscussBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root instead of parent, and bind
    // needs that root. parent still supplies layout params, and the addView below does any
    // attaching. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.news_activity_atlas_discuss_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AtlasDiscussBinding bind(View rootView) {
    // id holds the view looked up last; it is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.news_discuss_auto_layout;
      AutoRefreshLayout newsDiscussAutoLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsDiscussAutoLayout == null) {
        break missingId;
      }

      id = R.id.news_discuss_input_bottom;
      NewsBottomCommentView newsDiscussInputBottom = ViewBindings.findChildViewById(rootView, id);
      if (newsDiscussInputBottom == null) {
        break missingId;
      }

      id = R.id.news_input_comment_bottom_layout;
      RelativeLayout newsInputCommentBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsInputCommentBottomLayout == null) {
        break missingId;
      }

      id = R.id.news_send_discuss_btn_tv;
      TextView newsSendDiscussBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (newsSendDiscussBtnTv == null) {
        break missingId;
      }

      id = R.id.news_send_discuss_edit_tv;
      TextView newsSendDiscussEditTv = ViewBindings.findChildViewById(rootView, id);
      if (newsSendDiscussEditTv == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new AtlasDiscussBinding((RelativeLayout) rootView, newsDiscussAutoLayout,
          newsDiscussInputBottom, newsInputCommentBottomLayout, newsSendDiscussBtnTv,
          newsSendDiscussEditTv);
    }
    // Example: if the first two lookups succeed and news_input_comment_bottom_layout is absent, id
    // still holds that id. The message then ends with its full resource name, and the last two
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
