/*
 * Binds the views of the ebussiness_popwindow_assemble layout. inflate inflates it against a given
 * parent and passes the root to bind. bind resolves a LinearLayout, a RecyclerView and a plain top
 * view by id, in that order. The first absent view stops the lookups and throws
 * NullPointerException with its resource name. When all three are found, the root is cast to
 * LinearLayout and wrapped with them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;


public final class EbussinessPopwindowAssembleBinding {
  public final LinearLayout rootView;

  public final LinearLayout windowHeightLayout;

  public final RecyclerView recyclerView;

  public final View topView;

  public EbussinessPopwindowAssembleBinding(LinearLayout rootView,
      LinearLayout windowHeightLayout, RecyclerView recyclerView, View topView) {
    this.rootView = rootView;
    this.windowHeightLayout = windowHeightLayout;
    this.recyclerView = recyclerView;
    this.topView = topView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static EbussinessPopwindowAssembleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent may be null. With true it must not be, since addView is
    // then called on it.
    View root = inflater.inflate(R.layout.ebussiness_popwindow_assemble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EbussinessPopwindowAssembleBinding bind(View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Found under ll_window_height. The field name reorders the id's words.
      id = R.id.ll_window_height;
      LinearLayout windowHeightLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (windowHeightLayout == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.v_top;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      return new EbussinessPopwindowAssembleBinding((LinearLayout) rootView, windowHeightLayout,
          recyclerView, topView);
    }
    // id holds whichever lookup broke out. If, say, only recyclerview is absent, the message names
    // recyclerview even though ll_window_height was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
