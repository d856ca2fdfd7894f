/*
 * Wraps the staff-list screen's layout and holds typed references to four required child views,
 * plus the binding of an included title bar. Both inflate overloads end in bind, and callers that
 * already have a root view can call bind directly. bind checks every view in a fixed order and
 * fails on the first one that is missing, so a returned instance never has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import androidx.viewbinding.ViewBindings;


public final class ActivityEbStaffListBinding {
  /**
   * The root of the bound hierarchy, returned by getRoot. bind casts it to LinearLayout, so a root
   * of any other type throws ClassCastException.
   */
  public final LinearLayout rootView;

  public final AutoRefreshLayout autorefreshLayout;

  public final TitleBarBinding baseTitlebarLayout;

  public final LoadDataView loadDataView;

  public final TextView sureTv;

  public ActivityEbStaffListBinding(LinearLayout rootView,
      AutoRefreshLayout autorefreshLayout, TitleBarBinding baseTitlebarLayout,
      LoadDataView loadDataView, TextView sureTv) {
    this.rootView = rootView;
    this.autorefreshLayout = autorefreshLayout;
    this.baseTitlebarLayout = baseTitlebarLayout;
    this.loadDataView = loadDataView;
    this.sureTv = sureTv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater builds no container layout params for the root, and the root
   * is not attached to anything.
   */
  public static ActivityEbStaffListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityEbStaffListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False is passed here and the view is added by hand below. The parent still supplies layout
    // params during inflation, but attachment follows the caller's flag. When attachToParent is
    // true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_eb_staff_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityEbStaffListBinding bind(View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup. After a break out of the labeled block, id still holds
      // the id of the view that was not found, and the exception names that view.
      id = R.id.autorefresh_layout;
      AutoRefreshLayout autorefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autorefreshLayout == null) {
        break missingId;
      }

      id = R.id.base_titlebar_layout;
      View baseTitlebarLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseTitlebarLayout == null) {
        break missingId;
      }
      // The included title bar is found as a plain View and wrapped through TitleBarBinding.bind
      // before the remaining lookups run.
      TitleBarBinding binding_baseTitlebarLayout = TitleBarBinding.bind(baseTitlebarLayout);

      id = R.id.loadDataView;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.sure_tv;
      TextView sureTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sureTv == null) {
        break missingId;
      }

      return new ActivityEbStaffListBinding((LinearLayout) rootView, autorefreshLayout,
          binding_baseTitlebarLayout, loadDataView, sureTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message. For example, a missing sure_tv gives a name ending in id/sure_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
