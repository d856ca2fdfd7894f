/*
 * Binds the settings screen layout with twenty-two views found under a LinearLayout root. These
 * are one CheckBox, several TextViews such as version, cache size, company name, icpNo and exit,
 * several setting rows kept as plain Views, six LinearLayout items and the exitAppLine view.
 * inflate builds the tree, and bind resolves each id in a fixed order, throwing a
 * NullPointerException that names the first one not found. The fields are the only state, and they
 * are fixed once bind returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * Holds the views of activity_more_layout.
 */
public final class MoreBinding {
  public final LinearLayout rootView;

  /**
   * This is the only field typed CheckBox. The lookup fails with ClassCastException if
   * styled_check_box is some other view class.
   */
  public final CheckBox styledCheckBox;

  /**
   * Named as a setting but typed TextView, unlike myMessageSetting through myCacheSetting, which
   * are plain Views.
   */
  public final TextView myDashangSetting;

  public final TextView icpNoTv;

  public final TextView companyNameTv;

  public final TextView versionNameTv;

  public final TextView exitAppTv;

  /**
   * Held as View, so any view class under my_message_setting passes bind; callers must cast it if
   * they need more than the View API.
   */
  public final View myMessageSetting;

  public final View myBacklistSetting;

  public final View myPasswordSetting;

  public final View myPhoneSetting;

  public final View myCacheSetting;

  /**
   * versionUpdatingTv, currentVersionTv and versionNameTv are separate views with separate ids,
   * and bind requires all three.
   */
  public final TextView versionUpdatingTv;

  public final View myDirectionalPush;

  public final LinearLayout paySetItem;

  public final LinearLayout personInfoItem;

  public final LinearLayout shareSdkItem;

  public final LinearLayout servicePhoneItem;

  public final LinearLayout userAgreementItem;

  public final LinearLayout privacyPolicyItem;

  public final TextView currentVersionTv;

  /**
   * A plain View found by exit_app_line; callers get only the View API on it, with no text to set.
   */
  public final View exitAppLine;

  public final TextView cacheSizeTv;

