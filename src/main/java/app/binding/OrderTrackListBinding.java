/*
 * Gives typed access to the eight child views of the activity_order_trak_list layout and to its
 * LinearLayout root. The one-argument inflate calls the three-argument form with no parent. That
 * form inflates the layout and passes the new root to bind. bind fetches each child by id and
 * builds the holder only once all are present; otherwise it throws, naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class OrderTrackListBinding {
  public final LinearLayout rootView;

  public final ImageView backImage;

  public final AutoRefreshLayout listLayout;

  public final LoadDataView loadDataView;

  public final RelativeLayout titleBar;

  public final TextView clearButton;

  public final TextView couponTakeawayText;

  public final TextView editButton;

  /**
   * Typed only as View, so any widget carrying the v_line_1 id satisfies the lookup without a
   * cast.
   */
  public final View divider;

  public OrderTrackListBinding(LinearLayout rootView, ImageView backImage,
      AutoRefreshLayout listLayout, LoadDataView loadDataView,
      RelativeLayout titleBar, TextView clearButton,
      TextView couponTakeawayText, TextView editButton, View divider) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.listLayout = listLayout;
    this.loadDataView = loadDataView;
    this.titleBar = titleBar;
    this.clearButton = clearButton;
    this.couponTakeawayText = couponTakeawayText;
    this.editButton = editButton;
    this.divider = divider;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the layout is inflated without parent layout params and is never attached,
   * so the caller must add getRoot to a container itself.
   */
  public static OrderTrackListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OrderTrackListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching. Attaching during inflate would return the parent
    // instead of the new root that bind needs, so the root is added just below instead.
    View root = inflater.inflate(R.layout.activity_order_trak_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderTrackListBinding bind(View rootView) {
    int id;
    // The labeled block sends every missing-view check to one shared error path. Because id always
    // holds the id just looked up, the message names the view whose lookup returned null.
    missingId: {
      id = R.id.iv_back;
      ImageView backImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.list_autolayout;
      AutoRefreshLayout listLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout titleBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView clearButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.tv_coupon_takeaway;
      TextView couponTakeawayText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponTakeawayText == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView editButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.v_line_1;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new OrderTrackListBinding((LinearLayout) rootView, backImage, listLayout, loadDataView,
          titleBar, clearButton, couponTakeawayText, editButton, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
