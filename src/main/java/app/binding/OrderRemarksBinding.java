/*
 * Binds the uni_takeaway_activity_cmt_order_remarks_layout tree to its LinearLayout root and five
 * children: a submit Button, a FlowLayout, an IGridView, an EditText and a TextView. Both inflate
 * overloads produce the tree and pass it to bind. bind looks up those five ids in order and either
 * builds the binding or throws naming the first absent id.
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

public final class OrderRemarksBinding {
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

  /**
   * Fields are assigned once from these arguments and never changed; no argument is checked here.
   */
  public OrderRemarksBinding(@NonNull LinearLayout rootView, @NonNull Button submitRemarksBtn,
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
  public static OrderRemarksBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root belongs to no
    // container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderRemarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the addView below is the only place the root can be attached.
    // With attachToParent true and parent null, that call throws NullPointerException.
    View root = inflater.inflate(R.layout.uni_takeaway_activity_cmt_order_remarks_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderRemarksBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.submit_remarks_btn;
      Button submitRemarksBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitRemarksBtn == null) {
        break missingId;
      }

      id = R.id.takeaway_comment_label_fl;
      // FlowLayout and IGridView are cast the same way as framework widgets. A view of another
      // class under these ids throws ClassCastException, not the missing-view error.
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

      // Reaching the return means all five lookups were non-null; the root itself must still be a
      // LinearLayout for the cast to succeed.
      return new OrderRemarksBinding((LinearLayout) rootView, submitRemarksBtn,
          takeawayCommentLabelFl, takeawayCommentLabelGv, takeawayRemarksEdit, takeawayRemarksNumTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
