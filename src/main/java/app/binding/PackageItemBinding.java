/*
 * Binds one package list item: a LinearLayout root with a single TextView at package_info_txt.
 * inflate always takes a parent argument and then calls bind. bind throws a NullPointerException
 * naming the id when that text view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class PackageItemBinding {
  public final LinearLayout rootView;

  public final TextView packageInfoTv;

  public PackageItemBinding(LinearLayout rootView, TextView packageInfoTv) {
    this.rootView = rootView;
    this.packageInfoTv = packageInfoTv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PackageItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the view joins parent only through the addView below.
    View root = inflater.inflate(R.layout.item_gohome_package_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PackageItemBinding bind(View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.package_info_txt;
      TextView packageInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (packageInfoTv == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a non-LinearLayout root fails here
      // with ClassCastException.
      return new PackageItemBinding((LinearLayout) rootView, packageInfoTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
