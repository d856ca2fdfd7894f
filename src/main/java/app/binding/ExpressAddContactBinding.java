/*
 * Holds typed references to the views of an add-contact layout, so callers reach each child
 * through a field instead of doing their own lookups. Both inflate methods build the layout and
 * end in bind, and bind can also take a tree inflated elsewhere. bind finds ten children in a
 * fixed order and builds the holder only when all of them are present; otherwise it throws, naming
 * the first id that was absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;


public final class ExpressAddContactBinding {
  /**
   * This is the view passed to bind, and getRoot returns it; it is cast to LinearLayout only after
   * all ten children are found.
   */
  public final LinearLayout rootView;

  public final LinearLayout bottomLayout;

  public final RelativeLayout defaultAddressLayout;

  public final SwitchView defaultAddressSwitch;

  public final EditText etLinkman;

  public final AutoCompleteTextView etLinkmanPhone;

  public final ImageView linkmanEtClear;

  public final ImageView phoneEtClear;

  public final TextView saveTv;

  public final TextView tvLinkman;

  public final TextView tvLinkmanPhone;

  public ExpressAddContactBinding(LinearLayout rootView,
      LinearLayout bottomLayout, RelativeLayout defaultAddressLayout,
      SwitchView defaultAddressSwitch, EditText etLinkman,
      AutoCompleteTextView etLinkmanPhone, ImageView linkmanEtClear,
      ImageView phoneEtClear, TextView saveTv, TextView tvLinkman,
      TextView tvLinkmanPhone) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.defaultAddressLayout = defaultAddressLayout;
    this.defaultAddressSwitch = defaultAddressSwitch;
    this.etLinkman = etLinkman;
    this.etLinkmanPhone = etLinkmanPhone;
    this.linkmanEtClear = linkmanEtClear;
    this.phoneEtClear = phoneEtClear;
    this.saveTv = saveTv;
    this.tvLinkman = tvLinkman;
    this.tvLinkmanPhone = tvLinkmanPhone;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout parameters from a container and is not
   * attached anywhere.
   */
  public static ExpressAddContactBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ExpressAddContactBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because it would then return the parent instead of the
    // new root; the root is added by hand below. If attachToParent is true and parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_express_addconact_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExpressAddContactBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Each failed lookup breaks straight to the error code, with id still holding the id being
    // sought. Example: if the first three children are found but et_linkman is not, id equals
    // R.id.et_linkman at the break and the message names it.
    missingId: {
      id = R.id.bottom_layout;
      // Each cast assumes the layout declares that view class under the id; a view of another
      // class throws ClassCastException here instead of reaching the missing-id path.
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.default_address_layout;
      RelativeLayout defaultAddressLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (defaultAddressLayout == null) {
        break missingId;
      }

      id = R.id.default_address_switch;
      SwitchView defaultAddressSwitch = (SwitchView) ViewBindings.findChildViewById(rootView, id);
      if (defaultAddressSwitch == null) {
        break missingId;
      }

      id = R.id.et_linkman;
      EditText etLinkman = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etLinkman == null) {
        break missingId;
      }

      id = R.id.et_linkman_phone;
      AutoCompleteTextView etLinkmanPhone = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (etLinkmanPhone == null) {
        break missingId;
      }

      id = R.id.linkman_et_clear;
      ImageView linkmanEtClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (linkmanEtClear == null) {
        break missingId;
      }

      id = R.id.phone_et_clear;
      ImageView phoneEtClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (phoneEtClear == null) {
        break missingId;
      }

      id = R.id.save_tv;
      TextView saveTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.tv_linkman;
      TextView tvLinkman = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLinkman == null) {
        break missingId;
      }

      id = R.id.tv_linkman_phone;
      TextView tvLinkmanPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLinkmanPhone == null) {
        break missingId;
      }

      return new ExpressAddContactBinding((LinearLayout) rootView, bottomLayout,
          defaultAddressLayout, defaultAddressSwitch, etLinkman, etLinkmanPhone, linkmanEtClear,
          phoneEtClear, saveTv, tvLinkman, tvLinkmanPhone);
    }
    // This is reached only through a break; the numeric id is turned back into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
