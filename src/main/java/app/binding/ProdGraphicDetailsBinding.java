/*
 * Wraps the csl_prod_graphic_details layout, whose root must be a LinearLayout containing one
 * required ListView. The inflate overloads create the layout and pass its root to bind. bind can
 * also be called on a root inflated elsewhere.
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

public final class ProdGraphicDetailsBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView graphicDetailsList;

  public ProdGraphicDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ListView graphicDetailsList) {
    this.rootView = rootView;
    this.graphicDetailsList = graphicDetailsList;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ProdGraphicDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProdGraphicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the returned view is the layout root; parent only
    // supplies layout params here and is attached below.
    View root = inflater.inflate(R.layout.csl_prod_graphic_details, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProdGraphicDetailsBinding bind(@NonNull View rootView) {
    // The list view is required; a missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out with id still set, so the error below can name
    // prod_graphic_details_list.
    missingId: {
      id = R.id.prod_graphic_details_list;
      ListView graphicDetailsList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (graphicDetailsList == null) {
        break missingId;
      }

      return new ProdGraphicDetailsBinding((LinearLayout) rootView, graphicDetailsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
