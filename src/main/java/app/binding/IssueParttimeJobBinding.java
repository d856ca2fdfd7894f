/*
 * Ties the views of R.layout.recruit_activity_issue_parttime_job_layout to final fields so callers
 * reach them without repeated lookups. Callers can call inflate, which inflates that layout and
 * passes its root to bind, or they can call bind directly on a root that is already inflated. bind
 * looks up each required child id in a fixed order. If one is absent it stops and throws a
 * NullPointerException that names it; otherwise it passes every view to the constructor. The view
 * with id plan is handed to CustomPlanBinding.bind, so that nested binding's own checks run inside
 * this one. A finished instance only holds references and keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import ch.ielse.view.SwitchView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LimitEditTextLayout;

/**
 * Every field is final and is set once by the constructor, and bind is the only code shown that
 * fills them with views it has checked for null.
 */
public final class IssueParttimeJobBinding {
  /**
   * The top view of the inflated layout. bind fills it by casting the root it was given, so it is
   * the same object whose children were searched, and getRoot returns it.
   */
  public final RelativeLayout root;

  public final TextView addTv;

  public final LinearLayout housesellReleaseBatteryLy;

  public final TextView housesellReleaseBatteryNotice;

  /**
   * The type comes from the ch.ielse.view library. bind finds it under
   * R.id.housesell_release_battery_togle, which is spelled differently from this field, so search
   * the layout XML by that id spelling.
   */
  public final SwitchView housesellReleaseBatteryToggle;

  /**
   * This is a nested binding, not a view. CustomPlanBinding.bind builds it from the view with id
   * R.id.plan, and the included layout's children are reached through it.
   */
  public final CustomPlanBinding plan;

  public final ImageView recruitCompanyDetailAddressLocation;

  public final EditText recruitCompanyEdit;

  public final EditText recruitCompanyIndustryEdit;

  public final LinearLayout recruitCompanyIndustryLayout;

  public final LinearLayout recruitCompanySizeLayout;

  public final LinearLayout recruitDescriptionLayout;

  public final EditText recruitIssceptjobBalanceTypeEdit;

  public final LinearLayout recruitIssceptjobBalanceTypeLayout;

  public final EditText recruitIssceptjobCompanyNameEdit;

  public final EditText recruitIssceptjobContactsEdit;

  public final TextView recruitIssceptjobContactsName;

  public final EditText recruitIssceptjobContactsPhoneEdit;

  public final TextView recruitIssceptjobContactsPhoneName;

  /**
   * A custom view type from the app's view package, filled from
   * R.id.recruit_issceptjob_description_layout. The field keeps that id's spelling.
   */
  public final LimitEditTextLayout recruitIssceptjobDescriptionLayout;

  public final EditText recruitIssceptjobDetailAddressEdit;

  public final EditText recruitIssceptjobWagesEdit;

  public final TextView recruitIssceptjobWagesName;

  public final TextView recruitIssceptjobWagesUnit;

  public final EditText recruitIssceptjobWorkspaceEdit;

  public final LinearLayout recruitIssceptjobWorkspaceLayout;

  public final TextView recruitIssfulltjobCompanyName;

  public final LinearLayout recruitIssfulltjobName;

  public final EditText recruitIssueptjobJobTimeEdit;

  public final LinearLayout recruitIssueptjobJobTimeLayout;

  public final EditText recruitIssueptjobNameEdit;

  public final ScrollView recruitIssueptjobScrollview;

  public final TextView recruitIssueptjobSubmitBtnTv;

  public final EditText recruitIssueptjobTypeEdit;

  public final LinearLayout recruitIssueptjobTypeLayout;

  public final RelativeLayout recruitRemindRl;

  public final TextView recruitRemindTv;

