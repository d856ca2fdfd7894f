/*
 * Holds typed references to the views of one recruit list item layout, so callers reach them
 * without repeated ID lookups. inflate builds the view tree from the layout and hands its root to
 * bind. bind resolves each required child by ID, casts the root to LinearLayout and passes
 * everything to the constructor. A caller can also run bind alone on a tree inflated elsewhere.
 * The instance keeps only final references into that one tree, so it stays useful only as long as
 * the caller keeps that tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;

public final class RecruitItemBinding {
  /**
   * Root of the inflated tree. bind passes this same object to the rootLayout field as well, so
   * both fields always refer to one LinearLayout.
   */
  public final LinearLayout rootView;

  public final TextView callPhoneTv;

  public final CheckBox check;

  public final LinearLayout checkLayout;

  public final View dashLineView;

  public final TextView invitationInterviewTv;

  public final TextView moreBtnTv;

  public final LinearLayout opBtnLy;

  public final TextView recruitDesTv;

  public final CircleImageView recruitHeadIv;

  public final FrameLayout recruitHeadLayout;

  public final Button recruitHeadNoLookBtn;

  public final LinearLayout recruitNameInfoLayout;

  public final TextView recruitNameTv;

  public final TextView recruitSalaryTv;

  public final TextView recruitSexAgeTv;

  public final LinearLayout rootLayout;

  public final TextView timeTv;

  /**
   * Stores the given references unchanged, with no null or type checks. bind guarantees that each
   * one is non-null, but a direct caller must ensure this itself.
   */
  public RecruitItemBinding(LinearLayout rootView, TextView callPhoneTv,
      CheckBox check, LinearLayout checkLayout, View dashLineView,
      TextView invitationInterviewTv, TextView moreBtnTv,
      LinearLayout opBtnLy, TextView recruitDesTv,
      CircleImageView recruitHeadIv, FrameLayout recruitHeadLayout,
      Button recruitHeadNoLookBtn, LinearLayout recruitNameInfoLayout,
      TextView recruitNameTv, TextView recruitSalaryTv,
      TextView recruitSexAgeTv, LinearLayout rootLayout,
      TextView timeTv) {
    this.rootView = rootView;
    this.callPhoneTv = callPhoneTv;
    this.check = check;
    this.checkLayout = checkLayout;
    this.dashLineView = dashLineView;
    this.invitationInterviewTv = invitationInterviewTv;
    this.moreBtnTv = moreBtnTv;
    this.opBtnLy = opBtnLy;
    this.recruitDesTv = recruitDesTv;
    this.recruitHeadIv = recruitHeadIv;
    this.recruitHeadLayout = recruitHeadLayout;
    this.recruitHeadNoLookBtn = recruitHeadNoLookBtn;
    this.recruitNameInfoLayout = recruitNameInfoLayout;
    this.recruitNameTv = recruitNameTv;
    this.recruitSalaryTv = recruitSalaryTv;
    this.recruitSexAgeTv = recruitSexAgeTv;
    this.rootLayout = rootLayout;
    this.timeTv = timeTv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater gets the parent but attachToRoot false, so the parent only supplies layout params
   * for the root. addView then attaches the root once and keeps those params. When attachToParent
   * is true, parent must be non-null or addView throws NullPointerException.
   */
  public static RecruitItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recruit_item_dowanload_recruit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child ID throws while the root is already inside
    // the parent.
    return bind(root);
  }

  /**
   * Expects the root of this item layout. Each lookup searches the views beneath rootView and
   * yields null when none has the ID. The generic result is cast to the declared local type, so a
   * view of another class under a bound ID throws ClassCastException.
   */
  public static RecruitItemBinding bind(View rootView) {
    // Declared outside the block so it survives a break. It is written before each lookup, so
    // after a miss it still names the view that was not found.
    int id;
    // Every null check breaks out of this labeled block to the error path below. The return inside
    // is reached only when all sixteen lookups succeed. Checks run in declaration order, so the
    // first missing ID is the one reported.
    missingId: {
      id = R.id.call_phone_tv;
      TextView callPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (callPhoneTv == null) {
        break missingId;
      }

      id = R.id.check;
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.checkLayout;
      LinearLayout checkLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkLayout == null) {
        break missingId;
      }

      id = R.id.dash_line_view;
      View dashLineView = ViewBindings.findChildViewById(rootView, id);
      if (dashLineView == null) {
        break missingId;
      }

      id = R.id.invitation_interview_tv;
      TextView invitationInterviewTv = ViewBindings.findChildViewById(rootView, id);
      if (invitationInterviewTv == null) {
        break missingId;
      }

      id = R.id.more_btn_tv;
      TextView moreBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (moreBtnTv == null) {
        break missingId;
      }

      id = R.id.op_btn_ly;
      LinearLayout opBtnLy = ViewBindings.findChildViewById(rootView, id);
      if (opBtnLy == null) {
        break missingId;
      }

      id = R.id.recruit_des_tv;
      TextView recruitDesTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitDesTv == null) {
        break missingId;
      }

      id = R.id.recruit_head_iv;
      CircleImageView recruitHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (recruitHeadIv == null) {
        break missingId;
      }

      id = R.id.recruit_head_layout;
      FrameLayout recruitHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (recruitHeadLayout == null) {
        break missingId;
      }

      id = R.id.recruit_head_no_look_btn;
      Button recruitHeadNoLookBtn = ViewBindings.findChildViewById(rootView, id);
      if (recruitHeadNoLookBtn == null) {
        break missingId;
      }

      id = R.id.recruit_name_info_layout;
      LinearLayout recruitNameInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (recruitNameInfoLayout == null) {
        break missingId;
      }

      id = R.id.recruit_name_tv;
      TextView recruitNameTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitNameTv == null) {
        break missingId;
      }

      id = R.id.recruit_salary_tv;
      TextView recruitSalaryTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitSalaryTv == null) {
        break missingId;
      }

      id = R.id.recruit_sex_age_tv;
      TextView recruitSexAgeTv = ViewBindings.findChildViewById(rootView, id);
      if (recruitSexAgeTv == null) {
        break missingId;
      }

      // The root serves as rootLayout by cast, not by lookup. This cast comes before the time_tv
      // check, so a root that is not a LinearLayout fails with ClassCastException before a missing
      // time_tv can be reported.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      return new RecruitItemBinding((LinearLayout) rootView, callPhoneTv, check, checkLayout,
          dashLineView, invitationInterviewTv, moreBtnTv, opBtnLy, recruitDesTv, recruitHeadIv,
          recruitHeadLayout, recruitHeadNoLookBtn, recruitNameInfoLayout, recruitNameTv,
          recruitSalaryTv, recruitSexAgeTv, rootLayout, timeTv);
    }
    // Reached only through a break. getResourceName turns the failing int ID into a
    // "package:type/entry" name, so a missing time_tv gives a message ending in ":id/time_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
