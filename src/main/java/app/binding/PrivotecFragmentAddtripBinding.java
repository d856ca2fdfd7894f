package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class PrivotecFragmentAddtripBinding {
  public final AutoRefreshLayout rootView;

  public final ImageView privotecMainTop;

  public final AutoRefreshLayout autoRefreshLayout;

  public PrivotecFragmentAddtripBinding(AutoRefreshLayout rootView,
      ImageView privotecMainTop, AutoRefreshLayout autoRefreshLayout) {
    this.rootView = rootView;
    this.privotecMainTop = privotecMainTop;
    this.autoRefreshLayout = autoRefreshLayout;
  }

  public AutoRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument inflate exists. Passing true for attachToParent needs a non-null
   * parent.
   */
  public static PrivotecFragmentAddtripBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.privotec_fragment_addtrip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PrivotecFragmentAddtripBinding bind(View rootView) {
    int id;
    // Leaving this block keeps the id of the first view that is missing.
    missingId: {
      id = R.id.privotec_main_top;
      ImageView privotecMainTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (privotecMainTop == null) {
        break missingId;
      }

      // Here the root cast comes after the lookup, so a missing privotec_main_top is reported
      // before a wrong root type. The cast result is rootView itself, so both fields hold the same
      // object.
      AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) rootView;

      return new PrivotecFragmentAddtripBinding((AutoRefreshLayout) rootView, privotecMainTop,
          autoRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
