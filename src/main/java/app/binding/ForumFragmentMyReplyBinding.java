/*
 * Binds the views of the forum_fragment_myreply layout into typed final fields, so callers reach
 * them without repeated lookups. A caller either uses inflate, which builds the layout and hands
 * its root to bind, or calls bind on a root it already holds. bind looks up five child views by id
 * in a fixed order and throws on the first one that is absent. The root view is stored twice, as
 * rootView and as rootFrame, both pointing at the same FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;


public final class ForumFragmentMyReplyBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AutoRefreshLayout autorefreshLayout;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final LinearLayout myreplyBottom;

  @NonNull
  public final EditText myreplyPostcontent;

  @NonNull
  public final TextView myreplyReback;

  @NonNull
  public final RelativeLayout replayBtnLayout;

  /**
   * Stores the views as given, with no checks. bind passes the same FrameLayout for rootView and
   * rootFrame, so those two fields refer to one object.
   */
  public ForumFragmentMyReplyBinding(@NonNull FrameLayout rootView,
      @NonNull AutoRefreshLayout autorefreshLayout, @NonNull FrameLayout rootFrame,
      @NonNull LinearLayout myreplyBottom, @NonNull EditText myreplyPostcontent,
      @NonNull TextView myreplyReback, @NonNull RelativeLayout replayBtnLayout) {
    this.rootView = rootView;
    this.autorefreshLayout = autorefreshLayout;
    this.rootFrame = rootFrame;
    this.myreplyBottom = myreplyBottom;
    this.myreplyPostcontent = myreplyPostcontent;
    this.myreplyReback = myreplyReback;
    this.replayBtnLayout = replayBtnLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumFragmentMyReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets a non-null parent supply layout params. It also makes
    // inflate return the layout's own root rather than the parent, which bind needs, so attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.forum_fragment_myreply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumFragmentMyReplyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both forum_myreply_bottom and
      // forum_myreply_reback are absent, the message names forum_myreply_bottom.
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autorefreshLayout =
          (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autorefreshLayout == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a FrameLayout, and it runs
      // only after autorefresh_layout was found.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.forum_myreply_bottom;
      LinearLayout myreplyBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (myreplyBottom == null) {
        break missingId;
      }

      id = R.id.forum_myreply_postcontent;
      EditText myreplyPostcontent = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (myreplyPostcontent == null) {
        break missingId;
      }

      id = R.id.forum_myreply_reback;
      TextView myreplyReback = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (myreplyReback == null) {
        break missingId;
      }

      id = R.id.rlayout_replay_btn;
      RelativeLayout replayBtnLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (replayBtnLayout == null) {
        break missingId;
      }

      return new ForumFragmentMyReplyBinding(rootFrame, autorefreshLayout, rootFrame,
          myreplyBottom, myreplyPostcontent, myreplyReback, replayBtnLayout);
    }
    // Reached only through a break, so id still holds the one that was not found, and the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
