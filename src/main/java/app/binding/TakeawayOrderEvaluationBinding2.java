/*
 * Gives typed, final references to the views of an order evaluation form whose root is a
 * ScrollView. The form holds checkboxes, score views, comment edit fields and label grids, several
 * of them app view classes. Both inflate overloads pass the new tree to bind. bind looks up every
 * required id in a fixed order and builds the binding only after all are found, throwing
 * otherwise. There are no nested bindings here, so every field is a view found directly under the
 * root.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IGridView;
import com.talsara.wodeshaoyang.view.ScrollEditText;
import com.talsara.wodeshaoyang.view.TakeAwayScoreView;

public final class TakeawayOrderEvaluationBinding2 {
  /**
   * Checkbox fields are exposed as found; nothing here reads or sets their checked state.
   */
  @NonNull
  public final CheckBox anonymousCbx;

  @NonNull
  public final LinearLayout anonymousLayout;

  @NonNull
  public final LinearLayout cbOkLayout;

  @NonNull
  public final CheckBox cbOkTime;

  @NonNull
  public final LinearLayout noSendCheckLayout;

  @NonNull
  public final CheckBox nookTimeCbx;

  @NonNull
  public final RelativeLayout notimeSendLayout;

  @NonNull
  public final TextView notpunctualRemindTv;

  @NonNull
  public final TakeAwayScoreView qualityScoreView;

  @NonNull
  public final TextView sendTimeTv;

  @NonNull
  public final TakeAwayScoreView storeScoreView;

  /**
   * ScrollEditText and IGridView come from the app's view package; bind only checks that views
   * with these ids exist under the root.
   */
  @NonNull
  public final ScrollEditText takeawayCommentEdit;

  @NonNull
  public final IGridView takeawayCommentLabelGv;

  @NonNull
  public final IGridView takeawayCommentSenderLabelGv;

  @NonNull
  public final IGridView takeawayOrderPostGridview;

  @NonNull
  public final ScrollEditText takeawaySenderCommentEdit;

  @NonNull
  public final LinearLayout takeawaySenderScoreLayout;

  @NonNull
  public final TakeAwayScoreView takeawaySenderScoreView;

  @NonNull
  public final ScrollView rootView;

  /**
   * Assigns each view as given with no checks, in the same order bind resolves them; bind is the
   * route that guarantees none is null.
   */
  public TakeawayOrderEvaluationBinding2(@NonNull ScrollView rootView,
      @NonNull CheckBox anonymousCbx, @NonNull LinearLayout anonymousLayout,
      @NonNull LinearLayout cbOkLayout, @NonNull CheckBox cbOkTime,
      @NonNull LinearLayout noSendCheckLayout, @NonNull CheckBox nookTimeCbx,
      @NonNull RelativeLayout notimeSendLayout, @NonNull TextView notpunctualRemindTv,
      @NonNull TakeAwayScoreView qualityScoreView, @NonNull TextView sendTimeTv,
      @NonNull TakeAwayScoreView storeScoreView, @NonNull ScrollEditText takeawayCommentEdit,
      @NonNull IGridView takeawayCommentLabelGv, @NonNull IGridView takeawayCommentSenderLabelGv,
      @NonNull IGridView takeawayOrderPostGridview,
      @NonNull ScrollEditText takeawaySenderCommentEdit,
      @NonNull LinearLayout takeawaySenderScoreLayout,
      @NonNull TakeAwayScoreView takeawaySenderScoreView) {
    this.rootView = rootView;
    this.anonymousCbx = anonymousCbx;
    this.anonymousLayout = anonymousLayout;
    this.cbOkLayout = cbOkLayout;
    this.cbOkTime = cbOkTime;
    this.noSendCheckLayout = noSendCheckLayout;
    this.nookTimeCbx = nookTimeCbx;
    this.notimeSendLayout = notimeSendLayout;
    this.notpunctualRemindTv = notpunctualRemindTv;
    this.qualityScoreView = qualityScoreView;
    this.sendTimeTv = sendTimeTv;
    this.storeScoreView = storeScoreView;
    this.takeawayCommentEdit = takeawayCommentEdit;
    this.takeawayCommentLabelGv = takeawayCommentLabelGv;
    this.takeawayCommentSenderLabelGv = takeawayCommentSenderLabelGv;
    this.takeawayOrderPostGridview = takeawayOrderPostGridview;
    this.takeawaySenderCommentEdit = takeawaySenderCommentEdit;
    this.takeawaySenderScoreLayout = takeawaySenderScoreLayout;
    this.takeawaySenderScoreView = takeawaySenderScoreView;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TakeawayOrderEvaluationBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_ attributes have no parent to
    // build layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakeawayOrderEvaluationBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even when a parent is given, attachToRoot is false: the parent only shapes the layout
    // parameters, and the addView below attaches when asked.
    View root = inflater.inflate(R.layout.uni_takeaway_activity_order_evaluation_layout, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    // The same bind path serves both overloads and direct callers that already have an inflated
    // tree.
    return bind(root);
  }

  @NonNull
  public static TakeawayOrderEvaluationBinding2 bind(@NonNull View rootView) {
    // Resolves each required child in turn; a missing one is reported by its resource name.
    int id;
    // Each step sets id before searching, so after a break id is the first missing view in this
    // order. For example, with store_score_view and takeaway_comment_edit both absent, only
    // store_score_view is named.
    missingId: {
      id = R.id.anonymous_cbx;
      CheckBox anonymousCbx = ViewBindings.findChildViewById(rootView, id);
      if (anonymousCbx == null) {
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
      CheckBox cbOkTime = ViewBindings.findChildViewById(rootView, id);
      if (cbOkTime == null) {
        break missingId;
      }

      id = R.id.no_send_check_layout;
      LinearLayout noSendCheckLayout = ViewBindings.findChildViewById(rootView, id);
      if (noSendCheckLayout == null) {
        break missingId;
      }

      id = R.id.nook_time_cbx;
      CheckBox nookTimeCbx = ViewBindings.findChildViewById(rootView, id);
      if (nookTimeCbx == null) {
        break missingId;
      }

      id = R.id.notime_send_layout;
      RelativeLayout notimeSendLayout = ViewBindings.findChildViewById(rootView, id);
      if (notimeSendLayout == null) {
        break missingId;
      }

      id = R.id.notpunctual_remind_tv;
      TextView notpunctualRemindTv = ViewBindings.findChildViewById(rootView, id);
      if (notpunctualRemindTv == null) {
        break missingId;
      }

      // Three fields use TakeAwayScoreView. The generic lookup is cast to the variable's type, so
      // a view of another type under this id fails with ClassCastException at this assignment.
      id = R.id.quality_score_view;
      TakeAwayScoreView qualityScoreView = ViewBindings.findChildViewById(rootView, id);
      if (qualityScoreView == null) {
        break missingId;
      }

      id = R.id.send_time_tv;
      TextView sendTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (sendTimeTv == null) {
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

      // The three IGridView lookups differ only in id; their order matters only for which id a
      // failure reports.
      id = R.id.takeaway_comment_label_gv;
      IGridView takeawayCommentLabelGv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayCommentLabelGv == null) {
        break missingId;
      }

      id = R.id.takeaway_comment_sender_label_gv;
      IGridView takeawayCommentSenderLabelGv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayCommentSenderLabelGv == null) {
        break missingId;
      }

      id = R.id.takeaway_order_post_gridview;
      IGridView takeawayOrderPostGridview = ViewBindings.findChildViewById(rootView, id);
      if (takeawayOrderPostGridview == null) {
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

      // Built only after all eighteen lookups succeed. The ScrollView cast comes last, so a root
      // of the wrong type is noticed only when every child exists.
      return new TakeawayOrderEvaluationBinding2((ScrollView) rootView, anonymousCbx,
          anonymousLayout, cbOkLayout, cbOkTime, noSendCheckLayout, nookTimeCbx, notimeSendLayout,
          notpunctualRemindTv, qualityScoreView, sendTimeTv, storeScoreView, takeawayCommentEdit,
          takeawayCommentLabelGv, takeawayCommentSenderLabelGv, takeawayOrderPostGridview,
          takeawaySenderCommentEdit, takeawaySenderScoreLayout, takeawaySenderScoreView);
    }
    // Reached only by a break. The message carries the resource's full package:type/entry name,
    // and the exception type is NullPointerException rather than an inflation error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