  public MoreBinding(LinearLayout rootView, CheckBox styledCheckBox, TextView myDashangSetting,
      TextView icpNoTv, TextView companyNameTv, TextView versionNameTv, TextView exitAppTv, View
      myMessageSetting, View myBacklistSetting, View myPasswordSetting, View myPhoneSetting, View
      myCacheSetting, TextView versionUpdatingTv, View myDirectionalPush, LinearLayout paySetItem,
      LinearLayout personInfoItem, LinearLayout shareSdkItem, LinearLayout servicePhoneItem,
      LinearLayout userAgreementItem, LinearLayout privacyPolicyItem, TextView currentVersionTv,
      View exitAppLine, TextView cacheSizeTv) {
    this.rootView = rootView;
    this.styledCheckBox = styledCheckBox;
    this.myDashangSetting = myDashangSetting;
    this.icpNoTv = icpNoTv;
    this.companyNameTv = companyNameTv;
    this.versionNameTv = versionNameTv;
    this.exitAppTv = exitAppTv;
    this.myMessageSetting = myMessageSetting;
    this.myBacklistSetting = myBacklistSetting;
    this.myPasswordSetting = myPasswordSetting;
    this.myPhoneSetting = myPhoneSetting;
    this.myCacheSetting = myCacheSetting;
    this.versionUpdatingTv = versionUpdatingTv;
    this.myDirectionalPush = myDirectionalPush;
    this.paySetItem = paySetItem;
    this.personInfoItem = personInfoItem;
    this.shareSdkItem = shareSdkItem;
    this.servicePhoneItem = servicePhoneItem;
    this.userAgreementItem = userAgreementItem;
    this.privacyPolicyItem = privacyPolicyItem;
    this.currentVersionTv = currentVersionTv;
    this.exitAppLine = exitAppLine;
    this.cacheSizeTv = cacheSizeTv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attach, the root's own layout attributes give no layout params at
   * inflate time, and the view stays detached until a caller adds it.
   */
  public static MoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is never passed to the inflater. The manual addView keeps the returned root as
   * this layout, and it needs a non-null parent when attachToParent is true.
   */
  public static MoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MoreBinding bind(View rootView) {
    // The first view that is missing ends the lookups; its id is reported.
    int id;
    // The twenty-two lookups run in the constructor's parameter order. A new view must be added to
    // the lookup chain, the constructor and the final call together.
    missingId: {
      id = R.id.styled_check_box;
      CheckBox styledCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (styledCheckBox == null) {
        break missingId;
      }

      id = R.id.my_dashang_setting;
      TextView myDashangSetting = ViewBindings.findChildViewById(rootView, id);
      if (myDashangSetting == null) {
        break missingId;
      }

      id = R.id.icp_no_tv;
      TextView icpNoTv = ViewBindings.findChildViewById(rootView, id);
      if (icpNoTv == null) {
        break missingId;
      }

      id = R.id.company_name_tv;
      TextView companyNameTv = ViewBindings.findChildViewById(rootView, id);
      if (companyNameTv == null) {
        break missingId;
      }

      id = R.id.version_name_tv;
      TextView versionNameTv = ViewBindings.findChildViewById(rootView, id);
      if (versionNameTv == null) {
        break missingId;
      }

      id = R.id.exit_app_tv;
      TextView exitAppTv = ViewBindings.findChildViewById(rootView, id);
      if (exitAppTv == null) {
        break missingId;
      }

      id = R.id.my_message_setting;
      View myMessageSetting = ViewBindings.findChildViewById(rootView, id);
      if (myMessageSetting == null) {
        break missingId;
      }

      id = R.id.my_backlist_setting;
      View myBacklistSetting = ViewBindings.findChildViewById(rootView, id);
      if (myBacklistSetting == null) {
        break missingId;
      }

      id = R.id.my_password_setting;
      View myPasswordSetting = ViewBindings.findChildViewById(rootView, id);
      if (myPasswordSetting == null) {
        break missingId;
      }

      id = R.id.my_phone_setting;
      View myPhoneSetting = ViewBindings.findChildViewById(rootView, id);
      if (myPhoneSetting == null) {
        break missingId;
      }

      // my_cache_setting and cache_size_tv are looked up separately from the root, so the size
      // text need not sit inside the cache setting view.
      id = R.id.my_cache_setting;
      View myCacheSetting = ViewBindings.findChildViewById(rootView, id);
      if (myCacheSetting == null) {
        break missingId;
      }

      id = R.id.version_updating_tv;
      TextView versionUpdatingTv = ViewBindings.findChildViewById(rootView, id);
      if (versionUpdatingTv == null) {
        break missingId;
      }

      id = R.id.my_directional_push;
      View myDirectionalPush = ViewBindings.findChildViewById(rootView, id);
      if (myDirectionalPush == null) {
        break missingId;
      }

      id = R.id.pay_set_item;
      LinearLayout paySetItem = ViewBindings.findChildViewById(rootView, id);
      if (paySetItem == null) {
        break missingId;
      }

      id = R.id.person_info_item;
      LinearLayout personInfoItem = ViewBindings.findChildViewById(rootView, id);
      if (personInfoItem == null) {
        break missingId;
      }

      id = R.id.share_sdk_item;
      LinearLayout shareSdkItem = ViewBindings.findChildViewById(rootView, id);
      if (shareSdkItem == null) {
        break missingId;
      }

      id = R.id.service_phone_item;
      LinearLayout servicePhoneItem = ViewBindings.findChildViewById(rootView, id);
      if (servicePhoneItem == null) {
        break missingId;
      }

      id = R.id.user_agreement_item;
      LinearLayout userAgreementItem = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementItem == null) {
        break missingId;
      }

      id = R.id.privacy_policy_item;
      LinearLayout privacyPolicyItem = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyItem == null) {
        break missingId;
      }

      id = R.id.current_version_tv;
      TextView currentVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (currentVersionTv == null) {
        break missingId;
      }

      id = R.id.exit_app_line;
      View exitAppLine = ViewBindings.findChildViewById(rootView, id);
      if (exitAppLine == null) {
        break missingId;
      }

      id = R.id.cache_size_tv;
      TextView cacheSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (cacheSizeTv == null) {
        break missingId;
      }

      // Reaching this call means all twenty-two lookups returned a view; the root cast is the last
      // step that can fail.
      return new MoreBinding((LinearLayout) rootView, styledCheckBox, myDashangSetting, icpNoTv,
          companyNameTv, versionNameTv, exitAppTv, myMessageSetting, myBacklistSetting,
          myPasswordSetting, myPhoneSetting, myCacheSetting, versionUpdatingTv, myDirectionalPush,
          paySetItem, personInfoItem, shareSdkItem, servicePhoneItem, userAgreementItem,
          privacyPolicyItem, currentVersionTv, exitAppLine, cacheSizeTv);
    }
    // For example, if styled_check_box through my_cache_setting are present but
    // version_updating_tv is absent, eleven lookups succeed and id is left at
    // R.id.version_updating_tv. The remaining ten ids are never searched, and the message ends
    // with id/version_updating_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
