/*
 * Holds a Button, two TextViews, an EditText and a LinearLayout found beneath a RelativeLayout
 * root. inflate creates the tree from a layout resource, optionally adds it to a parent, then
 * calls bind. bind looks up the five views in order and throws on the first absent one, naming its
 * resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class PrivoTecApplyDriverOneBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView servicePhone;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final EditText carNumber;

  @NonNull
  public final LinearLayout brandMainLayout;

  public PrivoTecApplyDriverOneBinding(@NonNull RelativeLayout rootView,
      @NonNull Button nextButton, @NonNull TextView servicePhone, @NonNull TextView brandName,
      @NonNull EditText carNumber, @NonNull LinearLayout brandMainLayout) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.servicePhone = servicePhone;
    this.brandName = brandName;
    this.carNumber = carNumber;
    this.brandMainLayout = brandMainLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivoTecApplyDriverOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off, leaving the caller to place getRoot wherever
    // it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivoTecApplyDriverOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's root as the return value even when parent is given, so bind
    // always receives this layout's own root.
    View root = inflater.inflate(R.layout.privotec_activity_applydriver_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivoTecApplyDriverOneBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // findChildViewById is generic, so the cast to Button, TextView and the rest happens at each
    // assignment. A view of the wrong type under an ID throws ClassCastException rather than
    // breaking out.
    missingId: {
      id = R.id.privotec_applydriver_one_nextbtn;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.privotec_applydriver_one_servicephone;
      TextView servicePhone = ViewBindings.findChildViewById(rootView, id);
      if (servicePhone == null) {
        break missingId;
      }

      id = R.id.privotec_driver_main_brandname;
      TextView brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.privotec_driver_main_carnumber;
      EditText carNumber = ViewBindings.findChildViewById(rootView, id);
      if (carNumber == null) {
        break missingId;
      }

      id = R.id.privotec_publish_findman_brand_main;
      LinearLayout brandMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (brandMainLayout == null) {
        break missingId;
      }

      // rootView is cast last, so a root that is not a RelativeLayout fails here with
      // ClassCastException even though every child was found.
      return new PrivoTecApplyDriverOneBinding((RelativeLayout) rootView, nextButton, servicePhone,
          brandName, carNumber, brandMainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
