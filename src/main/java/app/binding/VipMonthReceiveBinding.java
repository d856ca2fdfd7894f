/*
 * Binds the VIP month receive item layout: a RelativeLayout root with three TextViews located by
 * ID. inflate creates the view and passes it to bind, which either returns a binding holding all
 * three or throws, naming the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class VipMonthReceiveBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView conditionText;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final TextView rangeText;

  public VipMonthReceiveBinding(
      @NonNull RelativeLayout root,
      @NonNull TextView conditionText,
      @NonNull TextView moneyText,
      @NonNull TextView rangeText) {
    this.root = root;
    this.conditionText = conditionText;
    this.moneyText = moneyText;
    this.rangeText = rangeText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static VipMonthReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only borrows the parent's layout parameters.
    // Attaching happens below, and only when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vip_month_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipMonthReceiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups stop at the first null, and id keeps that view's ID for the exception after
      // the block.
      id = R.id.contion_tv;
      TextView conditionText = ViewBindings.findChildViewById(rootView, id);
      if (conditionText == null) {
        break missingId;
      }
      id = R.id.money_tv;
      TextView moneyText = ViewBindings.findChildViewById(rootView, id);
      if (moneyText == null) {
        break missingId;
      }
      id = R.id.range_tv;
      TextView rangeText = ViewBindings.findChildViewById(rootView, id);
      if (rangeText == null) {
        break missingId;
      }
      // Reached only when all three lookups returned non-null. The cast then requires a
      // RelativeLayout root.
      return new VipMonthReceiveBinding((RelativeLayout) rootView, conditionText, moneyText,
          rangeText);
    }
    // getResourceName turns the failed ID into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
