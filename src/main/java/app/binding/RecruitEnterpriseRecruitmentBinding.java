/*
 * Wraps the recruit_fragment_enterprise_recruitment_no layout, whose root must be a ScrollView,
 * and exposes ten named children plus that root. inflate always delegates to bind. bind casts the
 * root first, then looks up each child in a fixed order, and builds the instance only if all are
 * found. The root is stored twice, as rootView and scrollView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IListView;

public final class RecruitEnterpriseRecruitmentBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * Same object as rootView; bind passes the one cast root for both.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView etpRemdTv;

  @NonNull
  public final LinearLayout etpRementCallphone;

  @NonNull
  public final RelativeLayout etpRementCallphoneLayout;

  @NonNull
  public final TextView etpRementCallphoneTv;

  @NonNull
  public final EditText etpRementCompanyEdit;

  @NonNull
  public final EditText etpRementEdit;

  @NonNull
  public final EditText etpRementPhoneEdit;

  /**
   * bind casts the found view to IListView, so any other class at recruit_etp_rement_setmeal_lv
   * fails with ClassCastException.
   */
  @NonNull
  public final IListView etpRementSetmealList;

  /**
   * Typed as Button, so the view at recruit_etp_rement_submit_btn must be a Button or a subclass
   * of it.
   */
  @NonNull
  public final Button etpRementSubmitBtn;

  @NonNull
  public final ImageView etpRementTopIv;

  /**
   * Takes rootView and scrollView separately, even though bind supplies the same ScrollView for
   * both.
   */
  public RecruitEnterpriseRecruitmentBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView scrollView, @NonNull TextView etpRemdTv,
      @NonNull LinearLayout etpRementCallphone,
      @NonNull RelativeLayout etpRementCallphoneLayout, @NonNull TextView etpRementCallphoneTv,
      @NonNull EditText etpRementCompanyEdit, @NonNull EditText etpRementEdit,
      @NonNull EditText etpRementPhoneEdit, @NonNull IListView etpRementSetmealList,
      @NonNull Button etpRementSubmitBtn, @NonNull ImageView etpRementTopIv) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.etpRemdTv = etpRemdTv;
    this.etpRementCallphone = etpRementCallphone;
    this.etpRementCallphoneLayout = etpRementCallphoneLayout;
    this.etpRementCallphoneTv = etpRementCallphoneTv;
    this.etpRementCompanyEdit = etpRementCompanyEdit;
    this.etpRementEdit = etpRementEdit;
    this.etpRementPhoneEdit = etpRementPhoneEdit;
    this.etpRementSetmealList = etpRementSetmealList;
    this.etpRementSubmitBtn = etpRementSubmitBtn;
    this.etpRementTopIv = etpRementTopIv;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecruitEnterpriseRecruitmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only a three-argument inflate exists here. Passing false to LayoutInflater keeps the
    // returned view as the layout's root while parent, if any, supplies layout parameters, and
    // addView attaches it afterwards when asked.
    View root = inflater.inflate(R.layout.recruit_fragment_enterprise_recruitment_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecruitEnterpriseRecruitmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The root is cast before any child is looked up, so a root that is not a ScrollView throws
      // ClassCastException even when children are also absent, unlike bindings that cast last.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.recruit_etp_remd_tv;
      TextView etpRemdTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (etpRemdTv == null) {
        break missingId;
      }

      id = R.id.recruit_etp_rement_callphone;
      LinearLayout etpRementCallphone = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (etpRementCallphone == null) {
        break missingId;
      }

      id = R.id.recruit_etp_rement_callphone_layout;
      RelativeLayout etpRementCallphoneLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (etpRementCallphoneLayout == null) {
        break missingId;
      }

      id = R.id.recruit_etp_rement_callphone_tv;
      TextView etpRementCallphoneTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (etpRementCallphoneTv == null) {
        break missingId;
      }

      id = R.id.recruit_etp_rement_company_edit;
      EditText etpRementCompanyEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etpRementCompanyEdit == null) {
        break missingId;
      }

      id = R.id.recruit_etp_rement_edit;
      EditText etpRementEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etpRementEdit == null) {
        break missingId;
      }

      id = R.id.recruit_etp_rement_phone_edit;
      EditText etpRementPhoneEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etpRementPhoneEdit == null) {
        break missingId;
      }

      // The id name ends in _lv while the field is called etpRementSetmealList; only the id
      // matters for the lookup.
      id = R.id.recruit_etp_rement_setmeal_lv;
      IListView etpRementSetmealList = (IListView) ViewBindings.findChildViewById(rootView, id);
      if (etpRementSetmealList == null) {
        break missingId;
      }

      id = R.id.recruit_etp_rement_submit_btn;
      Button etpRementSubmitBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (etpRementSubmitBtn == null) {
        break missingId;
      }

      id = R.id.recruit_etp_rement_top_iv;
      ImageView etpRementTopIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (etpRementTopIv == null) {
        break missingId;
      }

      // The ScrollView cast is repeated for rootView, so the constructor gets the same object as
      // its first two arguments.
      return new RecruitEnterpriseRecruitmentBinding((ScrollView) rootView, scrollView, etpRemdTv,
          etpRementCallphone, etpRementCallphoneLayout, etpRementCallphoneTv, etpRementCompanyEdit,
          etpRementEdit, etpRementPhoneEdit, etpRementSetmealList, etpRementSubmitBtn,
          etpRementTopIv);
    }
    // id is whichever assignment came last before the break, e.g. an absent submit button leaves
    // R.id.recruit_etp_rement_submit_btn, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
