/*
 * Gives typed access to the views of the used-item publish form layout: a checkbox, text labels,
 * several LinearLayout rows, edit fields, a radio group with its two buttons, an image grid and an
 * upload image. The inflate overloads build the layout and pass the root to bind. Bind finds each
 * child by id in a fixed order and either returns a fully populated binding or throws for the
 * first id it cannot find. No field is reassigned after construction, so a binding stays tied to
 * the one view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IGridView;
import androidx.viewbinding.ViewBindings;

public final class CslUsedPublishBinding {
  /**
   * Same object as the view passed to bind, cast to LinearLayout, and returned by getRoot so
   * callers can place the whole form.
   */
  public final LinearLayout rootView;

  public final CheckBox checkIv;

  public final TextView serveInfoTv;

  public final LinearLayout usedPublishAddressLl;

  public final TextView usedPublishAddressTv;

  public final LinearLayout usedPublishDescriptionLl;

  public final TextView usedPublishDescriptionTv;

  public final RadioButton usedPublishFromMiddle;

  public final RadioButton usedPublishFromPerson;

  /**
   * The group and the two buttons above are three separate lookups in bind, each of which must
   * succeed on its own id.
   */
  public final RadioGroup usedPublishFromRg;

  public final IGridView usedPublishImgGridview;

  public final EditText usedPublishLinkManEt;

  public final EditText usedPublishMobileEt;

  public final LinearLayout usedPublishNewOrOldLl;

  public final TextView usedPublishNewOrOldTv;

  public final EditText usedPublishPrePriceEt;

  public final TextView usedPublishPrepriceLabel;

  public final EditText usedPublishPriceEt;

  public final TextView usedPublishPriceLabel;

  public final LinearLayout usedPublishTitleLl;

  public final TextView usedPublishTitleTv;

  public final LinearLayout usedPublishTypeLl;

  public final TextView usedPublishTypeTv;

  public final ImageView usedPublishUploadImg;

  /**
   * Arguments are positional and many share a type (TextView, EditText, LinearLayout), so the call
   * in bind must list them in exactly this order. Swapping two views of the same type still
   * compiles but wires those fields to the wrong views.
   */
  public CslUsedPublishBinding(LinearLayout rootView, CheckBox checkIv,
      TextView serveInfoTv, LinearLayout usedPublishAddressLl,
      TextView usedPublishAddressTv, LinearLayout usedPublishDescriptionLl,
      TextView usedPublishDescriptionTv, RadioButton usedPublishFromMiddle,
      RadioButton usedPublishFromPerson, RadioGroup usedPublishFromRg,
      IGridView usedPublishImgGridview, EditText usedPublishLinkManEt,
      EditText usedPublishMobileEt, LinearLayout usedPublishNewOrOldLl,
      TextView usedPublishNewOrOldTv, EditText usedPublishPrePriceEt,
      TextView usedPublishPrepriceLabel, EditText usedPublishPriceEt,
      TextView usedPublishPriceLabel, LinearLayout usedPublishTitleLl,
      TextView usedPublishTitleTv, LinearLayout usedPublishTypeLl,
      TextView usedPublishTypeTv, ImageView usedPublishUploadImg) {
    this.rootView = rootView;
    this.checkIv = checkIv;
    this.serveInfoTv = serveInfoTv;
    this.usedPublishAddressLl = usedPublishAddressLl;
    this.usedPublishAddressTv = usedPublishAddressTv;
    this.usedPublishDescriptionLl = usedPublishDescriptionLl;
    this.usedPublishDescriptionTv = usedPublishDescriptionTv;
    this.usedPublishFromMiddle = usedPublishFromMiddle;
    this.usedPublishFromPerson = usedPublishFromPerson;
    this.usedPublishFromRg = usedPublishFromRg;
    this.usedPublishImgGridview = usedPublishImgGridview;
    this.usedPublishLinkManEt = usedPublishLinkManEt;
    this.usedPublishMobileEt = usedPublishMobileEt;
    this.usedPublishNewOrOldLl = usedPublishNewOrOldLl;
    this.usedPublishNewOrOldTv = usedPublishNewOrOldTv;
    this.usedPublishPrePriceEt = usedPublishPrePriceEt;
    this.usedPublishPrepriceLabel = usedPublishPrepriceLabel;
    this.usedPublishPriceEt = usedPublishPriceEt;
    this.usedPublishPriceLabel = usedPublishPriceLabel;
    this.usedPublishTitleLl = usedPublishTitleLl;
    this.usedPublishTitleTv = usedPublishTitleTv;
    this.usedPublishTypeLl = usedPublishTypeLl;
    this.usedPublishTypeTv = usedPublishTypeTv;
    this.usedPublishUploadImg = usedPublishUploadImg;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so no layout params are generated for the root and it is returned
   * detached.
   */
  public static CslUsedPublishBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CslUsedPublishBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. When attachToParent is true, the root is added in the next step
    // with params the parent produced, which requires a non-null parent.
    View root = inflater.inflate(R.layout.csl_activity_used_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Besides the missing-view exception, this throws ClassCastException if a view found at one of
   * these ids has a different class than its field, or if rootView is not a LinearLayout.
   */
  public static CslUsedPublishBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run top to bottom, so when several ids are absent the message names the earliest
      // one in this sequence. For example, with both used_publish_price_et and
      // used_publish_title_tv missing, the break happens while id is set to used_publish_price_et,
      // and that name is reported.
      id = R.id.check_iv;
      CheckBox checkIv = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.serve_info_tv;
      TextView serveInfoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serveInfoTv == null) {
        break missingId;
      }

      id = R.id.used_publish_address_ll;
      LinearLayout usedPublishAddressLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (usedPublishAddressLl == null) {
        break missingId;
      }

      id = R.id.used_publish_address_tv;
      TextView usedPublishAddressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (usedPublishAddressTv == null) {
        break missingId;
      }

      id = R.id.used_publish_description_ll;
      LinearLayout usedPublishDescriptionLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (usedPublishDescriptionLl == null) {
        break missingId;
      }

      id = R.id.used_publish_description_tv;
      TextView usedPublishDescriptionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (usedPublishDescriptionTv == null) {
        break missingId;
      }

      id = R.id.used_publish_from_middle;
      RadioButton usedPublishFromMiddle = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (usedPublishFromMiddle == null) {
        break missingId;
      }

      id = R.id.used_publish_from_person;
      RadioButton usedPublishFromPerson = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (usedPublishFromPerson == null) {
        break missingId;
      }

      id = R.id.used_publish_from_rg;
      RadioGroup usedPublishFromRg = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (usedPublishFromRg == null) {
        break missingId;
      }

      // The layout must declare an IGridView (or a subclass) at this id, or the cast fails even
      // though the lookup found a view.
      id = R.id.used_publish_img_gridview;
      IGridView usedPublishImgGridview = (IGridView) ViewBindings.findChildViewById(rootView, id);
      if (usedPublishImgGridview == null) {
        break missingId;
      }

      id = R.id.used_publish_link_man_et;
      EditText usedPublishLinkManEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (usedPublishLinkManEt == null) {
        break missingId;
      }

      id = R.id.used_publish_mobile_et;
      EditText usedPublishMobileEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (usedPublishMobileEt == null) {
        break missingId;
      }

      id = R.id.used_publish_new_or_old_ll;
      LinearLayout usedPublishNewOrOldLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (usedPublishNewOrOldLl == null) {
        break missingId;
      }

      id = R.id.used_publish_new_or_old_tv;
      TextView usedPublishNewOrOldTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (usedPublishNewOrOldTv == null) {
        break missingId;
      }

      id = R.id.used_publish_pre_price_et;
      EditText usedPublishPrePriceEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (usedPublishPrePriceEt == null) {
        break missingId;
      }

      id = R.id.used_publish_preprice_label;
      TextView usedPublishPrepriceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (usedPublishPrepriceLabel == null) {
        break missingId;
      }

      id = R.id.used_publish_price_et;
      EditText usedPublishPriceEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (usedPublishPriceEt == null) {
        break missingId;
      }

      id = R.id.used_publish_price_label;
      TextView usedPublishPriceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (usedPublishPriceLabel == null) {
        break missingId;
      }

      id = R.id.used_publish_title_ll;
      LinearLayout usedPublishTitleLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (usedPublishTitleLl == null) {
        break missingId;
      }

      id = R.id.used_publish_title_tv;
      TextView usedPublishTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (usedPublishTitleTv == null) {
        break missingId;
      }

      id = R.id.used_publish_type_ll;
      LinearLayout usedPublishTypeLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (usedPublishTypeLl == null) {
        break missingId;
      }

      id = R.id.used_publish_type_tv;
      TextView usedPublishTypeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (usedPublishTypeTv == null) {
        break missingId;
      }

      // Last required lookup; once it passes, every local above is known to be non-null.
      id = R.id.used_publish_upload_img;
      ImageView usedPublishUploadImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (usedPublishUploadImg == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view, so no field of the returned binding
      // is null. The root cast happens only here, after all children were found.
      return new CslUsedPublishBinding((LinearLayout) rootView, checkIv, serveInfoTv,
          usedPublishAddressLl, usedPublishAddressTv, usedPublishDescriptionLl,
          usedPublishDescriptionTv, usedPublishFromMiddle, usedPublishFromPerson, usedPublishFromRg,
          usedPublishImgGridview, usedPublishLinkManEt, usedPublishMobileEt, usedPublishNewOrOldLl,
          usedPublishNewOrOldTv, usedPublishPrePriceEt, usedPublishPrepriceLabel,
          usedPublishPriceEt, usedPublishPriceLabel, usedPublishTitleLl, usedPublishTitleTv,
          usedPublishTypeLl, usedPublishTypeTv, usedPublishUploadImg);
    }
    // Turns the numeric id left by the failed lookup back into its full resource name
    // (package:type/entry), so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException. For check_iv, the message reads
    // "Missing required view with ID:" followed by the package-qualified name ending in
    // id/check_iv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
