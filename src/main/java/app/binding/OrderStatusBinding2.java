/*
 * Binds the uni_dialog_takeaway_order_details_status_layout tree to two looked-up child views, a
 * close ImageView and an IListView, plus the root LinearLayout. inflate builds the tree and passes
 * it to bind, which checks both ids in turn and throws a NullPointerException naming the first one
 * not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IListView;

public final class OrderStatusBinding2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtnIv;

  @NonNull
  public final IListView listLv;

  @NonNull
  public final LinearLayout layout;

  public OrderStatusBinding2(@NonNull LinearLayout rootView, @NonNull ImageView closeBtnIv,
      @NonNull IListView listLv, @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.closeBtnIv = closeBtnIv;
    this.listLv = listLv;
    this.layout = layout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderStatusBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderStatusBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uni_dialog_takeaway_order_details_status_layout, parent, false);
    // parent must not be null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderStatusBinding2 bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.close_btn_iv;
      ImageView closeBtnIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeBtnIv == null) {
        break missingId;
      }

      id = R.id.list_lv;
      IListView listLv = (IListView) ViewBindings.findChildViewById(rootView, id);
      if (listLv == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast and passed as both rootView and layout, so those
      // two fields always refer to the same LinearLayout.
      LinearLayout layout = (LinearLayout) rootView;

      return new OrderStatusBinding2(layout, closeBtnIv, listLv, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
