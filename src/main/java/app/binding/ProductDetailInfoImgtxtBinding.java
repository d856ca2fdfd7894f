/*
 * Holds the one ListView of the find_fragment_product_ordinary_details_detailinfo_imgtxt_layout
 * layout under its LinearLayout root. inflate builds the layout and passes its root to bind, which
 * looks up prod_graphic_details_list and throws if it is absent, so a returned binding always
 * holds both references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class ProductDetailInfoImgtxtBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView prodGraphicDetailsList;

  public ProductDetailInfoImgtxtBinding(@NonNull LinearLayout rootView,
      @NonNull ListView prodGraphicDetailsList) {
    this.rootView = rootView;
    this.prodGraphicDetailsList = prodGraphicDetailsList;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailInfoImgtxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root, not parent, comes back for bind; when
    // attachToParent is true it is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.find_fragment_product_ordinary_details_detailinfo_imgtxt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailInfoImgtxtBinding bind(@NonNull View rootView) {
    // A missing child breaks out to the error below.
    int id;
    missingId: {
      id = R.id.prod_graphic_details_list;
      ListView prodGraphicDetailsList = ViewBindings.findChildViewById(rootView, id);
      if (prodGraphicDetailsList == null) {
        break missingId;
      }

      return new ProductDetailInfoImgtxtBinding((LinearLayout) rootView, prodGraphicDetailsList);
    }
    // With only one lookup, id here always holds prod_graphic_details_list, so that is the only
    // name this error can report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
