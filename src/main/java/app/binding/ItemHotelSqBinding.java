/*
 * Binds a merchant list row: shop name, an address with its row container, and a price with its
 * row container, all under a RelativeLayout root. bind resolves the children in a fixed order and
 * uses the root itself as infoLayout, so rootView and infoLayout point to the same view. Any child
 * id that cannot be found stops binding with an exception carrying that id's resource name. A
 * layout edit that drops one of these ids therefore fails at bind time, not later.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * 商家列表 布局
 */
public final class ItemHotelSqBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView shopNameTv;

  public ItemHotelSqBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addressTv, @NonNull LinearLayout addressLayout,
      @NonNull RelativeLayout infoLayout, @NonNull LinearLayout priceLayout,
      @NonNull TextView priceTv, @NonNull TextView shopNameTv) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.addressLayout = addressLayout;
    this.infoLayout = infoLayout;
    this.priceLayout = priceLayout;
    this.priceTv = priceTv;
    this.shopNameTv = shopNameTv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotelSqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Attaching is done separately so that bind always
    // receives the row root.
    View root = inflater.inflate(R.layout.item_hotel_sq_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotelSqBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved, so the exception names the exact child that was absent.
    int id;
    missingId: {
      id = R.id.address_tv;
      TextView addressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      // Field names here do not mirror the resource ids, so renaming either side must keep this
      // lookup in step with the layout resource.
      id = R.id.adrress_ll;
      LinearLayout addressLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      // Not looked up but cast from the root. It therefore throws ClassCastException, before the
      // price lookups run, if the layout root stops being a RelativeLayout.
      RelativeLayout infoLayout = (RelativeLayout) rootView;

      id = R.id.price_ll;
      LinearLayout priceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.shop_name_tv;
      TextView shopNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopNameTv == null) {
        break missingId;
      }

      // infoLayout and the cast rootView are the same instance.
      return new ItemHotelSqBinding((RelativeLayout) rootView, addressTv, addressLayout,
          infoLayout, priceLayout, priceTv, shopNameTv);
    }
    // getResourceName converts the failing numeric id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
