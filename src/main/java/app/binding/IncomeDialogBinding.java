/*
 * Binds a dialog layout whose root is a RelativeLayout to its four required children: a TextView,
 * a LinearLayout, a LoadDataView and an AutoRefreshLayout. Callers get an instance from inflate or
 * bind; bind checks the ids in order and throws naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class IncomeDialogBinding {
  public final RelativeLayout rootView;

  public final TextView cancelTv;

  public final LinearLayout headLl;

  public final LoadDataView loadDataView;

  /**
   * payway_lv is bound here as AutoRefreshLayout while TakeawayPayBinding binds an id of the same
   * name as IListView; each bind searches only the tree it is given, so the two do not clash.
   */
  public final AutoRefreshLayout paywayLv;

  public IncomeDialogBinding(RelativeLayout rootView, TextView cancelTv,
      LinearLayout headLl, LoadDataView loadDataView,
      AutoRefreshLayout paywayLv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.headLl = headLl;
    this.loadDataView = loadDataView;
    this.paywayLv = paywayLv;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static IncomeDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IncomeDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the parent, if any, only provides layout params until the optional
    // addView below.
    View root = inflater.inflate(R.layout.secondary_dialog_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncomeDialogBinding bind(View rootView) {
    int id;
    // Lookup order is cancel_tv, head_ll, load_data_view, payway_lv; the first null ends the block
    // with id still naming that entry.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.head_ll;
      LinearLayout headLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headLl == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.payway_lv;
      AutoRefreshLayout paywayLv = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (paywayLv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new IncomeDialogBinding((RelativeLayout) rootView, cancelTv, headLl, loadDataView,
          paywayLv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
