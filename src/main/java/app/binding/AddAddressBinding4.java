/*
 * Holds typed references to the views of an address-entry layout so callers reach them without
 * repeated lookups. Callers get an instance either from inflate, which builds the layout and then
 * calls bind, or from bind directly on a view already inflated. bind looks up each required child
 * by id in a fixed order and stops at the first one absent, throwing with that id's resource name.
 * Only when all eighteen children are found does it call the constructor. All fields are final, so
 * an instance keeps referring to the views it was built with.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class AddAddressBinding4 {
  /**
   * The root of the inflated layout itself, not a child found by id; getRoot returns this same
   * object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView detailAddressClear;

  /**
   * Declared as TextView rather than EditText, so the cast in bind accepts any TextView or
   * subclass carrying the et_address id.
   */
  @NonNull
  public final TextView etAddress;

  @NonNull
  public final EditText etDetailAddress;

  @NonNull
  public final EditText etDetailAddressSd;

  @NonNull
  public final EditText etLinkman;

  /**
   * Declared as AutoCompleteTextView, so the view with id et_linkman_phone must be that class or a
   * subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final AutoCompleteTextView etLinkmanPhone;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final ImageView linkmanClear;

  @NonNull
  public final ImageView phoneClear;

  @NonNull
  public final RelativeLayout locationRl;

  /**
   * A LinearLayout, while locationRl above is a RelativeLayout; bind casts each found view to its
   * own declared type.
   */
  @NonNull
  public final LinearLayout locationSdRl;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final TextView tvDetailAddress;

  @NonNull
  public final TextView tvDetailAddressSd;

  @NonNull
  public final TextView tvLinkman;

  @NonNull
  public final TextView tvLinkmanPhone;

  @NonNull
  public final TextView tvSendAddress;

  /**
   * Stores the views as given without checking them; bind is the path that verifies each one is
   * present before calling this.
   */
  public AddAddressBinding4(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomLayout,
      @NonNull ImageView detailAddressClear, @NonNull TextView etAddress,
      @NonNull EditText etDetailAddress, @NonNull EditText etDetailAddressSd,
      @NonNull EditText etLinkman, @NonNull AutoCompleteTextView etLinkmanPhone,
      @NonNull ImageView locationIcon, @NonNull ImageView linkmanClear, @NonNull ImageView phoneClear,
      @NonNull RelativeLayout locationRl, @NonNull LinearLayout locationSdRl,
      @NonNull TextView saveTv, @NonNull TextView tvDetailAddress,
      @NonNull TextView tvDetailAddressSd, @NonNull TextView tvLinkman,
      @NonNull TextView tvLinkmanPhone, @NonNull TextView tvSendAddress) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.detailAddressClear = detailAddressClear;
    this.etAddress = etAddress;
    this.etDetailAddress = etDetailAddress;
    this.etDetailAddressSd = etDetailAddressSd;
    this.etLinkman = etLinkman;
    this.etLinkmanPhone = etLinkmanPhone;
    this.locationIcon = locationIcon;
    this.linkmanClear = linkmanClear;
    this.phoneClear = phoneClear;
    this.locationRl = locationRl;
    this.locationSdRl = locationSdRl;
    this.saveTv = saveTv;
    this.tvDetailAddress = tvDetailAddress;
    this.tvDetailAddressSd = tvDetailAddressSd;
    this.tvLinkman = tvLinkman;
    this.tvLinkmanPhone = tvLinkmanPhone;
    this.tvSendAddress = tvSendAddress;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from the XML are not turned into layout params,
   * and the root is left detached.
   */
  @NonNull
  public static AddAddressBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddAddressBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply to the root, but attaching is done by hand
    // below so the inflater returns the layout root rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.uni_activity_takeaway_addaddress_main, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddAddressBinding4 bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it still names the view that was not found,
    // which the error message below reads.
    int id;
    // Each break leaves this labelled block early and skips the return, so control falls to the
    // throw; reaching the end of the block means all lookups succeeded.
    missingId: {
      id = R.id.bottom_layout;
      // findChildViewById searches the root's children and their descendants and returns null if
      // none has the id, which is the only failure checked here.
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.detailaddress_et_clear;
      ImageView detailAddressClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailAddressClear == null) {
        break missingId;
      }

      id = R.id.et_address;
      TextView etAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_detailaddress;
      EditText etDetailAddress = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etDetailAddress == null) {
        break missingId;
      }

      id = R.id.et_detailaddress_sd;
      EditText etDetailAddressSd = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etDetailAddressSd == null) {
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

      id = R.id.iv_location_icon;
      ImageView locationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.linkman_et_clear;
      ImageView linkmanClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (linkmanClear == null) {
        break missingId;
      }

      id = R.id.phone_et_clear;
      ImageView phoneClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (phoneClear == null) {
        break missingId;
      }

      id = R.id.rl_loaciton;
      RelativeLayout locationRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (locationRl == null) {
        break missingId;
      }

      id = R.id.rl_loaciton_sd;
      LinearLayout locationSdRl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (locationSdRl == null) {
        break missingId;
      }

      id = R.id.save_tv;
      TextView saveTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.tv_detailaddress;
      TextView tvDetailAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetailAddress == null) {
        break missingId;
      }

      id = R.id.tv_detailaddress_sd;
      TextView tvDetailAddressSd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetailAddressSd == null) {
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

      id = R.id.tv_send_address;
      TextView tvSendAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSendAddress == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if the bound root is any other
      // type.
      return new AddAddressBinding4((LinearLayout) rootView, bottomLayout, detailAddressClear,
          etAddress, etDetailAddress, etDetailAddressSd, etLinkman, etLinkmanPhone, locationIcon,
          linkmanClear, phoneClear, locationRl, locationSdRl, saveTv, tvDetailAddress,
          tvDetailAddressSd, tvLinkman, tvLinkmanPhone, tvSendAddress);
    }
    // getResourceName gives the full name of the id, for example one ending in id/et_linkman if
    // the sixth lookup failed, so the message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing view with NullPointerException; earlier successful lookups are discarded
    // and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
