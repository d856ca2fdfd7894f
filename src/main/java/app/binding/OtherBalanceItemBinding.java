/*
 * Binds the balance list item layout: a RelativeLayout root with three TextViews, an ImageView and
 * a SwitchView from the ch.ielse.view library. Its only inflate overload takes a parent and an
 * attach flag, then hands the inflated root to bind. bind finds each child by id and throws a
 * NullPointerException naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import ch.ielse.view.SwitchView;

import com.talsara.wodeshaoyang.R;

public final class OtherBalanceItemBinding {
  public final RelativeLayout root;

  public final TextView currentTv;

  public final TextView moneyTv;

  public final ImageView selectIv;

  public final TextView titleTv;

  /**
   * Bound from use_stv, so the id does not match the field name; search the layout for use_stv
   * when changing this view.
   */
  public final SwitchView useSwitchView;

  public OtherBalanceItemBinding(RelativeLayout root, TextView currentTv,
      TextView moneyTv, ImageView selectIv, TextView titleTv,
      SwitchView useSwitchView) {
    this.root = root;
    this.currentTv = currentTv;
    this.moneyTv = moneyTv;
    this.selectIv = selectIv;
    this.titleTv = titleTv;
    this.useSwitchView = useSwitchView;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  public static OtherBalanceItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params; with attachToParent false nothing is added to it here. A null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_other_balance_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OtherBalanceItemBinding bind(View rootView) {
    // id holds the view looked up last; it is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.current_tv;
      TextView currentTv = ViewBindings.findChildViewById(rootView, id);
      if (currentTv == null) {
        break missingId;
      }

      id = R.id.money_tv;
      TextView moneyTv = ViewBindings.findChildViewById(rootView, id);
      if (moneyTv == null) {
        break missingId;
      }

      id = R.id.select_iv;
      ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.use_stv;
      SwitchView useSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (useSwitchView == null) {
        break missingId;
      }

      // The cast requires the item's root to be a RelativeLayout; any other class throws
      // ClassCastException instead of the missing-view message.
      return new OtherBalanceItemBinding((RelativeLayout) rootView, currentTv, moneyTv, selectIv,
          titleTv, useSwitchView);
    }
    // Example: if current_tv and money_tv exist but select_iv does not, id holds select_iv's id.
    // title_tv and use_stv are then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
