/*
 * Binds the activity_information_release layout to ten LinearLayout references plus its
 * LinearLayout root. inflate builds the tree and delegates to bind, which checks each id in a
 * fixed order. bind either returns a holder with every field non-null or throws, naming the first
 * id it could not find. All fields are final and set once by the constructor, so a binding
 * reflects exactly one view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * Holds the views of activity_information_release.
 */
public final class ActivityReleaseBinding {
  public final LinearLayout rootView;

  public final LinearLayout btnPublishType;

  public final LinearLayout btnRecruit;

  public final LinearLayout llResidence;

  public final LinearLayout llResidenceRental;

  public final LinearLayout llShopRental;

  public final LinearLayout llStoreTrans;

  public final LinearLayout llShopTrans;

  public final LinearLayout llIdle;

  public final LinearLayout llCar;

  public final LinearLayout llOneCity;

  /**
   * Arguments are positional and all eleven share the LinearLayout type, so swapping two still
   * compiles yet binds each field to the other's view. Keep this order aligned with the fields and
   * with the call at the end of bind.
   */
  public ActivityReleaseBinding(LinearLayout rootView, LinearLayout btnPublishType, LinearLayout
      btnRecruit, LinearLayout llResidence, LinearLayout llResidenceRental, LinearLayout
      llShopRental, LinearLayout llStoreTrans, LinearLayout llShopTrans, LinearLayout llIdle,
      LinearLayout llCar, LinearLayout llOneCity) {
    this.rootView = rootView;
    this.btnPublishType = btnPublishType;
    this.btnRecruit = btnRecruit;
    this.llResidence = llResidence;
    this.llResidenceRental = llResidenceRental;
    this.llShopRental = llShopRental;
    this.llStoreTrans = llStoreTrans;
    this.llShopTrans = llShopTrans;
    this.llIdle = llIdle;
    this.llCar = llCar;
    this.llOneCity = llOneCity;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityReleaseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityReleaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater apply the root's layout
    // attributes against that parent without adding the root to it yet.
    View root = inflater.inflate(R.layout.activity_information_release, parent, false);
    if (attachToParent) {
      // Runs only on request, and then parent must be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityReleaseBinding bind(View rootView) {
    // The first view that is missing ends the lookups; its id is reported.
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are absent the message names the earliest
      // one. For example, with both ll_car and ll_one_city absent, ll_car is reported and
      // ll_one_city is never checked.
      id = R.id.btn_publish_type;
      // findChildViewById searches the descendants of rootView, not rootView itself, so an id
      // placed on the root element would not be found here.
      LinearLayout btnPublishType = ViewBindings.findChildViewById(rootView, id);
      if (btnPublishType == null) {
        break missingId;
      }

      id = R.id.btn_recruit;
      LinearLayout btnRecruit = ViewBindings.findChildViewById(rootView, id);
      if (btnRecruit == null) {
        break missingId;
      }

      id = R.id.ll_residence;
      LinearLayout llResidence = ViewBindings.findChildViewById(rootView, id);
      if (llResidence == null) {
        break missingId;
      }

      id = R.id.ll_residence_rental;
      LinearLayout llResidenceRental = ViewBindings.findChildViewById(rootView, id);
      if (llResidenceRental == null) {
        break missingId;
      }

      id = R.id.ll_shop_rental;
      LinearLayout llShopRental = ViewBindings.findChildViewById(rootView, id);
      if (llShopRental == null) {
        break missingId;
      }

      id = R.id.ll_store_trans;
      LinearLayout llStoreTrans = ViewBindings.findChildViewById(rootView, id);
      if (llStoreTrans == null) {
        break missingId;
      }

      id = R.id.ll_shop_trans;
      LinearLayout llShopTrans = ViewBindings.findChildViewById(rootView, id);
      if (llShopTrans == null) {
        break missingId;
      }

      id = R.id.ll_idle;
      LinearLayout llIdle = ViewBindings.findChildViewById(rootView, id);
      if (llIdle == null) {
        break missingId;
      }

      id = R.id.ll_car;
      LinearLayout llCar = ViewBindings.findChildViewById(rootView, id);
      if (llCar == null) {
        break missingId;
      }

      id = R.id.ll_one_city;
      LinearLayout llOneCity = ViewBindings.findChildViewById(rootView, id);
      if (llOneCity == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed, so no field of the returned binding is null.
      return new ActivityReleaseBinding((LinearLayout) rootView, btnPublishType, btnRecruit,
          llResidence, llResidenceRental, llShopRental, llStoreTrans, llShopTrans, llIdle, llCar,
          llOneCity);
    }
    // id still holds the value assigned just before the break, which is the lookup that returned
    // null; getResourceName turns it into the package-qualified resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
