/*
 * Binds recruit_activity_recruit_details_layout, a RelativeLayout-rooted screen of text fields,
 * two label flow layouts, a WebView, a video FrameLayout and company and contact blocks, into one
 * object of final view references. Both inflate overloads inflate the layout without letting the
 * inflater attach it, optionally add it to the parent, and pass the tree to bind. bind resolves
 * each child by id in a fixed order and calls the constructor only after every lookup has
 * succeeded, so an instance from bind has no null fields; the first missing id aborts the whole
 * bind with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.FlowLayout;

/**
 * The fields are final, so a binding stays tied to the tree it was built from; a freshly inflated
 * layout needs a new instance rather than reassigned references.
 */
public final class RecruitDetailsBinding {
  /**
   * Root of the bound tree; bind casts its argument to RelativeLayout and stores that same object
   * here.
   */
  public final RelativeLayout rootView;

  public final TextView browseNumTv;

  public final TextView callPhoneNumTv;

  public final TextView forjobAddressTv;

  public final TextView forjobContactsTv;

  public final TextView forjobPhoneTv;

  public final TextView numOfApplicantsTv;

  /**
   * Declared as plain View, so the lookup accepts any view class under recruit_bottom_line_view.
   */
  public final View recruitBottomLineView;

  public final TextView recruitDeleteTv;

  public final LinearLayout recruitDetailsBottomLayout;

  /**
   * Despite the Layout suffix this is a TextView; bind casts the generic lookup result to the
   * declared type, so a non-TextView with this id would throw ClassCastException during bind.
   */
  public final TextView recruitDetailsJobDesLayout;

  /**
   * Held as found; this class neither loads content into it nor configures it.
   */
  public final WebView recruitDetailsWebview;

  public final TextView recruitDoingMethodTv;

  public final TextView recruitJobCompanyDescTv;

  public final LinearLayout recruitJobCompanyInfoLy;

  public final LinearLayout recruitJobCompanyInfoMainLy;

  /**
   * FlowLayout is the app's own view class from its view package; the two label containers in this
   * binding both use it.
   */
  public final FlowLayout recruitJobCompanyLabelFl;

  public final ImageView recruitJobCompanyLogo;

  public final TextView recruitJobCompanyNameTv;

  public final LinearLayout recruitJobConactInfoMainLy;

  public final TextView recruitJobConactInfoMobile;

  public final TextView recruitJobConactInfoName;

  public final TextView recruitJobDesTv;

  public final FlowLayout recruitJobLabelFlowlayout;

  public final LinearLayout recruitJobLabelLy;

  public final TextView recruitJobPriceTv;

  public final TextView recruitJobTimeDescTv;

  public final TextView recruitJobtitleTv;

  public final TextView recruitRefreshTv;

  public final TextView recruitRemindTv;

  public final TextView recruitToTopTv;

  public final TextView recruitUpdateTv;

  /**
   * The only FrameLayout in the binding; its id is the camel-case videoContainer rather than
   * snake_case like the other ids.
   */
  public final FrameLayout videoContainer;

  public final TextView workingDescTv;

  /**
   * Stores each argument as given without null checks; bind is the path that guarantees non-null
   * values, so callers who construct an instance directly must keep that rule themselves.
   */
  public RecruitDetailsBinding(RelativeLayout rootView, TextView browseNumTv,
      TextView callPhoneNumTv, TextView forjobAddressTv,
      TextView forjobContactsTv, TextView forjobPhoneTv,
      TextView numOfApplicantsTv, View recruitBottomLineView,
      TextView recruitDeleteTv, LinearLayout recruitDetailsBottomLayout,
      TextView recruitDetailsJobDesLayout, WebView recruitDetailsWebview,
      TextView recruitDoingMethodTv, TextView recruitJobCompanyDescTv,
      LinearLayout recruitJobCompanyInfoLy,
      LinearLayout recruitJobCompanyInfoMainLy,
      FlowLayout recruitJobCompanyLabelFl, ImageView recruitJobCompanyLogo,
      TextView recruitJobCompanyNameTv, LinearLayout recruitJobConactInfoMainLy,
      TextView recruitJobConactInfoMobile, TextView recruitJobConactInfoName,
      TextView recruitJobDesTv, FlowLayout recruitJobLabelFlowlayout,
      LinearLayout recruitJobLabelLy, TextView recruitJobPriceTv,
      TextView recruitJobTimeDescTv, TextView recruitJobtitleTv,
      TextView recruitRefreshTv, TextView recruitRemindTv,
      TextView recruitToTopTv, TextView recruitUpdateTv,
      FrameLayout videoContainer, TextView workingDescTv) {
    this.rootView = rootView;
    this.browseNumTv = browseNumTv;
    this.callPhoneNumTv = callPhoneNumTv;
    this.forjobAddressTv = forjobAddressTv;
    this.forjobContactsTv = forjobContactsTv;
    this.forjobPhoneTv = forjobPhoneTv;
    this.numOfApplicantsTv = numOfApplicantsTv;
    this.recruitBottomLineView = recruitBottomLineView;
    this.recruitDeleteTv = recruitDeleteTv;
    this.recruitDetailsBottomLayout = recruitDetailsBottomLayout;
    this.recruitDetailsJobDesLayout = recruitDetailsJobDesLayout;
    this.recruitDetailsWebview = recruitDetailsWebview;
    this.recruitDoingMethodTv = recruitDoingMethodTv;
    this.recruitJobCompanyDescTv = recruitJobCompanyDescTv;
    this.recruitJobCompanyInfoLy = recruitJobCompanyInfoLy;
    this.recruitJobCompanyInfoMainLy = recruitJobCompanyInfoMainLy;
    this.recruitJobCompanyLabelFl = recruitJobCompanyLabelFl;
    this.recruitJobCompanyLogo = recruitJobCompanyLogo;
    this.recruitJobCompanyNameTv = recruitJobCompanyNameTv;
    this.recruitJobConactInfoMainLy = recruitJobConactInfoMainLy;
    this.recruitJobConactInfoMobile = recruitJobConactInfoMobile;
    this.recruitJobConactInfoName = recruitJobConactInfoName;
    this.recruitJobDesTv = recruitJobDesTv;
    this.recruitJobLabelFlowlayout = recruitJobLabelFlowlayout;
    this.recruitJobLabelLy = recruitJobLabelLy;
    this.recruitJobPriceTv = recruitJobPriceTv;
    this.recruitJobTimeDescTv = recruitJobTimeDescTv;
    this.recruitJobtitleTv = recruitJobtitleTv;
    this.recruitRefreshTv = recruitRefreshTv;
    this.recruitRemindTv = recruitRemindTv;
    this.recruitToTopTv = recruitToTopTv;
    this.recruitUpdateTv = recruitUpdateTv;
    this.videoContainer = videoContainer;
    this.workingDescTv = workingDescTv;
  }

