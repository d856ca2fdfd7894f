/*
 * Binds the recruit_activity_want_people_layout layout into final typed fields, one of which is a
 * nested binding for a title bar. inflate creates the root and passes it to bind. bind looks up
 * twenty views by id in a fixed order, the last being the view under titlebar, which it hands to
 * BaseTitlebarBinding.bind before passing everything to the constructor. A missing view stops the
 * lookups, and bind throws a NullPointerException naming that id. The root must be a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class RecruitWantPeopleLayoutBinding {
  /**
   * The root itself; bind casts it to LinearLayout after every lookup has succeeded.
   */
  public final LinearLayout rootView;

  public final RelativeLayout recruitCertificationLayout;

  public final TextView recruitCertificationTv;

  public final LinearLayout recruitDownloadJobLayout;

  public final RelativeLayout recruitDownloadJobLayoutAll;

  public final LinearLayout recruitHeaderLy;

  public final LinearLayout recruitInformationLayout;

  public final RelativeLayout recruitJobsLayout;

  public final TextView recruitJobsTv;

  public final LinearLayout recruitPostJobLayout;

  public final RelativeLayout recruitPostJobLayoutAll;

  public final TextView recruitPostJobReleasecount;

  public final TextView recruitPostJobsTv;

  public final LinearLayout recruitReumeReceivedLayout;

  public final RelativeLayout recruitReumeReceivedLayoutAll;

  public final TextView recruitWantPeopleLeftdownnumTv;

  public final TextView recruitWantPeopleLeftopnumTv;

  public final TextView recruitWantPeopleLeftrefreshnumTv;

  public final TextView recruitWantPeopleLeftreleasenumTv;

  public final TextView recuritGetResumeTv;

  /**
   * A nested binding rather than a view, built by BaseTitlebarBinding.bind from the view found
   * under the titlebar id.
   */
  public final BaseTitlebarBinding titleBar;

  /**
   * Assigns without validation; only bind checks that the views exist.
   */
  public RecruitWantPeopleLayoutBinding(LinearLayout rootView,
      RelativeLayout recruitCertificationLayout,
      TextView recruitCertificationTv, LinearLayout recruitDownloadJobLayout,
      RelativeLayout recruitDownloadJobLayoutAll,
      LinearLayout recruitHeaderLy, LinearLayout recruitInformationLayout,
      RelativeLayout recruitJobsLayout, TextView recruitJobsTv,
      LinearLayout recruitPostJobLayout,
      RelativeLayout recruitPostJobLayoutAll,
      TextView recruitPostJobReleasecount, TextView recruitPostJobsTv,
      LinearLayout recruitReumeReceivedLayout,
      RelativeLayout recruitReumeReceivedLayoutAll,
      TextView recruitWantPeopleLeftdownnumTv,
      TextView recruitWantPeopleLeftopnumTv,
      TextView recruitWantPeopleLeftrefreshnumTv,
      TextView recruitWantPeopleLeftreleasenumTv, TextView recuritGetResumeTv,
      BaseTitlebarBinding titleBar) {
    this.rootView = rootView;
    this.recruitCertificationLayout = recruitCertificationLayout;
    this.recruitCertificationTv = recruitCertificationTv;
    this.recruitDownloadJobLayout = recruitDownloadJobLayout;
    this.recruitDownloadJobLayoutAll = recruitDownloadJobLayoutAll;
    this.recruitHeaderLy = recruitHeaderLy;
    this.recruitInformationLayout = recruitInformationLayout;
    this.recruitJobsLayout = recruitJobsLayout;
    this.recruitJobsTv = recruitJobsTv;
    this.recruitPostJobLayout = recruitPostJobLayout;
    this.recruitPostJobLayoutAll = recruitPostJobLayoutAll;
    this.recruitPostJobReleasecount = recruitPostJobReleasecount;
    this.recruitPostJobsTv = recruitPostJobsTv;
    this.recruitReumeReceivedLayout = recruitReumeReceivedLayout;
    this.recruitReumeReceivedLayoutAll = recruitReumeReceivedLayoutAll;
    this.recruitWantPeopleLeftdownnumTv = recruitWantPeopleLeftdownnumTv;
    this.recruitWantPeopleLeftopnumTv = recruitWantPeopleLeftopnumTv;
    this.recruitWantPeopleLeftrefreshnumTv = recruitWantPeopleLeftrefreshnumTv;
    this.recruitWantPeopleLeftreleasenumTv = recruitWantPeopleLeftreleasenumTv;
    this.recuritGetResumeTv = recuritGetResumeTv;
    this.titleBar = titleBar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root has no parent-derived layout
   * parameters and the null parent never reaches addView.
   */
  public static RecruitWantPeopleLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecruitWantPeopleLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root instead of the parent; the parent
    // still supplies layout parameters, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.recruit_activity_want_people_layout, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step assigns id before its lookup, so breaking out leaves id at the first view not found.
   * For instance, with recruit_jobs_tv absent, seven lookups succeed and id names recruit_jobs_tv;
   * no later lookup runs, and neither does the title bar binding. Views of an unexpected class
   * fail with ClassCastException at their cast instead.
   */
  public static RecruitWantPeopleLayoutBinding bind(View rootView) {
    int id;
    // Leaving this block keeps the id of the first view that is missing.
    missingId: {
      id = R.id.recruit_certification_layout;
      // findChildViewById searches below rootView only and yields null when no descendant has the
      // id.
      RelativeLayout recruitCertificationLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitCertificationLayout == null) {
        break missingId;
      }

      id = R.id.recruit_certification_tv;
      TextView recruitCertificationTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitCertificationTv == null) {
        break missingId;
      }

      id = R.id.recruit_download_job_layout;
      LinearLayout recruitDownloadJobLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitDownloadJobLayout == null) {
        break missingId;
      }

      id = R.id.recruit_download_job_layout_all;
      RelativeLayout recruitDownloadJobLayoutAll = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitDownloadJobLayoutAll == null) {
        break missingId;
      }

      id = R.id.recruit_header_ly;
      LinearLayout recruitHeaderLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitHeaderLy == null) {
        break missingId;
      }

      id = R.id.recruit_information_layout;
      LinearLayout recruitInformationLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitInformationLayout == null) {
        break missingId;
      }

      id = R.id.recruit_jobs_layout;
      RelativeLayout recruitJobsLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitJobsLayout == null) {
        break missingId;
      }

      id = R.id.recruit_jobs_tv;
      TextView recruitJobsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitJobsTv == null) {
        break missingId;
      }

      id = R.id.recruit_post_job_layout;
      LinearLayout recruitPostJobLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitPostJobLayout == null) {
        break missingId;
      }

      id = R.id.recruit_post_job_layout_all;
      RelativeLayout recruitPostJobLayoutAll = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitPostJobLayoutAll == null) {
        break missingId;
      }

      id = R.id.recruit_post_job_releasecount;
      TextView recruitPostJobReleasecount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitPostJobReleasecount == null) {
        break missingId;
      }

      id = R.id.recruit_post_jobs_tv;
      TextView recruitPostJobsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitPostJobsTv == null) {
        break missingId;
      }

      id = R.id.recruit_reume_received_layout;
      LinearLayout recruitReumeReceivedLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitReumeReceivedLayout == null) {
        break missingId;
      }

      id = R.id.recruit_reume_received_layout_all;
      RelativeLayout recruitReumeReceivedLayoutAll = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitReumeReceivedLayoutAll == null) {
        break missingId;
      }

      id = R.id.recruit_want_people_leftdownnum_tv;
      TextView recruitWantPeopleLeftdownnumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitWantPeopleLeftdownnumTv == null) {
        break missingId;
      }

      id = R.id.recruit_want_people_leftopnum_tv;
      TextView recruitWantPeopleLeftopnumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitWantPeopleLeftopnumTv == null) {
        break missingId;
      }

      id = R.id.recruit_want_people_leftrefreshnum_tv;
      TextView recruitWantPeopleLeftrefreshnumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitWantPeopleLeftrefreshnumTv == null) {
        break missingId;
      }

      id = R.id.recruit_want_people_leftreleasenum_tv;
      TextView recruitWantPeopleLeftreleasenumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitWantPeopleLeftreleasenumTv == null) {
        break missingId;
      }

      id = R.id.recurit_get_resume_tv;
      TextView recuritGetResumeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recuritGetResumeTv == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // Looked up as a plain View, so the included layout's root may be any type here; the type it
      // must have is left to BaseTitlebarBinding.bind.
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // Runs only after the title bar view was found; anything BaseTitlebarBinding.bind throws
      // propagates out of this method unchanged and never reaches the missing-id message below,
      // which reports only ids of this layout.
      BaseTitlebarBinding titleBar = BaseTitlebarBinding.bind(titlebar);

      // Reached only when every lookup succeeded; casting the root here means a missing child is
      // reported before a root of the wrong type.
      return new RecruitWantPeopleLayoutBinding((LinearLayout) rootView, recruitCertificationLayout,
          recruitCertificationTv, recruitDownloadJobLayout, recruitDownloadJobLayoutAll,
          recruitHeaderLy, recruitInformationLayout, recruitJobsLayout, recruitJobsTv,
          recruitPostJobLayout, recruitPostJobLayoutAll, recruitPostJobReleasecount,
          recruitPostJobsTv, recruitReumeReceivedLayout, recruitReumeReceivedLayoutAll,
          recruitWantPeopleLeftdownnumTv, recruitWantPeopleLeftopnumTv,
          recruitWantPeopleLeftrefreshnumTv, recruitWantPeopleLeftreleasenumTv,
          recuritGetResumeTv, titleBar);
    }
    // Only reached via a break; getResourceName turns the saved numeric id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
