/*
 * Gives typed access to the views of the recruit_activity_certification_info_layout layout. The
 * inflate overloads produce the root view, bind finds each required child by id, and the
 * constructor stores the results in final fields. Lookups run in a fixed order and stop at the
 * first id with no view. bind then throws a NullPointerException carrying that id's resource name,
 * so no binding is ever returned with a missing view. The root must be a FrameLayout, and one
 * field holds a ViewStub whose target layout is not inflated here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LimitEditTextLayout;

public final class RecruitCertificationInfoLayoutBinding {
  /**
   * The inflated root itself; bind casts it to FrameLayout only after all child lookups have
   * succeeded.
   */
  public final FrameLayout rootView;

  public final ImageView recruitBusinessLicencePictureIv;

  public final EditText recruitBusinessNumRegitEdit;

  /**
   * Keeps the ViewStub as found at bind time. Once inflated, a stub replaces itself in its parent,
   * so this field then refers to the detached stub rather than the inflated content. bind must run
   * while the stub is still in the tree, or the lookup for its id may find nothing.
   */
  public final ViewStub recruitCertificationNoLayout;

  public final TextView recruitCertificationSubmitBtnTv;

  public final RelativeLayout recruitCertificationYesLayout;

  public final EditText recruitCetfinfoCompanyNameEdit;

  public final EditText recruitCetfinfoContactsEdit;

  public final EditText recruitCetfinfoContactsPhoneEdit;

  public final EditText recruitCompanyAddressAreaEdit;

  public final RelativeLayout recruitCompanyAddressAreaLayout;

  /**
   * Typed as the custom LimitEditTextLayout; the view under this id must be that class or a
   * subclass, or bind fails at its cast.
   */
  public final LimitEditTextLayout recruitCompanyDescriptionLayout;

  public final EditText recruitCompanyDetailAddressEdit;

  public final EditText recruitCompanyEdit;

  public final EditText recruitCompanyIndustryEdit;

  public final RelativeLayout recruitCompanyIndustryLayout;

  public final RelativeLayout recruitCompanySizeLayout;

  public final RelativeLayout recruitRemindLayout;

  public final TextView recruitRemindRightTv;

  public final TextView recruitRemindStateTv;

  public final TextView recruitRemindTv;

  /**
   * Stores the references as given without checking them; bind is the path that guarantees every
   * field is non-null.
   */
  public RecruitCertificationInfoLayoutBinding(FrameLayout rootView,
      ImageView recruitBusinessLicencePictureIv,
      EditText recruitBusinessNumRegitEdit,
      ViewStub recruitCertificationNoLayout,
      TextView recruitCertificationSubmitBtnTv,
      RelativeLayout recruitCertificationYesLayout,
      EditText recruitCetfinfoCompanyNameEdit,
      EditText recruitCetfinfoContactsEdit,
      EditText recruitCetfinfoContactsPhoneEdit,
      EditText recruitCompanyAddressAreaEdit,
      RelativeLayout recruitCompanyAddressAreaLayout,
      LimitEditTextLayout recruitCompanyDescriptionLayout,
      EditText recruitCompanyDetailAddressEdit, EditText recruitCompanyEdit,
      EditText recruitCompanyIndustryEdit,
      RelativeLayout recruitCompanyIndustryLayout,
      RelativeLayout recruitCompanySizeLayout,
      RelativeLayout recruitRemindLayout, TextView recruitRemindRightTv,
      TextView recruitRemindStateTv, TextView recruitRemindTv) {
    this.rootView = rootView;
    this.recruitBusinessLicencePictureIv = recruitBusinessLicencePictureIv;
    this.recruitBusinessNumRegitEdit = recruitBusinessNumRegitEdit;
    this.recruitCertificationNoLayout = recruitCertificationNoLayout;
    this.recruitCertificationSubmitBtnTv = recruitCertificationSubmitBtnTv;
    this.recruitCertificationYesLayout = recruitCertificationYesLayout;
    this.recruitCetfinfoCompanyNameEdit = recruitCetfinfoCompanyNameEdit;
    this.recruitCetfinfoContactsEdit = recruitCetfinfoContactsEdit;
    this.recruitCetfinfoContactsPhoneEdit = recruitCetfinfoContactsPhoneEdit;
    this.recruitCompanyAddressAreaEdit = recruitCompanyAddressAreaEdit;
    this.recruitCompanyAddressAreaLayout = recruitCompanyAddressAreaLayout;
    this.recruitCompanyDescriptionLayout = recruitCompanyDescriptionLayout;
    this.recruitCompanyDetailAddressEdit = recruitCompanyDetailAddressEdit;
    this.recruitCompanyEdit = recruitCompanyEdit;
    this.recruitCompanyIndustryEdit = recruitCompanyIndustryEdit;
    this.recruitCompanyIndustryLayout = recruitCompanyIndustryLayout;
    this.recruitCompanySizeLayout = recruitCompanySizeLayout;
    this.recruitRemindLayout = recruitRemindLayout;
    this.recruitRemindRightTv = recruitRemindRightTv;
    this.recruitRemindStateTv = recruitRemindStateTv;
    this.recruitRemindTv = recruitRemindTv;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root gets no layout parameters from a parent and stays
   * unattached, and passing false keeps the null parent away from addView.
   */
  public static RecruitCertificationInfoLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecruitCertificationInfoLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout parameters; attachToRoot
    // is false so the call returns the new root, which bind needs, and attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.recruit_activity_certification_info_layout, parent, false);
    // Callers passing true must also pass a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block acts as an early exit: each step assigns id before its lookup, so a break
   * leaves id equal to the first id that was not found. If, say, recruit_company_edit is missing,
   * the twelve lookups before it succeed, id holds recruit_company_edit, and the later lookups
   * never run. A view found with an unexpected class raises ClassCastException at its cast rather
   * than the missing-view exception.
   */
  public static RecruitCertificationInfoLayoutBinding bind(View rootView) {
    int id;
    // Leaving this block keeps the id of the first view that is missing.
    missingId: {
      id = R.id.recruit_business_licence_picture_iv;
      // findChildViewById looks only below rootView and returns null when no descendant has the
      // id; casting null is legal, so the null check that follows is what decides.
      ImageView recruitBusinessLicencePictureIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (recruitBusinessLicencePictureIv == null) {
        break missingId;
      }

      id = R.id.recruit_business_num_regit_edit;
      EditText recruitBusinessNumRegitEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (recruitBusinessNumRegitEdit == null) {
        break missingId;
      }

      id = R.id.recruit_certification_no_layout;
      ViewStub recruitCertificationNoLayout = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (recruitCertificationNoLayout == null) {
        break missingId;
      }

      id = R.id.recruit_certification_submit_btn_tv;
      TextView recruitCertificationSubmitBtnTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitCertificationSubmitBtnTv == null) {
        break missingId;
      }

      id = R.id.recruit_certification_yes_layout;
      RelativeLayout recruitCertificationYesLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitCertificationYesLayout == null) {
        break missingId;
      }

      id = R.id.recruit_cetfinfo_company_name_edit;
      EditText recruitCetfinfoCompanyNameEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (recruitCetfinfoCompanyNameEdit == null) {
        break missingId;
      }

      id = R.id.recruit_cetfinfo_contacts_edit;
      EditText recruitCetfinfoContactsEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (recruitCetfinfoContactsEdit == null) {
        break missingId;
      }

      id = R.id.recruit_cetfinfo_contacts_phone_edit;
      EditText recruitCetfinfoContactsPhoneEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (recruitCetfinfoContactsPhoneEdit == null) {
        break missingId;
      }

      id = R.id.recruit_company_address_area_edit;
      EditText recruitCompanyAddressAreaEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (recruitCompanyAddressAreaEdit == null) {
        break missingId;
      }

      id = R.id.recruit_company_address_area_layout;
      RelativeLayout recruitCompanyAddressAreaLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitCompanyAddressAreaLayout == null) {
        break missingId;
      }

      id = R.id.recruit_company_description_layout;
      LimitEditTextLayout recruitCompanyDescriptionLayout = (LimitEditTextLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitCompanyDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.recruit_company_detail_address_edit;
      EditText recruitCompanyDetailAddressEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (recruitCompanyDetailAddressEdit == null) {
        break missingId;
      }

      id = R.id.recruit_company_edit;
      EditText recruitCompanyEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (recruitCompanyEdit == null) {
        break missingId;
      }

      id = R.id.recruit_company_industry_edit;
      EditText recruitCompanyIndustryEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (recruitCompanyIndustryEdit == null) {
        break missingId;
      }

      id = R.id.recruit_company_industry_layout;
      RelativeLayout recruitCompanyIndustryLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitCompanyIndustryLayout == null) {
        break missingId;
      }

      id = R.id.recruit_company_size_layout;
      RelativeLayout recruitCompanySizeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitCompanySizeLayout == null) {
        break missingId;
      }

      id = R.id.recruit_remind_layout;
      RelativeLayout recruitRemindLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitRemindLayout == null) {
        break missingId;
      }

      id = R.id.recruit_remind_right_tv;
      TextView recruitRemindRightTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitRemindRightTv == null) {
        break missingId;
      }

      id = R.id.recruit_remind_state_tv;
      TextView recruitRemindStateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitRemindStateTv == null) {
        break missingId;
      }

      id = R.id.recruit_remind_tv;
      TextView recruitRemindTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitRemindTv == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view; the root cast to FrameLayout happens
      // here, so a missing child is reported before a root of another type.
      return new RecruitCertificationInfoLayoutBinding((FrameLayout) rootView,
          recruitBusinessLicencePictureIv, recruitBusinessNumRegitEdit,
          recruitCertificationNoLayout, recruitCertificationSubmitBtnTv,
          recruitCertificationYesLayout, recruitCetfinfoCompanyNameEdit,
          recruitCetfinfoContactsEdit, recruitCetfinfoContactsPhoneEdit,
          recruitCompanyAddressAreaEdit, recruitCompanyAddressAreaLayout,
          recruitCompanyDescriptionLayout, recruitCompanyDetailAddressEdit,
          recruitCompanyEdit, recruitCompanyIndustryEdit, recruitCompanyIndustryLayout,
          recruitCompanySizeLayout, recruitRemindLayout, recruitRemindRightTv,
          recruitRemindStateTv, recruitRemindTv);
    }
    // Only reached through a break; getResourceName maps the saved numeric id to its full resource
    // name (package, type and entry) for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that catch this receive no binding object, so there is never a partly filled
    // instance to deal with.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
