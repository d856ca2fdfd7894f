/*
 * Ties the RelativeLayout root and six child views of
 * R.layout.public_dialog_outshop_collect_layout to final fields. inflate creates the layout
 * without attaching it, adds it to parent if asked, and calls bind. bind looks each child up in
 * alphabetical id order and throws a NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class OutshopCollectBinding {
  public final RelativeLayout root;

  /**
   * Found as a descendant of the root, so it is a different RelativeLayout from root.
   */
  public final RelativeLayout parentLayout;

  public final TextView tvActiveDesc;

  public final TextView tvDate;

  public final TextView tvGetTicket;

  public final TextView tvMoney;

  public final TextView tvType;

  public OutshopCollectBinding(
      RelativeLayout root,
      RelativeLayout parentLayout,
      TextView tvActiveDesc,
      TextView tvDate,
      TextView tvGetTicket,
      TextView tvMoney,
      TextView tvType) {
    this.root = root;
    this.parentLayout = parentLayout;
    this.tvActiveDesc = tvActiveDesc;
    this.tvDate = tvDate;
    this.tvGetTicket = tvGetTicket;
    this.tvMoney = tvMoney;
    this.tvType = tvType;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  public static OutshopCollectBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  public static OutshopCollectBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.public_dialog_outshop_collect_layout, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OutshopCollectBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.parent_layout;
      RelativeLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.tv_active_desc;
      TextView tvActiveDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveDesc == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_get_ticket;
      TextView tvGetTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvGetTicket == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. A root of any type other than RelativeLayout
      // fails this cast with ClassCastException.
      return new OutshopCollectBinding((RelativeLayout) rootView, parentLayout, tvActiveDesc,
          tvDate, tvGetTicket, tvMoney, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
