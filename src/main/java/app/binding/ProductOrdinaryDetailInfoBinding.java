/*
 * Holds the views of a product detail section: a title bar, a frame, and a radio group with three
 * radio buttons. Only the three-argument inflate exists, so callers always pass a parent and say
 * whether to attach. inflate creates the tree and calls bind, which checks six ids in a fixed
 * order. It either returns a complete binding or throws for the first id that is not present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * A view binding for the layout find_fragment_product_ordinary_details_detailinfo_layout.xml
 */
@SuppressWarnings("all")
public final class ProductOrdinaryDetailInfoBinding {
  public final LinearLayout rootView;

  public final LinearLayout titleBarLl;

  public final FrameLayout detailInfoContainer;

  public final RadioButton noticeRadio;

  public final RadioButton pdetailRadio;

  /**
   * The buttons are stored apart from radioGroup. bind finds each one under the root rather than
   * under the group, so they resolve wherever they sit in the tree.
   */
  public final RadioGroup radioGroup;

  public final RadioButton specificationsRadio;

  public ProductOrdinaryDetailInfoBinding(LinearLayout rootView, LinearLayout titleBarLl,
      FrameLayout detailInfoContainer, RadioButton noticeRadio, RadioButton pdetailRadio,
      RadioGroup radioGroup, RadioButton specificationsRadio) {
    this.rootView = rootView;
    this.titleBarLl = titleBarLl;
    this.detailInfoContainer = detailInfoContainer;
    this.noticeRadio = noticeRadio;
    this.pdetailRadio = pdetailRadio;
    this.radioGroup = radioGroup;
    this.specificationsRadio = specificationsRadio;
  }

  /**
   * Typed as LinearLayout, matching the cast in bind, so callers get the concrete root without
   * casting.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProductOrdinaryDetailInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching, so the inflater only borrows parent's layout params.
    // With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.find_fragment_product_ordinary_details_detailinfo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProductOrdinaryDetailInfoBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The checks run in a set order: title bar, frame, notice, pdetail, group, specifications.
    // That order decides which id is reported when several are absent.
    missingId: {
      id = R.id.ll_title_bar;
      LinearLayout titleBarLl = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLl == null) {
        break missingId;
      }

      id = R.id.product_ordinary_detailinfo_coantainer;
      FrameLayout detailInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailInfoContainer == null) {
        break missingId;
      }

      id = R.id.product_ordinary_detailinfo_notice;
      RadioButton noticeRadio = ViewBindings.findChildViewById(rootView, id);
      if (noticeRadio == null) {
        break missingId;
      }

      id = R.id.product_ordinary_detailinfo_pdetail;
      RadioButton pdetailRadio = ViewBindings.findChildViewById(rootView, id);
      if (pdetailRadio == null) {
        break missingId;
      }

      id = R.id.product_ordinary_detailinfo_rg;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.product_ordinary_detailinfo_specifications;
      RadioButton specificationsRadio = ViewBindings.findChildViewById(rootView, id);
      if (specificationsRadio == null) {
        break missingId;
      }

      // The root is cast only here, after all six children are found. A root of another class
      // therefore passes every lookup and then throws ClassCastException.
      return new ProductOrdinaryDetailInfoBinding((LinearLayout) rootView, titleBarLl,
          detailInfoContainer, noticeRadio, pdetailRadio, radioGroup, specificationsRadio);
    }
    // For example, if product_ordinary_detailinfo_rg is absent, the first four checks pass and id
    // is set to the group's id before the break. The specifications button is never checked, and
    // the message ends in ":id/product_ordinary_detailinfo_rg".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
