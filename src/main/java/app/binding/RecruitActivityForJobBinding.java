/*
 * Wraps one inflated layout whose root is a LinearLayout and exposes typed references to its
 * button rows, text views, a CircleImageView, a SwitchView and a nested title bar binding. The
 * inflate overloads create the tree and pass its root to bind, which finds each child by id in a
 * fixed order, stops at the first one absent, and then calls the constructor. The title bar is not
 * kept as a raw view: bind hands the found view to BaseTitlebarBinding.bind and keeps the result.
 * Every field is final and is set once by the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import ch.ielse.view.SwitchView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;

public final class RecruitActivityForJobBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout recruitApplyinfoBtn;

  @NonNull
  public final LinearLayout recruitCollectBtn;

  @NonNull
  public final TextView recruitDesTv;

  @NonNull
  public final LinearLayout recruitEditJob;

  @NonNull
  public final LinearLayout recruitForjobJlinfo;

  @NonNull
  public final LinearLayout recruitForjobNojlinfo;

  @NonNull
  public final TextView recruitForjobNojlinfoCreate;

  @NonNull
  public final CircleImageView recruitHeadIv;

  @NonNull
  public final LinearLayout recruitInfoLl;

  @NonNull
  public final TextView recruitInfoTv;

  @NonNull
  public final TextView recruitNameTv;

  @NonNull
  public final LinearLayout recruitRefreshJob;

  @NonNull
  public final TextView recruitRefreshJobLabelTv;

  @NonNull
  public final TextView recruitSearchBtn;

  @NonNull
  public final LinearLayout recruitSettingAutoLy;

  @NonNull
  public final SwitchView recruitSettingAutoTogle;

  /**
   * Holds the result of BaseTitlebarBinding.bind on the view with id titlebar, not that view
   * itself.
   */
  @NonNull
  public final BaseTitlebarBinding titlebar;

  /**
   * Assigns each argument straight to its field with no checks; when built through bind, every
   * argument is non-null and found under the same root.
   */
  public RecruitActivityForJobBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout recruitApplyinfoBtn, @NonNull LinearLayout recruitCollectBtn,
      @NonNull TextView recruitDesTv, @NonNull LinearLayout recruitEditJob,
      @NonNull LinearLayout recruitForjobJlinfo, @NonNull LinearLayout recruitForjobNojlinfo,
      @NonNull TextView recruitForjobNojlinfoCreate, @NonNull CircleImageView recruitHeadIv,
      @NonNull LinearLayout recruitInfoLl, @NonNull TextView recruitInfoTv,
      @NonNull TextView recruitNameTv, @NonNull LinearLayout recruitRefreshJob,
      @NonNull TextView recruitRefreshJobLabelTv, @NonNull TextView recruitSearchBtn,
      @NonNull LinearLayout recruitSettingAutoLy, @NonNull SwitchView recruitSettingAutoTogle,
      @NonNull BaseTitlebarBinding titlebar) {
    this.rootView = rootView;
    this.recruitApplyinfoBtn = recruitApplyinfoBtn;
    this.recruitCollectBtn = recruitCollectBtn;
    this.recruitDesTv = recruitDesTv;
    this.recruitEditJob = recruitEditJob;
    this.recruitForjobJlinfo = recruitForjobJlinfo;
    this.recruitForjobNojlinfo = recruitForjobNojlinfo;
    this.recruitForjobNojlinfoCreate = recruitForjobNojlinfoCreate;
    this.recruitHeadIv = recruitHeadIv;
    this.recruitInfoLl = recruitInfoLl;
    this.recruitInfoTv = recruitInfoTv;
    this.recruitNameTv = recruitNameTv;
    this.recruitRefreshJob = recruitRefreshJob;
    this.recruitRefreshJobLabelTv = recruitRefreshJobLabelTv;
    this.recruitSearchBtn = recruitSearchBtn;
    this.recruitSettingAutoLy = recruitSettingAutoLy;
    this.recruitSettingAutoTogle = recruitSettingAutoTogle;
    this.titlebar = titlebar;
  }

  @NonNull
  public LinearLayout getRoot() {
    // This is the same object that was passed to bind, cast to LinearLayout, not a copy.
    return rootView;
  }

  @NonNull
  public static RecruitActivityForJobBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false gives a detached root whose layout attributes apply only
    // after the caller adds it with suitable params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecruitActivityForJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout's own root; with attach true it would
    // return the parent, and bind would cast the parent to LinearLayout and search under it.
    View root = inflater.inflate(R.layout.recruit_activity_for_job_layout, parent, false);
    // When this flag is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecruitActivityForJobBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any break inside this block jumps past the return to the error lines below it, and id still
    // holds the id whose lookup failed.
    missingId: {
      // Lookups run in this order, so if recruit_des_tv and recruit_info_tv are both absent, the
      // message names recruit_des_tv; reordering the blocks changes which id gets reported.
      id = R.id.recruit_applyinfo_btn;
      LinearLayout recruitApplyinfoBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitApplyinfoBtn == null) {
        break missingId;
      }

      id = R.id.recruit_collect_btn;
      LinearLayout recruitCollectBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitCollectBtn == null) {
        break missingId;
      }

      id = R.id.recruit_des_tv;
      TextView recruitDesTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitDesTv == null) {
        break missingId;
      }

      id = R.id.recruit_edit_job;
      LinearLayout recruitEditJob = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitEditJob == null) {
        break missingId;
      }

      id = R.id.recruit_forjob_jlinfo;
      LinearLayout recruitForjobJlinfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitForjobJlinfo == null) {
        break missingId;
      }

      id = R.id.recruit_forjob_nojlinfo;
      LinearLayout recruitForjobNojlinfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitForjobNojlinfo == null) {
        break missingId;
      }

      id = R.id.recruit_forjob_nojlinfo_create;
      TextView recruitForjobNojlinfoCreate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitForjobNojlinfoCreate == null) {
        break missingId;
      }

      id = R.id.recruit_head_iv;
      // The cast requires a CircleImageView; a plain ImageView with this id throws
      // ClassCastException instead of reaching the null check.
      CircleImageView recruitHeadIv = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (recruitHeadIv == null) {
        break missingId;
      }

      id = R.id.recruit_info_ll;
      LinearLayout recruitInfoLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitInfoLl == null) {
        break missingId;
      }

      id = R.id.recruit_info_tv;
      TextView recruitInfoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitInfoTv == null) {
        break missingId;
      }

      id = R.id.recruit_name_tv;
      TextView recruitNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitNameTv == null) {
        break missingId;
      }

      id = R.id.recruit_refresh_job;
      LinearLayout recruitRefreshJob = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitRefreshJob == null) {
        break missingId;
      }

      id = R.id.recruit_refresh_job_label_tv;
      TextView recruitRefreshJobLabelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitRefreshJobLabelTv == null) {
        break missingId;
      }

      id = R.id.recruit_search_btn;
      TextView recruitSearchBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recruitSearchBtn == null) {
        break missingId;
      }

      id = R.id.recruit_setting_auto_ly;
      LinearLayout recruitSettingAutoLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recruitSettingAutoLy == null) {
        break missingId;
      }

      id = R.id.recruit_setting_auto_togle;
      // SwitchView comes from the ch.ielse.view library; a view of another class with this id
      // fails the cast before the null check.
      SwitchView recruitSettingAutoTogle = (SwitchView) ViewBindings.findChildViewById(rootView, id);
      if (recruitSettingAutoTogle == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // Kept as a plain View here because only its role as the root of the nested binding matters;
      // it is wrapped in the next step.
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // This runs only after titlebar is known to be non-null; anything BaseTitlebarBinding.bind
      // throws passes straight out of this method, since nothing here catches it.
      BaseTitlebarBinding binding_titlebar = BaseTitlebarBinding.bind(titlebar);

      // The root is cast to LinearLayout only after every lookup succeeds, so a root of the wrong
      // type surfaces last, as a ClassCastException.
      return new RecruitActivityForJobBinding((LinearLayout) rootView, recruitApplyinfoBtn,
          recruitCollectBtn, recruitDesTv, recruitEditJob, recruitForjobJlinfo,
          recruitForjobNojlinfo, recruitForjobNojlinfoCreate, recruitHeadIv, recruitInfoLl,
          recruitInfoTv, recruitNameTv, recruitRefreshJob, recruitRefreshJobLabelTv,
          recruitSearchBtn, recruitSettingAutoLy, recruitSettingAutoTogle, binding_titlebar);
    }
    // getResourceName gives a "package:type/name" string for the failed id and throws
    // Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind and also passes out through both inflate overloads, so no partial
    // instance is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
