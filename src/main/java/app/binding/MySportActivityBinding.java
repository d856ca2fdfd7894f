/*
 * Gives typed access to a screen rooted in a LinearLayout: a ViewPager with a TabLayout, a
 * FrameLayout, three RelativeLayout rows each with a TextView, and three plain Views. Both inflate
 * overloads end in bind, the one-argument form passing no parent and no attach. bind resolves
 * twelve children in order and builds the binding only when every one is present. The object
 * stores references and holds no further state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;

public final class MySportActivityBinding {
  /**
   * Top view, cast to LinearLayout in bind and returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewPager contentPager;

  /**
   * The field name differs from its id, flayout_post_frame; bind does the mapping.
   */
  @NonNull
  public final FrameLayout postFrame;

  @NonNull
  public final TextView myReplyTv;

  @NonNull
  public final TextView mySendPostTv;

  @NonNull
  public final TextView myVoteTv;

  @NonNull
  public final RelativeLayout rlayoutMyReply;

  @NonNull
  public final RelativeLayout rlayoutMySendPost;

  @NonNull
  public final RelativeLayout rlayoutMyVote;

  @NonNull
  public final TabLayout topicTabLayout;

  /**
   * view1 to view3 are typed as View, so bind casts nothing for them: any widget under view_1,
   * view_2 and view_3 is accepted, and only an absent id fails.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  public MySportActivityBinding(@NonNull LinearLayout rootView, @NonNull ViewPager contentPager,
      @NonNull FrameLayout postFrame, @NonNull TextView myReplyTv, @NonNull TextView mySendPostTv,
      @NonNull TextView myVoteTv, @NonNull RelativeLayout rlayoutMyReply,
      @NonNull RelativeLayout rlayoutMySendPost, @NonNull RelativeLayout rlayoutMyVote,
      @NonNull TabLayout topicTabLayout, @NonNull View view1, @NonNull View view2,
      @NonNull View view3) {
    this.rootView = rootView;
    this.contentPager = contentPager;
    this.postFrame = postFrame;
    this.myReplyTv = myReplyTv;
    this.mySendPostTv = mySendPostTv;
    this.myVoteTv = myVoteTv;
    this.rlayoutMyReply = rlayoutMyReply;
    this.rlayoutMySendPost = rlayoutMySendPost;
    this.rlayoutMyVote = rlayoutMyVote;
    this.topicTabLayout = topicTabLayout;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySportActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-built layout params for the root and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root rather than the parent.
    View root = inflater.inflate(R.layout.forum_activity_my_sport, parent, false);
    // A null parent with attachToParent true would throw on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySportActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Lookups run top to bottom, and the first absent id ends the block with id still set to it.
      id = R.id.content_pager;
      ViewPager contentPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      id = R.id.flayout_post_frame;
      FrameLayout postFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (postFrame == null) {
        break missingId;
      }

      id = R.id.my_reply_tv;
      TextView myReplyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (myReplyTv == null) {
        break missingId;
      }

      id = R.id.my_send_post_tv;
      TextView mySendPostTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mySendPostTv == null) {
        break missingId;
      }

      id = R.id.my_vote_tv;
      TextView myVoteTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (myVoteTv == null) {
        break missingId;
      }

      id = R.id.rlayout_my_reply;
      RelativeLayout rlayoutMyReply = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlayoutMyReply == null) {
        break missingId;
      }

      id = R.id.rlayout_my_send_post;
      RelativeLayout rlayoutMySendPost = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlayoutMySendPost == null) {
        break missingId;
      }

      id = R.id.rlayout_my_vote;
      RelativeLayout rlayoutMyVote = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlayoutMyVote == null) {
        break missingId;
      }

      id = R.id.topic_tab_layout;
      TabLayout topicTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (topicTabLayout == null) {
        break missingId;
      }

      id = R.id.view_1;
      // No cast is needed here because the field type is View.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The LinearLayout cast on the root runs only once all twelve lookups have succeeded.
      return new MySportActivityBinding((LinearLayout) rootView, contentPager, postFrame,
          myReplyTv, mySendPostTv, myVoteTv, rlayoutMyReply, rlayoutMySendPost, rlayoutMyVote,
          topicTabLayout, view1, view2, view3);
    }
    // For example, if rlayout_my_vote is missing, the seven lookups before it passed, and that
    // id's resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