  /**
   * Stores each argument as given, with no null or type check. bind is the path that guarantees
   * every reference is a found, non-null view, so code that calls this public constructor directly
   * must ensure that itself.
   */
  public IssueParttimeJobBinding(
      RelativeLayout root,
      TextView addTv,
      LinearLayout housesellReleaseBatteryLy,
      TextView housesellReleaseBatteryNotice,
      SwitchView housesellReleaseBatteryToggle,
      CustomPlanBinding plan,
      ImageView recruitCompanyDetailAddressLocation,
      EditText recruitCompanyEdit,
      EditText recruitCompanyIndustryEdit,
      LinearLayout recruitCompanyIndustryLayout,
      LinearLayout recruitCompanySizeLayout,
      LinearLayout recruitDescriptionLayout,
      EditText recruitIssceptjobBalanceTypeEdit,
      LinearLayout recruitIssceptjobBalanceTypeLayout,
      EditText recruitIssceptjobCompanyNameEdit,
      EditText recruitIssceptjobContactsEdit,
      TextView recruitIssceptjobContactsName,
      EditText recruitIssceptjobContactsPhoneEdit,
      TextView recruitIssceptjobContactsPhoneName,
      LimitEditTextLayout recruitIssceptjobDescriptionLayout,
      EditText recruitIssceptjobDetailAddressEdit,
      EditText recruitIssceptjobWagesEdit,
      TextView recruitIssceptjobWagesName,
      TextView recruitIssceptjobWagesUnit,
      EditText recruitIssceptjobWorkspaceEdit,
      LinearLayout recruitIssceptjobWorkspaceLayout,
      TextView recruitIssfulltjobCompanyName,
      LinearLayout recruitIssfulltjobName,
      EditText recruitIssueptjobJobTimeEdit,
      LinearLayout recruitIssueptjobJobTimeLayout,
      EditText recruitIssueptjobNameEdit,
      ScrollView recruitIssueptjobScrollview,
      TextView recruitIssueptjobSubmitBtnTv,
      EditText recruitIssueptjobTypeEdit,
      LinearLayout recruitIssueptjobTypeLayout,
      RelativeLayout recruitRemindRl,
      TextView recruitRemindTv) {
    this.root = root;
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
    this.recruitIssceptjobBalanceTypeEdit = recruitIssceptjobBalanceTypeEdit;
    this.recruitIssceptjobBalanceTypeLayout = recruitIssceptjobBalanceTypeLayout;
    this.recruitIssceptjobCompanyNameEdit = recruitIssceptjobCompanyNameEdit;
    this.recruitIssceptjobContactsEdit = recruitIssceptjobContactsEdit;
    this.recruitIssceptjobContactsName = recruitIssceptjobContactsName;
    this.recruitIssceptjobContactsPhoneEdit = recruitIssceptjobContactsPhoneEdit;
    this.recruitIssceptjobContactsPhoneName = recruitIssceptjobContactsPhoneName;
    this.recruitIssceptjobDescriptionLayout = recruitIssceptjobDescriptionLayout;
    this.recruitIssceptjobDetailAddressEdit = recruitIssceptjobDetailAddressEdit;
    this.recruitIssceptjobWagesEdit = recruitIssceptjobWagesEdit;
    this.recruitIssceptjobWagesName = recruitIssceptjobWagesName;
    this.recruitIssceptjobWagesUnit = recruitIssceptjobWagesUnit;
    this.recruitIssceptjobWorkspaceEdit = recruitIssceptjobWorkspaceEdit;
    this.recruitIssceptjobWorkspaceLayout = recruitIssceptjobWorkspaceLayout;
    this.recruitIssfulltjobCompanyName = recruitIssfulltjobCompanyName;
    this.recruitIssfulltjobName = recruitIssfulltjobName;
    this.recruitIssueptjobJobTimeEdit = recruitIssueptjobJobTimeEdit;
    this.recruitIssueptjobJobTimeLayout = recruitIssueptjobJobTimeLayout;
    this.recruitIssueptjobNameEdit = recruitIssueptjobNameEdit;
    this.recruitIssueptjobScrollview = recruitIssueptjobScrollview;
    this.recruitIssueptjobSubmitBtnTv = recruitIssueptjobSubmitBtnTv;
    this.recruitIssueptjobTypeEdit = recruitIssueptjobTypeEdit;
    this.recruitIssueptjobTypeLayout = recruitIssueptjobTypeLayout;
    this.recruitRemindRl = recruitRemindRl;
    this.recruitRemindTv = recruitRemindTv;
  }

