/*
 * Binds the pay-success layout, whose RelativeLayout root holds ten required child views: two
 * IListView lists, two images, three texts, a CardView, a LoadDataView and a content
 * RelativeLayout. inflate creates the tree and delegates to bind. bind resolves each view by id in
 * a fixed order and builds the binding only after all ten are found. Callers then read the public
 * final fields, whose references never change after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IListView;
import com.talsara.wodeshaoyang.view.LoadDataView;

public final class PaySuccessBinding {
  /**
   * Same object as the view passed to bind, cast to RelativeLayout and returned by getRoot.
   */
  public final RelativeLayout rootView;

  public final RelativeLayout contentLayout;

  public final IListView couponListView;

  public final ImageView headIcon;

  public final TextView homeText;

  public final ImageView imageView;

  public final LoadDataView loadDataView;

  public final IListView luckListView;

  public final TextView orderDetailsText;

  public final CardView parentCard;

  public final TextView titleText;

  public PaySuccessBinding(RelativeLayout rootView, RelativeLayout contentLayout,
      IListView couponListView, ImageView headIcon, TextView homeText, ImageView imageView,
      LoadDataView loadDataView, IListView luckListView, TextView orderDetailsText,
      CardView parentCard, TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.couponListView = couponListView;
    this.headIcon = headIcon;
    this.homeText = homeText;
    this.imageView = imageView;
    this.loadDataView = loadDataView;
    this.luckListView = luckListView;
    this.orderDetailsText = orderDetailsText;
    this.parentCard = parentCard;
    this.titleText = titleText;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PaySuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PaySuccessBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false and attaching afterwards keeps the view given to bind the inflated layout
    // itself, not parent.
    View root = inflater.inflate(R.layout.uni_takeaway_activity_pay_success_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PaySuccessBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // Lookups run in the order below and stop at the first missing view, so only that id is
    // reported even if several are absent. For example, if both head_iv and title_tv are missing,
    // the message names head_iv.
    missingId: {
      id = R.id.content_rl;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.coupon_lv;
      IListView couponListView = ViewBindings.findChildViewById(rootView, id);
      if (couponListView == null) {
        break missingId;
      }

      id = R.id.head_iv;
      ImageView headIcon = ViewBindings.findChildViewById(rootView, id);
      if (headIcon == null) {
        break missingId;
      }

      id = R.id.home_tv;
      TextView homeText = ViewBindings.findChildViewById(rootView, id);
      if (homeText == null) {
        break missingId;
      }

      id = R.id.img_iv;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.luck_lv;
      IListView luckListView = ViewBindings.findChildViewById(rootView, id);
      if (luckListView == null) {
        break missingId;
      }

      id = R.id.order_details_tv;
      TextView orderDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsText == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      CardView parentCard = ViewBindings.findChildViewById(rootView, id);
      if (parentCard == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast runs only after all ten lookups succeed, so a wrong root type surfaces as
      // ClassCastException only when every child view was found.
      return new PaySuccessBinding((RelativeLayout) rootView, contentLayout, couponListView,
          headIcon, homeText, imageView, loadDataView, luckListView, orderDetailsText, parentCard,
          titleText);
    }
    // getResourceName turns the failing numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
