/*
 * Wraps the recruit_activity_job_hunting_info_layout layout: inflate builds the view tree,
 * optionally adds it to a parent, then hands the root to bind. bind fetches fifteen child views by
 * id, casting each to its field's type, and only then casts the root to RelativeLayout and calls
 * the constructor. The result keeps final references to all of them, and getRoot returns the cast
 * root. A missing id ends binding with a NullPointerException that names it, while a view of
 * another type throws ClassCastException at its cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.FlowLayout;

public final class JobHuntingInfoBinding {
  public final RelativeLayout rootView;

  public final FrameLayout recruitBottomLayout;

  public final TextView recruitCallphoneBtnTv;

  public final LinearLayout recruitDoInfoBottomLayout;

  public final TextView recruitExpectedAreaTv;

  public final TextView recruitExpectedSalaryTv;

  /**
   * Declared as a TextView; bind casts the view with id recruit_hunting_info_bottom_layout to
   * TextView, so any element of another type with that id breaks binding.
   */
  public final TextView recruitHuntingInfoBottomLayout;

  public final TextView recruitIntrodcutionTv;

  public final TextView recruitInvitingBtnTv;

  /**
   * Cast to the app's own FlowLayout class, so the layout must use that class or a subclass for
   * this id.
   */
  public final FlowLayout recruitJobLabelFlowlayout;

  public final TextView recruitJobStateTv;

  /**
   * Likewise, this must be a CircleImageView or a subclass of it.
   */
  public final CircleImageView recruitJobhuninfoHeadIv;

  public final TextView recruitJobhuninfoNameTv;

  public final TextView recruitJobhuninfoPhoneTv;

  public final TextView recruitJobhuninfoSexBrithdayTv;

  public final TextView recruitMoreBtnTv;

  public JobHuntingInfoBinding(RelativeLayout rootView, FrameLayout recruitBottomLayout,
      TextView recruitCallphoneBtnTv, LinearLayout recruitDoInfoBottomLayout,
      TextView recruitExpectedAreaTv, TextView recruitExpectedSalaryTv,
      TextView recruitHuntingInfoBottomLayout, TextView recruitIntrodcutionTv,
      TextView recruitInvitingBtnTv, FlowLayout recruitJobLabelFlowlayout,
      TextView recruitJobStateTv, CircleImageView recruitJobhuninfoHeadIv,
      TextView recruitJobhuninfoNameTv, TextView recruitJobhuninfoPhoneTv,
      TextView recruitJobhuninfoSexBrithdayTv, TextView recruitMoreBtnTv) {
    this.rootView = rootView;
    this.recruitBottomLayout = recruitBottomLayout;
    this.recruitCallphoneBtnTv = recruitCallphoneBtnTv;
    this.recruitDoInfoBottomLayout = recruitDoInfoBottomLayout;
    this.recruitExpectedAreaTv = recruitExpectedAreaTv;
    this.recruitExpectedSalaryTv = recruitExpectedSalaryTv;
    this.recruitHuntingInfoBottomLayout = recruitHuntingInfoBottomLayout;
    this.recruitIntrodcutionTv = recruitIntrodcutionTv;
    this.recruitInvitingBtnTv = recruitInvitingBtnTv;
    this.recruitJobLabelFlowlayout = recruitJobLabelFlowlayout;
    this.recruitJobStateTv = recruitJobStateTv;
    this.recruitJobhuninfoHeadIv = recruitJobhuninfoHeadIv;
    this.recruitJobhuninfoNameTv = recruitJobhuninfoNameTv;
    this.recruitJobhuninfoPhoneTv = recruitJobhuninfoPhoneTv;
    this.recruitJobhuninfoSexBrithdayTv = recruitJobhuninfoSexBrithdayTv;
    this.recruitMoreBtnTv = recruitMoreBtnTv;
  }

  /**
   * Returns the same object that bind cast to RelativeLayout, the top of the inflated tree.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes get no LayoutParams until it is
   * later added to some container.
   */
  public static JobHuntingInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static JobHuntingInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes false even when attachToParent is true, so parent, if given, only supplies
    // LayoutParams for the root; attaching is done by addView below.
    View root = inflater.inflate(R.layout.recruit_activity_job_hunting_info_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true reaches this call and throws NullPointerException.
      parent.addView(root);
    }
    // Binding runs after the optional attach, so if bind throws, root is already a child of
    // parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a RelativeLayout containing all fifteen ids; the lookups run in field
   * order from recruit_bottom_layout to recruit_more_btn_tv.
   */
  public static JobHuntingInfoBinding bind(View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    // Each break leaves this block early, skipping the return and falling through to the throw
    // with id set to the failed lookup.
    missingId: {
      id = R.id.recruit_bottom_layout;
      FrameLayout recruitBottomLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitBottomLayout == null) {
        break missingId;
      }

      id = R.id.recruit_callphone_btn_tv;
      TextView recruitCallphoneBtnTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitCallphoneBtnTv == null) {
        break missingId;
      }

      id = R.id.recruit_do_info_bottom_layout;
      LinearLayout recruitDoInfoBottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitDoInfoBottomLayout == null) {
        break missingId;
      }

      id = R.id.recruit_expected_area_tv;
      TextView recruitExpectedAreaTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitExpectedAreaTv == null) {
        break missingId;
      }

      id = R.id.recruit_expected_salary_tv;
      TextView recruitExpectedSalaryTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitExpectedSalaryTv == null) {
        break missingId;
      }

      id = R.id.recruit_hunting_info_bottom_layout;
      TextView recruitHuntingInfoBottomLayout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitHuntingInfoBottomLayout == null) {
        break missingId;
      }

      id = R.id.recruit_introdcution_tv;
      TextView recruitIntrodcutionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitIntrodcutionTv == null) {
        break missingId;
      }

      id = R.id.recruit_inviting_btn_tv;
      TextView recruitInvitingBtnTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitInvitingBtnTv == null) {
        break missingId;
      }

      id = R.id.recruit_job_label_flowlayout;
      FlowLayout recruitJobLabelFlowlayout = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitJobLabelFlowlayout == null) {
        break missingId;
      }

      id = R.id.recruit_job_state_tv;
      TextView recruitJobStateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitJobStateTv == null) {
        break missingId;
      }

      id = R.id.recruit_jobhuninfo_head_iv;
      CircleImageView recruitJobhuninfoHeadIv = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (recruitJobhuninfoHeadIv == null) {
        break missingId;
      }

      id = R.id.recruit_jobhuninfo_name_tv;
      TextView recruitJobhuninfoNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitJobhuninfoNameTv == null) {
        break missingId;
      }

      id = R.id.recruit_jobhuninfo_phone_tv;
      TextView recruitJobhuninfoPhoneTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitJobhuninfoPhoneTv == null) {
        break missingId;
      }

      id = R.id.recruit_jobhuninfo_sex_brithday_tv;
      TextView recruitJobhuninfoSexBrithdayTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitJobhuninfoSexBrithdayTv == null) {
        break missingId;
      }

      id = R.id.recruit_more_btn_tv;
      TextView recruitMoreBtnTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitMoreBtnTv == null) {
        break missingId;
      }

      // The root cast happens last, so an absent child is reported before a root of the wrong type
      // would be.
      return new JobHuntingInfoBinding((RelativeLayout) rootView, recruitBottomLayout,
          recruitCallphoneBtnTv, recruitDoInfoBottomLayout, recruitExpectedAreaTv,
          recruitExpectedSalaryTv, recruitHuntingInfoBottomLayout, recruitIntrodcutionTv,
          recruitInvitingBtnTv, recruitJobLabelFlowlayout, recruitJobStateTv, recruitJobhuninfoHeadIv,
          recruitJobhuninfoNameTv, recruitJobhuninfoPhoneTv, recruitJobhuninfoSexBrithdayTv,
          recruitMoreBtnTv);
    }
    // Example: if recruit_job_state_tv is missing, the nine lookups before it pass, id equals
    // R.id.recruit_job_state_tv, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
