/*
 * Binds a form layout rooted in a RelativeLayout to 43 final fields: the root, 41 child views and
 * one nested binding built from the view with id plan. inflate creates the layout from its
 * resource and passes it to bind. bind looks up each child by id in a fixed order, stops at the
 * first one absent and throws with its resource name, and otherwise calls the constructor with
 * every reference. Once built, the object only holds these references and keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import ch.ielse.view.SwitchView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LimitEditTextLayout;

public final class RecruitFulltimeJobBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; all 42 lookups search beneath it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView addTv;

  /**
   * This field and the next two come from ids beginning housesell_release_battery, unlike the
   * recruit prefix of most ids in this class.
   */
  @NonNull
  public final LinearLayout housesellReleaseBatteryLy;

  @NonNull
  public final TextView housesellReleaseBatteryNotice;

  /**
   * Bound from id housesell_release_battery_togle, spelled differently from this field, so a text
   * search for one name will not find the other.
   */
  @NonNull
  public final SwitchView housesellReleaseBatteryToggle;

  /**
   * A nested binding rather than a view: bind finds the view with id plan and keeps here the
   * result of CustomPlanBinding.bind on it.
   */
  @NonNull
  public final CustomPlanBinding plan;

  @NonNull
  public final ImageView recruitCompanyDetailAddressLocation;

  @NonNull
  public final EditText recruitCompanyEdit;

  @NonNull
  public final EditText recruitCompanyIndustryEdit;

  @NonNull
  public final LinearLayout recruitCompanyIndustryLayout;

  @NonNull
  public final LinearLayout recruitCompanySizeLayout;

  @NonNull
  public final LinearLayout recruitDescriptionLayout;

  @NonNull
  public final ScrollView recruitFulltimeScrollview;

  /**
   * Declared as TextView, so bind finds and casts the submit control as a TextView.
   */
  @NonNull
  public final TextView recruitFulltimejobSubmitBtnTv;

  /**
   * The five fields whose names contain Issceptjob (contacts edit and name, phone edit and name,
   * detail address edit) are bound from ids with that same issceptjob spelling.
   */
  @NonNull
  public final EditText recruitIssceptjobContactsEdit;

  @NonNull
  public final TextView recruitIssceptjobContactsName;

  @NonNull
  public final EditText recruitIssceptjobContactsPhoneEdit;

  @NonNull
  public final TextView recruitIssceptjobContactsPhoneName;

  @NonNull
  public final EditText recruitIssceptjobDetailAddressEdit;

  /**
   * The year fields use the prefix issfulljob, while the later recruit fields use issfulltjob;
   * each id must be written with its exact spelling.
   */
  @NonNull
  public final EditText recruitIssfulljobYearEdit;

  @NonNull
  public final LinearLayout recruitIssfulljobYearLayout;

  @NonNull
  public final EditText recruitIssfulltjobCompanyEdit;

  @NonNull
  public final TextView recruitIssfulltjobCompanyName;

  /**
   * Typed as LimitEditTextLayout, so bind casts to that class and throws ClassCastException if the
   * layout puts another view class under this id.
   */
  @NonNull
  public final LimitEditTextLayout recruitIssfulltjobDescriptionLayout;

  @NonNull
  public final EditText recruitIssfulltjobEducationLevelEdit;

  @NonNull
  public final LinearLayout recruitIssfulltjobEducationLevelLayout;

  @NonNull
  public final EditText recruitIssfulltjobJobEdit;

  @NonNull
  public final LinearLayout recruitIssfulltjobJobLayout;

  @NonNull
  public final EditText recruitIssfulltjobLabelsEdit;

  @NonNull
  public final LinearLayout recruitIssfulltjobLabelsLayout;

  /**
   * Bound from id recruit_issfulltjob_name, which lacks the _layout ending of the field name.
   */
  @NonNull
  public final LinearLayout recruitIssfulltjobNameLayout;

  /**
   * Declared as TextView although named Edit, so EditText-only methods need a cast. Changing the
   * type means changing this field, the constructor parameter and the cast in bind together.
   */
  @NonNull
  public final TextView recruitIssfulltjobNameEdit;

  @NonNull
  public final LinearLayout recruitIssfulltjobSlaryEditLy;

  @NonNull
  public final LinearLayout recruitIssfulltjobSlaryFaceCheckLayout;

  @NonNull
  public final CheckBox recruitIssfulltjobSlaryFaceCheckbox;

  @NonNull
  public final TextView recruitIssfulltjobSlaryFaceChecklabel;

  /**
   * This and the low edit are both EditText and sit next to each other in the constructor, so
   * swapping them at the call in bind compiles and silently exchanges the two views.
   */
  @NonNull
  public final EditText recruitIssfulltjobSlaryHighEdit;

  @NonNull
  public final EditText recruitIssfulltjobSlaryLowEdit;

  @NonNull
  public final LinearLayout recruitIssfulltjobWagesLayout;

  @NonNull
  public final EditText recruitIssfulltjobWorkspaceEdit;

  @NonNull
  public final LinearLayout recruitIssfulltjobWorkspaceLayout;

  @NonNull
  public final RelativeLayout recruitRemindRl;

  @NonNull
  public final TextView recruitRemindTv;

  public RecruitFulltimeJobBinding(@NonNull RelativeLayout rootView, @NonNull TextView addTv,
      @NonNull LinearLayout housesellReleaseBatteryLy,
      @NonNull TextView housesellReleaseBatteryNotice,
      @NonNull SwitchView housesellReleaseBatteryToggle, @NonNull CustomPlanBinding plan,
      @NonNull ImageView recruitCompanyDetailAddressLocation,
      @NonNull EditText recruitCompanyEdit, @NonNull EditText recruitCompanyIndustryEdit,
      @NonNull LinearLayout recruitCompanyIndustryLayout,
      @NonNull LinearLayout recruitCompanySizeLayout,
      @NonNull LinearLayout recruitDescriptionLayout,
      @NonNull ScrollView recruitFulltimeScrollview,
      @NonNull TextView recruitFulltimejobSubmitBtnTv,
      @NonNull EditText recruitIssceptjobContactsEdit,
      @NonNull TextView recruitIssceptjobContactsName,
      @NonNull EditText recruitIssceptjobContactsPhoneEdit,
      @NonNull TextView recruitIssceptjobContactsPhoneName,
      @NonNull EditText recruitIssceptjobDetailAddressEdit,
      @NonNull EditText recruitIssfulljobYearEdit,
      @NonNull LinearLayout recruitIssfulljobYearLayout,
      @NonNull EditText recruitIssfulltjobCompanyEdit,
      @NonNull TextView recruitIssfulltjobCompanyName,
      @NonNull LimitEditTextLayout recruitIssfulltjobDescriptionLayout,
      @NonNull EditText recruitIssfulltjobEducationLevelEdit,
      @NonNull LinearLayout recruitIssfulltjobEducationLevelLayout,
      @NonNull EditText recruitIssfulltjobJobEdit, @NonNull LinearLayout recruitIssfulltjobJobLayout,
      @NonNull EditText recruitIssfulltjobLabelsEdit,
      @NonNull LinearLayout recruitIssfulltjobLabelsLayout,
      @NonNull LinearLayout recruitIssfulltjobNameLayout,
      @NonNull TextView recruitIssfulltjobNameEdit,
      @NonNull LinearLayout recruitIssfulltjobSlaryEditLy,
      @NonNull LinearLayout recruitIssfulltjobSlaryFaceCheckLayout,
      @NonNull CheckBox recruitIssfulltjobSlaryFaceCheckbox,
      @NonNull TextView recruitIssfulltjobSlaryFaceChecklabel,
      @NonNull EditText recruitIssfulltjobSlaryHighEdit,
      @NonNull EditText recruitIssfulltjobSlaryLowEdit,
      @NonNull LinearLayout recruitIssfulltjobWagesLayout,
      @NonNull EditText recruitIssfulltjobWorkspaceEdit,
      @NonNull LinearLayout recruitIssfulltjobWorkspaceLayout,
      @NonNull RelativeLayout recruitRemindRl, @NonNull TextView recruitRemindTv) {
    this.rootView = rootView;
    this.addTv = addTv;
    this.housesellReleaseBatteryLy = housesellReleaseBatteryLy;
    this.housesellReleaseBatteryNotice = housesellReleaseBatteryNotice;
    this.housesellReleaseBatteryToggle = housesellReleaseBatteryToggle;
    this.plan = plan;
    this.recruitCompanyDetailAddressLocation = recruitCompanyDetailAddressLocation;
    this.recruitCompanyEdit = recruitCompanyEdit;
    this.recruitCompanyIndustryEdit = recruitCompanyIndustryEdit;
    this.recruitCompanyIndustryLayout = recruitCompanyIndustryLayout;
    this.recruitCompanySizeLayout = recruitCompanySizeLayout;
    this.recruitDescriptionLayout = recruitDescriptionLayout;
    this.recruitFulltimeScrollview = recruitFulltimeScrollview;
    this.recruitFulltimejobSubmitBtnTv = recruitFulltimejobSubmitBtnTv;
    this.recruitIssceptjobContactsEdit = recruitIssceptjobContactsEdit;
    this.recruitIssceptjobContactsName = recruitIssceptjobContactsName;
    this.recruitIssceptjobContactsPhoneEdit = recruitIssceptjobContactsPhoneEdit;
    this.recruitIssceptjobContactsPhoneName = recruitIssceptjobContactsPhoneName;
    this.recruitIssceptjobDetailAddressEdit = recruitIssceptjobDetailAddressEdit;
    this.recruitIssfulljobYearEdit = recruitIssfulljobYearEdit;
    this.recruitIssfulljobYearLayout = recruitIssfulljobYearLayout;
    this.recruitIssfulltjobCompanyEdit = recruitIssfulltjobCompanyEdit;
    this.recruitIssfulltjobCompanyName = recruitIssfulltjobCompanyName;
    this.recruitIssfulltjobDescriptionLayout = recruitIssfulltjobDescriptionLayout;
    this.recruitIssfulltjobEducationLevelEdit = recruitIssfulltjobEducationLevelEdit;
    this.recruitIssfulltjobEducationLevelLayout = recruitIssfulltjobEducationLevelLayout;
    this.recruitIssfulltjobJobEdit = recruitIssfulltjobJobEdit;
    this.recruitIssfulltjobJobLayout = recruitIssfulltjobJobLayout;
    this.recruitIssfulltjobLabelsEdit = recruitIssfulltjobLabelsEdit;
    this.recruitIssfulltjobLabelsLayout = recruitIssfulltjobLabelsLayout;
    this.recruitIssfulltjobNameLayout = recruitIssfulltjobNameLayout;
    this.recruitIssfulltjobNameEdit = recruitIssfulltjobNameEdit;
    this.recruitIssfulltjobSlaryEditLy = recruitIssfulltjobSlaryEditLy;
    this.recruitIssfulltjobSlaryFaceCheckLayout = recruitIssfulltjobSlaryFaceCheckLayout;
    this.recruitIssfulltjobSlaryFaceCheckbox = recruitIssfulltjobSlaryFaceCheckbox;
    this.recruitIssfulltjobSlaryFaceChecklabel = recruitIssfulltjobSlaryFaceChecklabel;
    this.recruitIssfulltjobSlaryHighEdit = recruitIssfulltjobSlaryHighEdit;
    this.recruitIssfulltjobSlaryLowEdit = recruitIssfulltjobSlaryLowEdit;
    this.recruitIssfulltjobWagesLayout = recruitIssfulltjobWagesLayout;
    this.recruitIssfulltjobWorkspaceEdit = recruitIssfulltjobWorkspaceEdit;
    this.recruitIssfulltjobWorkspaceLayout = recruitIssfulltjobWorkspaceLayout;
    this.recruitRemindRl = recruitRemindRl;
    this.recruitRemindTv = recruitRemindTv;
  }

  /**
   * Returns the same RelativeLayout that bind received, as the root of the whole form.
   */
  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static RecruitFulltimeJobBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecruitFulltimeJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params because attach is false here; the explicit addView below
    // does any attaching. attachToParent true with a null parent throws NullPointerException from
    // addView.
    View root = inflater.inflate(R.layout.recruit_activity_fulltime_job_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when a child view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any existing view tree with the expected ids and builds a new object on each call, so
   * two calls on one root yield two bindings holding the same references.
   */
  @NonNull
  public static RecruitFulltimeJobBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after an early exit from the block it holds the id that came back
    // null.
    int id;
    // The first missing view breaks out with its id to the exception below.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss; with both add_tv and plan
      // absent, for example, only add_tv is named in the message.
      id = R.id.add_tv;
      // findChildViewById returns null when nothing beneath rootView has this id; a match of the
      // wrong class fails the cast with ClassCastException and skips the missing-view message.
      TextView addTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addTv == null) {
        break missingId;
      }

      id = R.id.housesell_release_battery_ly;
      LinearLayout housesellReleaseBatteryLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseBatteryLy == null) {
        break missingId;
      }

      id = R.id.housesell_release_battery_notice;
      TextView housesellReleaseBatteryNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseBatteryNotice == null) {
        break missingId;
      }

      id = R.id.housesell_release_battery_togle;
      // Cast to the library SwitchView class; the layout must use that class under this id for the
      // cast to succeed.
      SwitchView housesellReleaseBatteryToggle = (SwitchView) ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseBatteryToggle == null) {
        break missingId;
      }

      id = R.id.plan;
      // Kept as a plain View since only its presence is checked here; anything
      // CustomPlanBinding.bind throws on it leaves this method directly, not through the
      // missing-view path.
      View plan_ = ViewBindings.findChildViewById(rootView, id);
      if (plan_ == null) {
        break missingId;
      }
      // The nested binding is created at once, before the later lookups; if one of those then
      // fails, it is discarded along with everything else found so far.
      CustomPlanBinding plan = CustomPlanBinding.bind(plan_);

      // Worked trace: if this id is absent, five lookups (add_tv through plan) have already
      // succeeded, id holds R.id.recruit_company_detail_address_location at the break, and the
      // message ends with that entry name.
      id = R.id.recruit_company_detail_address_location;
      ImageView recruitCompanyDetailAddressLocation = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (recruitCompanyDetailAddressLocation == null) {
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
      LinearLayout recruitCompanyIndustryLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitCompanyIndustryLayout == null) {
        break missingId;
      }

      id = R.id.recruit_company_size_layout;
      LinearLayout recruitCompanySizeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitCompanySizeLayout == null) {
        break missingId;
      }

      id = R.id.recruit_description_layout;
      LinearLayout recruitDescriptionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.recruit_fulltime_scrollview;
      ScrollView recruitFulltimeScrollview = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (recruitFulltimeScrollview == null) {
        break missingId;
      }

      id = R.id.recruit_fulltimejob_submit_btn_tv;
      TextView recruitFulltimejobSubmitBtnTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitFulltimejobSubmitBtnTv == null) {
        break missingId;
      }

      id = R.id.recruit_issceptjob_contacts_edit;
      EditText recruitIssceptjobContactsEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (recruitIssceptjobContactsEdit == null) {
        break missingId;
      }

      id = R.id.recruit_issceptjob_contacts_name;
      TextView recruitIssceptjobContactsName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitIssceptjobContactsName == null) {
        break missingId;
      }

      id = R.id.recruit_issceptjob_contacts_phone_edit;
      EditText recruitIssceptjobContactsPhoneEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (recruitIssceptjobContactsPhoneEdit == null) {
        break missingId;
      }

      id = R.id.recruit_issceptjob_contacts_phone_name;
      TextView recruitIssceptjobContactsPhoneName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitIssceptjobContactsPhoneName == null) {
        break missingId;
      }

      id = R.id.recruit_issceptjob_detail_address_edit;
      EditText recruitIssceptjobDetailAddressEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (recruitIssceptjobDetailAddressEdit == null) {
        break missingId;
      }

      id = R.id.recruit_issfulljob_year_edit;
      EditText recruitIssfulljobYearEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (recruitIssfulljobYearEdit == null) {
        break missingId;
      }

      id = R.id.recruit_issfulljob_year_layout;
      LinearLayout recruitIssfulljobYearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitIssfulljobYearLayout == null) {
        break missingId;
      }

      id = R.id.recruit_issfulltjob_company_edit;
      EditText recruitIssfulltjobCompanyEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (recruitIssfulltjobCompanyEdit == null) {
        break missingId;
      }

      id = R.id.recruit_issfulltjob_company_name;
      TextView recruitIssfulltjobCompanyName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitIssfulltjobCompanyName == null) {
        break missingId;
      }

      id = R.id.recruit_issfulltjob_description_layout;
      LimitEditTextLayout recruitIssfulltjobDescriptionLayout = (LimitEditTextLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitIssfulltjobDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.recruit_issfulltjob_education_level_edit;
      EditText recruitIssfulltjobEducationLevelEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (recruitIssfulltjobEducationLevelEdit == null) {
        break missingId;
      }

      id = R.id.recruit_issfulltjob_education_level_layout;
      LinearLayout recruitIssfulltjobEducationLevelLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitIssfulltjobEducationLevelLayout == null) {
        break missingId;
      }

      id = R.id.recruit_issfulltjob_job_edit;
      EditText recruitIssfulltjobJobEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (recruitIssfulltjobJobEdit == null) {
        break missingId;
      }

      id = R.id.recruit_issfulltjob_job_layout;
      LinearLayout recruitIssfulltjobJobLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitIssfulltjobJobLayout == null) {
        break missingId;
      }

      id = R.id.recruit_issfulltjob_labels_edit;
      EditText recruitIssfulltjobLabelsEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (recruitIssfulltjobLabelsEdit == null) {
        break missingId;
      }

      id = R.id.recruit_issfulltjob_labels_layout;
      LinearLayout recruitIssfulltjobLabelsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitIssfulltjobLabelsLayout == null) {
        break missingId;
      }

      id = R.id.recruit_issfulltjob_name;
      LinearLayout recruitIssfulltjobNameLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitIssfulltjobNameLayout == null) {
        break missingId;
      }

      id = R.id.recruit_issfulltjob_name_edit;
      TextView recruitIssfulltjobNameEdit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitIssfulltjobNameEdit == null) {
        break missingId;
      }

      id = R.id.recruit_issfulltjob_slary_edit_ly;
      LinearLayout recruitIssfulltjobSlaryEditLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitIssfulltjobSlaryEditLy == null) {
        break missingId;
      }

      // The id ends in checkLayout with a capital L; generated R names keep that exact case, so a
      // lowercase reference would not compile.
      id = R.id.recruit_issfulltjob_slary_face_checkLayout;
      LinearLayout recruitIssfulltjobSlaryFaceCheckLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitIssfulltjobSlaryFaceCheckLayout == null) {
        break missingId;
      }

      id = R.id.recruit_issfulltjob_slary_face_checkbox;
      CheckBox recruitIssfulltjobSlaryFaceCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (recruitIssfulltjobSlaryFaceCheckbox == null) {
        break missingId;
      }

      id = R.id.recruit_issfulltjob_slary_face_checklabel;
      TextView recruitIssfulltjobSlaryFaceChecklabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitIssfulltjobSlaryFaceChecklabel == null) {
        break missingId;
      }

      // The high edit is looked up before the low one, the same order the two take in the
      // constructor.
      id = R.id.recruit_issfulltjob_slary_high_edit;
      EditText recruitIssfulltjobSlaryHighEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (recruitIssfulltjobSlaryHighEdit == null) {
        break missingId;
      }

      id = R.id.recruit_issfulltjob_slary_low_edit;
      EditText recruitIssfulltjobSlaryLowEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (recruitIssfulltjobSlaryLowEdit == null) {
        break missingId;
      }

      id = R.id.recruit_issfulltjob_wages_layout;
      LinearLayout recruitIssfulltjobWagesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitIssfulltjobWagesLayout == null) {
        break missingId;
      }

      id = R.id.recruit_issfulltjob_workspace_edit;
      EditText recruitIssfulltjobWorkspaceEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (recruitIssfulltjobWorkspaceEdit == null) {
        break missingId;
      }

      id = R.id.recruit_issfulltjob_workspace_layout;
      LinearLayout recruitIssfulltjobWorkspaceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitIssfulltjobWorkspaceLayout == null) {
        break missingId;
      }

      id = R.id.recruit_remind_rl;
      RelativeLayout recruitRemindRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitRemindRl == null) {
        break missingId;
      }

      // Last of 42 lookups; once it succeeds the return below always runs and the exception path
      // is not taken.
      id = R.id.recruit_remind_tv;
      TextView recruitRemindTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitRemindTv == null) {
        break missingId;
      }

      // Forty-three positional arguments, many sharing the types EditText, LinearLayout or
      // TextView, so a swap between two of the same type compiles and binds the wrong view; this
      // list must follow the constructor parameter order exactly.
      return new RecruitFulltimeJobBinding((RelativeLayout) rootView, addTv,
          housesellReleaseBatteryLy, housesellReleaseBatteryNotice, housesellReleaseBatteryToggle,
          plan, recruitCompanyDetailAddressLocation, recruitCompanyEdit, recruitCompanyIndustryEdit,
          recruitCompanyIndustryLayout, recruitCompanySizeLayout, recruitDescriptionLayout,
          recruitFulltimeScrollview, recruitFulltimejobSubmitBtnTv, recruitIssceptjobContactsEdit,
          recruitIssceptjobContactsName, recruitIssceptjobContactsPhoneEdit,
          recruitIssceptjobContactsPhoneName, recruitIssceptjobDetailAddressEdit,
          recruitIssfulljobYearEdit, recruitIssfulljobYearLayout, recruitIssfulltjobCompanyEdit,
          recruitIssfulltjobCompanyName, recruitIssfulltjobDescriptionLayout,
          recruitIssfulltjobEducationLevelEdit, recruitIssfulltjobEducationLevelLayout,
          recruitIssfulltjobJobEdit, recruitIssfulltjobJobLayout, recruitIssfulltjobLabelsEdit,
          recruitIssfulltjobLabelsLayout, recruitIssfulltjobNameLayout, recruitIssfulltjobNameEdit, recruitIssfulltjobSlaryEditLy,
          recruitIssfulltjobSlaryFaceCheckLayout, recruitIssfulltjobSlaryFaceCheckbox,
          recruitIssfulltjobSlaryFaceChecklabel, recruitIssfulltjobSlaryHighEdit,
          recruitIssfulltjobSlaryLowEdit, recruitIssfulltjobWagesLayout,
          recruitIssfulltjobWorkspaceEdit, recruitIssfulltjobWorkspaceLayout, recruitRemindRl,
          recruitRemindTv);
    }
    // Reached only through a break; getResourceName turns the saved numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Whichever of the 42 lookups failed, the caller receives this one exception type, so code
    // catching it can tell the views apart only by the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
