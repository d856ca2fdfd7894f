/*
 * Gives typed access to the RelativeLayout root and five child views of an invoice layout. inflate
 * builds the view tree and passes its root to bind, which resolves each child by ID and then calls
 * the constructor. bind returns only when all five are found; otherwise it throws, reporting the
 * first ID whose lookup failed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * View binding for the uni_takeaway_activity_invoice_layout layout.
 */
public final class TakeawayInvoiceBinding {
  /**
   * The root view of the attached layout.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final CheckBox noNeedInvoiceCheckbox;

  @NonNull
  public final RelativeLayout noNeedInvoiceLayout;

  @NonNull
  public final LinearLayout takeawayInvoiceLayout;

  @NonNull
  public final RecyclerView takeawayInvoiceRecyclerView;

  @NonNull
  public final LinearLayout takeawayNoInvoiceLayout;

  /**
   * Only stores references and runs no null checks, so bind is the path that guarantees every
   * field holds a real view.
   */
  public TakeawayInvoiceBinding(@NonNull RelativeLayout root,
      @NonNull CheckBox noNeedInvoiceCheckbox, @NonNull RelativeLayout noNeedInvoiceLayout,
      @NonNull LinearLayout takeawayInvoiceLayout,
      @NonNull RecyclerView takeawayInvoiceRecyclerView,
      @NonNull LinearLayout takeawayNoInvoiceLayout) {
    this.root = root;
    this.noNeedInvoiceCheckbox = noNeedInvoiceCheckbox;
    this.noNeedInvoiceLayout = noNeedInvoiceLayout;
    this.takeawayInvoiceLayout = takeawayInvoiceLayout;
    this.takeawayInvoiceRecyclerView = takeawayInvoiceRecyclerView;
    this.takeawayNoInvoiceLayout = takeawayNoInvoiceLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Parentless form: the root gets no layout parameters from a parent and is returned unattached.
   */
  @NonNull
  public static TakeawayInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakeawayInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, is returned and passed to bind. A
    // non-null parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.uni_takeaway_activity_invoice_layout, parent, false);
    // parent is nullable, yet addView is called on it directly, so attachToParent may be true only
    // when a parent is given. Otherwise this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Looks up every required child view; throws naming the first one that is missing.
  @NonNull
  public static TakeawayInvoiceBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id still set to the failing ID, and the checks run in the
    // order listed below.
    missingId: {
      id = R.id.no_need_invoice_checkbox;
      CheckBox noNeedInvoiceCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (noNeedInvoiceCheckbox == null) {
        break missingId;
      }

      id = R.id.no_need_invoice_layout;
      RelativeLayout noNeedInvoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (noNeedInvoiceLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_invoice_layout;
      LinearLayout takeawayInvoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayInvoiceLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_invoice_recylv;
      RecyclerView takeawayInvoiceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (takeawayInvoiceRecyclerView == null) {
        break missingId;
      }

      id = R.id.takeaway_no_invoice_layout;
      LinearLayout takeawayNoInvoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeawayNoInvoiceLayout == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout, or this cast throws ClassCastException.
      return new TakeawayInvoiceBinding((RelativeLayout) rootView, noNeedInvoiceCheckbox,
          noNeedInvoiceLayout, takeawayInvoiceLayout, takeawayInvoiceRecyclerView,
          takeawayNoInvoiceLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
