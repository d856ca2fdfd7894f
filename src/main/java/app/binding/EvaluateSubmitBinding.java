/*
 * Gives typed access to the views of the ebussiness_activity_evaluate_submit layout. The inflate
 * overloads inflate the layout and hand its root to bind, which can also be called directly on a
 * view inflated elsewhere. bind looks up eighteen child ids in a fixed order. Two of them, child
 * and item, are included layouts that it wraps in their own binding classes, while the rest are
 * stored as views. The first id it cannot find aborts binding with a NullPointerException naming
 * that id; otherwise every result goes to the constructor, which keeps them in public final
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.ease.VoiceView;
import com.talsara.wodeshaoyang.view.IGridView;
import com.talsara.wodeshaoyang.view.TakeAwayScoreView;
import androidx.viewbinding.ViewBindings;

public final class EvaluateSubmitBinding {
  /**
   * Layout root given to bind and cast there to RelativeLayout; the view fields below are found
   * beneath it.
   */
  public final RelativeLayout rootView;

  public final CheckBox anonymousCbx;

  public final LinearLayout anonymousLayout;

  public final ImageView cameraBtnIv;

  public final IGridView cameraGv;

  /**
   * Holds the OrderListItemBinding built from the view with id child, not the view itself.
   */
  public final OrderListItemBinding childView;

  public final ImageView clearVoiceIv;

  public final EditText commentEdit;

  public final TakeAwayScoreView discussScoreView;

  /**
   * Holds the ForumGridItemBinding built from the view with id item, not the view itself.
   */
  public final ForumGridItemBinding itemView;

  public final LinearLayout operationBottomLayout;

  /**
   * Kept as a plain View because bind does not cast this lookup.
   */
  public final View operationLineView;

  public final ImageView recordBtnIv;

  public final TextView resetBtnTv;

  public final TextView submitBtnTv;

  public final ImageView videoBtnIv;

  public final FrameLayout videoFrameLayout;

  public final RelativeLayout voiceLayout;

  public final VoiceView voiceView;

  /**
   * Stores its arguments without checks; bind calls it only after every lookup and both nested
   * binds have completed.
   */
  public EvaluateSubmitBinding(RelativeLayout rootView, CheckBox anonymousCbx,
      LinearLayout anonymousLayout, ImageView cameraBtnIv,
      IGridView cameraGv, OrderListItemBinding childView,
      ImageView clearVoiceIv, EditText commentEdit,
      TakeAwayScoreView discussScoreView, ForumGridItemBinding itemView,
      LinearLayout operationBottomLayout, View operationLineView,
      ImageView recordBtnIv, TextView resetBtnTv, TextView submitBtnTv,
      ImageView videoBtnIv, FrameLayout videoFrameLayout,
      RelativeLayout voiceLayout, VoiceView voiceView) {
    this.rootView = rootView;
    this.anonymousCbx = anonymousCbx;
    this.anonymousLayout = anonymousLayout;
    this.cameraBtnIv = cameraBtnIv;
    this.cameraGv = cameraGv;
    this.childView = childView;
    this.clearVoiceIv = clearVoiceIv;
    this.commentEdit = commentEdit;
    this.discussScoreView = discussScoreView;
    this.itemView = itemView;
    this.operationBottomLayout = operationBottomLayout;
    this.operationLineView = operationLineView;
    this.recordBtnIv = recordBtnIv;
    this.resetBtnTv = resetBtnTv;
    this.submitBtnTv = submitBtnTv;
    this.videoBtnIv = videoBtnIv;
    this.videoFrameLayout = videoFrameLayout;
    this.voiceLayout = voiceLayout;
    this.voiceView = voiceView;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static EvaluateSubmitBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's XML layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  public static EvaluateSubmitBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is false, so the layout's own root comes back and is
    // attached by hand below if requested.
    View root = inflater.inflate(R.layout.ebussiness_activity_evaluate_submit, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; the view is attached before bind, so
      // it stays attached even if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static EvaluateSubmitBinding bind(View rootView) {
    // Each view is looked up among the root's children; the first missing id is reported.
    int id;
    // Each break missingId skips the return and lands on the throw, with id holding the lookup
    // that failed.
    missingId: {
      id = R.id.anonymous_cbx;
      // The casts assume each id is declared with a compatible type; a mismatch throws
      // ClassCastException instead of the missing-view error.
      CheckBox anonymousCbx = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (anonymousCbx == null) {
        break missingId;
      }

      id = R.id.anonymous_layout;
      LinearLayout anonymousLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (anonymousLayout == null) {
        break missingId;
      }

      id = R.id.camera_btn_iv;
      ImageView cameraBtnIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cameraBtnIv == null) {
        break missingId;
      }

      id = R.id.camera_gv;
      IGridView cameraGv = (IGridView) ViewBindings.findChildViewById(rootView, id);
      if (cameraGv == null) {
        break missingId;
      }

      id = R.id.child;
      // Looked up as a plain View because it is only handed to the nested bind below.
      View childView = ViewBindings.findChildViewById(rootView, id);
      if (childView == null) {
        break missingId;
      }
      // The nested bind runs straight after the null check, before clear_voice_iv and the later
      // ids are looked up, so whatever it does on a malformed include happens at this point.
      OrderListItemBinding binding_childView = OrderListItemBinding.bind(childView);

      id = R.id.clear_voice_iv;
      ImageView clearVoiceIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearVoiceIv == null) {
        break missingId;
      }

      id = R.id.comment_edit;
      EditText commentEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (commentEdit == null) {
        break missingId;
      }

      id = R.id.discuss_score_view;
      TakeAwayScoreView discussScoreView = (TakeAwayScoreView) ViewBindings.findChildViewById(rootView, id);
      if (discussScoreView == null) {
        break missingId;
      }

      id = R.id.item;
      View itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }
      // As with child, the item include is bound here before operation_bottom_layout and the later
      // ids are checked.
      ForumGridItemBinding binding_itemView = ForumGridItemBinding.bind(itemView);

      id = R.id.operation_bottom_layout;
      LinearLayout operationBottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (operationBottomLayout == null) {
        break missingId;
      }

      id = R.id.operation_line_view;
      View operationLineView = ViewBindings.findChildViewById(rootView, id);
      if (operationLineView == null) {
        break missingId;
      }

      id = R.id.record_btn_iv;
      ImageView recordBtnIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (recordBtnIv == null) {
        break missingId;
      }

      id = R.id.reset_btn_tv;
      TextView resetBtnTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resetBtnTv == null) {
        break missingId;
      }

      id = R.id.submit_btn_tv;
      TextView submitBtnTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submitBtnTv == null) {
        break missingId;
      }

      id = R.id.video_btn_iv;
      ImageView videoBtnIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoBtnIv == null) {
        break missingId;
      }

      id = R.id.video_frame_layout;
      FrameLayout videoFrameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoFrameLayout == null) {
        break missingId;
      }

      id = R.id.voice_layout;
      RelativeLayout voiceLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (voiceLayout == null) {
        break missingId;
      }

      id = R.id.voiceview;
      VoiceView voiceView = (VoiceView) ViewBindings.findChildViewById(rootView, id);
      if (voiceView == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a RelativeLayout fails after every
      // lookup has succeeded.
      return new EvaluateSubmitBinding((RelativeLayout) rootView, anonymousCbx, anonymousLayout,
          cameraBtnIv, cameraGv, binding_childView, clearVoiceIv, commentEdit, discussScoreView,
          binding_itemView, operationBottomLayout, operationLineView, recordBtnIv, resetBtnTv,
          submitBtnTv, videoBtnIv, videoFrameLayout, voiceLayout, voiceView);
    }
    // The message carries the full package:type/entry name; with both camera_gv and voiceview
    // absent it ends in id/camera_gv, the earlier of the two in the lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
