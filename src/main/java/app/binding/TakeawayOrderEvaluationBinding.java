/*
 * Gives typed access to the views of takeaway_activity_order_evaluation_layout, whose root is a
 * ScrollView. inflate and inflateWithParent build that tree without letting the inflater attach
 * it, optionally add the root to a parent by hand, and pass it to bind. bind looks up each
 * required child by id in a fixed order and breaks out of its labeled block at the first absent
 * one to throw with that id's resource name. Otherwise it casts the root and passes root and
 * children to the constructor, whose fields are all public, final and set exactly once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IGridView;
import com.talsara.wodeshaoyang.view.ScrollEditText;
import com.talsara.wodeshaoyang.view.TakeAwayScoreView;
import androidx.viewbinding.ViewBindings;


public final class TakeawayOrderEvaluationBinding {
  /**
   * The ScrollView root itself. bind casts it rather than finding it, so no lookup checks it, and
   * its type is checked only at the constructor call.
   */
  public final ScrollView rootScrollView;

  /**
   * Each view field's type must fit the view the layout declares under its id, because the
   * assignment in bind casts the found view to that type and throws ClassCastException when it is
   * not an instance of it.
   */
  public final CheckBox anonymousCheckBox;

  public final LinearLayout anonymousLayout;

  public final LinearLayout cbOkLayout;

  /**
   * cbOkTimeCheckBox is bound from R.id.cb_ok_time and noOkTimeCheckBox from R.id.nook_time_cbx.
   * Both are CheckBoxes, so swapping them in the constructor call would still compile.
   */
  public final CheckBox cbOkTimeCheckBox;

  public final LinearLayout noSendCheckLayout;

  public final CheckBox noOkTimeCheckBox;

  public final RelativeLayout noTimeSendLayout;

  public final TextView notPunctualRemindText;

  public final TakeAwayScoreView qualityScoreView;

  /**
   * rewardGridView and the three other IGridView fields share a type, so the compiler cannot catch
   * a mix-up of their order in the constructor call; only reading the code can.
   */
  public final IGridView rewardGridView;

  public final TextView sendTimeText;

  public final TakeAwayScoreView storeScoreView;

  public final ScrollEditText takeawayCommentEdit;

  public final IGridView takeawayCommentLabelGridView;

  public final IGridView takeawayCommentSenderLabelGridView;

  public final IGridView takeawayOrderPostGridView;

  public final ScrollEditText takeawaySenderCommentEdit;

  public final LinearLayout takeawaySenderScoreLayout;

  public final TakeAwayScoreView takeawaySenderScoreView;

  public final TextView sureTipText;

  /**
   * bind calls this with arguments in this parameter order, root first. It stores them without
   * checks, so a direct caller must itself pass non-null views from one tree.
   */
  public TakeawayOrderEvaluationBinding(
     ScrollView rootViewId,
     CheckBox anonymousCheckBox,
     LinearLayout anonymousLayout,
     LinearLayout cbOkLayout,
     CheckBox cbOkTimeCheckBox,
     LinearLayout noSendCheckLayout,
     CheckBox noOkTimeCheckBox,
     RelativeLayout noTimeSendLayout,
     TextView notPunctualRemindText,
     TakeAwayScoreView qualityScoreView,
     IGridView rewardGridView,
     TextView sendTimeText,
     TakeAwayScoreView storeScoreView,
     ScrollEditText takeawayCommentEdit,
     IGridView takeawayCommentLabelGridView,
     IGridView takeawayCommentSenderLabelGridView,
     IGridView takeawayOrderPostGridView,
     ScrollEditText takeawaySenderCommentEdit,
     LinearLayout takeawaySenderScoreLayout,
     TakeAwayScoreView takeawaySenderScoreView,
     TextView sureTipText) {
    this.rootScrollView = rootViewId;
    this.anonymousCheckBox = anonymousCheckBox;
    this.anonymousLayout = anonymousLayout;
    this.cbOkLayout = cbOkLayout;
    this.cbOkTimeCheckBox = cbOkTimeCheckBox;
    this.noSendCheckLayout = noSendCheckLayout;
    this.noOkTimeCheckBox = noOkTimeCheckBox;
    this.noTimeSendLayout = noTimeSendLayout;
    this.notPunctualRemindText = notPunctualRemindText;
    this.qualityScoreView = qualityScoreView;
    this.rewardGridView = rewardGridView;
    this.sendTimeText = sendTimeText;
    this.storeScoreView = storeScoreView;
    this.takeawayCommentEdit = takeawayCommentEdit;
    this.takeawayCommentLabelGridView = takeawayCommentLabelGridView;
    this.takeawayCommentSenderLabelGridView = takeawayCommentSenderLabelGridView;
    this.takeawayOrderPostGridView = takeawayOrderPostGridView;
    this.takeawaySenderCommentEdit = takeawaySenderCommentEdit;
    this.takeawaySenderScoreLayout = takeawaySenderScoreLayout;
    this.takeawaySenderScoreView = takeawaySenderScoreView;
    this.sureTipText = sureTipText;
  }

  /**
   * Returns the ScrollView root: the same object given to bind and, when attachToParent was true,
   * the child added to the parent.
   */
  public ScrollView getRootLayout() {
    return rootScrollView;
  }

  /**
   * With a null parent, the inflater has nothing to build layout params from, so the root's layout
   * size attributes are not applied until it is added to a container.
   */
  public static TakeawayOrderEvaluationBinding inflate(LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   * Otherwise it only gives the inflater a parent to create layout params for the root.
   */
  public static TakeawayOrderEvaluationBinding inflateWithParent(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.takeaway_activity_order_evaluation_layout, parent, false);
    // The root is attached before bind, so a missing view still throws after the root is already
    // inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TakeawayOrderEvaluationBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Example: if nook_time_cbx and tv_sure_tip are both absent, the lookups before
      // nook_time_cbx succeed, the break there leaves id equal to R.id.nook_time_cbx, and
      // tv_sure_tip is never searched for.
      id = R.id.anonymous_cbx;
      CheckBox anonymousCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (anonymousCheckBox == null) {
        break missingId;
      }

      id = R.id.anonymous_layout;
      LinearLayout anonymousLayout = ViewBindings.findChildViewById(rootView, id);
      if (anonymousLayout == null) {
        break missingId;
      }

      id = R.id.cb_ok_layout;
      LinearLayout cbOkLayout = ViewBindings.findChildViewById(rootView, id);
      if (cbOkLayout == null) {
        break missingId;
      }

      id = R.id.cb_ok_time;
      CheckBox cbOkTimeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (cbOkTimeCheckBox == null) {
        break missingId;
      }

      id = R.id.no_send_check_layout;
      LinearLayout noSendCheckLayout = ViewBindings.findChildViewById(rootView, id);
      if (noSendCheckLayout == null) {
        break missingId;
      }

      id = R.id.nook_time_cbx;
      CheckBox noOkTimeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (noOkTimeCheckBox == null) {
        break missingId;
      }

      id = R.id.notime_send_layout;
      RelativeLayout noTimeSendLayout = ViewBindings.findChildViewById(rootView, id);
      if (noTimeSendLayout == null) {
        break missingId;
      }

      id = R.id.notpunctual_remind_tv;
      TextView notPunctualRemindText = ViewBindings.findChildViewById(rootView, id);
      if (notPunctualRemindText == null) {
        break missingId;
      }

      id = R.id.quality_score_view;
      TakeAwayScoreView qualityScoreView = ViewBindings.findChildViewById(rootView, id);
      if (qualityScoreView == null) {
        break missingId;
      }

      id = R.id.reward_gridview;
      IGridView rewardGridView = ViewBindings.findChildViewById(rootView, id);
      if (rewardGridView == null) {
        break missingId;
      }

      id = R.id.send_time_tv;
      TextView sendTimeText = ViewBindings.findChildViewById(rootView, id);
      if (sendTimeText == null) {
        break missingId;
      }

      id = R.id.store_score_view;
      TakeAwayScoreView storeScoreView = ViewBindings.findChildViewById(rootView, id);
      if (storeScoreView == null) {
        break missingId;
      }

      id = R.id.takeaway_comment_edit;
      ScrollEditText takeawayCommentEdit = ViewBindings.findChildViewById(rootView, id);
      if (takeawayCommentEdit == null) {
        break missingId;
      }

      id = R.id.takeaway_comment_label_gv;
      IGridView takeawayCommentLabelGridView = ViewBindings.findChildViewById(rootView, id);
      if (takeawayCommentLabelGridView == null) {
        break missingId;
      }

      id = R.id.takeaway_comment_sender_label_gv;
      IGridView takeawayCommentSenderLabelGridView = ViewBindings.findChildViewById(rootView, id);
      if (takeawayCommentSenderLabelGridView == null) {
        break missingId;
      }

      id = R.id.takeaway_order_post_gridview;
      IGridView takeawayOrderPostGridView = ViewBindings.findChildViewById(rootView, id);
      if (takeawayOrderPostGridView == null) {
        break missingId;
      }

      id = R.id.takeaway_sender_comment_edit;
      ScrollEditText takeawaySenderCommentEdit = ViewBindings.findChildViewById(rootView, id);
      if (takeawaySenderCommentEdit == null) {
        break missingId;
      }

      id = R.id.takeaway_sender_score_layout;
      LinearLayout takeawaySenderScoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawaySenderScoreLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_sender_score_view;
      TakeAwayScoreView takeawaySenderScoreView = ViewBindings.findChildViewById(rootView, id);
      if (takeawaySenderScoreView == null) {
        break missingId;
      }

      id = R.id.tv_sure_tip;
      TextView sureTipText = ViewBindings.findChildViewById(rootView, id);
      if (sureTipText == null) {
        break missingId;
      }

      // Reached only when none of the lookups broke out of the block. rootView is cast here, so a
      // root of another type is detected only after every child was found.
      return new TakeawayOrderEvaluationBinding((ScrollView) rootView, anonymousCheckBox, anonymousLayout, cbOkLayout, cbOkTimeCheckBox, noSendCheckLayout, noOkTimeCheckBox, noTimeSendLayout, notPunctualRemindText, qualityScoreView, rewardGridView, sendTimeText, storeScoreView, takeawayCommentEdit, takeawayCommentLabelGridView, takeawayCommentSenderLabelGridView, takeawayOrderPostGridView, takeawaySenderCommentEdit, takeawaySenderScoreLayout, takeawaySenderScoreView, sureTipText);
    }
    // getResourceName gives the package:type/entry form of id, so the message names the view, for
    // example "<package>:id/nook_time_cbx".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no binding ever holds an absent view.
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
