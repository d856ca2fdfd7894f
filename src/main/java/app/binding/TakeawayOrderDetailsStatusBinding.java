/*
 * Binds the dialog_takeaway_order_details_status_layout view tree: a LinearLayout root plus an
 * ImageView and an IListView found inside it. inflate builds the tree and hands the root to bind.
 * bind resolves the two IDs and throws with the name of the first missing one. The root fills both
 * rootView and takeawayOrderDetailsStatusLayout.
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

public final class TakeawayOrderDetailsStatusBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtnIv;

  @NonNull
  public final IListView listLv;

  @NonNull
  public final LinearLayout takeawayOrderDetailsStatusLayout;

  public TakeawayOrderDetailsStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeBtnIv, @NonNull IListView listLv,
      @NonNull LinearLayout takeawayOrderDetailsStatusLayout) {
    this.rootView = rootView;
    this.closeBtnIv = closeBtnIv;
    this.listLv = listLv;
    this.takeawayOrderDetailsStatusLayout = takeawayOrderDetailsStatusLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TakeawayOrderDetailsStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakeawayOrderDetailsStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root for bind, while parent still sets its
    // layout parameters. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_takeaway_order_details_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakeawayOrderDetailsStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_btn_iv;
      ImageView closeBtnIv = ViewBindings.findChildViewById(rootView, id);
      if (closeBtnIv == null) {
        break missingId;
      }

      id = R.id.list_lv;
      IListView listLv = ViewBindings.findChildViewById(rootView, id);
      if (listLv == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass, so a root of another type fails here with
      // ClassCastException.
      LinearLayout takeawayOrderDetailsStatusLayout = (LinearLayout) rootView;

      return new TakeawayOrderDetailsStatusBinding((LinearLayout) rootView, closeBtnIv, listLv,
          takeawayOrderDetailsStatusLayout);
    }
    // If close_btn_iv is missing, the break happens before list_lv is checked, so the message
    // reports close_btn_iv alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
