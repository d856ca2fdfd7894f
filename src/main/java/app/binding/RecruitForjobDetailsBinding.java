/*
 * Holds direct references to the child views of the recruit_activity_forjob_details_layout layout,
 * so callers reach them through fields instead of repeated lookups. inflate builds the view tree
 * from that layout and hands the root to bind. bind looks up each of the 31 required children by
 * id and, only when every one is present, passes them to the constructor, which just stores them.
 * Any absent child ends the process with a NullPointerException naming the id, so a binding
 * returned by bind never holds a null field. getRoot returns the RelativeLayout the tree starts
 * from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.ExpandTextLayout;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.MyRecyclerView;

public final class RecruitForjobDetailsBinding {
  /**
   * Top of the inflated tree. bind casts the passed root view to RelativeLayout for this field, so
   * a layout whose root is another class cannot be bound.
   */
  public final RelativeLayout rootView;

  public final TextView browseNumTv;

  public final TextView copyTv;

  public final TextView educationalTv;

  public final TextView forjobAddressTv;

  public final TextView forjobContactsTv;

  public final TextView forjobPhoneTv;

  /**
   * Typed as the project's MyRecyclerView. bind casts its lookup result to this type, so a view of
   * another class under recommend_rlv raises ClassCastException instead of the missing-view error.
   */
  public final MyRecyclerView recommendRlv;

  public final LinearLayout recruitCertificationSuccedLayout;

  public final TextView recruitCompanyDesTv;

  public final TextView recruitCompanyNumTv;

  public final TextView recruitCompanyTv;

  public final LinearLayout recruitDetailsBottomLayout;

  public final ExpandTextLayout recruitDetailsCompanyDesLayout;

  public final ExpandTextLayout recruitDetailsJobDesLayout;

  /**
   * Held as a plain View, so any view class under recruit_details_line_view satisfies the lookup.
   */
  public final View recruitDetailsLineView;

  public final WebView recruitDetailsWebview;

  public final TextView recruitForjobDetailsApply;

  public final TextView recruitForjobDetailsCallphone;

  public final TextView recruitForjobDetailsCollect;

  public final TextView recruitForjobDetailsMsm;

  public final LinearLayout recruitHotJobLayout;

  public final TextView recruitJobCompanyNameTv;

  public final TextView recruitJobDesTv;

  public final FlowLayout recruitJobLabelFlowlayout;

  public final TextView recruitJobPriceTv;

  public final TextView recruitJobTimeTv;

  public final TextView recruitJobTypeTv;

  public final TextView recruitJobtitleTv;

  public final TextView recruitNumTv;

  public final FrameLayout videoContainer;

  public final TextView workingYearTv;

  /**
   * Stores the given views as they are, with no null or type checks of its own; bind is the path
   * that proves every argument non-null first. Parameter order is the same as the field order and
   * the argument list bind passes, so adding a view means changing all three in step.
   */
  public RecruitForjobDetailsBinding(RelativeLayout rootView, TextView browseNumTv,
      TextView copyTv, TextView educationalTv, TextView forjobAddressTv,
      TextView forjobContactsTv, TextView forjobPhoneTv,
      MyRecyclerView recommendRlv,
      LinearLayout recruitCertificationSuccedLayout,
      TextView recruitCompanyDesTv, TextView recruitCompanyNumTv,
      TextView recruitCompanyTv, LinearLayout recruitDetailsBottomLayout,
      ExpandTextLayout recruitDetailsCompanyDesLayout,
      ExpandTextLayout recruitDetailsJobDesLayout, View recruitDetailsLineView,
      WebView recruitDetailsWebview, TextView recruitForjobDetailsApply,
      TextView recruitForjobDetailsCallphone,
      TextView recruitForjobDetailsCollect, TextView recruitForjobDetailsMsm,
      LinearLayout recruitHotJobLayout, TextView recruitJobCompanyNameTv,
      TextView recruitJobDesTv, FlowLayout recruitJobLabelFlowlayout,
      TextView recruitJobPriceTv, TextView recruitJobTimeTv,
      TextView recruitJobTypeTv, TextView recruitJobtitleTv,
      TextView recruitNumTv, FrameLayout videoContainer,
      TextView workingYearTv) {
    this.rootView = rootView;
    this.browseNumTv = browseNumTv;
    this.copyTv = copyTv;
    this.educationalTv = educationalTv;
    this.forjobAddressTv = forjobAddressTv;
    this.forjobContactsTv = forjobContactsTv;
    this.forjobPhoneTv = forjobPhoneTv;
    this.recommendRlv = recommendRlv;
    this.recruitCertificationSuccedLayout = recruitCertificationSuccedLayout;
    this.recruitCompanyDesTv = recruitCompanyDesTv;
    this.recruitCompanyNumTv = recruitCompanyNumTv;
    this.recruitCompanyTv = recruitCompanyTv;
    this.recruitDetailsBottomLayout = recruitDetailsBottomLayout;
    this.recruitDetailsCompanyDesLayout = recruitDetailsCompanyDesLayout;
    this.recruitDetailsJobDesLayout = recruitDetailsJobDesLayout;
    this.recruitDetailsLineView = recruitDetailsLineView;
    this.recruitDetailsWebview = recruitDetailsWebview;
    this.recruitForjobDetailsApply = recruitForjobDetailsApply;
    this.recruitForjobDetailsCallphone = recruitForjobDetailsCallphone;
    this.recruitForjobDetailsCollect = recruitForjobDetailsCollect;
    this.recruitForjobDetailsMsm = recruitForjobDetailsMsm;
    this.recruitHotJobLayout = recruitHotJobLayout;
    this.recruitJobCompanyNameTv = recruitJobCompanyNameTv;
    this.recruitJobDesTv = recruitJobDesTv;
    this.recruitJobLabelFlowlayout = recruitJobLabelFlowlayout;
    this.recruitJobPriceTv = recruitJobPriceTv;
    this.recruitJobTimeTv = recruitJobTimeTv;
    this.recruitJobTypeTv = recruitJobTypeTv;
    this.recruitJobtitleTv = recruitJobtitleTv;
    this.recruitNumTv = recruitNumTv;
    this.videoContainer = videoContainer;
    this.workingYearTv = workingYearTv;
  }

  /**
   * Returns the RelativeLayout stored at construction, the top of the bound tree rather than any
   * child.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attach, so the root is inflated
   * without layout params from a container.
   */
  public static RecruitForjobDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecruitForjobDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true. With attach set,
    // LayoutInflater returns the parent rather than the new root, and bind needs the root. Passing
    // parent still lets the inflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.recruit_activity_forjob_details_layout, parent, false);
    // Attaching is done by hand after inflation. attachToParent true with a null parent fails with
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a RelativeLayout holding every id below. The 31 lookups run in a fixed
   * order, and the first null result skips the return and falls to the error code below. The
   * caller therefore gets either a fully populated binding or an exception, never a partial one.
   */
  public static RecruitForjobDetailsBinding bind(View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Labeled block used as a forward jump: each break leaves the block with id still set to the
    // view that failed, reaching the throw after it.
    missingId: {
      // id is assigned before every lookup, not after, so that on a break it names the view that
      // was not found.
      id = R.id.browse_num_tv;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, and returns
      // null when no view carries the id.
      TextView browseNumTv = ViewBindings.findChildViewById(rootView, id);
      if (browseNumTv == null) {
        break missingId;
      }

      // Worked case for the order: if both copy_tv and recruit_details_webview were absent, the
      // break here fires first. The message then names copy_tv, and the webview is never looked
      // up.
      id = R.id.copy_tv;
      TextView copyTv = ViewBindings.findChildViewById(rootView, id);
      if (copyTv == null) {
        break missingId;
      }

      id = R.id.educational_tv;
      TextView educationalTv = ViewBindings.findChildViewById(rootView, id);
      if (educationalTv == null) {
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

      id = R.id.recommend_rlv;
      MyRecyclerView recommendRlv = ViewBindings.findChildViewById(rootView, id);
      if (recommendRlv == null) {
        break missingId;
      }

      id = R.id.recruit_certification_succed_layout;
      LinearLayout recruitCertificationSuccedLayout = ViewBindings.findChildViewById(rootView, id);
      if (recruitCertificationSuccedLayout == null) {
        break missingId;
      }

      id = R.id.recruit_company_des_tv;
      TextView recruitCompanyDesTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitCompanyDesTv == null) {
        break missingId;
      }

      id = R.id.recruit_company_num_tv;
      TextView recruitCompanyNumTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitCompanyNumTv == null) {
        break missingId;
      }

      id = R.id.recruit_company_tv;
      TextView recruitCompanyTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitCompanyTv == null) {
        break missingId;
      }

      id = R.id.recruit_details_bottom_layout;
      LinearLayout recruitDetailsBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (recruitDetailsBottomLayout == null) {
        break missingId;
      }

      id = R.id.recruit_details_company_des_layout;
      ExpandTextLayout recruitDetailsCompanyDesLayout = ViewBindings.findChildViewById(rootView, id);
      if (recruitDetailsCompanyDesLayout == null) {
        break missingId;
      }

      id = R.id.recruit_details_job_des_layout;
      ExpandTextLayout recruitDetailsJobDesLayout = ViewBindings.findChildViewById(rootView, id);
      if (recruitDetailsJobDesLayout == null) {
        break missingId;
      }

      id = R.id.recruit_details_line_view;
      View recruitDetailsLineView = ViewBindings.findChildViewById(rootView, id);
      if (recruitDetailsLineView == null) {
        break missingId;
      }

      id = R.id.recruit_details_webview;
      WebView recruitDetailsWebview = ViewBindings.findChildViewById(rootView, id);
      if (recruitDetailsWebview == null) {
        break missingId;
      }

      id = R.id.recruit_forjob_details_apply;
      TextView recruitForjobDetailsApply = ViewBindings.findChildViewById(rootView, id);
      if (recruitForjobDetailsApply == null) {
        break missingId;
      }

      id = R.id.recruit_forjob_details_callphone;
      TextView recruitForjobDetailsCallphone = ViewBindings.findChildViewById(rootView, id);
      if (recruitForjobDetailsCallphone == null) {
        break missingId;
      }

      id = R.id.recruit_forjob_details_collect;
      TextView recruitForjobDetailsCollect = ViewBindings.findChildViewById(rootView, id);
      if (recruitForjobDetailsCollect == null) {
        break missingId;
      }

      id = R.id.recruit_forjob_details_msm;
      TextView recruitForjobDetailsMsm = ViewBindings.findChildViewById(rootView, id);
      if (recruitForjobDetailsMsm == null) {
        break missingId;
      }

      id = R.id.recruit_hot_job_layout;
      LinearLayout recruitHotJobLayout = ViewBindings.findChildViewById(rootView, id);
      if (recruitHotJobLayout == null) {
        break missingId;
      }

      id = R.id.recruit_job_company_name_tv;
      TextView recruitJobCompanyNameTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitJobCompanyNameTv == null) {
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

      id = R.id.recruit_job_price_tv;
      TextView recruitJobPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitJobPriceTv == null) {
        break missingId;
      }

      id = R.id.recruit_job_time_tv;
      TextView recruitJobTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitJobTimeTv == null) {
        break missingId;
      }

      id = R.id.recruit_job_type_tv;
      TextView recruitJobTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitJobTypeTv == null) {
        break missingId;
      }

      id = R.id.recruit_jobtitle_tv;
      TextView recruitJobtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitJobtitleTv == null) {
        break missingId;
      }

      id = R.id.recruit_num_tv;
      TextView recruitNumTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitNumTv == null) {
        break missingId;
      }

      // This resource id is camelCase, unlike the others, so R.id.videoContainer must keep that
      // exact spelling.
      id = R.id.videoContainer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.working_year_tv;
      TextView workingYearTv = ViewBindings.findChildViewById(rootView, id);
      if (workingYearTv == null) {
        break missingId;
      }

      // Reached only when all 31 lookups succeeded. The RelativeLayout cast is applied last, so a
      // root of another class throws ClassCastException here, after every child was found.
      return new RecruitForjobDetailsBinding((RelativeLayout) rootView, browseNumTv, copyTv,
          educationalTv, forjobAddressTv, forjobContactsTv, forjobPhoneTv, recommendRlv,
          recruitCertificationSuccedLayout, recruitCompanyDesTv, recruitCompanyNumTv,
          recruitCompanyTv, recruitDetailsBottomLayout, recruitDetailsCompanyDesLayout,
          recruitDetailsJobDesLayout, recruitDetailsLineView, recruitDetailsWebview,
          recruitForjobDetailsApply, recruitForjobDetailsCallphone, recruitForjobDetailsCollect,
          recruitForjobDetailsMsm, recruitHotJobLayout, recruitJobCompanyNameTv, recruitJobDesTv,
          recruitJobLabelFlowlayout, recruitJobPriceTv, recruitJobTimeTv, recruitJobTypeTv,
          recruitJobtitleTv, recruitNumTv, videoContainer, workingYearTv);
    }
    // Converts the int id left by the failing step into its full resource name for the message,
    // which ends in id/copy_tv when that lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is an exception rather than a null return, so callers of bind and inflate never see
    // a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
