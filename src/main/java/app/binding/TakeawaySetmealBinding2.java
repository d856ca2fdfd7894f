/*
 * Gives typed access to a LinearLayout and two of its descendants, a TextView and a
 * MyRecyclerView. Only bind is offered, so the caller must already hold an inflated view. bind
 * finds the two children, then casts the root and stores it in both rootView and containerLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.view.MyRecyclerView;

/**
 Binding for the takeaway set meal views.
 */
public final class TakeawaySetmealBinding2 {
  /**
   The view this binding is associated with, of type {@link LinearLayout}.
   */
  public final LinearLayout rootView;

  /**
   ID: takeaway_setmeal_num_tv
   Reference: com.talsara.wodeshaoyang.R.id.takeaway_setmeal_num_tv
   */
  public final TextView setmealNumTv;

  /**
   ID: takeaway_setmeal_rv
   Reference: com.talsara.wodeshaoyang.R.id.takeaway_setmeal_rv
   */
  public final MyRecyclerView setmealRv;

  /**
   The root view, also held as the container layout.
   */
  public final LinearLayout containerLayout;

  public TakeawaySetmealBinding2(@NonNull LinearLayout rootView, @NonNull TextView setmealNumTv,
      @NonNull MyRecyclerView setmealRv, @NonNull LinearLayout containerLayout) {
    this.rootView = rootView;
    this.setmealNumTv = setmealNumTv;
    this.setmealRv = setmealRv;
    this.containerLayout = containerLayout;
  }

  @NonNull
  public static TakeawaySetmealBinding2 bind(@NonNull View rootView) {
    int viewId;
    missingId: {
      viewId = com.talsara.wodeshaoyang.R.id.takeaway_setmeal_num_tv;
      final TextView setmealNumTv = (TextView) ViewBindings.findChildViewById(rootView, viewId);
      if (setmealNumTv == null) {
        break missingId;
      }

      viewId = com.talsara.wodeshaoyang.R.id.takeaway_setmeal_rv;
      // MyRecyclerView is a class of this app's view package; the found view must be that class or
      // a subclass of it.
      final MyRecyclerView setmealRv = (MyRecyclerView) ViewBindings.findChildViewById(rootView, viewId);
      if (setmealRv == null) {
        break missingId;
      }

      // Cast only after both lookups succeed, so a missing child is reported by id before a root
      // of the wrong class fails with ClassCastException. rootView and containerLayout end up as
      // the same object.
      final LinearLayout containerLayout = (LinearLayout) rootView;

      return new TakeawaySetmealBinding2((LinearLayout) rootView, setmealNumTv, setmealRv,
          containerLayout);
    }
    final String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
