/*
 * Gives typed access to the seven children of the item_eb_staff_layout layout, a RelativeLayout
 * holding three TextViews, a checkbox with its container, and two ImageViews. inflate creates the
 * layout and optionally attaches it to parent. bind then finds each id in a fixed order, builds
 * the binding from the results and throws on the first id it cannot find. Fields are final, so
 * each instance is tied to one inflated tree.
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


public final class StaffItemBinding2 {
  public final TextView cardTv;

  /**
   * A CheckBox, with its LinearLayout container kept separately under check_iv_ly; both ids are
   * required.
   */
  public final CheckBox checkIv;

  public final LinearLayout checkIvLayout;

  public final ImageView delIv;

  public final ImageView editIv;

  public final TextView nameTv;

  public final TextView phoneTv;

  public final RelativeLayout root;

  public StaffItemBinding2(RelativeLayout root, TextView cardTv, CheckBox checkIv,
      LinearLayout checkIvLayout, ImageView delIv, ImageView editIv, TextView nameTv,
      TextView phoneTv) {
    this.root = root;
    this.cardTv = cardTv;
    this.checkIv = checkIv;
    this.checkIvLayout = checkIvLayout;
    this.delIv = delIv;
    this.editIv = editIv;
    this.nameTv = nameTv;
    this.phoneTv = phoneTv;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  public static StaffItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the layout's root is returned; attaching happens by hand and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_eb_staff_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StaffItemBinding2 bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.card_tv;
      TextView cardTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardTv == null) {
        break missingId;
      }

      id = R.id.check_iv;
      // The cast fails with ClassCastException if a non-null view at check_iv is some other class,
      // such as a plain ImageView.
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

      // Reached only after all seven lookups; the cast requires the root to be a RelativeLayout.
      return new StaffItemBinding2((RelativeLayout) rootView, cardTv, checkIv, checkIvLayout, delIv,
          editIv, nameTv, phoneTv);
    }
    // For example, if del_iv is absent, card_tv, check_iv and check_iv_ly pass, id becomes
    // R.id.del_iv, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
