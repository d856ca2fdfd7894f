/*
 * Binds one inflated layout whose root must be a LinearLayout, keeping the root as both rootView
 * and rootLayout along with typed references to its required descendants. inflate inflates the
 * layout with attaching off, optionally adds the root to parent, and then hands it to bind. bind
 * casts the root, finds each view by id in a fixed order, and either builds the binding or throws
 * a NullPointerException naming the first id it could not find.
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
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;

public final class ItemHotelRoomBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView, because bind obtains it by casting the root, not by searching for an
   * id.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView emptyRoomTv;

  @NonNull
  public final ImageView imgIv;

  /**
   * Typed as the app's SingleLineFlowLayout, so the view with id label_fl must be that class or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SingleLineFlowLayout labelFl;

  @NonNull
  public final TextView lookAllTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView oriPriceTv;

  @NonNull
  public final LinearLayout priceInfoLl;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final ImageView roomReserIv;

  @NonNull
  public final TextView roomTypeTv;

  @NonNull
  public final TextView useTimeTv;

  public ItemHotelRoomBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull TextView emptyRoomTv, @NonNull ImageView imgIv,
      @NonNull SingleLineFlowLayout labelFl, @NonNull TextView lookAllTv,
      @NonNull TextView nameTv, @NonNull TextView oriPriceTv,
      @NonNull LinearLayout priceInfoLl, @NonNull TextView priceTv,
      @NonNull ImageView roomReserIv, @NonNull TextView roomTypeTv,
      @NonNull TextView useTimeTv) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.emptyRoomTv = emptyRoomTv;
    this.imgIv = imgIv;
    this.labelFl = labelFl;
    this.lookAllTv = lookAllTv;
    this.nameTv = nameTv;
    this.oriPriceTv = oriPriceTv;
    this.priceInfoLl = priceInfoLl;
    this.priceTv = priceTv;
    this.roomReserIv = roomReserIv;
    this.roomTypeTv = roomTypeTv;
    this.useTimeTv = useTimeTv;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is added with
   * parent.addView after inflating with attaching off.
   */
  @NonNull
  public static ItemHotelRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hotel_room_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first, so when a view is absent, the throw after the block names exactly
   * that view.
   */
  @NonNull
  public static ItemHotelRoomBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when views are also missing; no NullPointerException is reached in
      // that case.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.empty_room_tv;
      TextView emptyRoomTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyRoomTv == null) {
        break missingId;
      }

      id = R.id.img_iv;
      ImageView imgIv = ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.label_fl;
      SingleLineFlowLayout labelFl = ViewBindings.findChildViewById(rootView, id);
      if (labelFl == null) {
        break missingId;
      }

      id = R.id.look_all_tv;
      TextView lookAllTv = ViewBindings.findChildViewById(rootView, id);
      if (lookAllTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.ori_price_tv;
      TextView oriPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (oriPriceTv == null) {
        break missingId;
      }

      id = R.id.price_info_ll;
      LinearLayout priceInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (priceInfoLl == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.room_reser_iv;
      ImageView roomReserIv = ViewBindings.findChildViewById(rootView, id);
      if (roomReserIv == null) {
        break missingId;
      }

      id = R.id.room_type_tv;
      TextView roomTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeTv == null) {
        break missingId;
      }

      id = R.id.use_time_tv;
      TextView useTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (useTimeTv == null) {
        break missingId;
      }

      // rootLayout goes in second place to match the constructor; it and the first argument are
      // the same root object.
      return new ItemHotelRoomBinding((LinearLayout) rootView, rootLayout, emptyRoomTv, imgIv,
          labelFl, lookAllTv, nameTv, oriPriceTv, priceInfoLl, priceTv, roomReserIv, roomTypeTv,
          useTimeTv);
    }
    // Example: if name_tv is absent, the lookups before it have passed, id still holds
    // R.id.name_tv, and the message names name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
