/*
 * Gives typed access to the seven named children of R.layout.dialog_express_cancel_layout,
 * including the project's FlowLayout. inflate creates the tree unattached, adds it to the parent
 * if asked, then calls bind. bind checks each id in turn and returns a filled instance only when
 * all seven are present. Otherwise it throws a NullPointerException carrying the resource name of
 * the first id it could not find. The instance only stores references and adds no behaviour of its
 * own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.FlowLayout;

public final class ExpressCancelBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCancelNo;

  @NonNull
  public final TextView btnCancelYes;

  @NonNull
  public final FlowLayout cancelLabelFl;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final EditText requestMsgEdit;

  @NonNull
  public final TextView requestMsgNumTv;

  @NonNull
  public final TextView titleTv;

  public ExpressCancelBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancelNo,
      @NonNull TextView btnCancelYes, @NonNull FlowLayout cancelLabelFl,
      @NonNull ImageView closeIv, @NonNull EditText requestMsgEdit,
      @NonNull TextView requestMsgNumTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.btnCancelNo = btnCancelNo;
    this.btnCancelYes = btnCancelYes;
    this.cancelLabelFl = cancelLabelFl;
    this.closeIv = closeIv;
    this.requestMsgEdit = requestMsgEdit;
    this.requestMsgNumTv = requestMsgNumTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root itself, so the addView below is the
    // only place it is attached. Calling with true and a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_express_cancel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressCancelBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so the exception can name the missing view.
    int id;
    // Lookups run in field order from btn_cancel_no to title_tv, and the first null exits the
    // block. A layout lacking both close_iv and title_tv reports close_iv, because title_tv is
    // never searched.
    missingId: {
      id = R.id.btn_cancel_no;
      TextView btnCancelNo = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelNo == null) {
        break missingId;
      }

      id = R.id.btn_cancel_yes;
      TextView btnCancelYes = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelYes == null) {
        break missingId;
      }

      id = R.id.cancel_label_fl;
      // findChildViewById takes its return type from this variable. A view with this id that is
      // not a FlowLayout therefore fails the assignment with ClassCastException, instead of
      // reaching the missing-view path.
      FlowLayout cancelLabelFl = ViewBindings.findChildViewById(rootView, id);
      if (cancelLabelFl == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.request_msg_edit;
      EditText requestMsgEdit = ViewBindings.findChildViewById(rootView, id);
      if (requestMsgEdit == null) {
        break missingId;
      }

      id = R.id.request_msg_num_tv;
      TextView requestMsgNumTv = ViewBindings.findChildViewById(rootView, id);
      if (requestMsgNumTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ExpressCancelBinding((LinearLayout) rootView, btnCancelNo, btnCancelYes,
          cancelLabelFl, closeIv, requestMsgEdit, requestMsgNumTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
