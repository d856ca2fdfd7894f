/*
 * Binds the takeaway_activity_invoice_layout tree, rooted in a RelativeLayout, to five typed child
 * references. The one-argument inflate delegates to the three-argument form with no parent, which
 * inflates and passes the root to bind. bind looks up each child by id and throws on the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;


public final class TakeawayInvoiceLayoutBinding {
  
  public final RelativeLayout root;
  
  public final CheckBox noNeedInvoiceCheckbox;
  
  public final RelativeLayout noNeedInvoiceLayout;
  
  public final LinearLayout takeawayInvoiceLayout;
  
  public final RecyclerView takeawayInvoiceRecylv;
  
  public final LinearLayout takeawayNoInvoiceLayout;

  public TakeawayInvoiceLayoutBinding(RelativeLayout root, CheckBox noNeedInvoiceCheckbox, RelativeLayout noNeedInvoiceLayout, LinearLayout takeawayInvoiceLayout, RecyclerView takeawayInvoiceRecylv, LinearLayout takeawayNoInvoiceLayout) {
    this.root = root;
    this.noNeedInvoiceCheckbox = noNeedInvoiceCheckbox;
    this.noNeedInvoiceLayout = noNeedInvoiceLayout;
    this.takeawayInvoiceLayout = takeawayInvoiceLayout;
    this.takeawayInvoiceRecylv = takeawayInvoiceRecylv;
    this.takeawayNoInvoiceLayout = takeawayNoInvoiceLayout;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  public static TakeawayInvoiceLayoutBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout_ attributes are ignored; attachToParent stays false because there is nothing to add
    // the view to.
    return inflate(inflater, null, false);
  }

  public static TakeawayInvoiceLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing false and calling addView separately keeps bind working on the inflated root
      // itself, since with true inflate would return the parent instead. Setting attachToParent
      // needs a non-null parent.
      View root = inflater.inflate(R.layout.takeaway_activity_invoice_layout, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
  }

  public static TakeawayInvoiceLayoutBinding bind(View rootView) {
        int id;
        
        // A break leaves id holding the lookup that failed, so the thrown message names it; checks
        // run in the order below, so a missing checkbox is reported before any missing layout.
        missingId: {
            id = R.id.no_need_invoice_checkbox;
            CheckBox noNeedInvoiceCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (noNeedInvoiceCheckbox == null) {
                break missingId;
            }

            id = R.id.no_need_invoice_layout;
            RelativeLayout noNeedInvoiceLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (noNeedInvoiceLayout == null) {
                break missingId;
            }

            id = R.id.takeaway_invoice_layout;
            LinearLayout takeawayInvoiceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (takeawayInvoiceLayout == null) {
                break missingId;
            }

            id = R.id.takeaway_invoice_recylv;
            RecyclerView takeawayInvoiceRecylv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (takeawayInvoiceRecylv == null) {
                break missingId;
            }

            id = R.id.takeaway_no_invoice_layout;
            LinearLayout takeawayNoInvoiceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (takeawayNoInvoiceLayout == null) {
                break missingId;
            }

            // The root cast comes only after all five lookups succeed, so a root that is not a
            // RelativeLayout fails with ClassCastException rather than the missing-view message.
            return new TakeawayInvoiceLayoutBinding((RelativeLayout) rootView, noNeedInvoiceCheckbox, noNeedInvoiceLayout, takeawayInvoiceLayout, takeawayInvoiceRecylv, takeawayNoInvoiceLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
