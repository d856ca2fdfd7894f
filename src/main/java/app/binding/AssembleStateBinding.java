/*
 * Binds an already inflated view tree whose root is a RelativeLayout, collecting eight child views
 * by id into public final fields. The static bind method is the way to get one. It casts the root,
 * checks each id in a fixed order, and either returns the filled object or throws a
 * NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class AssembleStateBinding {
  /**
   * Same object as rootLayout; bind passes the cast root for both.
   */
  public final RelativeLayout rootView;

  public final RelativeLayout assembleStateLayout;

  public final TextView assembleStateTv;

  public final TextView assembleTimeTv;

  public final TextView assembleTipsTv;

  public final TextView cancelMsgHeadPinTv;

  public final TextView cancelMsgHeadTv;

  public final RelativeLayout rootLayout;

  public final TextView spikeTipsTv;

  public final TextView viewMemberTv;

  /**
   * rootLayout is the second parameter, ahead of assembleStateLayout, which differs from the field
   * order; bind passes the root in both of the first two positions.
   */
  public AssembleStateBinding(RelativeLayout rootView, RelativeLayout rootLayout,
      RelativeLayout assembleStateLayout, TextView assembleStateTv,
      TextView assembleTimeTv, TextView assembleTipsTv,
      TextView cancelMsgHeadPinTv, TextView cancelMsgHeadTv,
      TextView spikeTipsTv, TextView viewMemberTv) {
    this.rootView = rootView;
    this.assembleStateLayout = assembleStateLayout;
    this.assembleStateTv = assembleStateTv;
    this.assembleTimeTv = assembleTimeTv;
    this.assembleTipsTv = assembleTipsTv;
    this.cancelMsgHeadPinTv = cancelMsgHeadPinTv;
    this.cancelMsgHeadTv = cancelMsgHeadTv;
    this.rootLayout = rootLayout;
    this.spikeTipsTv = spikeTipsTv;
    this.viewMemberTv = viewMemberTv;
  }

  public static AssembleStateBinding bind(View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than with the missing-id message.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.assemble_state_layout;
      RelativeLayout assembleStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (assembleStateLayout == null) {
        break missingId;
      }

      id = R.id.assemble_state_tv;
      TextView assembleStateTv = ViewBindings.findChildViewById(rootView, id);
      if (assembleStateTv == null) {
        break missingId;
      }

      id = R.id.assemble_time_tv;
      TextView assembleTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (assembleTimeTv == null) {
        break missingId;
      }

      id = R.id.assemble_tips_tv;
      TextView assembleTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (assembleTipsTv == null) {
        break missingId;
      }

      id = R.id.cancel_msg_head_pin_tv;
      TextView cancelMsgHeadPinTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelMsgHeadPinTv == null) {
        break missingId;
      }

      id = R.id.cancel_msg_head_tv;
      TextView cancelMsgHeadTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelMsgHeadTv == null) {
        break missingId;
      }

      id = R.id.spike_tips_tv;
      TextView spikeTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (spikeTipsTv == null) {
        break missingId;
      }

      id = R.id.view_member_tv;
      TextView viewMemberTv = ViewBindings.findChildViewById(rootView, id);
      if (viewMemberTv == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view.
      return new AssembleStateBinding(rootLayout, rootLayout, assembleStateLayout,
          assembleStateTv, assembleTimeTv, assembleTipsTv, cancelMsgHeadPinTv, cancelMsgHeadTv,
          spikeTipsTv, viewMemberTv);
    }
    // id holds the last id tried, which is the one whose lookup returned null; for example, if
    // spike_tips_tv is absent, view_member_tv is never checked and spike_tips_tv is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
