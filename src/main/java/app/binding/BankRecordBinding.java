/*
 * Gives typed, final references to the views of the activity_bank_record_layout layout. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up the eight
 * required children in a fixed order and hands them, with the root, to the constructor; it can
 * also be called on a tree inflated elsewhere. A binding stays tied to the one tree it was built
 * from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class BankRecordBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView fromDateTv;

  @NonNull
  public final LinearLayout noContentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView toDateTv;

  @NonNull
  public final TextView totalCntTv;

  @NonNull
  public final TextView totalMoneyTv;

  /**
   * Stores the views as given and checks none of them; instances built by bind have already had
   * every view found.
   */
  public BankRecordBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout contentLayout,
      @NonNull TextView fromDateTv, @NonNull LinearLayout noContentLayout,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView toDateTv, @NonNull TextView totalCntTv, @NonNull TextView totalMoneyTv) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.fromDateTv = fromDateTv;
    this.noContentLayout = noContentLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toDateTv = toDateTv;
    this.totalCntTv = totalCntTv;
    this.totalMoneyTv = totalMoneyTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the layout root's XML layout params have no parent
    // to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand, so the result is always the layout's
    // own root, while a non-null parent still supplies layout params; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_bank_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Only the first missing id is reported: with both to_date_tv and total_cnt_tv absent, the
    // break at to_date_tv skips the later lookups.
    missingId: {
      id = R.id.content_rl;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.from_date_tv;
      TextView fromDateTv = ViewBindings.findChildViewById(rootView, id);
      if (fromDateTv == null) {
        break missingId;
      }

      id = R.id.no_content_rl;
      LinearLayout noContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (noContentLayout == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.to_date_tv;
      TextView toDateTv = ViewBindings.findChildViewById(rootView, id);
      if (toDateTv == null) {
        break missingId;
      }

      id = R.id.total_cnt_tv;
      TextView totalCntTv = ViewBindings.findChildViewById(rootView, id);
      if (totalCntTv == null) {
        break missingId;
      }

      id = R.id.total_money_tv;
      TextView totalMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (totalMoneyTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException, though only after
      // all eight children were found.
      return new BankRecordBinding((LinearLayout) rootView, contentLayout, fromDateTv,
          noContentLayout, recyclerView, refreshLayout, toDateTv, totalCntTv, totalMoneyTv);
    }
    // getResourceName returns the full package:type/entry name, so a failed first lookup yields a
    // message ending in id/content_rl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
