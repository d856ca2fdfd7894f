/*
 * Binds the business-card layout to a holder of its FrameLayout root and seventeen typed child
 * views: image views, edit fields, linear and relative layouts, and text views. The two inflate
 * overloads inflate the layout resource and hand the result to bind. bind looks up every child id
 * in one fixed order and passes them all to the constructor. A single absent id stops the whole
 * lookup with a NullPointerException, so a holder with some views null is never returned. No state
 * is shared beyond the view references, which stay owned by the inflated hierarchy.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

/**
 * Every field is final and assigned once in the constructor, and the holder keeps nothing else. It
 * reflects the hierarchy it was bound to, not later changes to that hierarchy.
 */
public final class RecruitBusinessCardBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView licencePicture;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Typed as TextView, so a Button or any other TextView subclass under this id also passes the
   * cast in bind.
   */
  @NonNull
  public final TextView mainPageButton;

  @NonNull
  public final TextView previewButton;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final RelativeLayout certificationYesLayout;

  @NonNull
  public final EditText companyNameEdit;

  @NonNull
  public final EditText contactsEdit;

  @NonNull
  public final EditText contactsPhoneEdit;

  @NonNull
  public final EditText addressAreaEdit;

  @NonNull
  public final LinearLayout addressAreaLayout;

  @NonNull
  public final EditText detailAddressEdit;

  /**
   * An ImageView, unlike the edit fields around it; a view of another type under this id fails the
   * cast in bind with a ClassCastException.
   */
  @NonNull
  public final ImageView detailAddressLocation;

  @NonNull
  public final EditText companyEdit;

  @NonNull
  public final EditText industryEdit;

  @NonNull
  public final LinearLayout industryLayout;

  @NonNull
  public final LinearLayout companySizeLayout;

  /**
   * Only assigns fields; no null or type checks happen here. The checks live in bind, which calls
   * this only after all seventeen lookups succeed.
   */
  public RecruitBusinessCardBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView licencePicture, @NonNull LinearLayout bottomLayout,
      @NonNull TextView mainPageButton, @NonNull TextView previewButton, @NonNull TextView submitButton,
      @NonNull RelativeLayout certificationYesLayout, @NonNull EditText companyNameEdit,
      @NonNull EditText contactsEdit, @NonNull EditText contactsPhoneEdit,
      @NonNull EditText addressAreaEdit, @NonNull LinearLayout addressAreaLayout,
      @NonNull EditText detailAddressEdit, @NonNull ImageView detailAddressLocation,
      @NonNull EditText companyEdit, @NonNull EditText industryEdit,
      @NonNull LinearLayout industryLayout, @NonNull LinearLayout companySizeLayout) {
    this.rootView = rootView;
    this.licencePicture = licencePicture;
    this.bottomLayout = bottomLayout;
    this.mainPageButton = mainPageButton;
    this.previewButton = previewButton;
    this.submitButton = submitButton;
    this.certificationYesLayout = certificationYesLayout;
    this.companyNameEdit = companyNameEdit;
    this.contactsEdit = contactsEdit;
    this.contactsPhoneEdit = contactsPhoneEdit;
    this.addressAreaEdit = addressAreaEdit;
    this.addressAreaLayout = addressAreaLayout;
    this.detailAddressEdit = detailAddressEdit;
    this.detailAddressLocation = detailAddressLocation;
    this.companyEdit = companyEdit;
    this.industryEdit = industryEdit;
    this.industryLayout = industryLayout;
    this.companySizeLayout = companySizeLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecruitBusinessCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attaching off, giving a detached root that the caller must add
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecruitBusinessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false for attaching even when attachToParent is true; the view is
    // attached afterwards by addView. A true flag with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.recruit_activity_bussinesscard_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecruitBusinessCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the same order as the constructor's parameters. Example: with
    // recruit_company_edit absent, the thirteen lookups before it succeed, the fourteenth breaks,
    // and the message names recruit_company_edit.
    missingId: {
      id = R.id.recruit_business_licence_picture_iv;
      ImageView licencePicture = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (licencePicture == null) {
        break missingId;
      }

      id = R.id.recruit_bussinesscard_bottom;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.recruit_bussinesscard_mainpage_btn;
      TextView mainPageButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mainPageButton == null) {
        break missingId;
      }

      id = R.id.recruit_bussinesscard_preview_btn;
      TextView previewButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.recruit_certification_submit_btn_tv;
      TextView submitButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.recruit_certification_yes_layout;
      RelativeLayout certificationYesLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (certificationYesLayout == null) {
        break missingId;
      }

      id = R.id.recruit_cetfinfo_company_name_edit;
      EditText companyNameEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (companyNameEdit == null) {
        break missingId;
      }

      id = R.id.recruit_cetfinfo_contacts_edit;
      EditText contactsEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (contactsEdit == null) {
        break missingId;
      }

      id = R.id.recruit_cetfinfo_contacts_phone_edit;
      EditText contactsPhoneEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (contactsPhoneEdit == null) {
        break missingId;
      }

      id = R.id.recruit_company_address_area_edit;
      EditText addressAreaEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (addressAreaEdit == null) {
        break missingId;
      }

      id = R.id.recruit_company_address_area_layout;
      LinearLayout addressAreaLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addressAreaLayout == null) {
        break missingId;
      }

      id = R.id.recruit_company_detail_address_edit;
      EditText detailAddressEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (detailAddressEdit == null) {
        break missingId;
      }

      id = R.id.recruit_company_detail_address_location;
      ImageView detailAddressLocation = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailAddressLocation == null) {
        break missingId;
      }

      id = R.id.recruit_company_edit;
      EditText companyEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (companyEdit == null) {
        break missingId;
      }

      id = R.id.recruit_company_industry_edit;
      EditText industryEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (industryEdit == null) {
        break missingId;
      }

      id = R.id.recruit_company_industry_layout;
      LinearLayout industryLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (industryLayout == null) {
        break missingId;
      }

      id = R.id.recruit_company_size_layout;
      LinearLayout companySizeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (companySizeLayout == null) {
        break missingId;
      }

      // The FrameLayout cast on the root comes last, so a root of another type is only detected
      // once every child has been found.
      return new RecruitBusinessCardBinding((FrameLayout) rootView, licencePicture, bottomLayout,
          mainPageButton, previewButton, submitButton, certificationYesLayout, companyNameEdit,
          contactsEdit, contactsPhoneEdit, addressAreaEdit, addressAreaLayout, detailAddressEdit,
          detailAddressLocation, companyEdit, industryEdit, industryLayout, companySizeLayout);
    }
    // Only the first absent id is reported. If two ids are missing, fixing the first one makes the
    // next run report the second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
