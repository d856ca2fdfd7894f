/*
 * Gives typed access to the widgets of the fragment_all_evaluate_list_layout layout: a
 * LinearLayout root holding an AutoRefreshLayout, a LoadDataView and three groups named price
 * level, recommend and sale num, each made of a RelativeLayout, a TextView and a plain View.
 * inflate builds the tree from that layout and passes its root to bind. bind looks up all eleven
 * child ids in a fixed order and calls the constructor only after every lookup has succeeded. The
 * instance keeps no other state, and since every field is final the references never change after
 * bind returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import androidx.viewbinding.ViewBindings;


public final class AllEvaluateListBinding {

  public final LinearLayout rootView;

  public final AutoRefreshLayout autorefreshLayout;

  public final LoadDataView loadDataView;

  public final RelativeLayout priceLevelLayout;

  public final TextView priceLevelTv;

  /**
   * Bound as a bare View, so no widget-specific cast is applied to price_level_view; recommendView
   * and saleNumView are bound the same way.
   */
  public final View priceLevelView;

  public final RelativeLayout recommendLayout;

  public final TextView recommendTv;

  public final View recommendView;

  public final RelativeLayout saleNumLayout;

  public final TextView saleNumTv;

  public final View saleNumView;

  /**
   * Stores the given references as they are, with no null checks; bind calls it only once every
   * lookup has returned non-null.
   */
  public AllEvaluateListBinding(LinearLayout rootView, AutoRefreshLayout autorefreshLayout,
      LoadDataView loadDataView, RelativeLayout priceLevelLayout, TextView priceLevelTv,
      View priceLevelView, RelativeLayout recommendLayout, TextView recommendTv,
      View recommendView, RelativeLayout saleNumLayout, TextView saleNumTv, View saleNumView) {
    this.rootView = rootView;
    this.autorefreshLayout = autorefreshLayout;
    this.loadDataView = loadDataView;
    this.priceLevelLayout = priceLevelLayout;
    this.priceLevelTv = priceLevelTv;
    this.priceLevelView = priceLevelView;
    this.recommendLayout = recommendLayout;
    this.recommendTv = recommendTv;
    this.recommendView = recommendView;
    this.saleNumLayout = saleNumLayout;
    this.saleNumTv = saleNumTv;
    this.saleNumView = saleNumView;
  }

  
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Each lookup casts its result to the field's type, so a view with the right id but another
   * class fails with ClassCastException rather than the NullPointerException below.
   */
  public static AllEvaluateListBinding bind(View rootView) {
    // On the first missing view, leave the block with its id in "id".
    int id;
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autorefreshLayout =
          (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autorefreshLayout == null) {
        break missingId;
      }

      id = R.id.loadDataView;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.price_level_layout;
      RelativeLayout priceLevelLayout =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (priceLevelLayout == null) {
        break missingId;
      }

      id = R.id.price_level_tv;
      TextView priceLevelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceLevelTv == null) {
        break missingId;
      }

      id = R.id.price_level_view;
      View priceLevelView = ViewBindings.findChildViewById(rootView, id);
      if (priceLevelView == null) {
        break missingId;
      }

      id = R.id.recommend_layout;
      RelativeLayout recommendLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (recommendLayout == null) {
        break missingId;
      }

      id = R.id.recommend_tv;
      TextView recommendTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recommendTv == null) {
        break missingId;
      }

      id = R.id.recommend_view;
      View recommendView = ViewBindings.findChildViewById(rootView, id);
      if (recommendView == null) {
        break missingId;
      }

      id = R.id.sale_num_layout;
      RelativeLayout saleNumLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (saleNumLayout == null) {
        break missingId;
      }

      id = R.id.sale_num_tv;
      TextView saleNumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saleNumTv == null) {
        break missingId;
      }

      id = R.id.sale_num_view;
      View saleNumView = ViewBindings.findChildViewById(rootView, id);
      if (saleNumView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all eleven children are found, so a root
      // of any other class is rejected only at this point.
      return new AllEvaluateListBinding((LinearLayout) rootView, autorefreshLayout, loadDataView,
          priceLevelLayout, priceLevelTv, priceLevelView, recommendLayout, recommendTv,
          recommendView, saleNumLayout, saleNumTv, saleNumView);
    }
    // Reached only through a break, so id still holds the first missing id: if price_level_tv is
    // absent, the ids after it are never checked and the name takes the form
    // package:id/price_level_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  
  public static AllEvaluateListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params against it, while false
    // keeps the root detached so that inflate returns the new root and not the parent.
    View root = inflater.inflate(R.layout.fragment_all_evaluate_list_layout, parent, false);
    // When this is true, parent must not be null; the root is added before bind runs, so a failing
    // bind leaves it already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
