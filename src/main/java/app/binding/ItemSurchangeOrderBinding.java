/*
 * Binds one inflated layout whose root must be a LinearLayout, keeping typed references to its
 * required descendants. inflate inflates the layout with attaching off, optionally adds the root
 * to parent, and then calls bind. bind finds each view by id in a fixed order and builds the
 * binding only when none is absent; otherwise it throws a NullPointerException naming the first
 * missing id.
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
 * Every field is final and assigned once in the constructor, so a binding stays tied to the one
 * tree it was built from.
 */
public final class ItemSurchangeOrderBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancelTimeLl;

  @NonNull
  public final TextView feeTypeTv;

  @NonNull
  public final ImageView refundStatusIv;

  @NonNull
  public final TextView remarksTv;

  @NonNull
  public final TextView zxCancelTimeTv;

  @NonNull
  public final TextView zxContentTv;

  @NonNull
  public final TextView zxFeeTv;

  @NonNull
  public final TextView zxPayTimeTv;

  public ItemSurchangeOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cancelTimeLl, @NonNull TextView feeTypeTv,
      @NonNull ImageView refundStatusIv, @NonNull TextView remarksTv,
      @NonNull TextView zxCancelTimeTv, @NonNull TextView zxContentTv, @NonNull TextView zxFeeTv,
      @NonNull TextView zxPayTimeTv) {
    this.rootView = rootView;
    this.cancelTimeLl = cancelTimeLl;
    this.feeTypeTv = feeTypeTv;
    this.refundStatusIv = refundStatusIv;
    this.remarksTv = remarksTv;
    this.zxCancelTimeTv = zxCancelTimeTv;
    this.zxContentTv = zxContentTv;
    this.zxFeeTv = zxFeeTv;
    this.zxPayTimeTv = zxPayTimeTv;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is added with
   * parent.addView; if bind then throws, the root stays attached.
   */
  @NonNull
  public static ItemSurchangeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_surchange_order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurchangeOrderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // findChildViewById searches beneath the root, not the root itself, and casts its result to
      // the local's type, so a view with this id but a different class throws ClassCastException
      // here.
      id = R.id.cancel_time_ll;
      LinearLayout cancelTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (cancelTimeLl == null) {
        break missingId;
      }

      id = R.id.fee_type_tv;
      TextView feeTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (feeTypeTv == null) {
        break missingId;
      }

      id = R.id.refund_status_iv;
      ImageView refundStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (refundStatusIv == null) {
        break missingId;
      }

      id = R.id.remarks_tv;
      TextView remarksTv = ViewBindings.findChildViewById(rootView, id);
      if (remarksTv == null) {
        break missingId;
      }

      id = R.id.zx_cancel_time_tv;
      TextView zxCancelTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (zxCancelTimeTv == null) {
        break missingId;
      }

      id = R.id.zx_content_tv;
      TextView zxContentTv = ViewBindings.findChildViewById(rootView, id);
      if (zxContentTv == null) {
        break missingId;
      }

      id = R.id.zx_fee_tv;
      TextView zxFeeTv = ViewBindings.findChildViewById(rootView, id);
      if (zxFeeTv == null) {
        break missingId;
      }

      id = R.id.zx_pay_time_tv;
      TextView zxPayTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (zxPayTimeTv == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup. So with all views present but a root that
      // is not a LinearLayout, the failure is a ClassCastException rather than the missing-view
      // error.
      return new ItemSurchangeOrderBinding((LinearLayout) rootView, cancelTimeLl, feeTypeTv,
          refundStatusIv, remarksTv, zxCancelTimeTv, zxContentTv, zxFeeTv, zxPayTimeTv);
    }
    // Example: if only zx_fee_tv is absent, the break leaves id at R.id.zx_fee_tv, and the message
    // names zx_fee_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
