/*
 * Binds the one_shopping_detail_activity layout, which nests the title bar bound by
 * PublicTitleBarBinding. inflate builds the tree and calls bind. bind looks up eleven views by id,
 * ending with title_bar, hands that view to PublicTitleBarBinding.bind and stores the resulting
 * binding rather than the view. Only after the nested binding succeeds is the root cast to
 * RelativeLayout and the constructor called. Errors from the outer lookups raise a
 * NullPointerException here, while errors inside the title bar raise the nested binding's own
 * exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import androidx.viewbinding.ViewBindings;

public final class ShoppingDetailBinding {
  public final RelativeLayout rootView;

  public final LoadDataView loadDataView;

  public final LinearLayout oneShoppingDetailAddCartLy;

  public final LinearLayout oneShoppingDetailBottom;

  public final PullToRefreshListView oneShoppingDetailBuyerlist;

  public final TextView oneShoppingDetailJoinNow;

  public final ImageView oneShoppingDetailJoinNowIcon;

  public final LinearLayout oneShoppingDetailJoinNowLy;

  public final LinearLayout oneShoppingDetailMainContent;

  public final TextView oneShoppingDetailNextTerm;

  public final LinearLayout publicTitleBarMlayout;

  /**
   * A binding, not a view: its rootView is the view with id title_bar, and its fields give direct
   * access to that bar's children.
   */
  public final PublicTitleBarBinding titleBar;

  public ShoppingDetailBinding(RelativeLayout rootView, LoadDataView loadDataView,
      LinearLayout oneShoppingDetailAddCartLy,
      LinearLayout oneShoppingDetailBottom, PullToRefreshListView oneShoppingDetailBuyerlist,
      TextView oneShoppingDetailJoinNow, ImageView oneShoppingDetailJoinNowIcon,
      LinearLayout oneShoppingDetailJoinNowLy, LinearLayout oneShoppingDetailMainContent,
      TextView oneShoppingDetailNextTerm, LinearLayout publicTitleBarMlayout,
      PublicTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.loadDataView = loadDataView;
    this.oneShoppingDetailAddCartLy = oneShoppingDetailAddCartLy;
    this.oneShoppingDetailBottom = oneShoppingDetailBottom;
    this.oneShoppingDetailBuyerlist = oneShoppingDetailBuyerlist;
    this.oneShoppingDetailJoinNow = oneShoppingDetailJoinNow;
    this.oneShoppingDetailJoinNowIcon = oneShoppingDetailJoinNowIcon;
    this.oneShoppingDetailJoinNowLy = oneShoppingDetailJoinNowLy;
    this.oneShoppingDetailMainContent = oneShoppingDetailMainContent;
    this.oneShoppingDetailNextTerm = oneShoppingDetailNextTerm;
    this.publicTitleBarMlayout = publicTitleBarMlayout;
    this.titleBar = titleBar;
  }

  /**
   * Returns the root that bind cast to RelativeLayout; the title bar's root is reached through
   * titleBar.rootView instead.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root is neither attached nor
   * given container LayoutParams.
   */
  public static ShoppingDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShoppingDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root, which bind requires, and
    // not parent.
    View root = inflater.inflate(R.layout.one_shopping_detail_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ten plain ids first, then title_bar, then the title bar's own ten children through
   * the nested bind.
   */
  public static ShoppingDetailBinding bind(View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.load_data_view;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.one_shopping_detail_add_cart_ly;
      LinearLayout oneShoppingDetailAddCartLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (oneShoppingDetailAddCartLy == null) {
        break missingId;
      }

      id = R.id.one_shopping_detail_bottom;
      LinearLayout oneShoppingDetailBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (oneShoppingDetailBottom == null) {
        break missingId;
      }

      id = R.id.one_shopping_detail_buyerlist;
      PullToRefreshListView oneShoppingDetailBuyerlist = (PullToRefreshListView) ViewBindings.findChildViewById(rootView, id);
      if (oneShoppingDetailBuyerlist == null) {
        break missingId;
      }

      id = R.id.one_shopping_detail_join_now;
      TextView oneShoppingDetailJoinNow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oneShoppingDetailJoinNow == null) {
        break missingId;
      }

      id = R.id.one_shopping_detail_join_now_icon;
      ImageView oneShoppingDetailJoinNowIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (oneShoppingDetailJoinNowIcon == null) {
        break missingId;
      }

      id = R.id.one_shopping_detail_join_now_ly;
      LinearLayout oneShoppingDetailJoinNowLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (oneShoppingDetailJoinNowLy == null) {
        break missingId;
      }

      id = R.id.one_shopping_detail_main_content;
      LinearLayout oneShoppingDetailMainContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (oneShoppingDetailMainContent == null) {
        break missingId;
      }

      id = R.id.one_shopping_detail_next_term;
      TextView oneShoppingDetailNextTerm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oneShoppingDetailNextTerm == null) {
        break missingId;
      }

      id = R.id.public_title_bar_mlayout;
      LinearLayout publicTitleBarMlayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (publicTitleBarMlayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Kept as a plain View because the nested bind performs its own cast to RelativeLayout.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Any exception here leaves this method directly and bypasses the missingId block; for
      // example, a title bar lacking upload_ly yields a message naming upload_ly, not title_bar.
      PublicTitleBarBinding binding_titleBar = PublicTitleBarBinding.bind(titleBar);

      // The outer root cast runs last, after the title bar has been fully bound.
      return new ShoppingDetailBinding((RelativeLayout) rootView, loadDataView,
          oneShoppingDetailAddCartLy, oneShoppingDetailBottom,
          oneShoppingDetailBuyerlist, oneShoppingDetailJoinNow, oneShoppingDetailJoinNowIcon,
          oneShoppingDetailJoinNowLy, oneShoppingDetailMainContent, oneShoppingDetailNextTerm,
          publicTitleBarMlayout, binding_titleBar);
    }
    // Reached only for the eleven outer ids, e.g. one_shopping_detail_buyerlist when it is absent
    // and the three views before it exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
