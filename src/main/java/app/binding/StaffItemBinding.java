/*
 * Gives typed access to the widgets of the item_eb_staff_layout1 layout, a RelativeLayout root
 * with three TextViews, a CheckBox, a LinearLayout and two ImageViews. bind resolves seven ids in
 * order and stops with a NullPointerException at the first one missing. Otherwise it casts the
 * root and builds the instance. inflate only creates the tree and calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;


public final class StaffItemBinding {

  public final RelativeLayout rootView;

  public final TextView cardTv;

  /**
   * Typed CheckBox although its id and name end in iv, so the element in the layout must be a
   * CheckBox or a subclass of it.
   */
  public final CheckBox checkIv;

  /**
   * Bound from the id check_iv_ly, whose name differs from this field's name.
   */
  public final LinearLayout checkIvLayout;

  public final ImageView delIv;

  public final ImageView editIv;

  public final TextView nameTv;

  public final TextView phoneTv;

  /**
   * Stores the seven views and the root as given.
   */
  public StaffItemBinding(RelativeLayout rootView, TextView cardTv, CheckBox checkIv,
      LinearLayout checkIvLayout, ImageView delIv, ImageView editIv, TextView nameTv,
      TextView phoneTv) {
    this.rootView = rootView;
    this.cardTv = cardTv;
    this.checkIv = checkIv;
    this.checkIvLayout = checkIvLayout;
    this.delIv = delIv;
    this.editIv = editIv;
    this.nameTv = nameTv;
    this.phoneTv = phoneTv;
  }

  
  public RelativeLayout getRootView() {
    return rootView;
  }

  
  public static StaffItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so that bind receives the item root; when attachToParent is true, the root
    // is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.item_eb_staff_layout1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StaffItemBinding bind(View rootView) {
    // On the first missing view, leave the block with its id in "id".
    int id;
    missingId: {
      id = R.id.card_tv;
      TextView cardTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardTv == null) {
        break missingId;
      }

      id = R.id.check_iv;
      CheckBox checkIv = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.check_iv_ly;
      LinearLayout checkIvLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkIvLayout == null) {
        break missingId;
      }

      id = R.id.del_iv;
      ImageView delIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (delIv == null) {
        break missingId;
      }

      id = R.id.edit_iv;
      ImageView editIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (editIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, after all seven lookups; any other root class
      // throws ClassCastException.
      return new StaffItemBinding((RelativeLayout) rootView, cardTv, checkIv, checkIvLayout, delIv,
          editIv, nameTv, phoneTv);
    }
    // Example: with edit_iv missing, card_tv through del_iv are found, name_tv and phone_tv are
    // skipped, and the message names id/edit_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
