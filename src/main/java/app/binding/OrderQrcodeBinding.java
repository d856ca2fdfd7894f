/*
 * Binds the order QR code layout: a RelativeLayout root holding an image view and a text view.
 * Bind finds both by id after either inflate overload has built the tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class OrderQrcodeBinding {
  public final RelativeLayout rootView;

  public final ImageView orderQrCodeIv;

  public final TextView resetBtnTv;

  public OrderQrcodeBinding(RelativeLayout rootView, ImageView orderQrCodeIv,
      TextView resetBtnTv) {
    this.rootView = rootView;
    this.orderQrCodeIv = orderQrCodeIv;
    this.resetBtnTv = resetBtnTv;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static OrderQrcodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OrderQrcodeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added only when attachToParent is true, so a null parent is allowed
    // only with false.
    View root = inflater.inflate(R.layout.csl_order_qrcode_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderQrcodeBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The image view is checked before the reset text view, so if both are missing the error
      // names order_qr_code_iv.
      id = R.id.order_qr_code_iv;
      ImageView orderQrCodeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (orderQrCodeIv == null) {
        break missingId;
      }

      id = R.id.reset_btn_tv;
      TextView resetBtnTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resetBtnTv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, so any other root type fails with
      // ClassCastException after both children were found.
      return new OrderQrcodeBinding((RelativeLayout) rootView, orderQrCodeIv, resetBtnTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
