/*
 * Binds a job-profile form layout under a RelativeLayout root. It holds name and phone edits, a
 * sex RadioGroup with two RadioButtons, four RelativeLayout rows (birthday, job state, expected
 * area, expected salary) each paired with a TextView, a CircleImageView, a FlowLayout, a
 * LimitEditTextLayout, a ScrollView and a complete-button text. inflate creates the tree from the
 * layout resource and passes it to bind. bind looks up nineteen children by id in a fixed order,
 * throws naming the first one absent, and otherwise builds the binding. Fields are final, so one
 * binding stays tied to one inflated tree for its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.LimitEditTextLayout;

public final class RecruitJobInfoBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The view found under recruit_intention_job_layout is cast to TextView, so the layout must
   * declare a TextView or subclass for that id.
   */
  @NonNull
  public final TextView jobLabelText;

  @NonNull
  public final FlowLayout jobLabelFlowLayout;

  @NonNull
  public final LimitEditTextLayout limitEditLayout;

  @NonNull
  public final RelativeLayout birthdayLayout;

  @NonNull
  public final TextView birthdayText;

  @NonNull
  public final RadioButton boyRadio;

  @NonNull
  public final TextView completeBtnText;

  @NonNull
  public final RelativeLayout expectedAreaLayout;

  @NonNull
  public final TextView expectedAreaText;

  @NonNull
  public final RelativeLayout expectedSalaryLayout;

  @NonNull
  public final TextView expectedSalaryText;

  @NonNull
  public final RadioButton girlRadio;

  @NonNull
  public final RelativeLayout jobStateLayout;

  @NonNull
  public final TextView jobStateText;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final EditText realNameEdit;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RadioGroup sexRadioGroup;

  @NonNull
  public final CircleImageView selfHeadImage;

  /**
   * Parameter order matches the order in which bind finds the views, which runs through the ids
   * alphabetically. There are six TextView and four RelativeLayout parameters, so swapping two of
   * the same type compiles but assigns the wrong fields.
   */
  public RecruitJobInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView jobLabelText,
      @NonNull FlowLayout jobLabelFlowLayout, @NonNull LimitEditTextLayout limitEditLayout,
      @NonNull RelativeLayout birthdayLayout, @NonNull TextView birthdayText,
      @NonNull RadioButton boyRadio, @NonNull TextView completeBtnText,
      @NonNull RelativeLayout expectedAreaLayout, @NonNull TextView expectedAreaText,
      @NonNull RelativeLayout expectedSalaryLayout, @NonNull TextView expectedSalaryText,
      @NonNull RadioButton girlRadio, @NonNull RelativeLayout jobStateLayout,
      @NonNull TextView jobStateText, @NonNull EditText phoneEdit, @NonNull EditText realNameEdit,
      @NonNull ScrollView scrollView, @NonNull RadioGroup sexRadioGroup,
      @NonNull CircleImageView selfHeadImage) {
    this.rootView = rootView;
    this.jobLabelText = jobLabelText;
    this.jobLabelFlowLayout = jobLabelFlowLayout;
    this.limitEditLayout = limitEditLayout;
    this.birthdayLayout = birthdayLayout;
    this.birthdayText = birthdayText;
    this.boyRadio = boyRadio;
    this.completeBtnText = completeBtnText;
    this.expectedAreaLayout = expectedAreaLayout;
    this.expectedAreaText = expectedAreaText;
    this.expectedSalaryLayout = expectedSalaryLayout;
    this.expectedSalaryText = expectedSalaryText;
    this.girlRadio = girlRadio;
    this.jobStateLayout = jobStateLayout;
    this.jobStateText = jobStateText;
    this.phoneEdit = phoneEdit;
    this.realNameEdit = realNameEdit;
    this.scrollView = scrollView;
    this.sexRadioGroup = sexRadioGroup;
    this.selfHeadImage = selfHeadImage;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecruitJobInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout attributes are not
    // applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecruitJobInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets layout params from it, while attach stays false so this
    // call returns the inflated RelativeLayout itself. attachToParent true then needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.recruit_activity_perfect_job_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws while root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static RecruitJobInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // id is reassigned before each of the nineteen lookups, so on a break it names exactly the
    // first view not found. The checks run in alphabetical id order, from
    // recruit_intention_job_layout to self_head_img.
    missingId: {
      id = R.id.recruit_intention_job_layout;
      TextView jobLabelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (jobLabelText == null) {
        break missingId;
      }

      id = R.id.recruit_job_label_flowlayout;
      // FlowLayout here, and LimitEditTextLayout and CircleImageView below, are custom view
      // classes. A view of another class under these ids throws ClassCastException rather than
      // reaching the missing-view message.
      FlowLayout jobLabelFlowLayout = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (jobLabelFlowLayout == null) {
        break missingId;
      }

      id = R.id.recruit_limit_edit_layout;
      LimitEditTextLayout limitEditLayout = (LimitEditTextLayout) ViewBindings.findChildViewById(rootView, id);
      if (limitEditLayout == null) {
        break missingId;
      }

      id = R.id.recruit_pjobi_birthday_layout;
      RelativeLayout birthdayLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (birthdayLayout == null) {
        break missingId;
      }

      id = R.id.recruit_pjobi_birthday_tv;
      TextView birthdayText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (birthdayText == null) {
        break missingId;
      }

      id = R.id.recruit_pjobi_boy_radioBtn;
      // The two radio buttons and their group are bound as separate fields. bind only checks that
      // each id exists under rootView, not that the buttons sit inside sexRadioGroup.
      RadioButton boyRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (boyRadio == null) {
        break missingId;
      }

      id = R.id.recruit_pjobi_complete_btn_tv;
      TextView completeBtnText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (completeBtnText == null) {
        break missingId;
      }

      id = R.id.recruit_pjobi_expected_area_layout;
      RelativeLayout expectedAreaLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (expectedAreaLayout == null) {
        break missingId;
      }

      id = R.id.recruit_pjobi_expected_area_tv;
      TextView expectedAreaText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expectedAreaText == null) {
        break missingId;
      }

      id = R.id.recruit_pjobi_expected_salary_layout;
      RelativeLayout expectedSalaryLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (expectedSalaryLayout == null) {
        break missingId;
      }

      id = R.id.recruit_pjobi_expected_salary_tv;
      TextView expectedSalaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expectedSalaryText == null) {
        break missingId;
      }

      id = R.id.recruit_pjobi_gril_radioBtn;
      RadioButton girlRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (girlRadio == null) {
        break missingId;
      }

      id = R.id.recruit_pjobi_job_state_layout;
      RelativeLayout jobStateLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (jobStateLayout == null) {
        break missingId;
      }

      id = R.id.recruit_pjobi_job_state_tv;
      TextView jobStateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (jobStateText == null) {
        break missingId;
      }

      id = R.id.recruit_pjobi_phone_edit;
      EditText phoneEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.recruit_pjobi_real_name_edit;
      EditText realNameEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (realNameEdit == null) {
        break missingId;
      }

      id = R.id.recruit_pjobi_scrollview;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.recruit_pjobi_sex_radioGroup;
      RadioGroup sexRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (sexRadioGroup == null) {
        break missingId;
      }

      id = R.id.self_head_img;
      CircleImageView selfHeadImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (selfHeadImage == null) {
        break missingId;
      }

      // The layout's top element must be a RelativeLayout for this cast. Every one of the nineteen
      // locals is non-null here because each null test above breaks out first.
      return new RecruitJobInfoBinding((RelativeLayout) rootView, jobLabelText, jobLabelFlowLayout,
          limitEditLayout, birthdayLayout, birthdayText, boyRadio, completeBtnText,
          expectedAreaLayout, expectedAreaText, expectedSalaryLayout, expectedSalaryText, girlRadio,
          jobStateLayout, jobStateText, phoneEdit, realNameEdit, scrollView, sexRadioGroup,
          selfHeadImage);
    }
    // Example: if recruit_pjobi_phone_edit is absent, the fourteen earlier lookups succeed and id
    // holds that resource, which the exception names. recruit_pjobi_real_name_edit through
    // self_head_img are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
