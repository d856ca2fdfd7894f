/*
 * Collects typed references to the views of a date-information layout so callers can use them
 * without repeated id lookups. bind is the factory here: it treats the given view as the
 * LinearLayout root, then looks up nine children by id in a fixed order and passes them all to the
 * constructor. The first id that cannot be found stops the lookups and is reported by name in a
 * NullPointerException, so bind never returns a binding that holds a null view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class DateInfoBinding {
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout rlDate;

  @NonNull
  public final RelativeLayout rlGoodsInfo;

  @NonNull
  public final RelativeLayout rlStartDate;

  @NonNull
  public final TextView tvCommand;

  @NonNull
  public final TextView tvDateInfo;

  @NonNull
  public final TextView tvDateValue;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSpecial;

  @NonNull
  public final TextView tvStartDate;

  public DateInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull RelativeLayout rlDate, @NonNull RelativeLayout rlGoodsInfo,
      @NonNull RelativeLayout rlStartDate, @NonNull TextView tvCommand,
      @NonNull TextView tvDateInfo, @NonNull TextView tvDateValue, @NonNull TextView tvPrice,
      @NonNull TextView tvSpecial, @NonNull TextView tvStartDate) {
    this.rootView = rootView;
    this.container = container;
    this.rlDate = rlDate;
    this.rlGoodsInfo = rlGoodsInfo;
    this.rlStartDate = rlStartDate;
    this.tvCommand = tvCommand;
    this.tvDateInfo = tvDateInfo;
    this.tvDateValue = tvDateValue;
    this.tvPrice = tvPrice;
    this.tvSpecial = tvSpecial;
    this.tvStartDate = tvStartDate;
  }

  @NonNull
  public static DateInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      // Each step stores its id in id before the lookup, so a break leaves id holding the missing
      // view's id. If rl_date and tv_price were both absent, the message would name rl_date,
      // because it is checked first.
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

      id = R.id.rl_start_date;
      RelativeLayout rlStartDate = ViewBindings.findChildViewById(rootView, id);
      if (rlStartDate == null) {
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

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_special;
      TextView tvSpecial = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecial == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      return new DateInfoBinding(container, container, rlDate, rlGoodsInfo,
          rlStartDate, tvCommand, tvDateInfo, tvDateValue, tvPrice, tvSpecial, tvStartDate);
    }
    // Resolves the numeric id held at the break into its package-qualified resource name, so the
    // message shows the id as written in the layout rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
