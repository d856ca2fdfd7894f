/*
 * Binds the takeaway_activity_pay_success_layout tree to typed fields: a RelativeLayout root plus
 * ten required descendants, among them two IListView lists, a LoadDataView and a CardView. inflate
 * builds the tree without attaching it through the inflater, optionally adds it to parent, and
 * hands the root to bind. bind searches for the ten ids in alphabetical order and throws a
 * NullPointerException naming the first one absent. Otherwise it casts the root and returns the
 * filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IListView;
import com.talsara.wodeshaoyang.view.LoadDataView;


public final class TakeawayPaySuccessBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentRl;

  /**
   * couponLv and luckLv share the IListView type, so swapping them in the constructor call would
   * still compile. bind must pass them in parameter order.
   */
  @NonNull
  public final IListView couponLv;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final TextView homeTv;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final IListView luckLv;

  @NonNull
  public final TextView orderDetailsTv;

  /**
   * A CardView found under R.id.parent_layout among rootView's descendants. It is distinct from
   * rootView, which is a RelativeLayout, and from the parent passed to inflate.
   */
  @NonNull
  public final CardView parentLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * Runs no checks; the parameters follow the order of the lookups in bind.
   */
  public TakeawayPaySuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentRl, @NonNull IListView couponLv, @NonNull ImageView headIv,
      @NonNull TextView homeTv, @NonNull ImageView imgIv, @NonNull LoadDataView loadDataView,
      @NonNull IListView luckLv, @NonNull TextView orderDetailsTv, @NonNull CardView parentLayout,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentRl = contentRl;
    this.couponLv = couponLv;
    this.headIv = headIv;
    this.homeTv = homeTv;
    this.imgIv = imgIv;
    this.loadDataView = loadDataView;
    this.luckLv = luckLv;
    this.orderDetailsTv = orderDetailsTv;
    this.parentLayout = parentLayout;
    this.titleTv = titleTv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TakeawayPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakeawayPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not parent, so bind searches and
    // casts the right view. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.takeaway_activity_pay_success_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakeawayPaySuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Example: if img_iv and title_tv are both absent, the message names img_iv, the fifth
      // lookup, and title_tv is never searched.
      id = R.id.content_rl;
      RelativeLayout contentRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentRl == null) {
        break missingId;
      }

      id = R.id.coupon_lv;
      IListView couponLv = (IListView) ViewBindings.findChildViewById(rootView, id);
      if (couponLv == null) {
        break missingId;
      }

      id = R.id.head_iv;
      ImageView headIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.home_tv;
      TextView homeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeTv == null) {
        break missingId;
      }

      id = R.id.img_iv;
      ImageView imgIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
        break missingId;
      }

      // SecondaryEbusinessBinding looks up the same id. findChildViewById searches only under this
      // rootView, so the shared name does not mix up views from the two layouts.
      id = R.id.load_data_view;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.luck_lv;
      IListView luckLv = (IListView) ViewBindings.findChildViewById(rootView, id);
      if (luckLv == null) {
        break missingId;
      }

      id = R.id.order_details_tv;
      TextView orderDetailsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsTv == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      CardView parentLayout = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root is cast to RelativeLayout here, so a
      // root of another class throws ClassCastException at this point.
      return new TakeawayPaySuccessBinding((RelativeLayout) rootView, contentRl, couponLv, headIv,
          homeTv, imgIv, loadDataView, luckLv, orderDetailsTv, parentLayout, titleTv);
    }
    // getResourceName turns the failing int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
