/*
 * Binds an existing LinearLayout root to typed references for eight child views found by id. No
 * inflate method exists here, so the caller must pass a view that was already inflated. bind stops
 * at the first missing id with a NullPointerException naming it; otherwise it hands every view,
 * plus the root under two fields, to the constructor, which only stores them.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class ReceiverAddressBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivRight;

  /**
   * This is the same object as rootView, because bind passes the one root under both names.
   */
  @NonNull
  public final LinearLayout whatever;

  @NonNull
  public final RelativeLayout rlShouhuoAddress;

  @NonNull
  public final LinearLayout sendNameNormallistLy;

  @NonNull
  public final TextView sendNameNormallistTv;

  @NonNull
  public final EditText shouhuoDetailAddressEt;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvShouhuoAddress;

  @NonNull
  public final TextView tvShouhuoDesc;

  /**
   * No checks are made here; the non-null guarantee comes from bind, so a direct caller must
   * supply non-null views in bind's argument order.
   */
  public ReceiverAddressBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRight,
      @NonNull LinearLayout whatever, @NonNull RelativeLayout rlShouhuoAddress,
      @NonNull LinearLayout sendNameNormallistLy, @NonNull TextView sendNameNormallistTv,
      @NonNull EditText shouhuoDetailAddressEt, @NonNull TextView tvClear,
      @NonNull TextView tvShouhuoAddress, @NonNull TextView tvShouhuoDesc) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.whatever = whatever;
    this.rlShouhuoAddress = rlShouhuoAddress;
    this.sendNameNormallistLy = sendNameNormallistLy;
    this.sendNameNormallistTv = sendNameNormallistTv;
    this.shouhuoDetailAddressEt = shouhuoDetailAddressEt;
    this.tvClear = tvClear;
    this.tvShouhuoAddress = tvShouhuoAddress;
    this.tvShouhuoDesc = tvShouhuoDesc;
  }

  @NonNull
  public static ReceiverAddressBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a break reports the missing one.
    int id;
    // Checks run in the order shown and end at the first missing id. For example, if iv_right is
    // found but tv_clear is missing, tv_shouhuo_address and tv_shouhuo_desc are never looked up.
    missingId: {
      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children, so the root itself is taken by a
      // cast. This step can never report a missing id; it fails only with ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout whatever = (LinearLayout) rootView;

      id = R.id.rl_shouhuo_address;
      RelativeLayout rlShouhuoAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlShouhuoAddress == null) {
        break missingId;
      }

      id = R.id.send_name_normallist_ly;
      LinearLayout sendNameNormallistLy = ViewBindings.findChildViewById(rootView, id);
      if (sendNameNormallistLy == null) {
        break missingId;
      }

      id = R.id.send_name_normallist_tv;
      TextView sendNameNormallistTv = ViewBindings.findChildViewById(rootView, id);
      if (sendNameNormallistTv == null) {
        break missingId;
      }

      id = R.id.shouhuo_detail_address_et;
      EditText shouhuoDetailAddressEt = ViewBindings.findChildViewById(rootView, id);
      if (shouhuoDetailAddressEt == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_shouhuo_address;
      TextView tvShouhuoAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvShouhuoAddress == null) {
        break missingId;
      }

      id = R.id.tv_shouhuo_desc;
      TextView tvShouhuoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShouhuoDesc == null) {
        break missingId;
      }

      return new ReceiverAddressBinding((LinearLayout) rootView, ivRight, whatever, rlShouhuoAddress,
          sendNameNormallistLy, sendNameNormallistTv, shouhuoDetailAddressEt, tvClear,
          tvShouhuoAddress, tvShouhuoDesc);
    }
    // This line is reached only through a break, with id still holding the failed lookup. The
    // resource name, in package:id/name form, makes the message point at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
