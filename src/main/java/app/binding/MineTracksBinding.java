/*
 * Binds the mine_mytracks layout. A LinearLayout root and eleven required children become final
 * fields: an AutoRefreshLayout, a LoadDataView, five TextViews, an ImageView, a LinearLayout, a
 * RelativeLayout and a plain View. Both inflate overloads end in bind, which resolves the ids in
 * alphabetical order, from autorefresh_layout to v_line_1. bind throws on the first id that is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class MineTracksBinding {
  public final LinearLayout rootView;

  /**
   * Found by autorefresh_layout and must be an AutoRefreshLayout, because the assignment in bind
   * casts to that type.
   */
  public final AutoRefreshLayout autorefreshLayout;

  public final ImageView ivBack;

  public final LinearLayout llBottom;

  /**
   * Found by loaddata_layout; like every child here, it must be present or bind throws.
   */
  public final LoadDataView loaddataLayout;

  public final RelativeLayout rlTitle;

  public final TextView tvClear;

  public final TextView tvCouponTakeaway;

  public final TextView tvDelete;

  public final TextView tvEdit;

  public final TextView tvSelectAll;

  /**
   * Found by v_line_1 and held only as a plain View, so any view class carrying that id satisfies
   * bind.
   */
  public final View vLine1;

  public MineTracksBinding(LinearLayout rootView, AutoRefreshLayout autorefreshLayout,
      ImageView ivBack, LinearLayout llBottom, LoadDataView loaddataLayout, RelativeLayout rlTitle,
      TextView tvClear, TextView tvCouponTakeaway, TextView tvDelete, TextView tvEdit,
      TextView tvSelectAll, View vLine1) {
    this.rootView = rootView;
    this.autorefreshLayout = autorefreshLayout;
    this.ivBack = ivBack;
    this.llBottom = llBottom;
    this.loaddataLayout = loaddataLayout;
    this.rlTitle = rlTitle;
    this.tvClear = tvClear;
    this.tvCouponTakeaway = tvCouponTakeaway;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvSelectAll = tvSelectAll;
    this.vLine1 = vLine1;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent with false means no parent-derived layout params and no addView call.
   */
  public static MineTracksBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MineTracksBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching goes through the addView below, not through inflate, so a null parent is safe here
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.mine_mytracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There is no rootCopy field here; the root is kept once, as rootView.
   */
  public static MineTracksBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autorefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (autorefreshLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.loaddata_layout;
      LoadDataView loaddataLayout = ViewBindings.findChildViewById(rootView, id);
      if (loaddataLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_coupon_takeaway;
      TextView tvCouponTakeaway = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTakeaway == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // Last of the eleven lookups; reaching past it means every required child was found.
      id = R.id.v_line_1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed; a root that is not a LinearLayout
      // then throws ClassCastException.
      return new MineTracksBinding((LinearLayout) rootView, autorefreshLayout, ivBack, llBottom,
          loaddataLayout, rlTitle, tvClear, tvCouponTakeaway, tvDelete, tvEdit, tvSelectAll,
          vLine1);
    }
    // If tv_delete and tv_edit are both missing, only tv_delete is named, because it is searched
    // first and the search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
