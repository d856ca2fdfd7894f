/*
 * Wraps a view tree that already exists and whose root is a LinearLayout. It gives typed access to
 * two EditTexts, three RelativeLayouts and four TextViews inside that tree. bind looks up each ID
 * in order and casts the root partway through. It then either returns the binding or throws with
 * the name of the first ID it could not find. The root fills both rootView and linearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class SpecialInfoBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etGoodsInfo;

  @NonNull
  public final EditText etSpecial;

  /**
   * Same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout rlDate;

  @NonNull
  public final RelativeLayout rlGoodsInfo;

  @NonNull
  public final RelativeLayout rlSpecialInfo;

  @NonNull
  public final TextView tvCommand;

  @NonNull
  public final TextView tvDateInfo;

  @NonNull
  public final TextView tvDateValue;

  @NonNull
  public final TextView tvSpecial;

  /**
   * Assigns the arguments without any checks, so a caller using the constructor directly must
   * supply views from the right tree.
   */
  public SpecialInfoBinding(@NonNull LinearLayout rootView, @NonNull EditText etGoodsInfo,
      @NonNull EditText etSpecial, @NonNull LinearLayout linearLayout,
      @NonNull RelativeLayout rlDate, @NonNull RelativeLayout rlGoodsInfo,
      @NonNull RelativeLayout rlSpecialInfo, @NonNull TextView tvCommand,
      @NonNull TextView tvDateInfo, @NonNull TextView tvDateValue, @NonNull TextView tvSpecial) {
    this.rootView = rootView;
    this.etGoodsInfo = etGoodsInfo;
    this.etSpecial = etSpecial;
    this.linearLayout = linearLayout;
    this.rlDate = rlDate;
    this.rlGoodsInfo = rlGoodsInfo;
    this.rlSpecialInfo = rlSpecialInfo;
    this.tvCommand = tvCommand;
    this.tvDateInfo = tvDateInfo;
    this.tvDateValue = tvDateValue;
    this.tvSpecial = tvSpecial;
  }

  @NonNull
  public static SpecialInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this block leaves the failing ID for the
    // exception after it.
    missingId: {
      id = R.id.et_goods_info;
      EditText etGoodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (etGoodsInfo == null) {
        break missingId;
      }

      id = R.id.et_special;
      EditText etSpecial = ViewBindings.findChildViewById(rootView, id);
      if (etSpecial == null) {
        break missingId;
      }

      // The cast comes after the two EditText lookups. A root that is not a LinearLayout passes
      // those lookups and then throws ClassCastException here instead of the missing-ID
      // NullPointerException.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.rl_date;
      RelativeLayout rlDate = ViewBindings.findChildViewById(rootView, id);
      if (rlDate == null) {
        break missingId;
      }

      id = R.id.rl_goods_info;
      RelativeLayout rlGoodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlGoodsInfo == null) {
        break missingId;
      }

      id = R.id.rl_special_info;
      RelativeLayout rlSpecialInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlSpecialInfo == null) {
        break missingId;
      }

      id = R.id.tv_command;
      TextView tvCommand = ViewBindings.findChildViewById(rootView, id);
      if (tvCommand == null) {
        break missingId;
      }

      id = R.id.tv_date_info;
      TextView tvDateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDateInfo == null) {
        break missingId;
      }

      id = R.id.tv_date_value;
      TextView tvDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDateValue == null) {
        break missingId;
      }

      id = R.id.tv_special;
      TextView tvSpecial = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecial == null) {
        break missingId;
      }

      return new SpecialInfoBinding(linearLayout, etGoodsInfo, etSpecial, linearLayout,
          rlDate, rlGoodsInfo, rlSpecialInfo, tvCommand, tvDateInfo, tvDateValue, tvSpecial);
    }
    // For example, if rl_date is missing, the break happens before any TextView is checked, so the
    // message names rl_date alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
