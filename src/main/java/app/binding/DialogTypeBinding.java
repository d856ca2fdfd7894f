/*
 * Collects nine child views, found by ID, plus the root LinearLayout into one object of final
 * fields, so callers read each view directly instead of searching again. Only the static bind
 * creates instances here: it looks the IDs up one by one beneath the given root, stops at the
 * first absent one, and otherwise passes everything to the constructor in a fixed order.
 */
package app.binding;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;


public final class DialogTypeBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final GridView dialogTypeLv;

  /**
   * Assigned from the same cast of rootView as root, so both fields refer to one object.
   */
  @NonNull
  public final LinearLayout rootAlias;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RelativeLayout rlCommandAll;

  @NonNull
  public final RelativeLayout rlCoupon;

  @NonNull
  public final TextView tvCommand;

  @NonNull
  public final TextView tvCouponInfo;

  @NonNull
  public final TextView tvCouponValue;

  @NonNull
  public final TextView tvLookAll;

  @NonNull
  public final View vCouponDivider;

  public DialogTypeBinding(@NonNull LinearLayout root, @NonNull GridView dialogTypeLv,
      @NonNull LinearLayout rootAlias, @NonNull ImageView ivRight,
      @NonNull RelativeLayout rlCommandAll, @NonNull RelativeLayout rlCoupon,
      @NonNull TextView tvCommand, @NonNull TextView tvCouponInfo, @NonNull TextView tvCouponValue,
      @NonNull TextView tvLookAll, @NonNull View vCouponDivider) {
    this.root = root;
    this.dialogTypeLv = dialogTypeLv;
    this.rootAlias = rootAlias;
    this.ivRight = ivRight;
    this.rlCommandAll = rlCommandAll;
    this.rlCoupon = rlCoupon;
    this.tvCommand = tvCommand;
    this.tvCouponInfo = tvCouponInfo;
    this.tvCouponValue = tvCouponValue;
    this.tvLookAll = tvLookAll;
    this.vCouponDivider = vCouponDivider;
  }

  @NonNull
  public static DialogTypeBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it names the one view that was not found.
    int id;
    missingId: {
      // Lookups run in this fixed order; when several IDs are absent, only the first in the
      // sequence is reported.
      id = R.id.dialog_type_lv;
      GridView dialogTypeLv = (GridView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTypeLv == null) {
        break missingId;
      }

      // rootView is cast rather than searched, so it cannot be missing; a root that is not a
      // LinearLayout fails here with ClassCastException instead of the missing-view message.
      LinearLayout rootAlias = (LinearLayout) rootView;

      id = R.id.iv_right;
      ImageView ivRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.rl_command_all;
      RelativeLayout rlCommandAll = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlCommandAll == null) {
        break missingId;
      }

      id = R.id.rl_coupon;
      RelativeLayout rlCoupon = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlCoupon == null) {
        break missingId;
      }

      id = R.id.tv_command;
      TextView tvCommand = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommand == null) {
        break missingId;
      }

      id = R.id.tv_coupon_info;
      TextView tvCouponInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponInfo == null) {
        break missingId;
      }

      id = R.id.tv_coupon_value;
      TextView tvCouponValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponValue == null) {
        break missingId;
      }

      id = R.id.tv_look_all;
      TextView tvLookAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLookAll == null) {
        break missingId;
      }

      id = R.id.v_coupon_divider;
      View vCouponDivider = ViewBindings.findChildViewById(rootView, id);
      if (vCouponDivider == null) {
        break missingId;
      }

      return new DialogTypeBinding((LinearLayout) rootView, dialogTypeLv, rootAlias, ivRight,
          rlCommandAll, rlCoupon, tvCommand, tvCouponInfo, tvCouponValue, tvLookAll,
          vCouponDivider);
    }
    // Reached only by a break. getResourceName turns the numeric ID into package:type/entry form,
    // so a missing tv_look_all is reported with a name ending in id/tv_look_all; bind never
    // returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
