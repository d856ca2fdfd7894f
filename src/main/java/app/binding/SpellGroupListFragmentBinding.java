/*
 * Wraps the spell_group_list_fragment view tree in typed references. inflate builds the tree and
 * hands it to bind, which casts the root and looks up the two required children, throwing if
 * either is absent. The root is exposed twice, as root and as refreshLayout, and both hold the
 * same AutoRefreshLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import androidx.viewbinding.ViewBindings;


public final class SpellGroupListFragmentBinding {
  
  public final AutoRefreshLayout root;
  
  public final AutoRefreshLayout refreshLayout;
  
  public final LoadDataView loadDataView;
  
  public final ImageView meanUp;

  public SpellGroupListFragmentBinding(AutoRefreshLayout root, AutoRefreshLayout refreshLayout, LoadDataView loadDataView, ImageView meanUp) {
    this.root = root;
    this.refreshLayout = refreshLayout;
    this.loadDataView = loadDataView;
    this.meanUp = meanUp;
  }

  public AutoRefreshLayout getRoot() {
    return root;
  }

  public static SpellGroupListFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with attach set to false still lets a non-null parent supply layout params;
      // attaching is done by hand below, so attachToParent set to true needs a non-null parent or
      // addView throws NullPointerException.
      View root = inflater.inflate(R.layout.spell_group_list_fragment, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
  }

  public static SpellGroupListFragmentBinding bind(View rootView) {
        // The root cast runs before any lookup, so a root of the wrong type fails with
        // ClassCastException before any id is checked.
        AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) rootView;
        int id;
        
        // Each failed lookup breaks out with id still holding the id just tried, so the message
        // names the first missing view, with load_data_view checked before mean_up.
        missingId: {
            id = R.id.load_data_view;
            LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
            if (loadDataView == null) {
                break missingId;
            }

            id = R.id.mean_up;
            ImageView meanUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (meanUp == null) {
                break missingId;
            }

            return new SpellGroupListFragmentBinding(autoRefreshLayout, autoRefreshLayout, loadDataView, meanUp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