  /**
   * Returns the root stored by the constructor. After bind, that is the very view passed in, so it
   * keeps whatever parent that view already had.
   */
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is returned
   * detached, for the caller to attach.
   */
  public static IssueParttimeJobBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the addView
   * call below throws a NullPointerException.
   */
  public static IssueParttimeJobBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent. When parent is given, it still supplies the layout params the root is created with.
    View root = inflater.inflate(R.layout.recruit_activity_issue_parttime_job_layout, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, still keeps the returned View as the layout root that
      // bind expects to receive.
      parent.addView(root);
    }
    // Every child lookup happens in bind, so an inflated layout that lacks a required id fails
    // here with a NullPointerException.
    return bind(root);
  }

  /**
   * Works on any root of this layout, whether freshly inflated or inflated elsewhere, and returns
   * a binding only when every required child is found.
   */
  public static IssueParttimeJobBinding bind(View rootView) {
    // Assigned just before each lookup, so after a break it still holds the id of the view that
    // was missing.
    int id;
    // A failed lookup breaks out of this labeled block to the error path below, while full success
    // returns from inside it. The code after the block therefore runs only on failure.
    missingId: {
      // Lookups run in alphabetical order of id name, so only the first missing view is reported.
      // For example, if both recruit_company_edit and recruit_remind_tv are absent,
      // recruit_company_edit breaks first and is the one named.
      id = R.id.add_tv;
      // findChildViewById searches the descendants of rootView, not rootView itself. It returns
      // null when nothing matches or when rootView is not a ViewGroup, and the result is cast to
      // the declared type at the assignment.
      TextView addTv = ViewBindings.findChildViewById(rootView, id);
      if (addTv == null) {
        break missingId;
      }

      id = R.id.housesell_release_battery_ly;
      LinearLayout housesellReleaseBatteryLy = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseBatteryLy == null) {
        break missingId;
      }

      id = R.id.housesell_release_battery_notice;
      TextView housesellReleaseBatteryNotice = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseBatteryNotice == null) {
        break missingId;
      }

      id = R.id.housesell_release_battery_togle;
      SwitchView housesellReleaseBatteryToggle = ViewBindings.findChildViewById(rootView, id);
      if (housesellReleaseBatteryToggle == null) {
        break missingId;
      }

      id = R.id.plan;
      // The included layout is fetched as a plain View, because its own binding, not this one,
      // knows its children.
      View plan = ViewBindings.findChildViewById(rootView, id);
      if (plan == null) {
        break missingId;
      }
      // CustomPlanBinding.bind runs its own checks on the included view. Any exception it throws
      // leaves this method directly rather than going through the missing-id message below.
      CustomPlanBinding plan1 = CustomPlanBinding.bind(plan);

      id = R.id.recruit_company_detail_address_location;
      ImageView recruitCompanyDetailAddressLocation = ViewBindings.findChildViewById(rootView, id);
      if (recruitCompanyDetailAddressLocation == null) {
        break missingId;
      }

      id = R.id.recruit_company_edit;
      EditText recruitCompanyEdit = ViewBindings.findChildViewById(rootView, id);
      if (recruitCompanyEdit == null) {
        break missingId;
      }

      id = R.id.recruit_company_industry_edit;
      EditText recruitCompanyIndustryEdit = ViewBindings.findChildViewById(rootView, id);
      if (recruitCompanyIndustryEdit == null) {
        break missingId;
      }

      id = R.id.recruit_company_industry_layout;
      LinearLayout recruitCompanyIndustryLayout = ViewBindings.findChildViewById(rootView, id);
      if (recruitCompanyIndustryLayout == null) {
        break missingId;
      }

      id = R.id.recruit_company_size_layout;
      LinearLayout recruitCompanySizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (recruitCompanySizeLayout == null) {
        break missingId;
      }

      id = R.id.recruit_description_layout;
      LinearLayout recruitDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (recruitDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.recruit_issceptjob_balance_type_edit;
      EditText recruitIssceptjobBalanceTypeEdit = ViewBindings.findChildViewById(rootView, id);
      if (recruitIssceptjobBalanceTypeEdit == null) {
        break missingId;
      }

      id = R.id.recruit_issceptjob_balance_type_layout;
      LinearLayout recruitIssceptjobBalanceTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (recruitIssceptjobBalanceTypeLayout == null) {
        break missingId;
      }

      id = R.id.recruit_issceptjob_company_name_edit;
      EditText recruitIssceptjobCompanyNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (recruitIssceptjobCompanyNameEdit == null) {
        break missingId;
      }

      id = R.id.recruit_issceptjob_contacts_edit;
      EditText recruitIssceptjobContactsEdit = ViewBindings.findChildViewById(rootView, id);
      if (recruitIssceptjobContactsEdit == null) {
        break missingId;
      }

      id = R.id.recruit_issceptjob_contacts_name;
      TextView recruitIssceptjobContactsName = ViewBindings.findChildViewById(rootView, id);
      if (recruitIssceptjobContactsName == null) {
        break missingId;
      }

      id = R.id.recruit_issceptjob_contacts_phone_edit;
      EditText recruitIssceptjobContactsPhoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (recruitIssceptjobContactsPhoneEdit == null) {
        break missingId;
      }

      id = R.id.recruit_issceptjob_contacts_phone_name;
      TextView recruitIssceptjobContactsPhoneName = ViewBindings.findChildViewById(rootView, id);
      if (recruitIssceptjobContactsPhoneName == null) {
        break missingId;
      }

      id = R.id.recruit_issceptjob_description_layout;
      // The generic lookup is cast to LimitEditTextLayout at this assignment. A view of another
      // class under this id throws ClassCastException here instead of breaking to the missing-id
      // path.
      LimitEditTextLayout recruitIssceptjobDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (recruitIssceptjobDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.recruit_issceptjob_detail_address_edit;
      EditText recruitIssceptjobDetailAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (recruitIssceptjobDetailAddressEdit == null) {
        break missingId;
      }

      id = R.id.recruit_issceptjob_wages_edit;
      EditText recruitIssceptjobWagesEdit = ViewBindings.findChildViewById(rootView, id);
      if (recruitIssceptjobWagesEdit == null) {
        break missingId;
      }

      id = R.id.recruit_issceptjob_wages_name;
      TextView recruitIssceptjobWagesName = ViewBindings.findChildViewById(rootView, id);
      if (recruitIssceptjobWagesName == null) {
        break missingId;
      }

      id = R.id.recruit_issceptjob_wages_unit;
      TextView recruitIssceptjobWagesUnit = ViewBindings.findChildViewById(rootView, id);
      if (recruitIssceptjobWagesUnit == null) {
        break missingId;
      }

      id = R.id.recruit_issceptjob_workspace_edit;
      EditText recruitIssceptjobWorkspaceEdit = ViewBindings.findChildViewById(rootView, id);
      if (recruitIssceptjobWorkspaceEdit == null) {
        break missingId;
      }

      id = R.id.recruit_issceptjob_workspace_layout;
      LinearLayout recruitIssceptjobWorkspaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (recruitIssceptjobWorkspaceLayout == null) {
        break missingId;
      }

      id = R.id.recruit_issfulltjob_company_name;
      TextView recruitIssfulltjobCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (recruitIssfulltjobCompanyName == null) {
        break missingId;
      }

      id = R.id.recruit_issfulltjob_name;
      LinearLayout recruitIssfulltjobName = ViewBindings.findChildViewById(rootView, id);
      if (recruitIssfulltjobName == null) {
        break missingId;
      }

      id = R.id.recruit_issueptjob_job_time_edit;
      EditText recruitIssueptjobJobTimeEdit = ViewBindings.findChildViewById(rootView, id);
      if (recruitIssueptjobJobTimeEdit == null) {
        break missingId;
      }

      id = R.id.recruit_issueptjob_job_time_layout;
      LinearLayout recruitIssueptjobJobTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (recruitIssueptjobJobTimeLayout == null) {
        break missingId;
      }

      id = R.id.recruit_issueptjob_name_edit;
      EditText recruitIssueptjobNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (recruitIssueptjobNameEdit == null) {
        break missingId;
      }

      id = R.id.recruit_issueptjob_scrollview;
      // The scroll container is a descendant of the root, so the root RelativeLayout and this
      // ScrollView are separate views.
      ScrollView recruitIssueptjobScrollview = ViewBindings.findChildViewById(rootView, id);
      if (recruitIssueptjobScrollview == null) {
        break missingId;
      }

      id = R.id.recruit_issueptjob_submit_btn_tv;
      TextView recruitIssueptjobSubmitBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitIssueptjobSubmitBtnTv == null) {
        break missingId;
      }

      id = R.id.recruit_issueptjob_type_edit;
      EditText recruitIssueptjobTypeEdit = ViewBindings.findChildViewById(rootView, id);
      if (recruitIssueptjobTypeEdit == null) {
        break missingId;
      }

      id = R.id.recruit_issueptjob_type_layout;
      LinearLayout recruitIssueptjobTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (recruitIssueptjobTypeLayout == null) {
        break missingId;
      }

      id = R.id.recruit_remind_rl;
      RelativeLayout recruitRemindRl = ViewBindings.findChildViewById(rootView, id);
      if (recruitRemindRl == null) {
        break missingId;
      }

      id = R.id.recruit_remind_tv;
      // The last lookup: a missing recruit_remind_tv is reported only if every earlier id was
      // found.
      TextView recruitRemindTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitRemindTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. A root that is not a RelativeLayout fails this
      // cast with ClassCastException, and only after all children were found.
      return new IssueParttimeJobBinding((RelativeLayout) rootView, addTv,
          housesellReleaseBatteryLy, housesellReleaseBatteryNotice, housesellReleaseBatteryToggle,
          plan1, recruitCompanyDetailAddressLocation, recruitCompanyEdit,
          recruitCompanyIndustryEdit, recruitCompanyIndustryLayout, recruitCompanySizeLayout,
          recruitDescriptionLayout, recruitIssceptjobBalanceTypeEdit,
          recruitIssceptjobBalanceTypeLayout, recruitIssceptjobCompanyNameEdit,
          recruitIssceptjobContactsEdit, recruitIssceptjobContactsName,
          recruitIssceptjobContactsPhoneEdit, recruitIssceptjobContactsPhoneName,
          recruitIssceptjobDescriptionLayout, recruitIssceptjobDetailAddressEdit,
          recruitIssceptjobWagesEdit, recruitIssceptjobWagesName, recruitIssceptjobWagesUnit,
          recruitIssceptjobWorkspaceEdit, recruitIssceptjobWorkspaceLayout,
          recruitIssfulltjobCompanyName, recruitIssfulltjobName, recruitIssueptjobJobTimeEdit,
          recruitIssueptjobJobTimeLayout, recruitIssueptjobNameEdit, recruitIssueptjobScrollview,
          recruitIssueptjobSubmitBtnTv, recruitIssueptjobTypeEdit, recruitIssueptjobTypeLayout,
          recruitRemindRl, recruitRemindTv);
    }
    // Reached only by a break, with id still set to the failed lookup. getResourceName turns that
    // id into a package:type/entry name ending in something like id/add_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers need no try block, and a layout mismatch shows up
    // as a crash at bind time rather than as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
