/*
 * Binds the oneshop_orderpay_succed layout. inflate creates the view tree, and bind fetches five
 * required children by id. If a child is missing, bind throws with that id's resource name instead
 * of returning a partly filled holder. The resulting object exposes those views and the
 * LinearLayout root as final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class OrderPaySucceedBinding {
  /**
   * Same object passed to bind, cast to LinearLayout only after all five lookups succeed.
   */
  public final LinearLayout rootView;

  public final TextView panicInTv;

  public final TextView payItem1Tv;

  public final TextView payItem2Tv;

  public final ListView attendList;

  public final TextView viewLogTv;

  public OrderPaySucceedBinding(LinearLayout rootView, TextView panicInTv,
      TextView payItem1Tv, TextView payItem2Tv, ListView attendList,
      TextView viewLogTv) {
    this.rootView = rootView;
    this.panicInTv = panicInTv;
    this.payItem1Tv = payItem1Tv;
    this.payItem2Tv = payItem2Tv;
    this.attendList = attendList;
    this.viewLogTv = viewLogTv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static OrderPaySucceedBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out with id left at the missing view. For example, if
    // show_attend_list is absent, panic_in_tv and both pay items have already been found, the
    // message names show_attend_list, and viewlog_tv is never looked up.
    missingId: {
      id = R.id.panic_in_tv;
      TextView panicInTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (panicInTv == null) {
        break missingId;
      }

      id = R.id.pay_succed_item1;
      TextView payItem1Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payItem1Tv == null) {
        break missingId;
      }

      id = R.id.pay_succed_item2;
      TextView payItem2Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payItem2Tv == null) {
        break missingId;
      }

      id = R.id.show_attend_list;
      ListView attendList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (attendList == null) {
        break missingId;
      }

      id = R.id.viewlog_tv;
      TextView viewLogTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewLogTv == null) {
        break missingId;
      }

      return new OrderPaySucceedBinding((LinearLayout) rootView, panicInTv, payItem1Tv, payItem2Tv,
          attendList, viewLogTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static OrderPaySucceedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OrderPaySucceedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so root is the layout's own top view. Attaching is done by
    // hand when requested, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.oneshop_orderpay_succed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
