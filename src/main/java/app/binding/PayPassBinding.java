/*
 * Holds typed references to the 24 required child views of activity_pay_pass_layout plus its
 * RelativeLayout root. inflate produces the view tree, bind resolves every child by id in a fixed
 * order and casts it to its declared class, and the constructor only stores the results. Lookup
 * stops at the first absent id and throws a NullPointerException carrying that id's resource name,
 * so any binding that is returned has every field set. The class keeps only these references and
 * does no further work on them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.widget.VirtualKeyboardView;

public final class PayPassBinding {
  /**
   * Root of the tree as given to bind, cast to RelativeLayout; getRoot returns this same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView forgetTv;

  /**
   * imgPass1 to imgPass6 are six separate fields bound to img_pass1 to img_pass6. bind checks them
   * in ascending order, so a layout missing both img_pass3 and img_pass5 reports img_pass3.
   */
  @NonNull
  public final ImageView imgPass1;

  @NonNull
  public final ImageView imgPass2;

  @NonNull
  public final ImageView imgPass3;

  @NonNull
  public final ImageView imgPass4;

  @NonNull
  public final ImageView imgPass5;

  @NonNull
  public final ImageView imgPass6;

  @NonNull
  public final ImageView msgClear;

  /**
   * Typed as plain View, so bind accepts any view class under msg_divider without a cast.
   */
  @NonNull
  public final View msgDivider;

  @NonNull
  public final EditText msgEt;

  @NonNull
  public final ImageView msgImg;

  @NonNull
  public final RelativeLayout msgLl;

  @NonNull
  public final TextView msgTipsTv;

  /**
   * passTv1 to passTv6 follow the same numbered pattern as the image fields and are looked up
   * after msg_tips_tv.
   */
  @NonNull
  public final TextView passTv1;

  @NonNull
  public final TextView passTv2;

  @NonNull
  public final TextView passTv3;

  @NonNull
  public final TextView passTv4;

  @NonNull
  public final TextView passTv5;

  @NonNull
  public final TextView passTv6;

  @NonNull
  public final LinearLayout passwordLl;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final TextView sendMsgTv;

  @NonNull
  public final TextView tipsTv;

  /**
   * Custom view type. bind's cast requires the view under this id to be exactly this class or a
   * subclass of it.
   */
  @NonNull
  public final VirtualKeyboardView virtualKeyboardView;

  /**
   * Stores all 25 references unchanged and checks none of them. Neighbouring parameters often
   * share a type, for example passTv1 and passTv2, so a swapped argument in bind would still
   * compile; the positional order there must match this list.
   */
  public PayPassBinding(@NonNull RelativeLayout rootView, @NonNull TextView forgetTv,
      @NonNull ImageView imgPass1, @NonNull ImageView imgPass2, @NonNull ImageView imgPass3,
      @NonNull ImageView imgPass4, @NonNull ImageView imgPass5, @NonNull ImageView imgPass6,
      @NonNull ImageView msgClear, @NonNull View msgDivider, @NonNull EditText msgEt,
      @NonNull ImageView msgImg, @NonNull RelativeLayout msgLl, @NonNull TextView msgTipsTv,
      @NonNull TextView passTv1, @NonNull TextView passTv2, @NonNull TextView passTv3,
      @NonNull TextView passTv4, @NonNull TextView passTv5, @NonNull TextView passTv6,
      @NonNull LinearLayout passwordLl, @NonNull Button saveBtn, @NonNull TextView sendMsgTv,
      @NonNull TextView tipsTv, @NonNull VirtualKeyboardView virtualKeyboardView) {
    this.rootView = rootView;
    this.forgetTv = forgetTv;
    this.imgPass1 = imgPass1;
    this.imgPass2 = imgPass2;
    this.imgPass3 = imgPass3;
    this.imgPass4 = imgPass4;
    this.imgPass5 = imgPass5;
    this.imgPass6 = imgPass6;
    this.msgClear = msgClear;
    this.msgDivider = msgDivider;
    this.msgEt = msgEt;
    this.msgImg = msgImg;
    this.msgLl = msgLl;
    this.msgTipsTv = msgTipsTv;
    this.passTv1 = passTv1;
    this.passTv2 = passTv2;
    this.passTv3 = passTv3;
    this.passTv4 = passTv4;
    this.passTv5 = passTv5;
    this.passTv6 = passTv6;
    this.passwordLl = passwordLl;
    this.saveBtn = saveBtn;
    this.sendMsgTv = sendMsgTv;
    this.tipsTv = tipsTv;
    this.virtualKeyboardView = virtualKeyboardView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes do not become
   * layout params until the caller adds the view to a container.
   */
  @NonNull
  public static PayPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view and makes it return the layout root
    // itself; a given parent only supplies layout params. The addView below then needs parent to
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pay_pass_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayPassBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.forget_tv;
      TextView forgetTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (forgetTv == null) {
        break missingId;
      }

      id = R.id.img_pass1;
      ImageView imgPass1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPass1 == null) {
        break missingId;
      }

      id = R.id.img_pass2;
      ImageView imgPass2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPass2 == null) {
        break missingId;
      }

      id = R.id.img_pass3;
      ImageView imgPass3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPass3 == null) {
        break missingId;
      }

      id = R.id.img_pass4;
      ImageView imgPass4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPass4 == null) {
        break missingId;
      }

      id = R.id.img_pass5;
      ImageView imgPass5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPass5 == null) {
        break missingId;
      }

      id = R.id.img_pass6;
      ImageView imgPass6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPass6 == null) {
        break missingId;
      }

      id = R.id.msg_clear;
      ImageView msgClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (msgClear == null) {
        break missingId;
      }

      id = R.id.msg_divider;
      View msgDivider = ViewBindings.findChildViewById(rootView, id);
      if (msgDivider == null) {
        break missingId;
      }

      id = R.id.msg_et;
      // msgEt is cast to EditText, so a plain TextView under msg_et would throw ClassCastException
      // here rather than the missing-view error.
      EditText msgEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (msgEt == null) {
        break missingId;
      }

      id = R.id.msg_img;
      ImageView msgImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (msgImg == null) {
        break missingId;
      }

      id = R.id.msg_ll;
      RelativeLayout msgLl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (msgLl == null) {
        break missingId;
      }

      id = R.id.msg_tips_tv;
      TextView msgTipsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (msgTipsTv == null) {
        break missingId;
      }

      id = R.id.pass_tv1;
      TextView passTv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passTv1 == null) {
        break missingId;
      }

      id = R.id.pass_tv2;
      TextView passTv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passTv2 == null) {
        break missingId;
      }

      id = R.id.pass_tv3;
      TextView passTv3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passTv3 == null) {
        break missingId;
      }

      id = R.id.pass_tv4;
      TextView passTv4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passTv4 == null) {
        break missingId;
      }

      id = R.id.pass_tv5;
      TextView passTv5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passTv5 == null) {
        break missingId;
      }

      id = R.id.pass_tv6;
      TextView passTv6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passTv6 == null) {
        break missingId;
      }

      id = R.id.password_ll;
      LinearLayout passwordLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordLl == null) {
        break missingId;
      }

      id = R.id.save_btn;
      // The view under save_btn must be a Button or a subclass of it for this cast to pass.
      Button saveBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.send_msg_tv;
      TextView sendMsgTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendMsgTv == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.virtualKeyboardView;
      VirtualKeyboardView virtualKeyboardView = (VirtualKeyboardView) ViewBindings.findChildViewById(rootView, id);
      if (virtualKeyboardView == null) {
        break missingId;
      }

      // Reached only after all 24 lookups returned non-null. The root cast to RelativeLayout comes
      // last, so a wrong root class shows up only after the children have been confirmed.
      return new PayPassBinding((RelativeLayout) rootView, forgetTv, imgPass1, imgPass2, imgPass3,
          imgPass4, imgPass5, imgPass6, msgClear, msgDivider, msgEt, msgImg, msgLl, msgTipsTv,
          passTv1, passTv2, passTv3, passTv4, passTv5, passTv6, passwordLl, saveBtn, sendMsgTv,
          tipsTv, virtualKeyboardView);
    }
    // The message carries the full resource name, ending in :id/forget_tv when that view is
    // absent, so the failing id can be read directly from the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
