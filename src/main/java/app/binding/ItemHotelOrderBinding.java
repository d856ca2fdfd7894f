/*
 * Binds the views of a hotel-order item layout whose root is a LinearLayout. It exposes that root
 * twice: once as rootView and once as the root field. The root field is never looked up by ID but
 * comes from casting the root itself. inflate builds the tree and passes its root to bind. bind
 * casts the root, then looks up nine TextViews in a fixed order, and throws for the first one that
 * is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class ItemHotelOrderBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * When built by bind this is the same object as rootView. Because it comes from the cast rather
   * than an ID lookup, no missing-view check applies to it.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView dayNumTv;

  @NonNull
  public final TextView downtimeTv;

  @NonNull
  public final TextView endDateTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView payTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView roomInfoTv;

  @NonNull
  public final TextView startDateTv;

  @NonNull
  public final TextView stateTv;

  /**
   * Stores the arguments without checks. bind passes the same LinearLayout twice, but a direct
   * caller could pass two different views for rootView and root.
   */
  public ItemHotelOrderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull TextView dayNumTv, @NonNull TextView downtimeTv, @NonNull TextView endDateTv,
      @NonNull TextView nameTv, @NonNull TextView payTv, @NonNull TextView priceTv,
      @NonNull TextView roomInfoTv, @NonNull TextView startDateTv, @NonNull TextView stateTv) {
    this.rootView = rootView;
    this.root = root;
    this.dayNumTv = dayNumTv;
    this.downtimeTv = downtimeTv;
    this.endDateTv = endDateTv;
    this.nameTv = nameTv;
    this.payTv = payTv;
    this.priceTv = priceTv;
    this.roomInfoTv = roomInfoTv;
    this.startDateTv = startDateTv;
    this.stateTv = stateTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotelOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout parameters; attaching happens on the
    // next lines.
    View root = inflater.inflate(R.layout.item_hotel_order_layout, parent, false);
    // Calls addView on parent directly, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotelOrderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even if every child is present. This differs from the sibling bindings,
      // which cast only after all lookups succeed.
      LinearLayout root = (LinearLayout) rootView;

      // Lookups run in this order and the first absent ID is reported. For example, with
      // day_num_tv and state_tv both missing, the message names day_num_tv.
      id = R.id.day_num_tv;
      TextView dayNumTv = ViewBindings.findChildViewById(rootView, id);
      if (dayNumTv == null) {
        break missingId;
      }

      id = R.id.downtime_tv;
      TextView downtimeTv = ViewBindings.findChildViewById(rootView, id);
      if (downtimeTv == null) {
        break missingId;
      }

      id = R.id.end_date_tv;
      TextView endDateTv = ViewBindings.findChildViewById(rootView, id);
      if (endDateTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.pay_tv;
      TextView payTv = ViewBindings.findChildViewById(rootView, id);
      if (payTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.room_info_tv;
      TextView roomInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (roomInfoTv == null) {
        break missingId;
      }

      id = R.id.start_date_tv;
      TextView startDateTv = ViewBindings.findChildViewById(rootView, id);
      if (startDateTv == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      // Casting rootView again yields the same object already held in root.
      return new ItemHotelOrderBinding((LinearLayout) rootView, root, dayNumTv, downtimeTv,
          endDateTv, nameTv, payTv, priceTv, roomInfoTv, startDateTv, stateTv);
    }
    // id still holds the ID of the failed lookup, so getResourceName names exactly that view in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
