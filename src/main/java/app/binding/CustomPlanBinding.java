/*
 * Holds typed references into a LinearLayout-rooted layout with two text inputs, a selection
 * image, nested layouts and a RecyclerView. bind looks each id up in a fixed order and stops at
 * the first absent one, throwing a NullPointerException that names it. The object is built only
 * when every lookup succeeds. No inflate exists here, so the root must come from elsewhere.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class CustomPlanBinding {
  public final LinearLayout rootView;

  public final EditText personEt;

  public final EditText priceEt;

  public final ImageView customPlanSelectIv;

  public final LinearLayout customPlanLayout;

  public final LinearLayout customPlanContentLayout;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  public final LinearLayout customPlanView;

  public final RecyclerView promotionPlanList;

  public CustomPlanBinding(LinearLayout rootView, EditText personEt,
      EditText priceEt, ImageView customPlanSelectIv,
      LinearLayout customPlanLayout, LinearLayout customPlanContentLayout,
      LinearLayout customPlanView, RecyclerView promotionPlanList) {
    this.rootView = rootView;
    this.personEt = personEt;
    this.priceEt = priceEt;
    this.customPlanSelectIv = customPlanSelectIv;
    this.customPlanLayout = customPlanLayout;
    this.customPlanContentLayout = customPlanContentLayout;
    this.customPlanView = customPlanView;
    this.promotionPlanList = promotionPlanList;
  }

  /**
   * Each findChildViewById result goes straight into a typed local, so a view of another class at
   * one of these ids throws ClassCastException at that assignment rather than reaching its null
   * check.
   */
  public static CustomPlanBinding bind(View rootView) {
    // The first missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.et_person;
      EditText personEt = ViewBindings.findChildViewById(rootView, id);
      if (personEt == null) {
        break missingId;
      }

      id = R.id.et_price;
      EditText priceEt = ViewBindings.findChildViewById(rootView, id);
      if (priceEt == null) {
        break missingId;
      }

      id = R.id.iv_custom_plan_select;
      ImageView customPlanSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (customPlanSelectIv == null) {
        break missingId;
      }

      id = R.id.ll_custom_plan;
      LinearLayout customPlanLayout = ViewBindings.findChildViewById(rootView, id);
      if (customPlanLayout == null) {
        break missingId;
      }

      id = R.id.ll_custom_plan_content;
      LinearLayout customPlanContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (customPlanContentLayout == null) {
        break missingId;
      }

      // This cast runs before the last lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when recyclerview_promotion_plan is also absent.
      LinearLayout customPlanView = (LinearLayout) rootView;

      id = R.id.recyclerview_promotion_plan;
      RecyclerView promotionPlanList = ViewBindings.findChildViewById(rootView, id);
      if (promotionPlanList == null) {
        break missingId;
      }

      return new CustomPlanBinding((LinearLayout) rootView, personEt, priceEt, customPlanSelectIv,
          customPlanLayout, customPlanContentLayout, customPlanView, promotionPlanList);
    }
    // id still holds the first absent view. For example, with et_person present and et_price
    // missing, the message names et_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
