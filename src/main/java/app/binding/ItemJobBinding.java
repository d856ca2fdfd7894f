/*
 * Binds the job item row: the title, salary and apply views, all TextViews under a LinearLayout
 * root. inflate creates the row and calls bind, which resolves title_tv, salary_tv and apply_btn
 * in that order. If one is absent, bind throws a NullPointerException naming the first one not
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * Holds the views of item_job_layout.
 */
public final class ItemJobBinding {
  public final LinearLayout rootView;

  public final TextView titleTv;

  public final TextView salaryTv;

  public final TextView applyBtn;

  public ItemJobBinding(LinearLayout rootView, TextView titleTv, TextView salaryTv, TextView
      applyBtn) {
    this.rootView = rootView;
    this.titleTv = titleTv;
    this.salaryTv = salaryTv;
    this.applyBtn = applyBtn;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemJobBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, parent only supplies layout params and the row comes back
   * unattached. With true, the row is added to parent, which must then be non-null.
   */
  public static ItemJobBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_job_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemJobBinding bind(View rootView) {
    // The first view that is missing ends the lookups; its id is reported.
    int id;
    missingId: {
      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.salary_tv;
      TextView salaryTv = ViewBindings.findChildViewById(rootView, id);
      if (salaryTv == null) {
        break missingId;
      }

      id = R.id.apply_btn;
      TextView applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      // Reached only when all three lookups have succeeded; a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new ItemJobBinding((LinearLayout) rootView, titleTv, salaryTv, applyBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
