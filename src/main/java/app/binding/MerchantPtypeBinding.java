/*
 * Wraps a layout whose RelativeLayout root contains one AutoRefreshLayout. The inflate overloads
 * inflate it detached, optionally add it to a parent, and delegate to bind. bind looks up the
 * refresh layout and throws a NullPointerException naming the ID when it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class MerchantPtypeBinding {
  public final RelativeLayout rootView;

  public final AutoRefreshLayout autoRefreshLayout;

  public MerchantPtypeBinding(RelativeLayout rootView,
      AutoRefreshLayout autoRefreshLayout) {
    this.rootView = rootView;
    this.autoRefreshLayout = autoRefreshLayout;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static MerchantPtypeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MerchantPtypeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ebussiness_merchant_ptype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MerchantPtypeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ebussiness_merchant_ptype_pullto_refresh_layout;
      // The cast fails with ClassCastException if the view under this ID is not an
      // AutoRefreshLayout or a subclass of it.
      AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoRefreshLayout == null) {
        break missingId;
      }

      // rootView is cast only here, after the child lookup has succeeded.
      return new MerchantPtypeBinding((RelativeLayout) rootView, autoRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
