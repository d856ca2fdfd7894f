/*
 * Holds typed references to the views of the hotel order payment dialog so callers can reach them
 * without repeated lookups. Both inflate overloads build the layout and hand the new tree to bind.
 * bind looks up each required child by id in a fixed order. It then either returns a fully
 * populated instance or throws an exception naming the first id it could not find. rootView and
 * rootLayout always refer to the same LinearLayout, the root of the inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * 支付酒店订单信息弹框 布局
 */
public final class HotelDialogPayOrderInfoBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView, because bind passes the cast root for both constructor arguments.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView endDateTv;

  @NonNull
  public final TextView hourTv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView roomInfoTv;

  @NonNull
  public final TextView startDateTv;

  public HotelDialogPayOrderInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView endDateTv, @NonNull TextView hourTv, @NonNull ImageView ivClose,
      @NonNull TextView nameTv, @NonNull TextView priceTv, @NonNull TextView roomInfoTv,
      @NonNull TextView startDateTv, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.endDateTv = endDateTv;
    this.hourTv = hourTv;
    this.ivClose = ivClose;
    this.nameTv = nameTv;
    this.priceTv = priceTv;
    this.roomInfoTv = roomInfoTv;
    this.startDateTv = startDateTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotelDialogPayOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets layout params only once some
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotelDialogPayOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive matching layout params. Attaching is still
    // false here because attaching during inflation would return the parent instead of the layout
    // root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.hotel_dialog_pay_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotelDialogPayOrderInfoBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the missing
    // view. For example, if end_date_tv is found but hour_tv is not, the message reports hour_tv.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path below. The
    // block can only exit normally through its return.
    missingId: {
      id = R.id.end_date_tv;
      TextView endDateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endDateTv == null) {
        break missingId;
      }

      id = R.id.hour_tv;
      TextView hourTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hourTv == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.room_info_tv;
      TextView roomInfoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (roomInfoTv == null) {
        break missingId;
      }

      id = R.id.start_date_tv;
      TextView startDateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startDateTv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException instead of the missing-view exception.
      LinearLayout rootLayout = (LinearLayout) rootView;
      return new HotelDialogPayOrderInfoBinding(rootLayout, endDateTv, hourTv, ivClose, nameTv,
          priceTv, roomInfoTv, startDateTv, rootLayout);
    }
    // getResourceName gives the full package:type/entry name, so the exception message identifies
    // the absent view precisely.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