  /**
   * Returns the same root bind received, already typed as RelativeLayout, so callers need no cast.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and comes back
   * unattached.
   */
  public static RecruitDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecruitDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent only supplies layout params, and the explicit
    // addView below does the attaching, which keeps bind working on the inflated root rather than
    // on parent.
    View root = inflater.inflate(R.layout.recruit_activity_recruit_details_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree carries the required ids, not only one produced by inflate, but
   * its root must be a RelativeLayout for the final cast.
   */
  public static RecruitDetailsBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in resource-name order, browse_num_tv first and working_desc_tv last. When
      // several ids are missing the message names the earliest: with both forjob_phone_tv and
      // recruit_update_tv absent, the break happens at forjob_phone_tv and id never advances to
      // recruit_update_tv.
      id = R.id.browse_num_tv;
      TextView browseNumTv = ViewBindings.findChildViewById(rootView, id);
      if (browseNumTv == null) {
        break missingId;
      }

      id = R.id.call_phone_num_tv;
      TextView callPhoneNumTv = ViewBindings.findChildViewById(rootView, id);
      if (callPhoneNumTv == null) {
        break missingId;
      }

      id = R.id.forjob_address_tv;
      TextView forjobAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (forjobAddressTv == null) {
        break missingId;
      }

      id = R.id.forjob_contacts_tv;
      TextView forjobContactsTv = ViewBindings.findChildViewById(rootView, id);
      if (forjobContactsTv == null) {
        break missingId;
      }

      id = R.id.forjob_phone_tv;
      TextView forjobPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (forjobPhoneTv == null) {
        break missingId;
      }

      id = R.id.num_of_applicants_tv;
      TextView numOfApplicantsTv = ViewBindings.findChildViewById(rootView, id);
      if (numOfApplicantsTv == null) {
        break missingId;
      }

      id = R.id.recruit_bottom_line_view;
      // Assigning to View needs no narrowing cast, so this lookup can fail only on absence, never
      // on type.
      View recruitBottomLineView = ViewBindings.findChildViewById(rootView, id);
      if (recruitBottomLineView == null) {
        break missingId;
      }

      id = R.id.recruit_delete_tv;
      TextView recruitDeleteTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitDeleteTv == null) {
        break missingId;
      }

      id = R.id.recruit_details_bottom_layout;
      LinearLayout recruitDetailsBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (recruitDetailsBottomLayout == null) {
        break missingId;
      }

      id = R.id.recruit_details_job_des_layout;
      // The assignment to TextView inserts a checked cast on the generic result, which is where a
      // view of another type would fail.
      TextView recruitDetailsJobDesLayout = ViewBindings.findChildViewById(rootView, id);
      if (recruitDetailsJobDesLayout == null) {
        break missingId;
      }

      id = R.id.recruit_details_webview;
      WebView recruitDetailsWebview = ViewBindings.findChildViewById(rootView, id);
      if (recruitDetailsWebview == null) {
        break missingId;
      }

