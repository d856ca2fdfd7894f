/*
 * Binds the takeaway_activity_cmt_order_remarks_layout tree to a submit Button, a FlowLayout, an
 * IGridView, an EditText and a TextView under a LinearLayout root. inflate builds the tree and
 * calls bind, which looks the five ids up in order. bind creates the immutable holder only if all
 * five are found; otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.IGridView;

public final class TakeawayRemarksBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button submitRemarksBtn;

  @NonNull
  public final FlowLayout takeawayCommentLabelFl;

  @NonNull
  public final IGridView takeawayCommentLabelGv;

  @NonNull
  public final EditText takeawayRemarksEdit;

  @NonNull
  public final TextView takeawayRemarksNumTv;

  public TakeawayRemarksBinding(@NonNull LinearLayout rootView, @NonNull Button submitRemarksBtn,
      @NonNull FlowLayout takeawayCommentLabelFl, @NonNull IGridView takeawayCommentLabelGv,
      @NonNull EditText takeawayRemarksEdit, @NonNull TextView takeawayRemarksNumTv) {
    this.rootView = rootView;
    this.submitRemarksBtn = submitRemarksBtn;
    this.takeawayCommentLabelFl = takeawayCommentLabelFl;
    this.takeawayCommentLabelGv = takeawayCommentLabelGv;
    this.takeawayRemarksEdit = takeawayRemarksEdit;
    this.takeawayRemarksNumTv = takeawayRemarksNumTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TakeawayRemarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakeawayRemarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, so attaching is decided only by
    // attachToParent below.
    View root = inflater.inflate(R.layout.takeaway_activity_cmt_order_remarks_layout, parent, false);
    // Attaching with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup records its id first, so the error names exactly the first missing view. For
   * example, with submit_remarks_btn and takeaway_comment_label_fl present but
   * takeaway_comment_label_gv absent, id holds R.id.takeaway_comment_label_gv, and the remaining
   * two ids are never searched. A found view of another class throws a ClassCastException at its
   * cast.
   */
  @NonNull
  public static TakeawayRemarksBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.submit_remarks_btn;
      Button submitRemarksBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitRemarksBtn == null) {
        break missingId;
      }

      id = R.id.takeaway_comment_label_fl;
      FlowLayout takeawayCommentLabelFl = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (takeawayCommentLabelFl == null) {
        break missingId;
      }

      id = R.id.takeaway_comment_label_gv;
      IGridView takeawayCommentLabelGv = (IGridView) ViewBindings.findChildViewById(rootView, id);
      if (takeawayCommentLabelGv == null) {
        break missingId;
      }

      id = R.id.takeaway_remarks_edit;
      EditText takeawayRemarksEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (takeawayRemarksEdit == null) {
        break missingId;
      }

      id = R.id.takeaway_remarks_num_tv;
      TextView takeawayRemarksNumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (takeawayRemarksNumTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException after all
      // lookups succeed.
      return new TakeawayRemarksBinding((LinearLayout) rootView, submitRemarksBtn,
          takeawayCommentLabelFl, takeawayCommentLabelGv, takeawayRemarksEdit, takeawayRemarksNumTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
