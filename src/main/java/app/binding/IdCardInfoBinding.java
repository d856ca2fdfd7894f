/*
 * Binds the item_idcard_info_layout layout: a LinearLayout root with four TextViews looked up by
 * card_tv, name_tv, phone_tv and use_time_tv. inflate builds the tree and passes it to bind, which
 * fails on the first absent id in that order. No second reference to the root is kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class IdCardInfoBinding {
  public final LinearLayout rootView;

  public final TextView cardTv;

  public final TextView nameTv;

  public final TextView phoneTv;

  public final TextView useTimeTv;

  public IdCardInfoBinding(LinearLayout rootView, TextView cardTv, TextView nameTv,
      TextView phoneTv, TextView useTimeTv) {
    this.rootView = rootView;
    this.cardTv = cardTv;
    this.nameTv = nameTv;
    this.phoneTv = phoneTv;
    this.useTimeTv = useTimeTv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static IdCardInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by addView rather than by inflate, so a null parent works only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.item_idcard_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids may sit at any depth below the root, as long as ViewBindings.findChildViewById finds
   * them; a null result counts as missing.
   */
  public static IdCardInfoBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.card_tv;
      TextView cardTv = ViewBindings.findChildViewById(rootView, id);
      if (cardTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.use_time_tv;
      TextView useTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (useTimeTv == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups succeed; a root of another type then
      // throws ClassCastException.
      return new IdCardInfoBinding((LinearLayout) rootView, cardTv, nameTv, phoneTv, useTimeTv);
    }
    // If both phone_tv and use_time_tv are missing, only phone_tv is named, because the search
    // stops at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