      id = R.id.recruit_doing_method_tv;
      TextView recruitDoingMethodTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitDoingMethodTv == null) {
        break missingId;
      }

      id = R.id.recruit_job_company_desc_tv;
      TextView recruitJobCompanyDescTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitJobCompanyDescTv == null) {
        break missingId;
      }

      id = R.id.recruit_job_company_info_ly;
      LinearLayout recruitJobCompanyInfoLy = ViewBindings.findChildViewById(rootView, id);
      if (recruitJobCompanyInfoLy == null) {
        break missingId;
      }

      id = R.id.recruit_job_company_info_main_ly;
      LinearLayout recruitJobCompanyInfoMainLy = ViewBindings.findChildViewById(rootView, id);
      if (recruitJobCompanyInfoMainLy == null) {
        break missingId;
      }

      id = R.id.recruit_job_company_label_fl;
      // Resolved as the custom FlowLayout type; a standard layout under this id would fail the
      // cast.
      FlowLayout recruitJobCompanyLabelFl = ViewBindings.findChildViewById(rootView, id);
      if (recruitJobCompanyLabelFl == null) {
        break missingId;
      }

      id = R.id.recruit_job_company_logo;
      ImageView recruitJobCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (recruitJobCompanyLogo == null) {
        break missingId;
      }

      id = R.id.recruit_job_company_name_tv;
      TextView recruitJobCompanyNameTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitJobCompanyNameTv == null) {
        break missingId;
      }

      id = R.id.recruit_job_conact_info_main_ly;
      LinearLayout recruitJobConactInfoMainLy = ViewBindings.findChildViewById(rootView, id);
      if (recruitJobConactInfoMainLy == null) {
        break missingId;
      }

      id = R.id.recruit_job_conact_info_mobile;
      TextView recruitJobConactInfoMobile = ViewBindings.findChildViewById(rootView, id);
      if (recruitJobConactInfoMobile == null) {
        break missingId;
      }

      id = R.id.recruit_job_conact_info_name;
      TextView recruitJobConactInfoName = ViewBindings.findChildViewById(rootView, id);
      if (recruitJobConactInfoName == null) {
        break missingId;
      }

      id = R.id.recruit_job_des_tv;
      TextView recruitJobDesTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitJobDesTv == null) {
        break missingId;
      }

      id = R.id.recruit_job_label_flowlayout;
      FlowLayout recruitJobLabelFlowlayout = ViewBindings.findChildViewById(rootView, id);
      if (recruitJobLabelFlowlayout == null) {
        break missingId;
      }

      id = R.id.recruit_job_label_ly;
      LinearLayout recruitJobLabelLy = ViewBindings.findChildViewById(rootView, id);
      if (recruitJobLabelLy == null) {
        break missingId;
      }

      id = R.id.recruit_job_price_tv;
      TextView recruitJobPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitJobPriceTv == null) {
        break missingId;
      }

      id = R.id.recruit_job_time_desc_tv;
      TextView recruitJobTimeDescTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitJobTimeDescTv == null) {
        break missingId;
      }

      id = R.id.recruit_jobtitle_tv;
      TextView recruitJobtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitJobtitleTv == null) {
        break missingId;
      }

      id = R.id.recruit_refresh_tv;
      TextView recruitRefreshTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitRefreshTv == null) {
        break missingId;
      }

      id = R.id.recruit_remind_tv;
      TextView recruitRemindTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitRemindTv == null) {
        break missingId;
      }

      id = R.id.recruit_to_top_tv;
      TextView recruitToTopTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitToTopTv == null) {
        break missingId;
      }

      id = R.id.recruit_update_tv;
      // recruit_update_tv is the last recruit_* id; only videoContainer and working_desc_tv are
      // checked after it.
      TextView recruitUpdateTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitUpdateTv == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.working_desc_tv;
      TextView workingDescTv = ViewBindings.findChildViewById(rootView, id);
      if (workingDescTv == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the RelativeLayout cast is the
      // remaining failure point and raises ClassCastException, not the NullPointerException used
      // for missing views.
      return new RecruitDetailsBinding((RelativeLayout) rootView, browseNumTv, callPhoneNumTv,
          forjobAddressTv, forjobContactsTv, forjobPhoneTv, numOfApplicantsTv,
          recruitBottomLineView, recruitDeleteTv, recruitDetailsBottomLayout,
          recruitDetailsJobDesLayout, recruitDetailsWebview, recruitDoingMethodTv,
          recruitJobCompanyDescTv, recruitJobCompanyInfoLy, recruitJobCompanyInfoMainLy,
          recruitJobCompanyLabelFl, recruitJobCompanyLogo, recruitJobCompanyNameTv,
          recruitJobConactInfoMainLy, recruitJobConactInfoMobile, recruitJobConactInfoName,
          recruitJobDesTv, recruitJobLabelFlowlayout, recruitJobLabelLy, recruitJobPriceTv,
          recruitJobTimeDescTv, recruitJobtitleTv, recruitRefreshTv, recruitRemindTv,
          recruitToTopTv, recruitUpdateTv, videoContainer, workingDescTv);
    }
    // id still holds the constant that failed, because each step assigns id before its lookup and
    // breaks before the next assignment.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full package:type/entry name, so it ends in
    // id/browse_num_tv when the first lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
